/*
 * Models a blood-pressure measurement-frequency statistics response: totals, a grade, and
 * participation counts. It also holds one average row, a list of rows, week labels, participant
 * lists grouped by name, app and non-app user lists, and a doctor list. DataBean serves two
 * response shapes through Gson alternate keys. Its getLeft1, getLeft2, getRight1 and getRight2
 * methods turn whichever shape arrived into display strings ending in 人. Names and hospitals in
 * the nested beans are stored raw and URL-decoded on read. DoctorBean, DataBean and AppBean are
 * Parcelable, each with a write order that matches its Parcel constructor.
 */
package com.fentedex.doctor.zlg.bean.input;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.fentedex.doctor.zlg.utils.NetUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;

import java.util.List;

public class BpMeasureFrequency {

	private int total;//总数
	private int grade;//高血压 等级
	private int cgTotal;//已参与 总数
	private int qhTotal;//未参与 总数
	/**
	 * A single DataBean with the same fields as each entry in data, so the same display getters
	 * apply to it.
	 */
	private DataBean avgData;//平均 次数  日期  信息
	private List<DataBean> data;//第一页 统计 信息

	private List<Week> weeks;//周详情

	/**
	 * cgData and qhData are lists of name groups, each holding PatientBean rows. cgTotal and
	 * qhTotal are separate counts stored independently of these list sizes.
	 */
	private List<PatientsBean> cgData;
	private List<PatientsBean> qhData;
	private List<AppBean> app;
	private List<AppBean> noapp;
	private List<DoctorBean> doctor;

	public List<Week> getWeeks() {
		return weeks;
	}

	public void setWeeks(List<Week> weeks) {
		this.weeks = weeks;
	}

	public List<PatientsBean> getCgData() {
		return cgData;
	}

	public void setCgData(List<PatientsBean> cgData) {
		this.cgData = cgData;
	}

	public List<PatientsBean> getQhData() {
		return qhData;
	}

	public void setQhData(List<PatientsBean> qhData) {
		this.qhData = qhData;
	}

	public int getCgTotal() {
		return cgTotal;
	}

	public void setCgTotal(int cgTotal) {
		this.cgTotal = cgTotal;
	}

	public int getQhTotal() {
		return qhTotal;
	}

	public void setQhTotal(int qhTotal) {
		this.qhTotal = qhTotal;
	}

	public DataBean getAvgData() {
		return avgData;
	}

