/*
 * Groups everything the patient detail view needs: base personal info, the project tag and its
 * rules, home page extras, instant-messaging credentials and a label list. Each nested static
 * class maps one block of that data, and a few of them add helpers. isVip reads vipLever.
 * HomePageExtVo turns the device count and the extra-table flag into color-marked HTML strings
 * through their boolean checks.
 */
package com.fentedex.moudle_patient.model.bean;

import com.fentedex.moudle_patient.bean.LabelVo;

import java.util.List;

public class PatientDetailVo {

    public DhmtcPernBaseInfoVoBean dhmtcPernBaseInfoVo;
    public ProjTagAndRuleVO projTagAndRuleVO;
    public HomePageExtVo homePageExtVO;
    public ThirdInfoBean thirdInfo;
    public List<LabelVo> labelList;


    /**
     * Nests the instant-messaging account data one level down, in imInfo.
     */
    public static class ThirdInfoBean {

        public ImInfoBean imInfo;

        public static class ImInfoBean {

            public String imAppId;
            public String imUserSig;
            public String imIdOrder;
            public String imUserIdentifier;

        }
    }


    public static class ProjTagAndRuleVO {

        public String idProjTag;
        public String fgDefault;
        /**
         * Primitive int, unlike the String flag fgDefault, so a missing value reads as 0.
         */
        public int fgSys;
        public String nmProjTag;
        public List<ProjRuleVo> projRuleList;


    }

    public static class ProjRuleVo {

        public String idProjRule;
        public String cdProjIndex;
        public String nmProjIndex;
        public String cdGroupProjIndex;
        public String naSdProjCalculate;
        public String valueProjTag;

    }

    public static class DhmtcPernBaseInfoVoBean {

        public String sectNo_hiSysPern;
        public String idPern;
        public String idAccount;
        public String nmPern;
        public String idtno;
        public String sdSex;
        public String nmSex;
        public String cdRegn;
        /**
         * A primitive long, so a missing value reads as 0, not null.
         */
        public long bod;
        public int age;
        public String addrCity;
        public String addrCounty;
        public String addrProv;
        public String comTele;
        public String comTelePlain;
        public String avator;
        public String verNo;
        public String nmProjTag;
        public int vipLever;
        public String cdSign;

        /**
         * Any positive level counts as VIP; 0, including the default when the field is missing,
         * and negative values do not.
         */
        public boolean isVip() {

            if (vipLever > 0) {
                return true;
            } else {
                return false;
            }

        }
    }

    public static class HomePageExtVo {
        public String fgExttableFinish;
        public String fgInformed;
        public String dtmReport;
        public String idDocPernRel;
        public String idEmp;
        /**
         * Primitive int count; getDeviceNm shares the name but returns the formatted text instead
         * of the number.
         */
        public int deviceNm;
        public String nmEmp;

        public boolean isDeviceNm() {

            if (deviceNm > 0) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * Builds font-tag markup. Example: deviceNm 2 gives "已绑定" in blue, "2" in red and "台设备" in
         * blue; 0 or a negative count gives white "未绑定".
         */
        public String getDeviceNm() {
            StringBuffer sb = new StringBuffer();
            if (isDeviceNm()) {
                sb.append("<font color='#4A8EF4'>").append("已绑定").append("</font>")
                        .append("<font color='#F44A4A'>").append(deviceNm).append("</font>")
                        .append("<font color='#4A8EF4'>").append("台设备").append("</font>");
                return sb.toString();
            } else {
                return "<font color='#ffffff'>未绑定</font>";
            }
        }

        /**
         * Only the exact string "1" counts as finished; null or any other value counts as not
         * finished.
         */
        public boolean isFgExttableFinish() {

            if ("1".equals(fgExttableFinish)) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * Returns blue "已完成" or white "未完成" as font-tag markup, chosen by isFgExttableFinish.
         */
        public String getFgExttableFinish() {

            if (isFgExttableFinish()) {
                return "<font color='#4A8EF4'>已完成</font>";
            } else {
                return "<font color='#ffffff'>未完成</font>";
            }
        }
    }


}
