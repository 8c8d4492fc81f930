/*
 * Carries a consultation request as plain mutable fields with getter and setter pairs, plus two
 * nested holder types: a list of consulting-doctor entries and a list of attachment references.
 * Nothing is validated or computed; each getter returns what the matching setter stored. The lists
 * are kept as the very references passed in, so later changes to a caller's list show through
 * here. It implements OutputBean, so it can be passed wherever that interface is expected, and the
 * field comment above lists sample keys and values for the payload it maps to.
 */
package com.fentedex.doctor.zlg.bean.input.consultation;

import com.fentedex.doctor.zlg.interfaces.OutputBean;

import java.util.List;

/**
 * 会诊
 */

public class ApplyConsultation implements OutputBean{

    /**
     * typeCons : S
     * idPern :
     * nmPern : mt01
     * sdCerttp : 01
     * nmCerttp : 身份证
     * idCert :
     * sdSex : 1
     * nmSex : 男
     * bod : 575961722.0
     * phonePern :
     * idDocReq : 660432873464905680
     * titleDocReq : 教授
     * nmDocReq :
     * idHosReq : 1
     * nmHosReq :
     * idDeptReq : 660432632732527632
     * nmDeptReq : 内科
     * dtmReq : 1501732841172
     * dtmExp : 1501732841172
     * cdDiag : 1.0
     * nmDiag : 诊断分类
     * consDes : 会诊介绍
     * statCons : 1
     * dHmtcConsDocs : [{"consWay":"1","fgLeader":"1","idDocCons":"659974162583275600","nmDocCons":"","idHosCons":"5031","nmHosCons":"","idDeptCons":"10006","nmDeptCons":"东5区","titleDocCons":"困困"}]
     * dHmtcReferIdxs : [{"idAtta":"file00000K\\2017\\08\\02\\15\\-1b8ea361:15dc81c7290:7f96.gif"}]
     */

    private String typeCons;
    /**
     * The personal, requester and diagnosis values below are plain Strings with no format checks,
     * so both empty strings and null are accepted and kept as given.
     */
    private String idPern;
    private String nmPern;
    private String sdCerttp;
    private String nmCerttp;
    private String idCert;
    private String sdSex;
    private String nmSex;
    /**
     * bod is a primitive long, so an instance that never had it set reads 0 rather than null.
     */
    private long bod;
    private String phonePern;
    private String idDocReq;
    private String titleDocReq;
    private String nmDocReq;
    private String idHosReq;
    private String nmHosReq;
    private String idDeptReq;
    private String nmDeptReq;
    /**
     * dtmReq and dtmExp are primitive longs that read 0 until set; their accessors mix long and
     * Long, as noted at each one.
     */
    private long dtmReq;
    private long dtmExp;
    /**
     * cdDiag is kept as a String even though the sample shows a numeric value, so the value is
     * held exactly as received, with no number formatting.
     */
    private String cdDiag;
    private String nmDiag;
    private String consDes;
    private String statCons;
    /**
     * Both lists start as null and stay null until their setters run, so readers must check for
     * null before iterating.
     */
    private List<DHmtcConsDocsBean> dHmtcConsDocs;
    private List<DHmtcReferIdxsBean> dHmtcReferIdxs;

    public String getTypeCons() {
        return typeCons;
    }

    public void setTypeCons(String typeCons) {
        this.typeCons = typeCons;
    }

    public String getIdPern() {
        return idPern;
    }

    public void setIdPern(String idPern) {
        this.idPern = idPern;
    }

    public String getNmPern() {
        return nmPern;
    }

    public void setNmPern(String nmPern) {
        this.nmPern = nmPern;
    }

    public String getSdCerttp() {
        return sdCerttp;
    }

    public void setSdCerttp(String sdCerttp) {
        this.sdCerttp = sdCerttp;
    }

    public String getNmCerttp() {
        return nmCerttp;
    }

    public void setNmCerttp(String nmCerttp) {
        this.nmCerttp = nmCerttp;
    }

    public String getIdCert() {
        return idCert;
    }

    public void setIdCert(String idCert) {
        this.idCert = idCert;
    }

    public String getSdSex() {
        return sdSex;
    }

    public void setSdSex(String sdSex) {
        this.sdSex = sdSex;
    }

    public String getNmSex() {
        return nmSex;
    }

    public void setNmSex(String nmSex) {
        this.nmSex = nmSex;
    }

    public long getBod() {
        return bod;
    }

    public void setBod(long bod) {
        this.bod = bod;
    }

    public String getPhonePern() {
        return phonePern;
    }

    public void setPhonePern(String phonePern) {
        this.phonePern = phonePern;
    }

    public String getIdDocReq() {
        return idDocReq;
    }

    public void setIdDocReq(String idDocReq) {
        this.idDocReq = idDocReq;
    }

    public String getTitleDocReq() {
        return titleDocReq;
    }

    public void setTitleDocReq(String titleDocReq) {
        this.titleDocReq = titleDocReq;
    }

    public String getNmDocReq() {
        return nmDocReq;
    }

    public void setNmDocReq(String nmDocReq) {
        this.nmDocReq = nmDocReq;
    }

    public String getIdHosReq() {
        return idHosReq;
    }

    public void setIdHosReq(String idHosReq) {
        this.idHosReq = idHosReq;
    }

    public String getNmHosReq() {
        return nmHosReq;
    }

