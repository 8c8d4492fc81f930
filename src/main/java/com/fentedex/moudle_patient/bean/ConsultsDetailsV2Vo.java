/*
 * Holds one consultation order as read from JSON through Gson, with most fields bound to their
 * keys by @SerializedName. It adds a few helpers that turn the raw fields into display values.
 * Those helpers read the nested hiSysPernMedVO and orderExtraInfoObject beans directly, so those
 * beans must be set before the helpers are called. getPair first checks isTw, then getTwStates
 * combines the fgAccept flag (through isAccept) with sdActive (through unfinished, success and
 * failure) to pick a color resource and a label.
 */
package com.fentedex.moudle_patient.bean;

import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.annotations.SerializedName;
import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.moudle_patient.R;

import java.util.List;

/**
 * Every field is public and mutable, and nothing validates values after Gson fills them, so the
 * helpers below see whatever the response held, including null for absent keys.
 */
public class ConsultsDetailsV2Vo {
    @SerializedName("goodIconUrl")
    public String goodIconUrl;
    @SerializedName("phone")
    public String phone;
    @SerializedName("nmSpec")
    public String nmSpec;
    @SerializedName("hiSysPernMedVO")
    public HiSysPernMedVOBean hiSysPernMedVO;
    /**
     * 1：已接诊  0：未接诊
     */
    @SerializedName("fgAccept")
    public String fgAccept;
    @SerializedName("naSdStatusOrder")
    public String naSdStatusOrder;
    @SerializedName("nmSvs")
    public String nmSvs;
    @SerializedName("dtmCrt")
    public Long dtmCrt;
    @SerializedName("payFee")
    public String payFee;
    @SerializedName("idOrder")
    public String idOrder;
    @SerializedName("numGoodsOrder")
    public String numGoodsOrder;
    @SerializedName("sdTypePay")
    public String sdTypePay;
    @SerializedName("naSdTypePay")
    public String naSdTypePay;
    @SerializedName("dtmPay")
    public String dtmPay;
    @SerializedName("idSvs")
    public String idSvs;
    @SerializedName("dtmCancel")
    public String dtmCancel;
    @SerializedName("nmOrder")
    public String nmOrder;
    @SerializedName("orderProviderBaseInfo")
    public OrderProviderBaseInfoBean orderProviderBaseInfo;
    @SerializedName("orderExtraInfoObject")
    public OrderExtraInfoObjectBean orderExtraInfoObject;
    @SerializedName("goodCover")
    public String goodCover;
    @SerializedName("commentResultVO")
    public CommentResultVOBean commentResultVO;
    @SerializedName("idSvsetRights")
    public String idSvsetRights;
    @SerializedName("noOrder")
    public String noOrder;
    @SerializedName("payOverTime")
    public String payOverTime;
    @SerializedName("tpOrder")
    public String tpOrder;

    /**
     * Typed as Object, so Gson fills it with its generic tree form (maps, lists, strings, numbers
     * as Double) instead of a bean; callers must inspect or cast it.
     */
    @SerializedName("couponAndPointsVO")
    public Object couponAndPointsVO;
    @SerializedName("cdSvs")
    public String cdSvs;
    @SerializedName("desCancel")
    public String desCancel;
    @SerializedName("dtmBackReq")
    public String dtmBackReq;
    @SerializedName("naSdBackReason")
    public String naSdBackReason;
    @SerializedName("sdBackReason")
    public String sdBackReason;
    @SerializedName("dtmOr")
    public Long dtmOr;
    @SerializedName("totalFee")
    public String totalFee;
    @SerializedName("sdStatusOrder")
    public String sdStatusOrder;
    @SerializedName("dtmFinash")
    public String dtmFinash;
    @SerializedName("idSvsetSpec")
    public String idSvsetSpec;
    @SerializedName("empInfoInvitedList")
    public Object empInfoInvitedList;
    @SerializedName("nmTpOrder")
    public String nmTpOrder;
    @SerializedName("dtmBack")
    public String dtmBack;
    @SerializedName("beneficiaryVO")
    public BeneficiaryVOBean beneficiaryVO;
    @SerializedName("idActTheme")
    public String idActTheme;
    @SerializedName("feeBack")
    public String feeBack;
    @SerializedName("fgDelever")
    public String fgDelever;
    @SerializedName("cdSvsca")
    public String cdSvsca;
    @SerializedName("dhmtcOrderInvoiceVO")
    public Object dhmtcOrderInvoiceVO;
    @SerializedName("noGoods")
    public String noGoods;
    @SerializedName("naSdOrderCancelReason")
    public String naSdOrderCancelReason;
    @SerializedName("naSdStateDelever")
    public String naSdStateDelever;
    @SerializedName("payFeeBack")
    public Object payFeeBack;
    @SerializedName("sdOrderCancelReason")
    public String sdOrderCancelReason;
    /**
     * The wildcard element type makes Gson build each element in the same generic form as the
     * Object-typed fields.
     */
    @SerializedName("dhmtcOrderDeleverVOList")
    public List<?> dhmtcOrderDeleverVOList;
    @SerializedName("sdStateDelever")
    public String sdStateDelever;
    @SerializedName("dhmtcOrderGoodsList")
    public Object dhmtcOrderGoodsList;
    @SerializedName("dhmtcOrderReceiveVO")
    public Object dhmtcOrderReceiveVO;
    @SerializedName("nmChannel")
    public String nmChannel;
    @SerializedName("svsFee")
    public String svsFee;

