/*
 * Bundles an education item with its comments, praise records, related items and the viewer's
 * collect, comment and praise flags, and carries them as a Parcelable. Nested items are written
 * with their own Parcelable code and rebuilt through their CREATOR fields, so each nested class
 * must keep its write and read order in step.
 */
package com.fentedex.doctor.zlg.bean.input;

import android.os.Parcel;
import android.os.Parcelable;

import com.fentedex.doctor.zlg.base.ConstantValues;

import java.util.List;

public class EduDetail implements Parcelable {
	private Education edu; // 教育信息
	private List<EduComment> educomment;// 评论记录
	private List<EduPraise> edugood; // 赞记录
	private String iscollect;//是否已收藏
	private String iscomment; // 是否已评论
	private String isgood; // 是否已点赞
	private String shareURL;
	private List<Education> withEdu;

	public Education getEdu() {
		return edu;
	}

	public void setEdu(Education edu) {
		this.edu = edu;
	}

	public List<EduComment> getEducomment() {
		return educomment;
	}

	public void setEducomment(List<EduComment> educomment) {
		this.educomment = educomment;
	}

	public List<EduPraise> getEdugood() {
		return edugood;
	}

	public void setEdugood(List<EduPraise> edugood) {
		this.edugood = edugood;
	}

	public String getIscollect() {
		return iscollect;
	}

	public void setIscollect(String iscollect) {
		this.iscollect = iscollect;
	}

	public String getIscomment() {
		return iscomment;
	}

	public void setIscomment(String iscomment) {
		this.iscomment = iscomment;
	}

	public String getIsgood() {
		return isgood;
	}

	public void setIsgood(String isgood) {
		this.isgood = isgood;
	}

	/**
	 * Joins ConstantValues.MATH, a slash and the stored path on each call; the Parcel carries only
	 * the stored path, so the joined form is never saved. A null path gives the prefix, a slash
	 * and the text null.
	 */
	public String getShareURL(){
		return ConstantValues.MATH+"/"+shareURL;
	}

	public void setShareURL(String shareURL){
		this.shareURL = shareURL;
	}

	public List<Education> getWithEdu() {
		return withEdu;
	}

	public void setWithEdu(List<Education> withEdu) {
		this.withEdu = withEdu;
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(this.edu, flags);
		dest.writeTypedList(this.educomment);
		dest.writeTypedList(this.edugood);
		dest.writeString(this.iscollect);
		dest.writeString(this.iscomment);
		dest.writeString(this.isgood);
		dest.writeString(this.shareURL);
		dest.writeTypedList(this.withEdu);
	}

	public EduDetail() {
	}

	protected EduDetail(Parcel in) {
		this.edu = in.readParcelable(Education.class.getClassLoader());
		this.educomment = in.createTypedArrayList(EduComment.CREATOR);
		this.edugood = in.createTypedArrayList(EduPraise.CREATOR);
		this.iscollect = in.readString();
		this.iscomment = in.readString();
		this.isgood = in.readString();
		this.shareURL = in.readString();
		this.withEdu = in.createTypedArrayList(Education.CREATOR);
	}

	public static final Parcelable.Creator<EduDetail> CREATOR = new Parcelable.Creator<EduDetail>() {
		@Override
		public EduDetail createFromParcel(Parcel source) {
			return new EduDetail(source);
		}

		@Override
		public EduDetail[] newArray(int size) {
			return new EduDetail[size];
		}
	};
}
