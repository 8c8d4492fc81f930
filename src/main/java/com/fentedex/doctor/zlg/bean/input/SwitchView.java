/*
 * Describes one switchable view entry tied to a group, an organisation and a PI, and makes it
 * Parcelable so it can pass between Android components. writeToParcel and the Parcel constructor
 * must handle the same twelve strings in the same order. CREATOR lets the platform rebuild single
 * instances and arrays from a Parcel.
 */
package com.fentedex.doctor.zlg.bean.input;

import android.os.Parcel;
import android.os.Parcelable;

public class SwitchView implements Parcelable {


    private String idGroup;
    private String idItemView;
    private String fgDefault;
    private String cdStru;//机构类型
    private String nmStru;//机构名称
    private String snmStru;//机构拼音
    private String decStru;//记录描述
    private String idPi;
    private String nmPi;
    public String nmGroup;
    private String typeGroup;
    private String docRole;
    public String nmOrgPi;
    public String cdGroup;


    /**
     * Required by Parcelable for unmarshalling. createFromParcel delegates to the protected Parcel
     * constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<SwitchView> CREATOR = new Creator<SwitchView>() {
        @Override
        public SwitchView createFromParcel(Parcel source) {
            return new SwitchView(source);
        }

        @Override
        public SwitchView[] newArray(int size) {
            return new SwitchView[size];
        }
    };

    public String getSnmStru() {
        return snmStru;
    }

    public void setSnmStru(String snmStru) {
        this.snmStru = snmStru;
    }

    public String getNmGroup() {
        return nmGroup;
    }

    public void setNmGroup(String nmGroup) {
        this.nmGroup = nmGroup;
    }

    public String getTypeGroup() {
        return typeGroup;
    }

    public void setTypeGroup(String typeGroup) {
        this.typeGroup = typeGroup;
    }

    public String getIdGroup() {
        return idGroup;
    }

    public void setIdGroup(String idGroup) {
        this.idGroup = idGroup;
    }

    public String getIdItemView() {
        return idItemView;
    }

    public void setIdItemView(String idItemView) {
        this.idItemView = idItemView;
    }

    public String getFgDefault() {
        return fgDefault;
    }

    public void setFgDefault(String fgDefault) {
        this.fgDefault = fgDefault;
    }

    public String getCdStru() {
        // A null organisation type reads as "1", but the field itself stays null and is parceled
        // as null.
        return cdStru == null ? "1" : cdStru;
    }

    public void setCdStru(String cdStru) {
        this.cdStru = cdStru;
    }

    public String getNmStru() {
        return nmStru;
    }

    public void setNmStru(String nmStru) {
        this.nmStru = nmStru;
    }

    public String getDecStru() {
        return decStru;
    }

    public void setDecStru(String decStru) {
        this.decStru = decStru;
    }

    public String getIdPi() {
        return idPi;
    }

    public void setIdPi(String idPi) {
        this.idPi = idPi;
    }

    public String getNmPi() {
        return nmPi;
    }

    public void setNmPi(String nmPi) {
        this.nmPi = nmPi;
    }

    public String getDocRole() {
        return docRole;
    }

    public void setDocRole(String docRole) {
        this.docRole = docRole;
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel holds only strings and no file descriptors.
        return 0;
    }

    // nmOrgPi and cdGroup are not parceled
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in the Parcel constructor, because Parcel values
        // are read back by position; docRole comes before typeGroup in both places.
        dest.writeString(this.idGroup);
        dest.writeString(this.idItemView);
        dest.writeString(this.fgDefault);
        dest.writeString(this.cdStru);
        dest.writeString(this.nmStru);
        dest.writeString(this.snmStru);
        dest.writeString(this.decStru);
        dest.writeString(this.idPi);
        dest.writeString(this.nmPi);
        dest.writeString(this.nmGroup);
        dest.writeString(this.docRole);
        dest.writeString(this.typeGroup);
    }


    /**
     * No-arg constructor that builds an empty instance, to be filled through setters or the public
     * fields.
     */
    public SwitchView() {
    }

    /**
     * Reads the twelve strings back in write order. nmOrgPi and cdGroup stay null after a round
     * trip, whatever the sender held. Swapping two reads would silently put one field's value into
     * another field.
     */
    protected SwitchView(Parcel in) {
        this.idGroup = in.readString();
        this.idItemView = in.readString();
        this.fgDefault = in.readString();
        this.cdStru = in.readString();
        this.nmStru = in.readString();
        this.snmStru = in.readString();
        this.decStru = in.readString();
        this.idPi = in.readString();
        this.nmPi = in.readString();
        this.nmGroup = in.readString();
        this.docRole = in .readString();
        this.typeGroup = in.readString();
    }
}
