package com.fentedex.doctor.zlg.bean.input.consultation;

import java.io.Serializable;
import java.util.List;

/**
 * A remote consultation: the request, the invited doctors, costs, attachments and the meeting.
 */
public class ConsultationDetail implements Serializable {
    private List<ConsAppendixBean> consAppendix;
    private ConsCostBean consCost;
    private ConsDetailBean consDetail;
    private List<ConsDocsBean> consDocs;
    private ConsRefuseReasonBean consRefuseReason;
    private String consSum;
    private List<ConsSumAppendixBean> consSumAppendix;
    private String fgAgree;
    private MeetingInfoBean meetingInfo;

    public List<ConsAppendixBean> getConsAppendix() {
        return consAppendix;
    }

    public void setConsAppendix(List<ConsAppendixBean> consAppendix) {
        this.consAppendix = consAppendix;
    }

    public ConsCostBean getConsCost() {
        return consCost;
    }

    public void setConsCost(ConsCostBean consCost) {
        this.consCost = consCost;
    }

    public ConsDetailBean getConsDetail() {
        return consDetail;
    }

    public void setConsDetail(ConsDetailBean consDetail) {
        this.consDetail = consDetail;
    }

    public List<ConsDocsBean> getConsDocs() {
        return consDocs;
    }

    public void setConsDocs(List<ConsDocsBean> consDocs) {
        this.consDocs = consDocs;
    }

    public ConsRefuseReasonBean getConsRefuseReason() {
        return consRefuseReason;
    }

    public void setConsRefuseReason(ConsRefuseReasonBean consRefuseReason) {
        this.consRefuseReason = consRefuseReason;
    }

    public String getConsSum() {
        return consSum;
    }

    public void setConsSum(String consSum) {
        this.consSum = consSum;
    }

    public List<ConsSumAppendixBean> getConsSumAppendix() {
        return consSumAppendix;
    }

    public void setConsSumAppendix(List<ConsSumAppendixBean> consSumAppendix) {
        this.consSumAppendix = consSumAppendix;
    }

    public String getFgAgree() {
        return fgAgree;
    }

    public void setFgAgree(String fgAgree) {
        this.fgAgree = fgAgree;
    }

    public MeetingInfoBean getMeetingInfo() {
        return meetingInfo;
    }

    public void setMeetingInfo(MeetingInfoBean meetingInfo) {
        this.meetingInfo = meetingInfo;
    }

    public static class ConsAppendixBean implements Serializable {
        private String idAtta;

        public String getIdAtta() {
            return idAtta;
        }

        public void setIdAtta(String idAtta) {
            this.idAtta = idAtta;
        }
    }

    public static class ConsCostBean implements Serializable {
        private String cost;
        private String state;

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }

    public static class ConsDetailBean implements Serializable {
        private String ageOrBod;
        private String avator;
        private long bod;
        private String cdDiag;
        private String consDes;
        private String descs;
        private Long dtmExp;
        private String idCert;
        private String idDocReq;
        private String idPern;
        private String major;
        private String nmDeptReq;
        private String nmDiag;
        private String nmDocReq;
        private String nmHosReq;
        private String nmPern;
        private String nmSex;
        private String phonePern;
        private String sdSex;
        private String statCons;
        private String titleDocReq;
        private int user2id;

        public String getAgeOrBod() {
            return ageOrBod;
        }

        public void setAgeOrBod(String ageOrBod) {
            this.ageOrBod = ageOrBod;
        }

        public String getAvator() {
            return avator;
        }

        public void setAvator(String avator) {
            this.avator = avator;
        }

        public long getBod() {
            return bod;
        }

        public void setBod(long bod) {
            this.bod = bod;
        }

        public String getCdDiag() {
            return cdDiag;
        }

        public void setCdDiag(String cdDiag) {
            this.cdDiag = cdDiag;
        }

        public String getConsDes() {
            return consDes;
        }

        public void setConsDes(String consDes) {
            this.consDes = consDes;
        }

        public String getDescs() {
            return descs;
        }

        public void setDescs(String descs) {
            this.descs = descs;
        }

        public Long getDtmExp() {
            return dtmExp;
        }

        public void setDtmExp(Long dtmExp) {
            this.dtmExp = dtmExp;
        }

        public String getIdCert() {
            return idCert;
        }

        public void setIdCert(String idCert) {
            this.idCert = idCert;
        }

        public String getIdDocReq() {
            return idDocReq;
        }

        public void setIdDocReq(String idDocReq) {
            this.idDocReq = idDocReq;
        }

        public String getIdPern() {
            return idPern;
        }

        public void setIdPern(String idPern) {
            this.idPern = idPern;
        }

        public String getMajor() {
            return major;
        }

        public void setMajor(String major) {
            this.major = major;
        }

        public String getNmDeptReq() {
            return nmDeptReq;
        }

        public void setNmDeptReq(String nmDeptReq) {
            this.nmDeptReq = nmDeptReq;
        }

        public String getNmDiag() {
            return nmDiag;
        }

