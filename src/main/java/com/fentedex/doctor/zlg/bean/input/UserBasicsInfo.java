/*
 * Parcelable data holder for a user profile: plain strings, three lists of nested YsZsBean
 * entries, and two ints that getIdStatus combines into one reported status. Several getters do not
 * return the raw field. Some replace whatever StrUtils.isEmpty counts as empty with "", and the
 * image getters turn a stored path into a full address by prefixing ConstantURLs.AVATOR unless the
 * path already contains "http". Instances pass between components through writeToParcel and the
 * Parcel constructor, which must handle fields in exactly the same order. Each list element
 * travels through YsZsBean's own matching write and read pair.
 */
package com.fentedex.doctor.zlg.bean.input;

import android.os.Parcel;
import android.os.Parcelable;

import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.utils.StrUtils;

import java.util.List;

/**
 * des:用户基本信息
 */

public class UserBasicsInfo implements Parcelable {
    /**
     * des and fgIdtstatus have no setter; inside this class only the Parcel constructor assigns
     * them.
     */
    private String des;
    private String fgIdtstatus;
    private String gender;
    private String title;
    private String idCert;
    private String descs;
    private String major;
    private String sdSex;
    private String workphone;
    private String name;
    private String certImgBack;
    private String avator;
    private String department2;
    private String idEmp;
    private String hospital;
    private String department;
    private String certImgFront;
    private String idDoctorAccount;
    /**
     * The three lists share the YsZsBean element type and are parcelled one after another, so
     * their order in writeToParcel and the Parcel constructor must stay identical.
     */
    private List<YsZsBean> yszcz;
    private List<YsZsBean> yszgz;
    private List<YsZsBean> yszyz;
    /**
     * docID, explain and the fields declared after them have no setters in this class; apart from
     * the public phoneRg, they get values here only from the Parcel constructor.
     */
    private String docID;
    private String explain;

    /**
     * cdOrg, cdRegn, imgFlag, fgCertify and phoneRg are passed through writeToParcel after
     * idStatus, so a copy rebuilt from a Parcel keeps them and getIdStatus reports the same value.
     */
    private String sdCerttp;
    private String cdOrg;
    private String cdRegn;
    private String nmCerttp;
    private String imgFlag;
    /**
     * Raw value as stored and parcelled; getIdStatus reports a different number only when this is
     * 2.
     */
    private int idStatus;
    private int fgCertify;
    /**
     * Public and without accessors, so callers read and write it directly; it is the last value in
     * the Parcel.
     */
    public String phoneRg;

    public String getCdOrg() {
        return cdOrg;
    }

    public String getCdRegn() {
        return cdRegn;
    }

    public String getDocID() {
        return docID;
    }

    public String getExplain() {
        return explain;
    }

    public String getSdCerttp() {
        return sdCerttp;
    }

    public String getNmCerttp() {
        return nmCerttp;
    }

    public String getImgFlag() {
        return imgFlag;
    }

    // while idStatus is 2, the reported status is derived from fgCertify
    public int getIdStatus() {
        // fgCertify maps 0 to 2, 1 to 3, 2 to 4 and 9 to 8, and any other value also gives 2; for
        // example idStatus 2 with fgCertify 1 reports 3.
        if (idStatus == 2) {
            switch (fgCertify) {
                case 0:
                    return 2;
                case 1:
                    return 3;
                case 2:
                    return 4;
                case 9:
                    return 8;
                default:
                    return 2;
            }
        }
        // Any idStatus other than 2 is returned unchanged whatever fgCertify holds, so idStatus 5
        // with fgCertify 9 reports 5.
        return idStatus;
    }

    public String getFgIdtstatus() {
        return fgIdtstatus;
    }