    public void setNmHosReq(String nmHosReq) {
        this.nmHosReq = nmHosReq;
    }

    public String getIdDeptReq() {
        return idDeptReq;
    }

    public void setIdDeptReq(String idDeptReq) {
        this.idDeptReq = idDeptReq;
    }

    public String getNmDeptReq() {
        return nmDeptReq;
    }

    public void setNmDeptReq(String nmDeptReq) {
        this.nmDeptReq = nmDeptReq;
    }

    public long getDtmReq() {
        return dtmReq;
    }

    /**
     * Takes a boxed Long and unboxes it into the primitive field, so passing null throws
     * NullPointerException instead of clearing the value.
     */
    public void setDtmReq(Long dtmReq) {
        this.dtmReq = dtmReq;
    }

    /**
     * Returns a boxed Long built from the primitive field, so it is never null and reads 0 when
     * the value was never set.
     */
    public Long getDtmExp() {
        return dtmExp;
    }

    /**
     * Same unboxing as setDtmReq: a null argument throws NullPointerException.
     */
    public void setDtmExp(Long dtmExp) {
        this.dtmExp = dtmExp;
    }

    public String getCdDiag() {
        return cdDiag;
    }

    public void setCdDiag(String cdDiag) {
        this.cdDiag = cdDiag;
    }

    public String getNmDiag() {
        return nmDiag;
    }

    public void setNmDiag(String nmDiag) {
        this.nmDiag = nmDiag;
    }

    public String getConsDes() {
        return consDes;
    }

    public void setConsDes(String consDes) {
        this.consDes = consDes;
    }

    public String getStatCons() {
        return statCons;
    }

    public void setStatCons(String statCons) {
        this.statCons = statCons;
    }

    /**
     * Returns the stored list object itself, possibly null, so callers get the same list that the
     * setter received.
     */
    public List<DHmtcConsDocsBean> getDHmtcConsDocs() {
        return dHmtcConsDocs;
    }

    /**
     * Stores the given list reference, not a copy; null is accepted and stored.
     */
    public void setDHmtcConsDocs(List<DHmtcConsDocsBean> dHmtcConsDocs) {
        this.dHmtcConsDocs = dHmtcConsDocs;
    }

    public List<DHmtcReferIdxsBean> getDHmtcReferIdxs() {
        return dHmtcReferIdxs;
    }

    public void setDHmtcReferIdxs(List<DHmtcReferIdxsBean> dHmtcReferIdxs) {
        this.dHmtcReferIdxs = dHmtcReferIdxs;
    }

    /**
     * One consulting-doctor entry inside dHmtcConsDocs; all nine values are Strings, including
     * those that look numeric, and it keeps the implicit no-argument constructor.
     */
    public static class DHmtcConsDocsBean {
        /**
         * consWay : 1
         * fgLeader : 1
         * idDocCons : 659974162583275600
         * nmDocCons :
         * idHosCons : 5031
         * nmHosCons :
         * idDeptCons : 10006
         * nmDeptCons : 东5区
         * titleDocCons : 困困
         */

        private String consWay;
        private String fgLeader;
        private String idDocCons;
        private String nmDocCons;
        private String idHosCons;
        private String nmHosCons;
        private String idDeptCons;
        private String nmDeptCons;
        private String titleDocCons;

        public String getConsWay() {
            return consWay;
        }

        public void setConsWay(String consWay) {
            this.consWay = consWay;
        }

        public String getFgLeader() {
            return fgLeader;
        }

        public void setFgLeader(String fgLeader) {
            this.fgLeader = fgLeader;
        }

        public String getIdDocCons() {
            return idDocCons;
        }

        public void setIdDocCons(String idDocCons) {
            this.idDocCons = idDocCons;
        }

        public String getNmDocCons() {
            return nmDocCons;
        }

        public void setNmDocCons(String nmDocCons) {
            this.nmDocCons = nmDocCons;
        }

        public String getIdHosCons() {
            return idHosCons;
        }

        public void setIdHosCons(String idHosCons) {
            this.idHosCons = idHosCons;
        }

        public String getNmHosCons() {
            return nmHosCons;
        }

        public void setNmHosCons(String nmHosCons) {
            this.nmHosCons = nmHosCons;
        }

        public String getIdDeptCons() {
            return idDeptCons;
        }

        public void setIdDeptCons(String idDeptCons) {
            this.idDeptCons = idDeptCons;
        }

        public String getNmDeptCons() {
            return nmDeptCons;
        }

        public void setNmDeptCons(String nmDeptCons) {
            this.nmDeptCons = nmDeptCons;
        }

        public String getTitleDocCons() {
            return titleDocCons;
        }

        public void setTitleDocCons(String titleDocCons) {
            this.titleDocCons = titleDocCons;
        }
    }

    /**
     * One attachment reference inside dHmtcReferIdxs. Declaring this one-argument constructor
     * removes the implicit no-argument one, so Java code must supply idAtta when creating an
     * entry; setIdAtta can still replace it afterwards.
     */
    public static class DHmtcReferIdxsBean {
        /**
         * idAtta : file00000K\2017\08\02\15\-1b8ea361:15dc81c7290:7f96.gif
         */
        public DHmtcReferIdxsBean(String idAtta){
            this.idAtta=idAtta;
        }

        private String idAtta;

        public String getIdAtta() {
            return idAtta;
        }

        public void setIdAtta(String idAtta) {
            this.idAtta = idAtta;
        }
    }
}
