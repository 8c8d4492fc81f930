package com.fentedex.doctor.zlg.bean.input;

import java.io.Serializable;

/**
 * Data of the older version, as the server sends it.
 */
public class Regions implements Serializable {
    private String name;
    private String cdOrg;
    private String idRegn;

    public Regions() {
    }

    public Regions(String name, String cdOrg, String idRegn) {
        this.name = name;
        this.cdOrg = cdOrg;
        this.idRegn = idRegn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCdOrg() {
        return cdOrg;
    }

    public void setCdOrg(String cdOrg) {
        this.cdOrg = cdOrg;
    }

    public String getIdRegn() {
        return idRegn;
    }

    public void setIdRegn(String idRegn) {
        this.idRegn = idRegn;
    }
}
