/*
 * Gson-mapped tree for one entry. The top level holds descriptive and price fields plus a role
 * list and a spec list. Each role holds members, each spec holds set items, and each item holds an
 * other list and an embedded JSON string. Every field is public and carries @SerializedName except
 * svsChannelList; the top-level getters and setters read and write those same public fields. Only
 * two methods do work: getVcConditionBean parses the vcCondition string on demand, and
 * reverseActive flips a spec's fgActive flag.
 */
package com.fentedex.prescribe.entity;

import com.google.gson.annotations.SerializedName;
import com.fentedex.common.utils.GsonUtils;

import java.util.List;

/**
 * The fields are public and also wrapped by accessors, so code can bypass the setters. Both routes
 * change the same state, and the accessors add no checks.
 */
public class PermissionDetailV3 {

    @SerializedName("cdSvs")
    public String cdSvs;
    @SerializedName("cdSvsCa")
    public String cdSvsCa;
    @SerializedName("conLimit")
    public String conLimit;
    @SerializedName("des")
    public String des;
    @SerializedName("fgLimit")
    public String fgLimit;
    @SerializedName("fgShelfStatus")
    public String fgShelfStatus;
    @SerializedName("goodCover")
    public String goodCover;
    @SerializedName("goodDetail")
    public String goodDetail;
    @SerializedName("goodIconUrl")
    public String goodIconUrl;
    @SerializedName("goodUrl")
    public String goodUrl;
    @SerializedName("idService")
    public String idService;
    @SerializedName("idSvs")
    public String idSvs;
    @SerializedName("nmSvs")
    public String nmSvs;
    /**
     * Prices are kept as Strings exactly as received, so comparing or summing them needs parsing
     * by the caller. The spec level repeats priceIdeaFloor and priceIdeaUp as separate fields, and
     * nothing here keeps the two levels in step.
     */
    @SerializedName("priceIdeaFloor")
    public String priceIdeaFloor;
    @SerializedName("priceIdeaUp")
    public String priceIdeaUp;
    @SerializedName("sdUsrtps")
    public String sdUsrtps;
    @SerializedName("serviceMode")
    public String serviceMode;
    @SerializedName("urlSvExplain")
    public String urlSvExplain;
    /**
     * When the JSON omits the key, Gson leaves this list null rather than empty, so loops over
     * roleList or svsSpecList need a null guard. getRoleList hands back the list itself, not a
     * copy.
     */
    @SerializedName("roleList")
    public List<RoleListBean> roleList;
    @SerializedName("svsSpecList")
    public List<SvsSpecListBean> svsSpecList;

    public String getCdSvs() {
        return cdSvs;
    }

    public void setCdSvs(String cdSvs) {
        this.cdSvs = cdSvs;
    }

    public String getCdSvsCa() {
        return cdSvsCa;
    }

    public void setCdSvsCa(String cdSvsCa) {
        this.cdSvsCa = cdSvsCa;
    }

    public String getConLimit() {
        return conLimit;
    }

