/*
 * Read-only view of a doctor's profile and follow or service state: every field has a getter, but
 * the class has no setters or constructors that set values, so values arrive only by being written
 * into the fields directly. Values are returned unchanged, except fgDis, which is turned into a
 * boolean.
 */
package com.fentedex.doctor.zlg.bean.input;

public class DocDetails {

    private String idFollowRec;
    private String idServer;
    private String cost;
    private String imgDoctor;
    private String specSkl;
    private String nmGroup;
    private String fgDis;
    private int setopen;
    private String idDoctorAccount;
    private String idEmp;
    private String nmEmp;
    private String nmTitle;
    private String typeEmp;
    private String nmOrg;
    private String desEmp;
    private String nmDept;
    private String nmDoctor;
    /**
     * Typed as Object, so it can hold any value shape and callers must check its type before use.
     */
    private Object cdDeptSecond;
    private String nmDeptSecond;
    private String docid;
    public String getIdFollowRec() {
        return idFollowRec;
    }

    public String getDesEmp() {
        return desEmp;
    }

    public String getIdDoctorAccount() {
        return idDoctorAccount;
    }

    public String getIdEmp() {
        return idEmp;
    }

    public String getNmEmp() {
        return nmEmp;
    }

    public String getNmTitle() {
        return nmTitle;
    }

    public String getNmOrg() {
        return nmOrg;
    }

    public String getTypeEmp() {
        return typeEmp;
    }

    public String getSpecSkl() {
        return specSkl;
    }

    public String getNmDept() {
        return nmDept;
    }

    public String getNmDoctor() {
        return nmDoctor;
    }

    public String getIdServer() {
        return idServer;
    }

    public String getCost() {
        return cost;
    }

    public String getImgDoctor() {
        return imgDoctor;
    }

    public String getNmGroup() {
        return nmGroup;
    }

    /**
     * Returns true only for the exact string "0"; null, "1" or any other value gives false.
     */
    public boolean getFgDis() {
        return "0".equals(fgDis);
    }

    public int getSetopen() {
        return setopen;
    }

    public Object getCdDeptSecond() {
        return cdDeptSecond;
    }

    public String getNmDeptSecond() {
        return nmDeptSecond;
    }

    public String getDocid() {
        return docid;
    }

}
