/*
 * A bean of a doctor's avatar, id, hospital, name and status, with getters and setters.
 */
package com.fentedex.doctor.zlg.bean.input;

import java.io.Serializable;

/**
 * Data of the older version, as the server sends it.
 */
public class DocTeamVerfy implements Serializable {
    private String avator;
    private int docid;
    private String hospital;
    private String name;
    /**
     * Integer rather than int, so a missing status stays null. Unboxing it into an int, for
     * example in a switch, then throws NullPointerException.
     */
    private Integer status;

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public int getDocid() {
        return docid;
    }

    public void setDocid(int docid) {
        this.docid = docid;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
