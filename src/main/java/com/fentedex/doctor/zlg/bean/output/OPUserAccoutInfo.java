package com.fentedex.doctor.zlg.bean.output;

import com.fentedex.doctor.zlg.interfaces.OutputBean;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import java.io.Serializable;
import java.util.List;

/**
 * Data of the older version, as the server sends it.
 */
public class OPUserAccoutInfo implements Serializable, OutputBean {
    private String avator;
    private OPUserBasicsAccoutInfo basicsInfo;
    private String cdOrg;
    private String cdRegn;
    private String certImgBack;
    private String certImgFront;
    private String department;
    private String department2;
    private String descs;
    private String gender;
    private String hospital;
    private String idCert;
    private String isuse;
    private String major;
    private String name;
    private String title;
    private String workphone;
    private List<String> yszcz;
    private List<String> yszgz;
    private List<String> yszyz;

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    /** The basic fields of this account, as the profile's save sends them, unless the server gave them apart. */
    public OPUserBasicsAccoutInfo getBasicsInfo() {
        return basicsInfo != null ? basicsInfo : GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(this), OPUserBasicsAccoutInfo.class);
    }

    public void setBasicsInfo(OPUserBasicsAccoutInfo basicsInfo) {
        this.basicsInfo = basicsInfo;
    }

    public String getCdOrg() {
        return cdOrg;
    }

    public void setCdOrg(String cdOrg) {
        this.cdOrg = cdOrg;
    }

    public String getCdRegn() {
        return cdRegn;
    }

    public void setCdRegn(String cdRegn) {
        this.cdRegn = cdRegn;
    }

    public String getCertImgBack() {
        return certImgBack;
    }

    public void setCertImgBack(String certImgBack) {
        this.certImgBack = certImgBack;
    }

    public String getCertImgFront() {
        return certImgFront;
    }

    public void setCertImgFront(String certImgFront) {
        this.certImgFront = certImgFront;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getDepartment2() {
        return department2;
    }

    public void setDepartment2(String department2) {
        this.department2 = department2;
    }

    public String getDescs() {
        return descs;
    }

    public void setDescs(String descs) {
        this.descs = descs;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getIdCert() {
        return idCert;
    }

    public void setIdCert(String idCert) {
        this.idCert = idCert;
    }

    public String getIsuse() {
        return isuse;
    }

    public void setIsuse(String isuse) {
        this.isuse = isuse;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWorkphone() {
        return workphone;
    }

    public void setWorkphone(String workphone) {
        this.workphone = workphone;
    }

    public List<String> getYszcz() {
        return yszcz;
    }

    public void setYszcz(List<String> yszcz) {
        this.yszcz = yszcz;
    }

    public List<String> getYszgz() {
        return yszgz;
    }

    public void setYszgz(List<String> yszgz) {
        this.yszgz = yszgz;
    }

    public List<String> getYszyz() {
        return yszyz;
    }

    public void setYszyz(List<String> yszyz) {
        this.yszyz = yszyz;
    }
}
