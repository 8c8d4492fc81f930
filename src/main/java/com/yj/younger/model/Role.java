/*
 * Enumerates six staff roles. Each carries a display title and two code strings, and
 * buildCdProcess turns the first code into a prefixed key.
 */
package com.yj.younger.model;

import java.io.Serializable;

public enum Role implements Serializable {
    Doctor("医师","11","00"),
    Pharmacist("药师","15","200"),
    Nurse("护士","17","500"),
    Psychologist("心理师","16","400"),
    Dietitian("营养师","14","100"),
    HealthManager("健康管理师", "12", "300");


    public String title;
    public String cdSdca,cdPar;
    Role(String title){
        this.title = title;
    }
    Role(String title,String cdSdca){
        this.title = title;
        this.cdSdca = cdSdca;
    }
    Role(String title,String cdSdca,String cdPar){
        this.title = title;
        this.cdSdca = cdSdca;
        this.cdPar = cdPar;
    }

    /**
     * Prefixes the role's cdSdca code, so Doctor yields "emp_11" and Nurse yields "emp_17".
     */
    public String buildCdProcess() {
        return "emp_" + this.cdSdca;
    }
}
