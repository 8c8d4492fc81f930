/*
 * Plain data holder linking a patient to a user, with a quality rating, a project flag, a
 * free-text remark and a previous doctor's id and name. Ids and the flag are ints while the
 * rating, remark and name are strings. Each member is a trivial accessor pair.
 */
package com.fentedex.moudle_patient.bean;

public class AddPatSmartEntity {

    /**
     * cdQuity : 质量控制评级
     * fgJoinProject : 是否参加项目
     * idDocPernRel : 医患关联ID
     * idEmp : 发出用户ID
     * idPern : 患者ID
     * nmPernRemark : 前端自定义备注说明
     * oldIdEmp : 原医生ID
     * oldNmEmp : 原医生姓名
     */

    private String cdQuity;
    /**
     * Int fields default to 0 when never set, so a 0 here cannot be told apart from a missing
     * value.
     */
    private int fgJoinProject;
    private int idDocPernRel;
    private int idEmp;
    private int idPern;
    private String nmPernRemark;
    /**
     * oldIdEmp and oldNmEmp are stored independently; nothing keeps the name matching the id.
     */
    private int oldIdEmp;
    private String oldNmEmp;

    public String getCdQuity() {
        return cdQuity;
    }

    /**
     * Accepts any string, including null; no rating values are enforced here.
     */
    public void setCdQuity(String cdQuity) {
        this.cdQuity = cdQuity;
    }

    public int getFgJoinProject() {
        return fgJoinProject;
    }

    public void setFgJoinProject(int fgJoinProject) {
        this.fgJoinProject = fgJoinProject;
    }

    public int getIdDocPernRel() {
        return idDocPernRel;
    }

    public void setIdDocPernRel(int idDocPernRel) {
        this.idDocPernRel = idDocPernRel;
    }

    public int getIdEmp() {
        return idEmp;
    }

    public void setIdEmp(int idEmp) {
        this.idEmp = idEmp;
    }

    public int getIdPern() {
        return idPern;
    }

    public void setIdPern(int idPern) {
        this.idPern = idPern;
    }

    public String getNmPernRemark() {
        return nmPernRemark;
    }

    public void setNmPernRemark(String nmPernRemark) {
        this.nmPernRemark = nmPernRemark;
    }

    public int getOldIdEmp() {
        return oldIdEmp;
    }

    public void setOldIdEmp(int oldIdEmp) {
        this.oldIdEmp = oldIdEmp;
    }

    public String getOldNmEmp() {
        return oldNmEmp;
    }

    public void setOldNmEmp(String oldNmEmp) {
        this.oldNmEmp = oldNmEmp;
    }
}
