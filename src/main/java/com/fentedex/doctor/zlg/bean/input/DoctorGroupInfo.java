/*
 * Carries one doctor group's organisation, group and principal details, with the parent
 * principal's details, as thirteen strings that can travel between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order and the Parcel constructor reads
 * them back in exactly that order. CREATOR calls that constructor to rebuild instances. Any field
 * added must go into both methods at the same position, or every later field would be read into
 * the wrong variable.
 */
package com.fentedex.doctor.zlg.bean.input;

import android.os.Parcel;
import android.os.Parcelable;

public class DoctorGroupInfo implements Parcelable {
    private String cdOrg;
    private String nmOrg;
    private String idGroup;
    private String cdGroup;
    private String nmGroup;
    private String tpGroup;
    private String idPI;
    private String nmPI;
    private String nbCode;
    private String idPIPar;
    private String nmPIPar;
    private String nbCodePar;
    /**
     * Has a getter but no setter; it is assigned only by the Parcel constructor.
     */
    private String fgReqGroup;

    public String getFgReqGroup() {
        return fgReqGroup;
    }

    public String getCdOrg() {
        return cdOrg;
    }

    public void setCdOrg(String cdOrg) {
        this.cdOrg = cdOrg;
    }

    public String getNmOrg() {
        return nmOrg;
    }

    public void setNmOrg(String nmOrg) {
        this.nmOrg = nmOrg;
    }

    public String getIdGroup() {
        return idGroup;
    }

    public void setIdGroup(String idGroup) {
        this.idGroup = idGroup;
    }

    public String getCdGroup() {
        return cdGroup;
    }

    public void setCdGroup(String cdGroup) {
        this.cdGroup = cdGroup;
    }

    public String getNmGroup() {
        return nmGroup;
    }

    public void setNmGroup(String nmGroup) {
        this.nmGroup = nmGroup;
    }

    public String getTpGroup() {
        return tpGroup;
    }

    public void setTpGroup(String tpGroup) {
        this.tpGroup = tpGroup;
    }

    public String getIdPI() {
        return idPI;
    }

    public void setIdPI(String idPI) {
        this.idPI = idPI;
    }

    public String getNmPI() {
        return nmPI;
    }

    public void setNmPI(String nmPI) {
        this.nmPI = nmPI;
    }

    public String getNbCode() {
        return nbCode;
    }

    public void setNbCode(String nbCode) {
        this.nbCode = nbCode;
    }

    public String getIdPIPar() {
        return idPIPar;
    }

    public void setIdPIPar(String idPIPar) {
        this.idPIPar = idPIPar;
    }

    public String getNmPIPar() {
        return nmPIPar;
    }

    public void setNmPIPar(String nmPIPar) {
        this.nmPIPar = nmPIPar;
    }

    public String getNbCodePar() {
        return nbCodePar;
    }

    public void setNbCodePar(String nbCodePar) {
        this.nbCodePar = nbCodePar;
    }

    /**
     * Leaves every field null until set through the setters.
     */
    public DoctorGroupInfo() {

    }

    @Override
    public int describeContents() {
        // Returns 0, marking no special contents such as file descriptors in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in declaration order; the constructor below must read them back in
        // the same sequence.
        dest.writeString(this.cdOrg);
        dest.writeString(this.nmOrg);
        dest.writeString(this.idGroup);
        dest.writeString(this.cdGroup);
        dest.writeString(this.nmGroup);
        dest.writeString(this.tpGroup);
        dest.writeString(this.idPI);
        dest.writeString(this.nmPI);
        dest.writeString(this.nbCode);
        dest.writeString(this.idPIPar);
        dest.writeString(this.nmPIPar);
        dest.writeString(this.nbCodePar);
        dest.writeString(this.fgReqGroup);
    }

    /**
     * Reads the values back in the order writeToParcel wrote them; a null string written comes
     * back as null.
     */
    protected DoctorGroupInfo(Parcel in) {
        this.cdOrg = in.readString();
        this.nmOrg = in.readString();
        this.idGroup = in.readString();
        this.cdGroup = in.readString();
        this.nmGroup = in.readString();
        this.tpGroup = in.readString();
        this.idPI = in.readString();
        this.nmPI = in.readString();
        this.nbCode = in.readString();
        this.idPIPar = in.readString();
        this.nmPIPar = in.readString();
        this.nbCodePar = in.readString();
        this.fgReqGroup = in.readString();
    }

    /**
     * Required by Parcelable so the platform can rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<DoctorGroupInfo> CREATOR = new Parcelable.Creator<DoctorGroupInfo>() {
        @Override
        public DoctorGroupInfo createFromParcel(Parcel source) {
            return new DoctorGroupInfo(source);
        }

        @Override
        public DoctorGroupInfo[] newArray(int size) {
            // The new array's slots are all null; the platform fills them in.
            return new DoctorGroupInfo[size];
        }
    };
}
