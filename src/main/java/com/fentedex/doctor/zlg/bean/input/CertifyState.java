/*
 * Holds a doctor's certification state as string flags and ids: the certificate value, the
 * pass/fail status, the application status, an image flag, the doctor image, a department flag and
 * a department id. Every field is a plain string with a getter and setter, and nothing is
 * converted or checked.
 */
package com.fentedex.doctor.zlg.bean.input;

public class CertifyState {
	private String certificate;
	/**
	 * The status values are kept as strings such as "0" and "1", so they must be compared as text;
	 * no parsing to numbers happens in this class.
	 */
	private String fgIdtstatus;//认证状态 0：通过 1：未通过
	private String certReqStatus;//申请状态 0：未申请  1：已申请
	private String imgFlag;//认证图片标记
	private String imgDoctor;
	private String groupStatus;//科室标记
	private String idGroup;//科室ID

	public String getGroupStatus() {
		return groupStatus;
	}

	public void setGroupStatus(String groupStatus) {
		this.groupStatus = groupStatus;
	}

	public String getIdGroup() {
		return idGroup;
	}

	public void setIdGroup(String idGroup) {
		this.idGroup = idGroup;
	}

	public String getImgFlag() {
		return imgFlag;
	}

	public void setImgFlag(String imgFlag) {
		this.imgFlag = imgFlag;
	}

	public String getImgDoctor() {
		return imgDoctor;
	}

	public void setImgDoctor(String imgDoctor) {
		this.imgDoctor = imgDoctor;
	}

	public String getFgIdtstatus() {
		return fgIdtstatus;
	}

	public void setFgIdtstatus(String fgIdtstatus) {
		this.fgIdtstatus = fgIdtstatus;
	}

	public String getCertificate() {
		return certificate;
	}

	public void setCertificate(String certificate) {
		this.certificate = certificate;
	}

	public String getCertReqStatus() {
		return certReqStatus;
	}

	public void setCertReqStatus(String certReqStatus) {
		this.certReqStatus = certReqStatus;
	}
}
