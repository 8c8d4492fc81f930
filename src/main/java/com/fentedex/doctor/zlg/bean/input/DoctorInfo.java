/*
 * Holds a doctor's profile as read from JSON, with the Gson annotations letting desc and docid
 * also accept the keys descs and id. Text getters pass the stored value through NetUtil.decodeURL
 * on every call, so the fields keep the raw encoded form and callers see decoded text. getIdStatus
 * combines idStatus with fgCertify into one status code. saveDocInfo copies the getter results of
 * a given instance into a SharedPreferencesUtil store, so it persists decoded text and the
 * combined status rather than the raw fields.
 */
package com.fentedex.doctor.zlg.bean.input;

import com.google.gson.annotations.SerializedName;
import com.fentedex.doctor.zlg.utils.NetUtil;
import com.fentedex.doctor.zlg.utils.SharedPreferencesUtil;

public class DoctorInfo {
	public String imUserSig;
	public String imIdentifier;
	private String avator;
	private String cellphone;
	private String department;
	private String department2;
	@SerializedName(alternate = "descs", value = "desc")
	private String desc;
	@SerializedName(alternate = "id", value = "docid")
	private String docid;
	private int ischat;
	/**
	 * Boxed, so it stays null when the key is absent, unlike the int fields, which default to 0.
	 */
	private Integer pid;
	private int ispersonal;
	private int gender;
	private int grade;
	private String honor;
	private String hospital;
	private String info;
	private int idStatus;
	private String major;
	private String name;
	private int p8000;
	public String netHisStatus;
	private int project;
	private String rongid;
	private String title;
	private String workphone;
	private String yltBasicsId;

	public String getYltBasicsId() {
		return yltBasicsId;
	}

	public void setYltBasicsId(String yltBasicsId) {
		this.yltBasicsId = yltBasicsId;
	}

	public int getIschat() {
		return ischat;
	}

	public void setIschat(int ischat) {
		this.ischat = ischat;
	}

	public int getIspersonal() {
		return ispersonal;
	}

	public void setIspersonal(int ispersonal) {
		this.ispersonal = ispersonal;
	}

	public int getProject() {
		return project;
	}

	public void setProject(int project) {
		this.project = project;
	}

	public String getAvator() {
		return avator;
	}

	public void setAvator(String avator) {
		this.avator = avator;
	}

	public String getCellphone() {
		return cellphone;
	}

	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}

	public String getDepartment2() {
		return NetUtil.decodeURL(department2);
	}

	public void setDepartment2(String department2) {
		this.department2 = department2;
	}

	public String getDepartment() {
		return NetUtil.decodeURL(department);
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getDesc() {
		return NetUtil.decodeURL(desc);
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getDocid() {
		return docid;
	}

	public void setDocid(String docid) {
		this.docid = docid;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public String getHonor() {
		return NetUtil.decodeURL(honor);
	}

	public void setHonor(String honor) {
		this.honor = honor;
	}

	public String getHospital() {
		return NetUtil.decodeURL(hospital);
	}

	public void setHospital(String hospital) {
		this.hospital = hospital;
	}

	public String getInfo() {
		return NetUtil.decodeURL(info);
	}

	public void setInfo(String info) {
		this.info = info;
	}

	/**
	 * Only a raw status of 2 is refined: fgCertify 0 gives 2, 1 gives 3, 2 gives 4, 9 gives 8, and
	 * any other flag keeps 2. Every other raw status is returned unchanged, so raw 2 with flag 9
	 * yields 8 while raw 5 with flag 9 yields 5.
	 */
	public int getIdStatus() {

		// status 2 is refined by the certification flag
		if(idStatus == 2){
			switch(fgCertify){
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

		return idStatus;
	}

	public void setIdStatus(int idStatus) {
		this.idStatus = idStatus;
	}

	public String getMajor() {
		return NetUtil.decodeURL(major);
	}

	public void setMajor(String major) {
		this.major = major;
	}

	public String getName() {
		return NetUtil.decodeURL(name);
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRongid() {
		return rongid;
	}

	public void setRongid(String rongid) {
		this.rongid = rongid;
	}

	public String getTitle() {
		return NetUtil.decodeURL(title);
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

	/**
	 * Reads from the info argument, not from this instance, and does nothing when info is null.
	 * Values come from the getters, so text fields are stored URL-decoded and idStatus is stored
	 * after the fgCertify mapping.
	 */
	public void saveDocInfo(SharedPreferencesUtil data, DoctorInfo info) {
		if (info != null) {
			data.setValue("avator", info.getAvator());
			data.setValue("cellphone", info.getCellphone());
			data.setValue("department", info.getDepartment());
			data.setValue("department2", info.getDepartment2());
			data.setValue("desc", info.getDesc());
			data.setValue("docid", info.getDocid());
			data.setValue("gender", info.getGender());
			data.setValue("honor", info.getHonor());
			data.setValue("hospital", info.getHospital());
			data.setValue("info", info.getInfo());
			data.setValue("idStatus", info.getIdStatus());
			data.setValue("major", info.getMajor());
			data.setValue("name", info.getName());
			data.setValue("rongid", info.getRongid());
			data.setValue("title", info.getTitle());
			// Only workphone is swapped for an empty string when null; other null values are
			// handed to setValue as they are.
			data.setValue("workphone", info.getWorkphone() == null ? "" : info.getWorkphone());
		}
	}

	public int getGrade() {
		return grade;
	}

	public void setGrade(int grade) {
		this.grade = grade;
	}

	public int getP8000() {
		return p8000;
	}

	public void setP8000(int p8000) {
		this.p8000 = p8000;
	}

	public Integer getPid() {
		return pid;
	}

	public void setPid(Integer pid) {
		this.pid = pid;
	}

	/**
	 * This class has no setter for it; when the input lacks it, it stays 0, which leaves a raw
	 * status of 2 unchanged in getIdStatus.
	 */
	private int fgCertify; //互联网认证状态
}
