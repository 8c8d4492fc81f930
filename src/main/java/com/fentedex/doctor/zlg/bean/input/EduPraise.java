/*
 * Holds one praise record for an education item and carries it as a Parcelable. name is
 * URL-decoded on each read while avator is returned as stored, unlike EduComment, which prefixes
 * its avatar. Equality and hashing use only id.
 */
package com.fentedex.doctor.zlg.bean.input;

import android.os.Parcel;
import android.os.Parcelable;

import com.fentedex.doctor.zlg.utils.NetUtil;

public class EduPraise implements Parcelable {

	private String avator;
	private String create_time;
	private int docid;
	private int edu_id;
	private int id;
	private String name;

	public String getAvator() {
		return avator;
	}

	public void setAvator(String avator) {
		this.avator = avator;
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
	 * Equals 31 + id, so id 4 gives 35; edu_id is ignored, so praises with the same id on
	 * different items count as equal, for example in a set or in List.contains.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + id;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null){
			return false;
		}
		if (getClass() != obj.getClass()){
			return false;
		}
		EduPraise other = (EduPraise) obj;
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
		dest.writeString(this.create_time);
		dest.writeInt(this.docid);
		dest.writeInt(this.edu_id);
		dest.writeInt(this.id);
		dest.writeString(this.name);
	}

	public EduPraise() {
	}

	protected EduPraise(Parcel in) {
		this.avator = in.readString();
		this.create_time = in.readString();
		this.docid = in.readInt();
		this.edu_id = in.readInt();
		this.id = in.readInt();
		this.name = in.readString();
	}

	public static final Parcelable.Creator<EduPraise> CREATOR = new Parcelable.Creator<EduPraise>() {
		@Override
		public EduPraise createFromParcel(Parcel source) {
			return new EduPraise(source);
		}

		@Override
		public EduPraise[] newArray(int size) {
			return new EduPraise[size];
		}
	};
}