    /**
     * Calling equals on the literal means a null fgAccept gives false instead of throwing; any
     * value other than "1" counts as not accepted.
     */
    public boolean isAccept() {
        return "1".equals(fgAccept);
    }

    /**
     * unfinished, success and failure all read sdActive and match "0", "1" and "2" respectively,
     * so at most one can be true; null or any other value makes all three false, which lets
     * getTwStates return null for an accepted order.
     */
    public boolean unfinished() {
        return "0".equals(sdActive);
    }

    public boolean success() {
        return "1".equals(sdActive);
    }

    public boolean failure() {
        return "2".equals(sdActive);
    }

    public String sdActive;

    /**
     * Returns "" when naSdLastMed is null or empty per TextUtils.isEmpty; otherwise returns the
     * value with a fixed Chinese suffix appended. orderExtraInfoObject must be non-null, or the
     * field access throws NullPointerException.
     */
    public String getNaSdLastMed() {
        if (TextUtils.isEmpty(orderExtraInfoObject.naSdLastMed))
            return "";
        return orderExtraInfoObject.naSdLastMed+"去医院就诊过";
    }

    /**
     * Joins noSp and noDp with a slash and a unit suffix; for example, "120" and "80" give
     * "120/80（mmHg）". If either value is empty per EmptyUtils.isEmpty, the result is "", so a
     * one-sided reading is never returned.
     */
    public String getBP() {
        if (EmptyUtils.isEmpty(orderExtraInfoObject.noSp) || EmptyUtils.isEmpty(orderExtraInfoObject.noDp)) {
            return "";
        }
        return new StringBuffer().append(orderExtraInfoObject.noSp).append("/").append(orderExtraInfoObject.noDp).append("（mmHg）").toString();
    }



    /**
     * getSexAndAge reads nmSex and age from this bean; age is a String here, so it is appended
     * exactly as received.
     */
    public static class HiSysPernMedVOBean {
        @SerializedName("idPernMed")
        public String idPernMed;
        @SerializedName("age")
        public String age;
        @SerializedName("idPern")
        public String idPern;
        @SerializedName("nmSex")
        public String nmSex;
        @SerializedName("nmPern")
        public String nmPern;
        @SerializedName("comTele")
        public String comTele;


    }

    /**
     * getNaSdLastMed, getBP and isTw all read from this object, so it must be present before any
     * of them is called.
     */
    public static class OrderExtraInfoObjectBean {
        @SerializedName("fgVoucher")
        public Integer fgVoucher;
        @SerializedName("fgMedHospital")
        public Integer fgMedHospital;
        @SerializedName("dtmMedAppoint")
        public String dtmMedAppoint;
        @SerializedName("nmDiagMaj")
        public String nmDiagMaj;
        @SerializedName("cdDiagMaj")
        public String cdDiagMaj;
        @SerializedName("assiDescs")
        public String assiDescs;
        @SerializedName("sdVisiting")
        public String sdVisiting;
        @SerializedName("jsonHospital")
        public String jsonHospital;
        @SerializedName("nmHospital")
        public String nmHospital;
        @SerializedName("naSdLastMed")
        public String naSdLastMed;
        @SerializedName("sdLastMed")
        public String sdLastMed;
        @SerializedName("mainChief")
        public String mainChief;
        @SerializedName("mainDescription")
        public String mainDescription;
        @SerializedName("hiSysPernMedGuardian")
        public HiSysPernMedGuardianBean hiSysPernMedGuardian;
        @SerializedName("sdMsType")
        public String sdMsType;
        @SerializedName("cdAgreement")
        public String cdAgreement;
        @SerializedName("noSp")
        public String noSp;
        @SerializedName("noDp")
        public String noDp;
        @SerializedName("idPernMed")
        public String idPernMed;
        @SerializedName("idMedService")
        public String idMedService;
        @SerializedName("reportExplainList")
        public List<ReportExplainListBean> reportExplainList;
        @SerializedName("diseaseAtch")
        public List<String> diseaseAtch;
        /**
         * The JSON key diseaseAtch_style differs from the Java name, so only the annotation binds
         * it; renaming the field keeps the binding, but editing the annotation string breaks it.
         */
        @SerializedName("diseaseAtch_style")
        public List<String> diseaseatchStyle;
        @SerializedName("cdSv")
        public String cdSv;

