/*
 * Holds one label: an int id, a name, an int type and a selected flag.
 */
package com.fentedex.doctor.zlg.bean.input;

import java.io.Serializable;

/**
 * Data of the older version, as the server sends it.
 */
public class Label implements Serializable {
    private int id;
    private String name;
    private int type;
    private boolean selected;

    /**
     * Leaves every field at its default: id and type 0, name null, selected false.
     */
    public Label() {
    }

    /**
     * Sets name, type and selected but not id, which stays 0 until setId is called.
     */
    public Label(String name, int type, boolean selected) {
        this.name = name;
        this.type = type;
        this.selected = selected;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