    public void setConLimit(String conLimit) {
        this.conLimit = conLimit;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getFgLimit() {
        return fgLimit;
    }

    public void setFgLimit(String fgLimit) {
        this.fgLimit = fgLimit;
    }

    public String getFgShelfStatus() {
        return fgShelfStatus;
    }

    public void setFgShelfStatus(String fgShelfStatus) {
        this.fgShelfStatus = fgShelfStatus;
    }

    public String getGoodCover() {
        return goodCover;
    }

    public void setGoodCover(String goodCover) {
        this.goodCover = goodCover;
    }

    public String getGoodDetail() {
        return goodDetail;
    }

    public void setGoodDetail(String goodDetail) {
        this.goodDetail = goodDetail;
    }

    public String getGoodIconUrl() {
        return goodIconUrl;
    }

    public void setGoodIconUrl(String goodIconUrl) {
        this.goodIconUrl = goodIconUrl;
    }

    public String getGoodUrl() {
        return goodUrl;
    }

    public void setGoodUrl(String goodUrl) {
        this.goodUrl = goodUrl;
    }

    public String getIdService() {
        return idService;
    }

    public void setIdService(String idService) {
        this.idService = idService;
    }

    public String getIdSvs() {
        return idSvs;
    }

    public void setIdSvs(String idSvs) {
        this.idSvs = idSvs;
    }

    public String getNmSvs() {
        return nmSvs;
    }

    public void setNmSvs(String nmSvs) {
        this.nmSvs = nmSvs;
    }

    public String getPriceIdeaFloor() {
        return priceIdeaFloor;
    }

    public void setPriceIdeaFloor(String priceIdeaFloor) {
        this.priceIdeaFloor = priceIdeaFloor;
    }

    public String getPriceIdeaUp() {
        return priceIdeaUp;
    }

    public void setPriceIdeaUp(String priceIdeaUp) {
        this.priceIdeaUp = priceIdeaUp;
    }

    public String getSdUsrtps() {
        return sdUsrtps;
    }

    public void setSdUsrtps(String sdUsrtps) {
        this.sdUsrtps = sdUsrtps;
    }

    public String getServiceMode() {
        return serviceMode;
    }

    public void setServiceMode(String serviceMode) {
        this.serviceMode = serviceMode;
    }

    public String getUrlSvExplain() {
        return urlSvExplain;
    }

    public void setUrlSvExplain(String urlSvExplain) {
        this.urlSvExplain = urlSvExplain;
    }

    public List<RoleListBean> getRoleList() {
        return roleList;
    }

    public void setRoleList(List<RoleListBean> roleList) {
        this.roleList = roleList;
    }

    public List<SvsSpecListBean> getSvsSpecList() {
        return svsSpecList;
    }

    public void setSvsSpecList(List<SvsSpecListBean> svsSpecList) {
        this.svsSpecList = svsSpecList;
    }

    /**
     * Has no accessors, so callers read its public fields directly.
     */
    public static class RoleListBean {
        /**
         * memberList : [{"avator":"string","idEmp":"string","inviteStatus":"string","main":true,"naSdTitles":["string"],"nmEmp":"string","specSkl":"string"}]
         * naSdUsrtp : string
         * noUsrMax : string
         * noUsrMin : string
         * sdUsrtp : string
         */

        @SerializedName("naSdUsrtp")
        public String naSdUsrtp;
        /**
         * noUsrMax and noUsrMin are both Strings, so any range check must parse both before
         * comparing them.
         */
        @SerializedName("noUsrMax")
        public String noUsrMax;
        @SerializedName("noUsrMin")
        public String noUsrMin;
        @SerializedName("sdUsrtp")
        public String sdUsrtp;
        @SerializedName("memberList")
        public List<MemberListBean> memberList;


        /**
         * Nested member entry, mapped by Gson from each element of memberList.
         */
        public static class MemberListBean {
            /**
             * avator : string
             * idEmp : string
             * inviteStatus : string
             * main : true
             * naSdTitles : ["string"]
             * nmEmp : string
             * specSkl : string
             */

            @SerializedName("avator")
            public String avator;
            @SerializedName("idEmp")
            public String idEmp;
            @SerializedName("inviteStatus")
            public String inviteStatus;
            /**
             * This is a boxed Boolean, so it is null when the key is missing. Unboxing it in an if
             * or with ! then throws NullPointerException; Boolean.TRUE.equals(main) avoids that.
             */
            @SerializedName("main")
            public Boolean main;
            @SerializedName("nmEmp")
            public String nmEmp;
            @SerializedName("specSkl")
            public String specSkl;
            /**
             * Declared as List<?>, so Gson fills it with untyped elements, with JSON strings
             * arriving as String. Readers must cast each element.
             */
            @SerializedName("naSdTitles")
            public List<?> naSdTitles;
        }
    }

    /**
     * One spec entry. reverseActive below is its only method and changes fgActive in place.
     */
    public static class SvsSpecListBean {

        @SerializedName("actFlag")
        public String actFlag;
        @SerializedName("actPrice")
        public String actPrice;
        @SerializedName("des")
        public String des;
        @SerializedName("fgActive")
        public String fgActive;
        @SerializedName("idActTheme")
        public String idActTheme;
        @SerializedName("idSvs")
        public String idSvs;
        @SerializedName("idSvsetSpec")
        public String idSvsetSpec;
        @SerializedName("nmSpec")
        public String nmSpec;
        @SerializedName("priceDiscount")
        public String priceDiscount;
        @SerializedName("priceIdeaFloor")
        public String priceIdeaFloor;
        @SerializedName("priceIdeaUp")
        public String priceIdeaUp;
        @SerializedName("priceOriginal")
        public String priceOriginal;
        @SerializedName("priceSvset")
        public String priceSvset;
        @SerializedName("rateDiscount")
        public String rateDiscount;
        @SerializedName("sdGradeSvs")
        public String sdGradeSvs;
        /**
         * Like the other lists, this is null when the key is absent. Each element is parsed into
         * DhmtcSvSetVOListBean.
         */
        @SerializedName("dhmtcSvSetVOList")
        public List<DhmtcSvSetVOListBean> dhmtcSvSetVOList;
        @SerializedName("nmSvs")
        public String nmSvs;
        /**
         * periodSvset and periodType also appear on OtherListBean, and periodType also appears on
         * the item level. Each copy is a separate field with its own value.
         */
        @SerializedName("periodSvset")
        public String periodSvset;
        @SerializedName("periodType")
        public String periodType;
        @SerializedName("talkCount")
        public String talkCount;
        public List<ChannelVo> svsChannelList;

        /**
         * One item inside a spec. Its vcCondition text can be parsed into the VcCondition type
         * declared below.
         */
        public static class DhmtcSvSetVOListBean {

            @SerializedName("cdSv")
            public String cdSv;
            @SerializedName("cdSvca")
            public String cdSvca;
            @SerializedName("desc")
            public String desc;
            @SerializedName("fgDocService")
            public String fgDocService;
            @SerializedName("fgPd")
            public String fgPd;
            @SerializedName("goodIconUrl")
            public String goodIconUrl;
            @SerializedName("idSv")
            public String idSv;
            @SerializedName("idSvSet")
            public String idSvSet;
            @SerializedName("idSvsetKind")
            public String idSvsetKind;
            @SerializedName("nmSv")
            public String nmSv;
            @SerializedName("nmSvca")
            public String nmSvca;
            @SerializedName("periodType")
            public String periodType;
            @SerializedName("priceDay")
            public String priceDay;
            @SerializedName("svPerTime")
            public String svPerTime;
            @SerializedName("svPrice")
            public String svPrice;
            @SerializedName("talkCount")
            public String talkCount;
            /**
             * Holds JSON text, not an object; getVcConditionBean turns it into a VcCondition only
             * when called.
             */
            @SerializedName("vcCondition")
            public String vcCondition;
            @SerializedName("otherList")
            public List<OtherListBean> otherList;
            @SerializedName("noCount")
            public String noCount;

            /**
             * Leaf entry of otherList, made only of String fields and with no methods.
             */
            public static class OtherListBean {
                @SerializedName("count")
                public String count;
                @SerializedName("id")
                public String id;
                @SerializedName("name")
                public String name;
                @SerializedName("periodSvset")
                public String periodSvset;
                @SerializedName("periodType")
                public String periodType;
                @SerializedName("picUrl")
                public String picUrl;
                @SerializedName("url")
                public String url;
            }

            /**
             * Parses vcCondition through the shared GsonUtils instance on every call, so each call
             * builds a fresh VcCondition. Changes made to the returned object are never written
             * back into vcCondition. The result for null or malformed text is decided by
             * GsonUtils.formJson.
             */
            public VcCondition getVcConditionBean() {
                return GsonUtils.getInstance().formJson(vcCondition, VcCondition.class);
            }

            /**
             * Target type for the JSON held in vcCondition. It is never stored, only produced on
             * demand.
             */
            public static class VcCondition {
                /**
                 * svDes : string
                 * svIconUrl : string
                 * svName : string
                 */
                @SerializedName("svDes")
                public String svDes;
                /**
                 * The JSON key is svIconUrl but the Java field is iconUrl, so code must read
                 * iconUrl even though the payload says svIconUrl.
                 */
                @SerializedName("svIconUrl")
                public String iconUrl;
                @SerializedName("svName")
                public String svName;
            }
        }

        /**
         * Toggles fgActive between "1" and "0" and leaves any other value unchanged. For example,
         * "1" becomes "0", and a second call brings it back to "1".
         */
        public void reverseActive() {
            // equals is called on fgActive itself, so the flag must be non-null or a
            // NullPointerException is thrown. The else-if stops a value just set to "0" from being
            // flipped back to "1" in the same call.
            if (fgActive.equals("1")) {
                fgActive = "0";
            } else if (fgActive.equals("0")) {
                fgActive = "1";
            }
        }

    }
}