        /**
         * Carries the same person fields as HiSysPernMedVOBean, one level deeper; no helper in
         * this class reads it.
         */
        public static class HiSysPernMedGuardianBean {
            @SerializedName("age")
            public String age;
            @SerializedName("idPernMed")
            public String idPernMed;
            @SerializedName("idPern")
            public String idPern;
            @SerializedName("nmPern")
            public String nmPern;
            @SerializedName("nmSex")
            public String nmSex;
            @SerializedName("comTele")
            public String comTele;
        }

        public static class ReportExplainListBean {
            @SerializedName("idSrcorg")
            public String idSrcorg;
            @SerializedName("reportId")
            public String reportId;
            @SerializedName("reportThirdId")
            public String reportThirdId;
            @SerializedName("reportType")
            public String reportType;
        }
    }

    /**
     * Concatenates nmSex, a space, age and a Chinese age suffix; for example, nmSex "F" and age
     * "30" give "F 30岁". StringBuffer appends a null field as the text "null", and a null
     * hiSysPernMedVO throws.
     */
    public String getSexAndAge() {
        StringBuffer sb = new StringBuffer();
        return sb.append(hiSysPernMedVO.nmSex)
                .append(" ")
                .append(hiSysPernMedVO.age)
                .append("岁")
                .toString();
    }

    /**
     * True only when orderExtraInfoObject.sdMsType equals "B01"; a null sdMsType compares false.
     */
    public boolean isTw() {
        return "B01".equals(orderExtraInfoObject.sdMsType);
    }

    /**
     * Only orders that pass isTw get a color and label; every other order gets null, so callers
     * must null-check the result before reading first or second.
     */
    public Pair<Integer, String> getPair() {
        if (isTw()) {
            return getTwStates();
        }
        return null;
    }

    /**
     * Runs five independent checks in order, and each match overwrites the previous pair, so the
     * last matching check wins. For example, fgAccept "0" with sdActive "2" first gets the orange
     * label, then the final check replaces it with the red one; moving that check above the first
     * would leave orange. An accepted order with sdActive "0", "1" or "2" gets blue, gray or gray;
     * an accepted order with any other sdActive returns null.
     */
    public Pair<Integer, String> getTwStates() {
        Pair<Integer, String> pair = null;
        if (!isAccept()) {
            pair = new Pair<>(R.color.GXY_JZGX_COLOR_ORANGE_FF6609, "等待接诊");
        }
        if (isAccept() && unfinished()) {
            pair = new Pair<>(R.color.GXY_JZGX_COLOR_BLUE_4A8EF4, "接诊中");
        }
        if (isAccept() && success()) {
            pair = new Pair<>(R.color.GXY_JZGX_COLOR_GRAY_888888, "已完成");
        }
        if (isAccept() && failure()) {
            pair = new Pair<>(R.color.GXY_JZGX_COLOR_GRAY_888888, "已退诊退费");
        }
        if (!isAccept() && failure()) {
            pair = new Pair<>(R.color.GXY_JZGX_COLOR_RED_EF4747, "已拒诊");
        }
        return pair;
    }


    /**
     * No helper in this class reads these provider fields; they are exposed exactly as received.
     */
    public static class OrderProviderBaseInfoBean {
        @SerializedName("idEmp")
        public String idEmp;
        @SerializedName("nmEmp")
        public String nmEmp;
        @SerializedName("naSdTitle")
        public String naSdTitle;
        @SerializedName("cdHospital")
        public String cdHospital;
        @SerializedName("naCdHospital")
        public String naCdHospital;
        @SerializedName("naSdDept2")
        public String naSdDept2;
        @SerializedName("imUserIdentifier")
        public String imUserIdentifier;
        @SerializedName("avator")
        public String avator;
    }

    public static class CommentResultVOBean {
        @SerializedName("idComm")
        public String idComm;
        @SerializedName("commentState")
        public String commentState;
    }

    /**
     * Has the same person fields as HiSysPernMedVOBean except that idAccount replaces idPernMed;
     * no helper reads it.
     */
    public static class BeneficiaryVOBean {
        @SerializedName("idAccount")
        public String idAccount;
        @SerializedName("idPern")
        public String idPern;
        @SerializedName("nmPern")
        public String nmPern;
        @SerializedName("nmSex")
        public String nmSex;
        @SerializedName("age")
        public String age;
        @SerializedName("comTele")
        public String comTele;
    }
}