	public void setAvgData(DataBean avgData) {
		this.avgData = avgData;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getGrade() {
		return grade;
	}

	public void setGrade(int grade) {
		this.grade = grade;
	}

	public List<DataBean> getData() {
		return data;
	}

	public void setData(List<DataBean> data) {
		this.data = data;
	}

	public List<AppBean> getApp() {
		return app;
	}

	public void setApp(List<AppBean> app) {
		this.app = app;
	}

	public List<AppBean> getNoapp() {
		return noapp;
	}

	public List<DoctorBean> getDoctor() {
		return doctor;
	}

	public void setDoctor(List<DoctorBean> doctor) {
		this.doctor = doctor;
	}

	public void setNoapp(List<AppBean> noapp) {
		this.noapp = noapp;
	}

	/**
	 * name and hospital are URL-decoded on every read; id is returned as stored. The parcel order
	 * is name, id, hospital.
	 */
	public static class DoctorBean implements Parcelable {
		/**
		 * name : 一只小小蝴蝶
		 * id : 3RFWER
		 * hospital : 第一人民医院
		 */

		private String name;
		private String id;
		private String hospital;

		public String getName() {
			return NetUtil.decodeURL(name);
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getHospital() {
			return NetUtil.decodeURL(hospital);
		}

		public void setHospital(String hospital) {
			this.hospital = hospital;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.name);
			dest.writeString(this.id);
			dest.writeString(this.hospital);
		}

		public DoctorBean() {
		}

		protected DoctorBean(Parcel in) {
			this.name = in.readString();
			this.id = in.readString();
			this.hospital = in.readString();
		}

		public static final Parcelable.Creator<DoctorBean> CREATOR = new Parcelable.Creator<DoctorBean>() {
			@Override
			public DoctorBean createFromParcel(Parcel source) {
				return new DoctorBean(source);
			}

			@Override
			public DoctorBean[] newArray(int size) {
				return new DoctorBean[size];
			}
		};
	}

	/**
	 * 血压 列表 数据
	 */

	public static class DataBean implements Parcelable {
		/**
		 * week0 : 50.0
		 * week1_2 : 50.0
		 * week3_6 : 60.0
		 * week7 : 110.0
		 */


		private String date;
		/**
		 * Gson fills week0 from either the "week0" key or "m0_1", and writes it back as "week0".
		 * The same holds for the other three annotated fields with m2, n0_1 and n2, which lets one
		 * class map both response layouts. If a response carries both keys, Gson keeps whichever
		 * it reads last.
		 */
		@SerializedName(value = "week0", alternate = {"m0_1"})
		private String week0;
		@SerializedName(value = "week1_2", alternate = {"m2"})
		private String week1_2;
		@SerializedName(value = "week3_6", alternate = {"n0_1"})
		private String week3_6;
		@SerializedName(value = "week7", alternate = {"n2"})
		private String week7;

		private String cgR;
		private String cgB;
		private String qhR;
		private String qhB;

		public String getDate() {
			return date;
		}

		public void setDate(String date) {
			this.date = date;
		}

		public String getWeek0() {
			return week0;
		}

		public void setWeek0(String week0) {
			this.week0 = week0;
		}

		public String getWeek1_2() {
			return week1_2;
		}

		public void setWeek1_2(String week1_2) {
			this.week1_2 = week1_2;
		}

		public String getWeek3_6() {
			return week3_6;
		}

		public void setWeek3_6(String week3_6) {
			this.week3_6 = week3_6;
		}

		public String getWeek7() {
			return week7;
		}

		public void setWeek7(String week7) {
			this.week7 = week7;
		}

		public String getCgR() {
			return cgR;
		}

		public void setCgR(String cgR) {
			this.cgR = cgR;
		}

		public String getCgB() {
			return cgB;
		}

		public void setCgB(String cgB) {
			this.cgB = cgB;
		}

		public String getQhR() {
			return qhR;
		}

		public void setQhR(String qhR) {
			this.qhR = qhR;
		}

		public String getQhB() {
			return qhB;
		}

		public void setQhB(String qhB) {
			this.qhB = qhB;
		}

		/**
		 * Picks the first available source. A non-empty week0 gives week0 plus 人. Otherwise a
		 * non-empty cgR gives cgB, a percent sign, four spaces, cgR and 人. For example, cgB "40"
		 * and cgR "8" give "40%    8人". If both are empty, the result is the fixed "0%    0人". In
		 * the second branch an empty cgB is replaced by "0" in the field itself, so a later
		 * writeToParcel writes "0".
		 */
		public String getLeft1() {
			if (!StrUtils.isEmpty(week0))
				return (StrUtils.isEmpty(week0) ? "0" : week0) + "人";
			else if (!StrUtils.isEmpty(cgR)) {
				cgB = StrUtils.isEmpty(cgB) ? "0" : cgB;
				return cgB + "%    " + (StrUtils.isEmpty(cgR) ? "" : cgR) + "人";
			} else {
				return "0%    0人";
			}
		}

		/**
		 * Same selection as getLeft1, using week1_2 first and then qhR/qhB. An empty qhB is
		 * likewise overwritten with "0" in the field.
		 */
		public String getLeft2() {
			if (!StrUtils.isEmpty(week1_2))
				return (StrUtils.isEmpty(week1_2) ? "0" : week1_2) + "人";
			else if (!StrUtils.isEmpty(qhR)) {
				qhB = StrUtils.isEmpty(qhB) ? "0" : qhB;
				return qhB + "%    " + (StrUtils.isEmpty(qhR) ? "" : qhR) + "人";
			} else {
				return "0%    0人";
			}
		}

		/**
		 * No fallback to other fields. An empty week3_6 gives "0人", and "60.0" gives "60.0人" with
		 * the decimal kept.
		 */
		public String getRight1() {
			return (StrUtils.isEmpty(week3_6) ? "0" : week3_6) + "人";
		}

		/**
		 * Same rule as getRight1, applied to week7.
		 */
		public String getRight2() {
			return (StrUtils.isEmpty(week7) ? "0" : week7) + "人";
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.date);
			dest.writeString(this.week0);
			dest.writeString(this.week1_2);
			dest.writeString(this.week3_6);
			dest.writeString(this.week7);
			dest.writeString(this.cgR);
			dest.writeString(this.cgB);
			dest.writeString(this.qhR);
			dest.writeString(this.qhB);
		}

		public DataBean() {
		}

		/**
		 * Reads the nine strings in write order; none of the display getters run here.
		 */
		protected DataBean(Parcel in) {
			this.date = in.readString();
			this.week0 = in.readString();
			this.week1_2 = in.readString();
			this.week3_6 = in.readString();
			this.week7 = in.readString();
			this.cgR = in.readString();
			this.cgB = in.readString();
			this.qhR = in.readString();
			this.qhB = in.readString();
		}

		public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
			@Override
			public DataBean createFromParcel(Parcel source) {
				return new DataBean(source);
			}

			@Override
			public DataBean[] newArray(int size) {
				return new DataBean[size];
			}
		};
	}

	/**
	 * Pairs a week label with a date string. Both are stored and returned without conversion or
	 * decoding.
	 */
	public static class Week {
		private String week;
		private String date;

		public String getWeek() {
			return week;
		}

		public void setWeek(String week) {
			this.week = week;
		}

		public String getDate() {
			return date;
		}

		public void setDate(String date) {
			this.date = date;
		}
	}

	/**
	 * The group name is URL-decoded on read, while the data list is returned as stored, with no
	 * copy.
	 */
	public static class PatientsBean {
		private String name;
		private List<PatientBean> data;

		public String getName() {
			return NetUtil.decodeURL(name);
		}

		public void setName(String name) {
			this.name = name;
		}

		public List<PatientBean> getData() {
			return data;
		}

		public void setData(List<PatientBean> data) {
			this.data = data;
		}

		/**
		 * One participant row: date and weeks as strings, day as an int, and a name decoded on
		 * read.
		 */
		public static class PatientBean {
			private String date;
			private String name;
			private int day;
			private String weeks;

			public String getWeeks() {
				return weeks;
			}

			public void setWeeks(String weeks) {
				this.weeks = weeks;
			}

			public String getDate() {
				return date;
			}

			public void setDate(String date) {
				this.date = date;
			}

			public String getName() {
				return NetUtil.decodeURL(name);
			}

			public void setName(String name) {
				this.name = name;
			}

			public int getDay() {
				return day;
			}

			public void setDay(int day) {
				this.day = day;
			}
		}
	}

	/**
	 * stepPT is an int written between the two strings. The constructor must read string, int,
	 * string in the same order.
	 */
	public static class AppBean implements Parcelable {
		private String name;
		private int stepPT;
		private String hospital;

		public String getName() {
			return NetUtil.decodeURL(name);
		}

		public void setName(String name) {
			this.name = name;
		}

		public int getStepPT() {
			return stepPT;
		}

		public void setStepPT(int stepPT) {
			this.stepPT = stepPT;
		}

		public String getHospital() {
			return NetUtil.decodeURL(hospital);
		}

		public void setHospital(String hospital) {
			this.hospital = hospital;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.name);
			dest.writeInt(this.stepPT);
			dest.writeString(this.hospital);
		}

		public AppBean() {
		}

		protected AppBean(Parcel in) {
			this.name = in.readString();
			this.stepPT = in.readInt();
			this.hospital = in.readString();
		}

		public static final Parcelable.Creator<AppBean> CREATOR = new Parcelable.Creator<AppBean>() {
			@Override
			public AppBean createFromParcel(Parcel source) {
				return new AppBean(source);
			}

			@Override
			public AppBean[] newArray(int size) {
				return new AppBean[size];
			}
		};
	}
}