        public void setNmDiag(String nmDiag) {
            this.nmDiag = nmDiag;
        }

        public String getNmDocReq() {
            return nmDocReq;
        }

        public void setNmDocReq(String nmDocReq) {
            this.nmDocReq = nmDocReq;
        }

        public String getNmHosReq() {
            return nmHosReq;
        }

        public void setNmHosReq(String nmHosReq) {
            this.nmHosReq = nmHosReq;
        }

        public String getNmPern() {
            return nmPern;
        }

        public void setNmPern(String nmPern) {
            this.nmPern = nmPern;
        }

        public String getNmSex() {
            return nmSex;
        }

        public void setNmSex(String nmSex) {
            this.nmSex = nmSex;
        }

        public String getPhonePern() {
            return phonePern;
        }

        public void setPhonePern(String phonePern) {
            this.phonePern = phonePern;
        }

        public String getSdSex() {
            return sdSex;
        }

        public void setSdSex(String sdSex) {
            this.sdSex = sdSex;
        }

        public String getStatCons() {
            return statCons;
        }

        public void setStatCons(String statCons) {
            this.statCons = statCons;
        }

        public String getTitleDocReq() {
            return titleDocReq;
        }

        public void setTitleDocReq(String titleDocReq) {
            this.titleDocReq = titleDocReq;
        }

        public int getUser2id() {
            return user2id;
        }

        public void setUser2id(int user2id) {
            this.user2id = user2id;
        }
    }

    public static class ConsDocsBean implements Serializable {
        private String avator;
        private String desAdt;
        private String descs;
        private String fgAgree;
        private String idDocCons;
        private String major;
        private String nmAdtFail;
        private String nmDeptCons;
        private String nmDocCons;
        private String nmHosCons;
        private String titleDocCons;

        public String getAvator() {
            return avator;
        }

        public void setAvator(String avator) {
            this.avator = avator;
        }

        public String getDesAdt() {
            return desAdt;
        }

        public void setDesAdt(String desAdt) {
            this.desAdt = desAdt;
        }

        public String getDescs() {
            return descs;
        }

        public void setDescs(String descs) {
            this.descs = descs;
        }

        public String getFgAgree() {
            return fgAgree;
        }

        public void setFgAgree(String fgAgree) {
            this.fgAgree = fgAgree;
        }

        public String getIdDocCons() {
            return idDocCons;
        }

        public void setIdDocCons(String idDocCons) {
            this.idDocCons = idDocCons;
        }

        public String getMajor() {
            return major;
        }

        public void setMajor(String major) {
            this.major = major;
        }

        public String getNmAdtFail() {
            return nmAdtFail;
        }

        public void setNmAdtFail(String nmAdtFail) {
            this.nmAdtFail = nmAdtFail;
        }

        public String getNmDeptCons() {
            return nmDeptCons;
        }

        public void setNmDeptCons(String nmDeptCons) {
            this.nmDeptCons = nmDeptCons;
        }

        public String getNmDocCons() {
            return nmDocCons;
        }

        public void setNmDocCons(String nmDocCons) {
            this.nmDocCons = nmDocCons;
        }

        public String getNmHosCons() {
            return nmHosCons;
        }

        public void setNmHosCons(String nmHosCons) {
            this.nmHosCons = nmHosCons;
        }

        public String getTitleDocCons() {
            return titleDocCons;
        }

        public void setTitleDocCons(String titleDocCons) {
            this.titleDocCons = titleDocCons;
        }
    }

    public static class ConsRefuseReasonBean implements Serializable {
        private String desAdt;

        public String getDesAdt() {
            return desAdt;
        }

        public void setDesAdt(String desAdt) {
            this.desAdt = desAdt;
        }
    }

    public static class ConsSumAppendixBean implements Serializable {
        private String idAtta;

        public String getIdAtta() {
            return idAtta;
        }

        public void setIdAtta(String idAtta) {
            this.idAtta = idAtta;
        }
    }

    public static class MeetingInfoBean implements Serializable {
        private String meetingId;
        private String idThirdPlatform;
        private long dtmExp;
        private long dtmNow;

        public String getMeetingId() {
            return meetingId;
        }

        public void setMeetingId(String meetingId) {
            this.meetingId = meetingId;
        }

        public String getIdThirdPlatform() {
            return idThirdPlatform;
        }

        public void setIdThirdPlatform(String idThirdPlatform) {
            this.idThirdPlatform = idThirdPlatform;
        }

        public long getDtmExp() {
            return dtmExp;
        }

        public void setDtmExp(long dtmExp) {
            this.dtmExp = dtmExp;
        }

        public long getDtmNow() {
            return dtmNow;
        }

        public void setDtmNow(long dtmNow) {
            this.dtmNow = dtmNow;
        }

        private boolean isLeader;
        
        public boolean getIsLeader() {
            return isLeader;
        }

        private String pCode;
        
        public String getpCode() {
            return pCode;
        }
        
        public void setpCode(String pCode) {
            this.pCode = pCode;
        }
    }
}
