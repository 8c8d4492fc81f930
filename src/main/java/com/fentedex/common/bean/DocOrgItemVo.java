/*
 * Describes one item with an organisation id, a display name, a code and an int default flag, each
 * behind a getter and setter.
 */
package com.fentedex.common.bean;

public class DocOrgItemVo {
    private String idOrg;
    private String nmItemView;
    /**
     * Defaults to 0 until set, and any int is accepted, since the setter does not limit the range.
     */
    private int fgDefault;
    private String cditemView;

    public String getIdOrg() {
        return idOrg;
    }

    public void setIdOrg(String idOrg) {
        this.idOrg = idOrg;
    }

    public String getNmItemView() {
        return nmItemView;
    }

    public void setNmItemView(String nmItemView) {
        this.nmItemView = nmItemView;
    }

    public int getFgDefault() {
        return fgDefault;
    }

    public void setFgDefault(int fgDefault) {
        this.fgDefault = fgDefault;
    }

    public String getCditemView() {
        return cditemView;
    }

    public void setCditemView(String cditemView) {
        this.cditemView = cditemView;
    }
}
