/*
 * Maps a report-detail response envelope with Gson: an Integer code, a message and a body list of
 * BodyBean report entries. Each field carries a @SerializedName equal to its own name, so the JSON
 * keys stay fixed even if a field is renamed.
 */
package com.fentedex.moudle_patient.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReportDetailVo {
    /**
     * Boxed, so a response without code leaves it null rather than 0; unbox only after a null
     * check.
     */
    @SerializedName("code")
    public Integer code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("body")
    public List<BodyBean> body;

    public static class BodyBean {
        /**
         * Fields typed Object, such as this one, fls, rpt and sex, take whatever JSON shape
         * arrives. Gson yields a map for objects, a list for arrays, a String, a Boolean, or a
         * Double for any number, so an integer 1 reads back as 1.0.
         */
        @SerializedName("rstObj")
        public Object rstObj;
        @SerializedName("id")
        public String id;
        @SerializedName("pkScr")
        public String pkScr;
        @SerializedName("nmRst")
        public String nmRst;
        @SerializedName("descRst")
        public String descRst;
        @SerializedName("rstTitle")
        public String rstTitle;
        @SerializedName("dtRst")
        public String dtRst;
        @SerializedName("cdDept")
        public String cdDept;
        @SerializedName("fls")
        public Object fls;
        @SerializedName("fgDatatable")
        public String fgDatatable;
        @SerializedName("nmDept")
        public String nmDept;
        @SerializedName("cdRst")
        public String cdRst;
        @SerializedName("nmRstType")
        public String nmRstType;
        @SerializedName("nmPvtype")
        public String nmPvtype;
        @SerializedName("idRptExt")
        public String idRptExt;
        @SerializedName("sdPart")
        public Object sdPart;
        @SerializedName("fgSendmsgWx")
        public String fgSendmsgWx;
        @SerializedName("idSrcorg")
        public String idSrcorg;
        @SerializedName("nmOrg")
        public String nmOrg;
        @SerializedName("fgPrivacy")
        public String fgPrivacy;
        @SerializedName("cdPsn")
        public String cdPsn;
        @SerializedName("sdPvtype")
        public String sdPvtype;
        @SerializedName("rptNo")
        public Object rptNo;
        @SerializedName("rpt")
        public Object rpt;
        @SerializedName("idPhr")
        public String idPhr;
        @SerializedName("rstid")
        public String rstid;
        @SerializedName("reportWxUrl")
        public String reportWxUrl;
        @SerializedName("mpi")
        public String mpi;
        @SerializedName("idPv")
        public String idPv;
        @SerializedName("reviewUrl")
        public String reviewUrl;
        @SerializedName("sdRstType")
        public String sdRstType;
        @SerializedName("cdOrg")
        public String cdOrg;
        @SerializedName("phone")
        public Object phone;
        @SerializedName("nmPsn")
        public String nmPsn;
        @SerializedName("sdScrtp")
        public String sdScrtp;
        @SerializedName("name")
        public Object name;
        @SerializedName("fgAttach")
        public String fgAttach;
        /**
         * reportUrl, reportWxUrl and reviewUrl are independent strings; nothing here picks one
         * over the others.
         */
        @SerializedName("reportUrl")
        public String reportUrl;
        @SerializedName("nmPart")
        public Object nmPart;
        @SerializedName("sex")
        public Object sex;
        @SerializedName("dataDes")
        public String dataDes;
        @SerializedName("sdFiletp")
        public String sdFiletp;
        /**
         * Boxed like code, so a missing age stays null instead of becoming 0.
         */
        @SerializedName("age")
        public Integer age;
    }
}
