/*
 * Holds one comment on an education item and carries it between Android components as a
 * Parcelable. Getters add the avatar URL prefix and URL-decode content and name on each call,
 * while writeToParcel and the Parcel constructor move the raw fields, so a round trip never
 * applies the prefix or the decoding twice. Equality and hashing use only edu_id and id.
 */
package com.fentedex.doctor.zlg.bean.input;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.utils.NetUtil;

public class EduComment implements Parcelable {
	private static final long serialVersionUID = 47439132L;
	@SerializedName(alternate = "useravator", value = "avator")
	private String avator; // 头像
	private String content; // 评论内容
	private String create_time; // 时间
	private int docid; // 医生ID
	private int edu_id;// 教育ID
	private int id;// 评论ID
	private String name;// 名字

	public String getAvator() {
		// A null avator yields the prefix followed by the text null, since string concatenation
		// does not skip null.
		return ConstantURLs.AVATOR+avator;
	}

	public void setAvator(String avator) {
		this.avator = avator;
	}

	public String getContent() {
		return NetUtil.decodeURL(content);
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public int getDocid() {
		return docid;
	}

	public void setDocid(int docid) {
		this.docid = docid;
	}

	public int getEdu_id() {
		return edu_id;
	}

	public void setEdu_id(int edu_id) {
		this.edu_id = edu_id;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return NetUtil.decodeURL(name);
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Matches equals by using only edu_id and id; for edu_id 5 and id 7 the result is 31 * (31 +
	 * 5) + 7 = 1123.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + edu_id;
		result = prime * result + id;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj){
			return true;
		}
		if (obj == null){
			return false;
		}
		if (getClass() != obj.getClass()){
			return false;
		}
		EduComment other = (EduComment) obj;
		if (edu_id != other.edu_id){
			return false;
		}
		if (id != other.id){
			return false;
		}
		return true;
	}

	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.avator);
		dest.writeString(this.content);
		dest.writeString(this.create_time);
		dest.writeInt(this.docid);
		dest.writeInt(this.edu_id);
		dest.writeInt(this.id);
		dest.writeString(this.name);
	}

	public EduComment() {
	}

	protected EduComment(Parcel in) {
		this.avator = in.readString();
		this.content = in.readString();
		this.create_time = in.readString();
		this.docid = in.readInt();
		this.edu_id = in.readInt();
		this.id = in.readInt();
		this.name = in.readString();
	}

	public static final Parcelable.Creator<EduComment> CREATOR = new Parcelable.Creator<EduComment>() {
		@Override
		public EduComment createFromParcel(Parcel source) {
			return new EduComment(source);
		}

		@Override
		public EduComment[] newArray(int size) {
			return new EduComment[size];
		}
	};
}
