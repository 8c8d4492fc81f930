/*
 * Holds a patient registration request shown to a doctor, including blood pressure values, patient
 * profile, region and illness images, and passes it between Android components as a Parcelable.
 * Several getters return display-ready values rather than the stored field: placeholder dashes for
 * missing pressure values, an absolute avatar URL, an age with a unit suffix and an empty string
 * for a missing group. writeToParcel and the parcel constructor always use the raw fields, so
 * those display defaults never enter the parcel. The two methods read and write fields
 * positionally and must keep the same order.
 */
package com.fentedex.doctor.zlg.bean.input;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.utils.StrUtils;

import java.util.List;

public class CheckPatient implements Parcelable {
    private String idPernRegReg;
    private String idDoctorAccount;
    private String idPatientAccount;
    private String bhigh;
    private String blow;
    private String dtmReq;
    private String rejReason;
    private String fgReg;
    private String fgDis;
    private String fgDel;
    private String idUsrCrt;
    /**
     * Creation and edit times are longs while dtmReq is a String, so each is parcelled with a
     * different call.
     */
    private long dtmCrt;
    private String idUsrEdt;
    private long dtmEdt;
    private String verNo;
    private String illdes;
    private String nmPatient;
    private String imgPath;
    private String cdSex;
    private int age;
    private String phoneNo;
    private String provinces;
    private String city;
    private String district;
    private String groupR;
    private List<String> illImgs;

    public String getIdPernRegReg() {
        return idPernRegReg;
    }

    public void setIdPernRegReg(String idPernRegReg) {
        this.idPernRegReg = idPernRegReg;
    }

    public String getIdDoctorAccount() {
        return idDoctorAccount;
    }

    public void setIdDoctorAccount(String idDoctorAccount) {
        this.idDoctorAccount = idDoctorAccount;
    }

    public String getIdPatientAccount() {
        return idPatientAccount;
    }

    public void setIdPatientAccount(String idPatientAccount) {
        this.idPatientAccount = idPatientAccount;
    }

    /**
     * A null or empty value shows as a dash followed by a space.
     */
    public String getBhigh() {
        if (StrUtils.isEmpty(bhigh))
            return "- ";
        else
            return bhigh;
    }

    public void setBhigh(String bhigh) {
        this.bhigh = bhigh;
    }

    /**
     * The placeholder puts the space before the dash, the mirror of getBhigh's "- ".
     */
    public String getBlow() {
        if (StrUtils.isEmpty(blow))
            return " -";
        else return blow;
    }

    public void setBlow(String blow) {
        this.blow = blow;
    }

    public String getDtmReq() {
        return dtmReq;
    }

    public void setDtmReq(String dtmReq) {
        this.dtmReq = dtmReq;
    }

    public String getRejReason() {
        return rejReason;
    }

    public void setRejReason(String rejReason) {
        this.rejReason = rejReason;
    }

    public String getFgReg() {
        return fgReg;
    }

    public void setFgReg(String fgReg) {
        this.fgReg = fgReg;
    }

    public String getFgDis() {
        return fgDis;
    }

    public void setFgDis(String fgDis) {
        this.fgDis = fgDis;
    }

    public String getFgDel() {
        return fgDel;
    }

    public void setFgDel(String fgDel) {
        this.fgDel = fgDel;
    }

    public String getIdUsrCrt() {
        return idUsrCrt;
    }

    public void setIdUsrCrt(String idUsrCrt) {
        this.idUsrCrt = idUsrCrt;
    }

    public long getDtmCrt() {
        return dtmCrt;
    }

    public void setDtmCrt(long dtmCrt) {
        this.dtmCrt = dtmCrt;
    }

    public String getIdUsrEdt() {
        return idUsrEdt;
    }

    public void setIdUsrEdt(String idUsrEdt) {
        this.idUsrEdt = idUsrEdt;
    }

    public long getDtmEdt() {
        return dtmEdt;
    }

    public void setDtmEdt(long dtmEdt) {
        this.dtmEdt = dtmEdt;
    }

    public String getVerNo() {
        return verNo;
    }

    public void setVerNo(String verNo) {
        this.verNo = verNo;
    }

    public String getIlldes() {
        return illdes;
    }

    public void setIlldes(String illdes) {
        this.illdes = illdes;
    }

    public String getNmPatient() {
        return nmPatient;
    }

