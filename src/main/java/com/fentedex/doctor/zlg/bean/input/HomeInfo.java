/*
 * Serializable model of one combined payload: a map of per-service settings with prices, patient
 * counts and rates, a message list with an unread count, IM credentials, per-key message counts,
 * and the doctor's profile with role entries. Each part is a nested static class that also
 * implements Serializable, so the whole tree can be serialized together. Most getters return
 * stored values. A few derive them: isOpen treats a missing flag as open, getShownPrice picks
 * price or defPrice from that, getAvator prefixes relative paths, and the patient rates are scaled
 * to percentages.
 */
package com.fentedex.doctor.zlg.bean.input;

import com.fentedex.doctor.zlg.base.ConstantURLs;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeInfo implements Serializable {

	/**
	 * Keyed by a string per service; the setter requires a HashMap, while the getter exposes it
	 * only as a Map.
	 */
	private HashMap<String, ServiceStatus> servicesStatus;

	private PatientDataBean patientData;

	/**
	 * Msg and messageInfo have no setters here; nothing in this class assigns them.
	 */
	private Msg msg;

	private ImInfoBean imInfo;

	private Map<String,MsgInfoBean> messageInfo;

	private DoctorInfoBean doctorInfo;

	public PatientDataBean getPatientData() {
        return patientData;
    }

    public void setPatientData(PatientDataBean patientData) {
        this.patientData = patientData;
    }

    public Map<String, ServiceStatus> getServicesStatus() {
		return servicesStatus;
	}

	public void setServicesStatus(HashMap<String, ServiceStatus> servicesStatus) {
		this.servicesStatus = servicesStatus;
	}

	public DoctorInfoBean getDoctorInfo() {
		return doctorInfo;
	}

	public void setDoctorInfo(DoctorInfoBean doctorInfo) {
		this.doctorInfo = doctorInfo;
	}

	public Msg getMsg() {
		return msg;
	}

	public ImInfoBean getImInfo() {
		return imInfo;
	}

	public void setImInfo(ImInfoBean imInfo) {
		this.imInfo = imInfo;
	}

	public Map<String,MsgInfoBean> getMessageInfo() {
		return messageInfo;
	}

	/**
	 * One service's settings: an allowed price range, a default price, a current price and an open
	 * flag that may be absent.
	 */
	public static class ServiceStatus implements Serializable{
		private String name;
		private float defPrice;
		private float minPrice;
		private float maxPrice;
		/**
		 * Boxed so that an absent flag stays null instead of defaulting to false; isOpen maps that
		 * null to true.
		 */
		private Boolean isOpen;
		/**
		 * Starts at -1 rather than 0, so getShownPrice returns -1 when the service counts as open
		 * and no price was stored.
		 */
		private float price = -1;
		private String vcRejReason;// 不可开通的原因
		private String serviceStatus;

		public float getDefPrice() {
			return defPrice;
		}

		public float getMinPrice() {
			return minPrice;
		}

		public float getMaxPrice() {
			return maxPrice;
		}

		public String getVcRejReason() {
			return vcRejReason;
		}

		public String getServiceStatus() {
			return serviceStatus;
		}

		public float getPrice() {
			return price;
		}

		/**
		 * Open services, including those with a null flag, show the current price; closed ones
		 * show the default. For example, isOpen false, defPrice 10 and price 25 give 10.
		 */
		public float getShownPrice() {
			if (isOpen())
				return price;
			return defPrice;
		}

		public Boolean isOpen() {
			// 如果此项是null,那么默认为开通,true
			if (isOpen == null)
				return true;
			return isOpen;
		}

		public String getName() {
			return name;
		}
	}

	/**
	 * Holds a message list next to a separate unread counter; the counter is its own field and is
	 * not computed from the list.
	 */
	public static class Msg implements Serializable {

		private int newMsgCount;
		private List<MsgBean> msgList;

		public List<MsgBean> getMsgList() {
			return msgList;
		}

		public int getNewMsgCount() {
			return newMsgCount;
		}
	}

	public static class ImInfoBean implements Serializable{
		private String imUserSig;
		private String imIdentifier;

		public String getImUserSig() {
			return imUserSig;
		}

		public void setImUserSig(String imUserSig) {
			this.imUserSig = imUserSig;
		}

		public String getImIdentifier() {
			return imIdentifier;
		}

		public void setImIdentifier(String imIdentifier) {
			this.imIdentifier = imIdentifier;
		}
	}

	public static class MsgBean implements Serializable {
		private String msgName;
		private String msgType;
		private String msgContent;
		private long msgTime;

		public String getMsgName() {
			return msgName;
		}

		public void setMsgName(String msgName) {
			this.msgName = msgName;
		}

		public String getMsgType() {
			return msgType;
		}

		public void setMsgType(String msgType) {
			this.msgType = msgType;
		}

		public String getMsgContent() {
			return msgContent;
		}

		public void setMsgContent(String msgContent) {
			this.msgContent = msgContent;
		}

		public long getMsgTime() {
			return msgTime;
		}

		public void setMsgTime(long msgTime) {
			this.msgTime = msgTime;
		}
	}

	/**
	 * Value type of the messageInfo map: a type string paired with a count.
	 */
	public static class MsgInfoBean implements Serializable{
		private String shoType;
		private int count;

		public String getShoType() {
			return shoType;
		}

		public void setShoType(String shoType) {
			this.shoType = shoType;
		}

		public int getCount() {
			return count;
		}

		public void setCount(int count) {
			this.count = count;
		}
	}

	/**
	 * avator : photo.jpg docOldId : 25 fgIdtstatus : 2 views : [{"idGroup":"18","cdGroup":"ALL","docRole":"03",
	 * "cdStru": "01", "nmGroup": "全院权限", "nmStru": "医院访问域","decStru":"","snmStru":"","fgDefault": "1"}]
	 */

	public static class DoctorInfoBean implements Serializable{
		/**
		 * Plain profile fields; only getAvator adds behaviour, and nethisStatus is a public field
		 * with no accessor.
		 */
		private String cdIllGroupType;
		private String nmTitle;
		private String fgCertify;
		private String cdOrg; // 医院代码
		private String nmOrg; // 医院名字
		private String name;
		private String avator;
		private String nbcode;
		private String id;
		private int docOldId;
		private String fgIdtstatus;
		public String nethisStatus;

		public String getCdIllGroupType() {
			return cdIllGroupType;
		}

		public String getNmTitle() {
			return nmTitle;
		}

		public String getFgCertify() {
			return fgCertify;
		}

		public void setFgCertify(String fgCertify) {
			this.fgCertify = fgCertify;
		}

		public String getCdOrg() {
			return cdOrg;
		}

		public void setCdOrg(String cdOrg) {
			this.cdOrg = cdOrg;
		}

		public String getNmOrg() {
			return nmOrg;
		}

		public void setNmOrg(String nmOrg) {
			this.nmOrg = nmOrg;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getAvator() {
			// Values already starting with "http" are left alone, and others get
			// ConstantURLs.AVATOR prepended, so photo.jpg becomes that base followed by photo.jpg.
			// The field itself is overwritten, so later calls test the already prefixed value. A
			// null avator stays null.
			if (avator != null && !avator.startsWith("http")) {
				avator = ConstantURLs.AVATOR + avator;
			}
			return this.avator;
		}

		public void setAvator(String avator) {
			this.avator = avator;
		}

		public String getNbcode() {
			return nbcode;
		}

		public void setNbcode(String nbcode) {
			this.nbcode = nbcode;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public int getDocOldId() {
			return docOldId;
		}

		public void setDocOldId(int docOldId) {
			this.docOldId = docOldId;
		}

		public String getFgIdtstatus() {
			return fgIdtstatus;
		}

		public void setFgIdtstatus(String fgIdtstatus) {
			this.fgIdtstatus = fgIdtstatus;
		}

		/**
		 * 角色集合
		 */
		private List<ViewsBean> views;

		public List<ViewsBean> getViews() {
			return views;
		}

		public void setViews(List<ViewsBean> views) {
			this.views = views;
		}

		/**
		 * One role or permission entry of the doctor; every value is kept as a string, including
		 * flags such as fgDefault and typeGroup.
		 */
		public static class ViewsBean implements Serializable{
			/**
			 * idGroup : 18 cdGroup : ALL docRole : 03 cdStru : 01 nmGroup : 全院权限 nmStru :
			 * 医院访问域 fgDefault : 1
			 */
			private String idPi; // 权限ID
			private String decStru;
			private String fgDefault; // 是否为当前登录身份
			private String nmGroup; // 权限名字
			private String nmPi; // 权限名字
			private String idGroup; // 角色 ID
			private String cdGroup; // 权限范围
			private String docRole; // 角色类型
			private String cdStru; // 组织结构化编码
			private String nmStru; // 部预名称
			private String snmStru; // 部预名称简写
			private String idItemView; // 应用范围ID
			private String typeGroup ; // "typeGroup": 1,授权分类
			private String nmOrgPi;

			public String getNmOrgPi() {
				return nmOrgPi;
			}

			public void setNmOrgPi(String nmOrgPi) {
				this.nmOrgPi = nmOrgPi;
			}

			public String getTypeGroup() {
				return typeGroup;
			}

			public void setTypeGroup(String typeGroup) {
				this.typeGroup = typeGroup;
			}

			public String getIdPi() {
				return idPi;
			}

			public void setIdPi(String idPi) {
				this.idPi = idPi;
			}

			public String getDecStru() {
				return decStru;
			}

			public void setDecStru(String decStru) {
				this.decStru = decStru;
			}

			public String getFgDefault() {
				return fgDefault;
			}

			public void setFgDefault(String fgDefault) {
				this.fgDefault = fgDefault;
			}

			public String getNmGroup() {
				return nmGroup;
			}

			public void setNmGroup(String nmGroup) {
				this.nmGroup = nmGroup;
			}

			public String getNmPi() {
				return nmPi;
			}

			public void setNmPi(String nmPi) {
				this.nmPi = nmPi;
			}

			public String getIdGroup() {
				return idGroup;
			}

			public void setIdGroup(String idGroup) {
				this.idGroup = idGroup;
			}

			public String getCdGroup() {
				return cdGroup;
			}

			public void setCdGroup(String cdGroup) {
				this.cdGroup = cdGroup;
			}

			public String getIdItemView() {
				return idItemView;
			}

			public void setIdItemView(String idItemView) {
				this.idItemView = idItemView;
			}

			public String getDocRole() {
				return docRole;
			}

			public void setDocRole(String docRole) {
				this.docRole = docRole;
			}

			public String getCdStru() {
				return cdStru;
			}

			public void setCdStru(String cdStru) {
				this.cdStru = cdStru;
			}

			public String getNmStru() {
				return nmStru;
			}

			public void setNmStru(String nmStru) {
				this.nmStru = nmStru;
			}

			public String getSnmStru() {
				return snmStru;
			}

			public void setSnmStru(String snmStru) {
				this.snmStru = snmStru;
			}
		}
	}

	/**
	 * Patient totals and increases, plus two rates that the getters scale by 100 before returning.
	 */
	public static class PatientDataBean implements Serializable{

		private int pataient_total;

		private int pataient_increased_nm;

		private float pataient_qualified;

		private float pataient_qualified_increased;

		public int getPataient_increased_nm() {
			return pataient_increased_nm;
		}

		// 百分比，保留两位小数
		public float getPataient_qualified() {
			// Multiplies by 10000, rounds to the nearest whole number with Math.round, then
			// divides by 100f. For example, a stored 0.12346 becomes 1234.6, rounds to 1235 and
			// returns 12.35.
			return Math.round(pataient_qualified*100*100)/100f;
		}

		public float getPataient_qualified_increased() {
			// Uses the same scaling as getPataient_qualified; for example, a stored 0.2 becomes
			// 2000, stays 2000 after rounding and returns 20.0.
			return Math.round(pataient_qualified_increased*100*100)/100f;
		}

		public int getPataient_total() {
			return pataient_total;
		}
	}
}
