/*
 * Describes one education item, with its text, media and images, as read from JSON and passed
 * between screens as a Parcelable, with a nested CoverBean for each cover image. Getters shape the
 * raw fields for display on each call: content is Base64-decoded, author, desc, title and hospital
 * are URL-decoded, and image paths get the ConstantURLs.AVATOR prefix. writeToParcel and the
 * Parcel constructor move the raw fields in one fixed order, so this shaping happens only on read.
 * EduDetail holds this class both as its main item and as a list of related items.
 */
package com.fentedex.doctor.zlg.bean.input;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ConstantValues;
import com.fentedex.common.ca.Base64Util;
import com.fentedex.doctor.zlg.utils.NetUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;

import java.util.List;

public class Education implements Parcelable {
	private String author; // 素材作者
	private String avator; // 素材创建人头像路径
	private int click;// 点击数
	private int commentcount;// 评论数
	private String content; // 内容
	private String contentURL;//H5网页路径
	private String create_time; // 创建时间
	private String desc; // 附加描述
	private int docid;// 创建人ID
	private int eduid; // 教育资源ID
	private int goodcount;// 赞数
	private int types; // 素材类型
	private String hospital; // 医院
	private String media;// 多媒体路径
	private List<String> srcList;// 图片路径
	private String title; // 标题
	private String isNew; // 最新

	/**
	 * When non-empty, this path replaces avator in getAvator; it is not written to the Parcel, so
	 * an unparcelled copy builds its avatar from avator.
	 */
	private String expertsImg;
	private List<CoverBean> cover; // 封面
	private String coverImg; // 封面图片

	public String getCoverImg() {
		return ConstantURLs.AVATOR+coverImg;
	}

	public void setCoverImg(String coverImg) {
		this.coverImg = coverImg;
	}

	public String getIsNew() {
		return isNew;
	}

	public void setIsNew(String isNew) {
		this.isNew = isNew;
	}