    public void setNmPatient(String nmPatient) {
        this.nmPatient = nmPatient;
    }

    /**
     * Values already containing "http" are returned as they are; anything else, including an empty
     * value, is prefixed with ConstantURLs.AVATOR. For example, "a/b.jpg" becomes
     * ConstantURLs.AVATOR + "a/b.jpg", while the empty case yields the prefix alone.
     */
    public String getImgPath() {
        if (!StrUtils.isEmpty(imgPath) && imgPath.contains("http"))
            return imgPath;
        else
            return ConstantURLs.AVATOR + imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getCdSex() {
        return cdSex;
    }

    public void setCdSex(String cdSex) {
        this.cdSex = cdSex;
    }

    /**
     * Returns a display string, not the stored int: 35 gives "35岁", and 0 or a negative age gives
     * "".
     */
    public String getAge() {
        return age > 0 ? age + "岁" : "";
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getProvinces() {
        return provinces;
    }

    public void setProvinces(String provinces) {
        this.provinces = provinces;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getGroupR() {
        // A null or empty group becomes "", so callers never receive null.
        return TextUtils.isEmpty(groupR) ? "" : groupR;
    }

    public void setGroupR(String groupR) {
        this.groupR = groupR;
    }

    public List<String> getIllImgs() {
        return illImgs;
    }

    public void setIllImgs(List<String> illImgs) {
        this.illImgs = illImgs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Keep this order identical to the parcel constructor; each read takes the next value of its
     * type, so one mismatch corrupts every field after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.idPernRegReg);
        dest.writeString(this.idDoctorAccount);
        dest.writeString(this.idPatientAccount);
        // The raw field is written, not getBhigh(), so a missing value stays null across the
        // parcel instead of becoming the dash placeholder.
        dest.writeString(this.bhigh);
        dest.writeString(this.blow);
        dest.writeString(this.dtmReq);
        dest.writeString(this.rejReason);
        dest.writeString(this.fgReg);
        dest.writeString(this.fgDis);
        dest.writeString(this.fgDel);
        dest.writeString(this.idUsrCrt);
        dest.writeLong(this.dtmCrt);
        dest.writeString(this.idUsrEdt);
        dest.writeLong(this.dtmEdt);
        dest.writeString(this.verNo);
        dest.writeString(this.illdes);
        dest.writeString(this.nmPatient);
        // The stored relative or absolute path is parcelled, and the ConstantURLs.AVATOR prefix is
        // applied again on read through getImgPath.
        dest.writeString(this.imgPath);
        dest.writeString(this.cdSex);
        dest.writeInt(this.age);
        dest.writeString(this.phoneNo);
        dest.writeString(this.provinces);
        dest.writeString(this.city);
        dest.writeString(this.district);
        dest.writeString(this.groupR);
        // A null list is written as a negative count, which createStringArrayList reads back as
        // null.
        dest.writeStringList(this.illImgs);
    }

    public CheckPatient() {
    }

    /**
     * Mirrors writeToParcel field by field, including the two longs and the int age at the same
     * positions.
     */
    protected CheckPatient(Parcel in) {
        this.idPernRegReg = in.readString();
        this.idDoctorAccount = in.readString();
        this.idPatientAccount = in.readString();
        this.bhigh = in.readString();
        this.blow = in.readString();
        this.dtmReq = in.readString();
        this.rejReason = in.readString();
        this.fgReg = in.readString();
        this.fgDis = in.readString();
        this.fgDel = in.readString();
        this.idUsrCrt = in.readString();
        this.dtmCrt = in.readLong();
        this.idUsrEdt = in.readString();
        this.dtmEdt = in.readLong();
        this.verNo = in.readString();
        this.illdes = in.readString();
        this.nmPatient = in.readString();
        this.imgPath = in.readString();
        this.cdSex = in.readString();
        this.age = in.readInt();
        this.phoneNo = in.readString();
        this.provinces = in.readString();
        this.city = in.readString();
        this.district = in.readString();
        this.groupR = in.readString();
        this.illImgs = in.createStringArrayList();
    }

    public static final Parcelable.Creator<CheckPatient> CREATOR = new Parcelable.Creator<CheckPatient>() {
        @Override
        public CheckPatient createFromParcel(Parcel source) {
            return new CheckPatient(source);
        }

        @Override
        public CheckPatient[] newArray(int size) {
            return new CheckPatient[size];
        }
    };
}
