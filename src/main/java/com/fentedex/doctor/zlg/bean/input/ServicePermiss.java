/*
 * Describes one service permission entry by name, numeric type and on/off state, and picks a
 * drawable resource that matches the type and the state for display.
 */
package com.fentedex.doctor.zlg.bean.input;

import com.fentedex.doctor.zlg.R;

public class ServicePermiss {


    private String name;
    private int type;
    private Boolean isOpen;
    private int iconResId;

    public ServicePermiss(String name, int type, Boolean isOpen) {
        this.name = name;
        this.type = type;
        this.isOpen = isOpen;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getOpen() {
        return isOpen;
    }

    public void setOpen(Boolean open) {
        isOpen = open;
    }


    /**
     * Unboxes isOpen, so isOpen must have been set to a non-null value; getOpen returns the
     * Boolean object as it is.
     */
    public boolean isOpen() {
        return isOpen;
    }

    /**
     * 按类型和开关状态返回图标
     */
    public int getIconResId() {
        // Types 1 to 5 each have an on icon and an off icon, and any other type falls back to the
        // type 1 pair. Example: type 3 with isOpen false gives ic_permission_03_off. isOpen is
        // unboxed here too, so the same non-null rule applies.
        switch (type) {
            case 1:
                return isOpen ? R.mipmap.ic_permission_01 : R.mipmap.ic_permission_01_off;
            case 2:
                return isOpen ? R.mipmap.ic_permission_02 : R.mipmap.ic_permission_02_off;
            case 3:
                return isOpen ? R.mipmap.ic_permission_03 : R.mipmap.ic_permission_03_off;
            case 4:
                return isOpen ? R.mipmap.ic_permission_04 : R.mipmap.ic_permission_04_off;
            case 5:
                return isOpen ? R.mipmap.ic_permission_05 : R.mipmap.ic_permission_05_off;
            default:
                return isOpen ? R.mipmap.ic_permission_01 : R.mipmap.ic_permission_01_off;
        }
    }
}
