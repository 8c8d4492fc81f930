/*
 * Pairs a name with an int icon id.
 */
package com.fentedex.doctor.zlg.bean.input;

import java.io.Serializable;

/**
 * Data of the older version, as the server sends it.
 */
public class PatientFunction implements Serializable {
    private String name;
    private int iconId;

    /**
     * The no-argument constructor leaves name null and iconId 0.
     */
    public PatientFunction() {
    }

    /**
     * Fills both fields at once, so nothing needs setting afterwards.
     */
    public PatientFunction(String name, int iconId) {
        this.name = name;
        this.iconId = iconId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }
}
