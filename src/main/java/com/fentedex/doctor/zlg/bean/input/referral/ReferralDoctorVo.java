/*
 * Holds one doctor's profile and turns its raw fields into display strings: getters fall back to
 * empty text or put a fixed label in front, and getAvator builds an image URL. It is Parcelable,
 * so the Parcel constructor and writeToParcel must read and write the same fields in the same
 * order, with the two booleans packed as single bytes.
 */
package com.fentedex.doctor.zlg.bean.input.referral;

import android.os.Parcel;
import android.os.Parcelable;

import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.interfaces.OutputBean;
import com.fentedex.doctor.zlg.utils.StrUtils;

public class ReferralDoctorVo implements OutputBean, Parcelable {
    public String nmDoctor;
    public String descs;
    public String idDoctor;
    public String docId;
    public String department2;
    public String  title;
    public String hospital;
    public String department;
    public String major;
    /**
     * Starts as the string "0" rather than null when no cost is set.
     */
    public String cost = "0";
    public boolean isElect = false;
    public  boolean isTop = false;
   private String avator;
   private String imgSpecial;

    public String getMajor(){
        if (StrUtils.isEmpty(major)){
            return "";
        }else {
            return major;
        }
    }
    public String getImgSpecial() {
        return imgSpecial;
    }
    /**
     * Prefers imgSpecial, then avator, else empty; a result containing "http" is returned as is,
     * otherwise ConstantURLs.AVATOR is put in front, e.g. "a.png" becomes AVATOR + "a.png" and an
     * empty url yields AVATOR alone.
     */
    public String getAvator() {
        String url = "";
        if(!StrUtils.isEmpty(imgSpecial)){
            url = imgSpecial;
        }else if(!StrUtils.isEmpty(avator)){
            url = avator;
        }
        if (url.contains("http")) {
            return url;
        } else {
            return ConstantURLs.AVATOR + url;
        }
    }

    public String getDocid() {
        return docId;
    }

    public void setDocid(String docid) {
        this.docId = docid;
    }

    /**
     * Rewrites null or the literal "null" in department and title to empty strings on the object
     * itself, so later getters see "" instead; returns "" when both are empty, otherwise title,
     * two spaces, then department.
     */
    public String getProfessional() {
        if (department == null || "null".equals(department)) {
            department = "";
        }
        if (title == null || "null".equals(title)) {
            title = "";
        }
        if (title.isEmpty() && department.isEmpty()) {
            return "";
        }
        return title + "  " + department;
    }

    public ReferralDoctorVo() {
    }

    public String getTitle() {
        if (title == null || title.isEmpty()) {
            return "医生职称：";
        }
        return "医生职称：" + title;
    }

    public String getHospital() {
        if (hospital == null || hospital.isEmpty()) {
            return "所属医院：";
        }
        return "所属医院：" + hospital;
    }

    public String getDepartment2() {
        if (department2 == null || department2.isEmpty()) {
            return "所属科室：";
        }
        return "所属科室：" + department2;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering or adding a field
     * must change both.
     */
    protected ReferralDoctorVo(Parcel in) {
        avator = in.readString();
        imgSpecial = in.readString();
        nmDoctor = in.readString();
        descs = in.readString();
        idDoctor = in.readString();
        docId = in.readString();
        department2 = in.readString();
        title = in.readString();
        hospital = in.readString();
        department = in.readString();
        major = in.readString();
        cost = in.readString();
        // A nonzero byte means true, matching the 1 or 0 written in writeToParcel.
        isElect = in.readByte() != 0;
        isTop = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avator);
        dest.writeString(imgSpecial);
        dest.writeString(nmDoctor);
        dest.writeString(descs);
        dest.writeString(idDoctor);
        dest.writeString(docId);
        dest.writeString(department2);
        dest.writeString(title);
        dest.writeString(hospital);
        dest.writeString(department);
        dest.writeString(major);
        dest.writeString(cost);
        dest.writeByte((byte) (isElect ? 1 : 0));
        dest.writeByte((byte) (isTop ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Android to rebuild instances from a Parcel and to size arrays of them.
     */
    public static final Creator<ReferralDoctorVo> CREATOR = new Creator<ReferralDoctorVo>() {
        @Override
        public ReferralDoctorVo createFromParcel(Parcel in) {
            return new ReferralDoctorVo(in);
        }

        @Override
        public ReferralDoctorVo[] newArray(int size) {
            return new ReferralDoctorVo[size];
        }
    };
}