	public String getAuthor() {
		return NetUtil.decodeURL(this.author);
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getAvator() {
		// Uses expertsImg unless StrUtils.isEmpty reports it empty, and falls back to avator
		// otherwise; with expertsImg e.png and avator a.png the result is the prefix plus e.png.
		return ConstantURLs.AVATOR+(StrUtils.isEmpty(expertsImg)? this.avator : this.expertsImg);
	}

	public void setAvator(String avator) {
		this.avator = avator;
	}

	public int getClick() {
		return click;
	}

	public void setClick(int click) {
		this.click = click;
	}

	public int getCommentcount() {
		return commentcount;
	}

	public void setCommentcount(int commentcount) {
		this.commentcount = commentcount;
	}

	public String getContent() {
		// The stored content is Base64 text, and it is decoded afresh on every call rather than
		// cached.
		return Base64Util.decode(this.content);
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContentURL(){
		// The prefix is joined with no separator, unlike EduDetail.getShareURL, which inserts a
		// slash; this class has no setter for the field, so it is set only from JSON or the
		// Parcel.
		return ConstantValues.MATH+this.contentURL;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getDesc() {
		return NetUtil.decodeURL(this.desc);
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public int getDocid() {
		return docid;
	}

	public void setDocid(int docid) {
		this.docid = docid;
	}

	public int getEduid() {
		return eduid;
	}

	public void setEduid(int eduid) {
		this.eduid = eduid;
	}

	public int getGoodcount() {
		return goodcount;
	}

	public void setGoodcount(int goodcount) {
		this.goodcount = goodcount;
	}

	public String getHospital() {
		// An empty hospital falls back to a fixed label instead of being decoded.
		return StrUtils.isEmpty(this.hospital) ? "浙里管医生端" : NetUtil.decodeURL(this.hospital);
	}

	public void setHospital(String hospital) {
		this.hospital = hospital;
	}

	public String getMedia() {
		return media;
	}

	public void setMedia(String media) {
		this.media = media;
	}

	public List<String> getSrcList() {
		return srcList;
	}

	public void setSrcList(List<String> srcList) {
		this.srcList = srcList;
	}

	public String getTitle() {
		return NetUtil.decodeURL(this.title);
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getTypes() {
		return types;

	}

	public void setTypes(int types) {
		this.types = types;
	}

	public String getShowName() {
		switch (types) {
			case 1:
				return StrUtils.isEmpty(this.media) ? getAuthor() : getAuthor();
			case 2:
				return getAuthor();
			default:
				return getAuthor();
		}
	}



	public List<CoverBean> getCover() {
		return cover;
	}

	public void setCover(List<CoverBean> cover) {
		this.cover = cover;
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.author);
		dest.writeString(this.avator);
		dest.writeInt(this.click);
		dest.writeInt(this.commentcount);
		dest.writeString(this.content);
		dest.writeString(this.contentURL);
		dest.writeString(this.create_time);
		dest.writeString(this.desc);
		dest.writeInt(this.docid);
		dest.writeInt(this.eduid);
		dest.writeInt(this.goodcount);
		dest.writeString(this.hospital);
		dest.writeString(this.media);
		dest.writeStringList(this.srcList);
		dest.writeString(this.title);
		dest.writeInt(this.types);
		dest.writeString(this.isNew);
		dest.writeTypedList(this.cover);
		dest.writeString(this.coverImg);
	}

	public Education() {
	}

	protected Education(Parcel in) {
		this.author = in.readString();
		this.avator = in.readString();
		this.click = in.readInt();
		this.commentcount = in.readInt();
		this.content = in.readString();
		this.contentURL = in.readString();
		this.create_time = in.readString();
		this.desc = in.readString();
		this.docid = in.readInt();
		this.eduid = in.readInt();
		this.goodcount = in.readInt();
		this.hospital = in.readString();
		this.media = in.readString();
		// createStringArrayList mirrors writeStringList, so a null srcList stays null after a
		// round trip.
		this.srcList = in.createStringArrayList();
		this.title = in.readString();
		this.types = in.readInt();
		this.isNew = in.readString();
		this.cover = in.createTypedArrayList(CoverBean.CREATOR);
		this.coverImg = in.readString();
	}

	public static final Parcelable.Creator<Education> CREATOR = new Parcelable.Creator<Education>() {
		@Override
		public Education createFromParcel(Parcel source) {
			return new Education(source);
		}

		@Override
		public Education[] newArray(int size) {
			return new Education[size];
		}
	};

	/**
	 * Holds one cover image entry. Both image getters add the ConstantURLs.AVATOR prefix, and the
	 * JSON key types fills the type field through the SerializedName annotation.
	 */
	public static class CoverBean implements Parcelable {
		private String img;
		private String img2;
		private String scale; //图片比例

		@SerializedName("types")
		private int type;

		public String getImg() {
			return ConstantURLs.AVATOR+img;
		}

		public void setImg(String img) {
			this.img = img;
		}

		public String getImg2() {
			return ConstantURLs.AVATOR+img2;
		}

		public void setImg2(String img2) {
			this.img2 = img2;
		}

		public String getScale() {
			return scale;
		}

		public void setScale(String scale) {
			this.scale = scale;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.img);
			dest.writeString(this.img2);
			dest.writeString(this.scale);
			dest.writeInt(this.type);
		}

		public CoverBean() {
		}

		protected CoverBean(Parcel in) {
			this.img = in.readString();
			this.img2 = in.readString();
			this.scale = in.readString();
			this.type = in.readInt();
		}

		public static final Parcelable.Creator<CoverBean> CREATOR = new Parcelable.Creator<CoverBean>() {
			@Override
			public CoverBean createFromParcel(Parcel source) {
				return new CoverBean(source);
			}

			@Override
			public CoverBean[] newArray(int size) {
				return new CoverBean[size];
			}
		};
	}
}