    /**
     * Returns "" in place of any value StrUtils.isEmpty treats as empty, so callers can display or
     * concatenate the result without their own check; getDescs and getMajor follow the same rule.
     */
    public String getDes() {
        return StrUtils.isEmpty(des) ? "" : des;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIdCert() {
        return idCert;
    }

    public void setIdCert(String idCert) {
        this.idCert = idCert;
    }

    public String getDescs() {
        return StrUtils.isEmpty(descs) ? "" : descs;
    }

    public void setDescs(String descs) {
        this.descs = descs;
    }

    public String getMajor() {
        return StrUtils.isEmpty(major) ? "" : major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getSdSex() {
        return sdSex;
    }

    public void setSdSex(String sdSex) {
        this.sdSex = sdSex;
    }

    public String getWorkphone() {
        return workphone;
    }

    public void setWorkphone(String workphone) {
        this.workphone = workphone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * A value containing "http" is returned as it is, and a non-empty value without it gets
     * ConstantURLs.AVATOR prepended, so a stored "x.jpg" becomes AVATOR + "x.jpg". A value
     * StrUtils.isEmpty counts as empty yields "".
     */
    public String getCertImgBack() {
        String imgPath = "";
        // The check uses contains, not a prefix test, so "http" at any position counts and such a
        // value is returned without the prefix.
        if (certImgBack != null && certImgBack.contains("http")) {
            imgPath = certImgBack;
        } else {
            if (!StrUtils.isEmpty(certImgBack)) {
                return ConstantURLs.AVATOR + certImgBack;
            }
        }
        return imgPath;
    }

    /**
     * Stores the raw value; the prefix is added only when it is read, so a path set here and read
     * back through the getter can differ.
     */
    public void setCertImgBack(String certImgBack) {
        this.certImgBack = certImgBack;
    }

    /**
     * Same resolution as getCertImgBack, applied to avator.
     */
    public String getAvator() {
        String imgPath = "";
        if (avator != null && avator.contains("http")) {
            imgPath = avator;
        } else {
            if (!StrUtils.isEmpty(avator)) {
                return ConstantURLs.AVATOR + avator;
            }
        }
        return imgPath;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getDepartment2() {
        return department2;
    }

    public void setDepartment2(String department2) {
        this.department2 = department2;
    }

    public String getIdEmp() {
        return idEmp;
    }

    public void setIdEmp(String idEmp) {
        this.idEmp = idEmp;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    /**
     * Same resolution as getCertImgBack, applied to certImgFront.
     */
    public String getCertImgFront() {
        String imgPath = "";
        if (certImgFront != null && certImgFront.contains("http")) {
            imgPath = certImgFront;
        } else {
            if (!StrUtils.isEmpty(certImgFront)) {
                return ConstantURLs.AVATOR + certImgFront;
            }
        }
        return imgPath;
    }

    public void setCertImgFront(String certImgFront) {
        this.certImgFront = certImgFront;
    }

    public String getIdDoctorAccount() {
        return idDoctorAccount;
    }

    public void setIdDoctorAccount(String idDoctorAccount) {
        this.idDoctorAccount = idDoctorAccount;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's edits change this object and
     * anything later written to a Parcel.
     */
    public List<YsZsBean> getYszcz() {
        return yszcz;
    }

    public void setYszcz(List<YsZsBean> yszcz) {
        this.yszcz = yszcz;
    }

    public List<YsZsBean> getYszgz() {
        return yszgz;
    }

    public void setYszgz(List<YsZsBean> yszgz) {
        this.yszgz = yszgz;
    }

    public List<YsZsBean> getYszyz() {
        return yszyz;
    }

    public void setYszyz(List<YsZsBean> yszyz) {
        this.yszyz = yszyz;
    }

    /**
     * One list entry that holds two paths, flStore and netPath, an isAddImg flag and plain string
     * fields; it is parcelled on its own and nested inside the outer lists.
     */
    public static class YsZsBean implements Parcelable {
        private String sdVwagl;
        private String idEmpidt;
        private String idCert;
        private String flStore;
        private String idIdtatach;
        private String nmCerttp;
        private String sdCerttp;

        /**
         * Neither the two-argument constructor nor any field initializer sets this, so it stays
         * false until setAddImg is called or a Parcel supplies it.
         */
        private boolean isAddImg;
        private String netPath;

        public String getNetPath() {
            return netPath;
        }

        public void setNetPath(String netPath) {
            this.netPath = netPath;
        }

        public boolean isAddImg() {
            return isAddImg;
        }

        public void setAddImg(boolean addImg) {
            isAddImg = addImg;
        }

        public String getSdVwagl() {
            return sdVwagl;
        }

        public void setSdVwagl(String sdVwagl) {
            this.sdVwagl = sdVwagl;
        }

        public String getIdEmpidt() {
            return idEmpidt;
        }

        public void setIdEmpidt(String idEmpidt) {
            this.idEmpidt = idEmpidt;
        }

        public String getIdCert() {
            return idCert;
        }

        public void setIdCert(String idCert) {
            this.idCert = idCert;
        }

        /**
         * Resolved like the outer image getters: returned as it is when it contains "http",
         * otherwise prefixed with ConstantURLs.AVATOR, or "" when StrUtils.isEmpty says it is
         * empty.
         */
        public String getFlStore() {
            String imgPath = "";
            if (flStore != null && flStore.contains("http")) {
                imgPath = flStore;
            } else {
                if (!StrUtils.isEmpty(flStore)) {
                    return ConstantURLs.AVATOR + flStore;
                }
            }
            return imgPath;
        }

        public void setFlStore(String flStore) {
            this.flStore = flStore;
        }

        public String getIdIdtatach() {
            return idIdtatach;
        }

        public void setIdIdtatach(String idIdtatach) {
            this.idIdtatach = idIdtatach;
        }

        public String getNmCerttp() {
            return nmCerttp;
        }

        public void setNmCerttp(String nmCerttp) {
            this.nmCerttp = nmCerttp;
        }

        public String getSdCerttp() {
            return sdCerttp;
        }

        public void setSdCerttp(String sdCerttp) {
            this.sdCerttp = sdCerttp;
        }

        /**
         * The first argument goes into flStore and the second into netPath; every other string
         * stays null, so an entry built this way carries only the two paths.
         */
        public YsZsBean(String net, String local) {
            this.flStore = net;
            this.netPath = local;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes seven strings, then the flag as one byte, 1 or 0, then netPath; the Parcel
         * constructor reads them back in this exact order, so any reordering here must be repeated
         * there.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.sdVwagl);
            dest.writeString(this.idEmpidt);
            dest.writeString(this.idCert);
            dest.writeString(this.flStore);
            dest.writeString(this.idIdtatach);
            dest.writeString(this.nmCerttp);
            dest.writeString(this.sdCerttp);
            dest.writeByte(this.isAddImg ? (byte) 1 : (byte) 0);
            dest.writeString(this.netPath);
        }

        protected YsZsBean(Parcel in) {
            this.sdVwagl = in.readString();
            this.idEmpidt = in.readString();
            this.idCert = in.readString();
            this.flStore = in.readString();
            this.idIdtatach = in.readString();
            this.nmCerttp = in.readString();
            this.sdCerttp = in.readString();
            // Any non-zero byte reads as true, which matches the 1 written for true.
            this.isAddImg = in.readByte() != 0;
            this.netPath = in.readString();
        }

        /**
         * The Parcelable framework looks up this static CREATOR to rebuild entries, and the outer
         * class passes it to createTypedArrayList for each of its lists.
         */
        public static final Creator<YsZsBean> CREATOR = new Creator<YsZsBean>() {
            @Override
            public YsZsBean createFromParcel(Parcel source) {
                return new YsZsBean(source);
            }

            @Override
            public YsZsBean[] newArray(int size) {
                return new YsZsBean[size];
            }
        };
    }

    /**
     * Every field starts at its default, so idStatus and fgCertify are 0 and getIdStatus reports 0
     * until a Parcel fills them.
     */
    public UserBasicsInfo() {
    }

    /**
     * Must mirror writeToParcel: eighteen strings, then the three lists, then four strings and
     * idStatus, then cdOrg, cdRegn, imgFlag, fgCertify and phoneRg last. Any mismatch shifts
     * every following field.
     */
    protected UserBasicsInfo(Parcel in) {
        this.des = in.readString();
        this.fgIdtstatus = in.readString();
        this.gender = in.readString();
        this.title = in.readString();
        this.idCert = in.readString();
        this.descs = in.readString();
        this.major = in.readString();
        this.sdSex = in.readString();
        this.workphone = in.readString();
        this.name = in.readString();
        this.certImgBack = in.readString();
        this.avator = in.readString();
        this.department2 = in.readString();
        this.idEmp = in.readString();
        this.hospital = in.readString();
        this.department = in.readString();
        this.certImgFront = in.readString();
        this.idDoctorAccount = in.readString();
        // Each list is rebuilt element by element through YsZsBean.CREATOR; a list written as null
        // by writeTypedList comes back null, not empty.
        this.yszcz = in.createTypedArrayList(YsZsBean.CREATOR);
        this.yszgz = in.createTypedArrayList(YsZsBean.CREATOR);
        this.yszyz = in.createTypedArrayList(YsZsBean.CREATOR);
        this.docID = in.readString();
        this.explain = in.readString();
        this.sdCerttp = in.readString();
        this.nmCerttp = in.readString();
        this.idStatus = in.readInt();
        this.cdOrg = in.readString();
        this.cdRegn = in.readString();
        this.imgFlag = in.readString();
        this.fgCertify = in.readInt();
        this.phoneRg = in.readString();
    }

    /**
     * 0 means the Parcel carries no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the contract with the Parcel constructor; writeTypedList writes each YsZsBean
     * through its own writeToParcel, and a null list is written as a null marker.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.des);
        dest.writeString(this.fgIdtstatus);
        dest.writeString(this.gender);
        dest.writeString(this.title);
        dest.writeString(this.idCert);
        dest.writeString(this.descs);
        dest.writeString(this.major);
        dest.writeString(this.sdSex);
        dest.writeString(this.workphone);
        dest.writeString(this.name);
        dest.writeString(this.certImgBack);
        dest.writeString(this.avator);
        dest.writeString(this.department2);
        dest.writeString(this.idEmp);
        dest.writeString(this.hospital);
        dest.writeString(this.department);
        dest.writeString(this.certImgFront);
        dest.writeString(this.idDoctorAccount);
        dest.writeTypedList(this.yszcz);
        dest.writeTypedList(this.yszgz);
        dest.writeTypedList(this.yszyz);
        dest.writeString(this.docID);
        dest.writeString(this.explain);
        dest.writeString(this.sdCerttp);
        dest.writeString(this.nmCerttp);
        dest.writeInt(this.idStatus);
        dest.writeString(this.cdOrg);
        dest.writeString(this.cdRegn);
        dest.writeString(this.imgFlag);
        dest.writeInt(this.fgCertify);
        dest.writeString(this.phoneRg);
    }

    /**
     * Used by the Parcelable framework to rebuild an instance; newArray only allocates an array of
     * the requested size filled with nulls.
     */
    public static final Creator<UserBasicsInfo> CREATOR = new Creator<UserBasicsInfo>() {
        @Override
        public UserBasicsInfo createFromParcel(Parcel source) {
            return new UserBasicsInfo(source);
        }

        @Override
        public UserBasicsInfo[] newArray(int size) {
            return new UserBasicsInfo[size];
        }
    };
}
