/*
 * Holds one phone-service order's details: the patient, the order, the fee, blood-pressure
 * readings, call data and attachments. It also builds display strings from these fields. There are
 * no setters, and the class is not Parcelable. getBaseInfo combines the name, the sex label from
 * getSexStr and the age, while getTotalFee and getPressure format values and fall back to fixed
 * text when a value is missing.
 */
package com.fentedex.doctor.zlg.bean.input;

import com.fentedex.doctor.zlg.utils.StrUtils;

import java.text.DecimalFormat;
import java.util.List;

public class PhoneServiceDetails {

    private String nmPat;
    private String cdSex;
    private String noOrder;
    private String serviceDate;
    private String noSp;
    private String orStatus;
    private String descOrSub;
    private String idOrder;
    private Double totalFee;
    private String callStatus;
    private String callTime;
    private String age;
    private String noDp;
    private String noTime;
    private List<AttBean> att;

    public String getNmPat() {
        return nmPat;
    }
    /**
     * Chooses among four forms by what StrUtils.isEmpty reports. With cdSex "1" and age "30" the
     * result is nmPat+"（男，30岁）". With sex unknown it is nmPat+"（30岁）". With age empty it is
     * nmPat+"（男）". With both empty it is the bare name.
     */
    public String getBaseInfo(){
        String str = getSexStr();
        if (StrUtils.isEmpty(str)&& StrUtils.isEmpty(age)){
            return nmPat;
        }
        if (StrUtils.isEmpty(str)){
            return nmPat+"（"+age+"岁）";
        }
        if (StrUtils.isEmpty(age)){
            return nmPat+"（"+getSexStr()+"）";
        }
        return nmPat+"（"+getSexStr()+"，"+age+"岁）";

    }
    public String getCallTime() {
        return callTime;
    }

    /**
     * Calling equals on the literal makes a null cdSex safe. "1" gives 男, "2" gives 女, and
     * anything else, null included, gives "".
     */
    public String getSexStr() {
        if ("1".equals(cdSex)) {
            return "男";
        } else if ("2".equals(cdSex)) {
            return "女";
        }
        return "";
    }
    public String getCdSex() {
        return cdSex;
    }

    public String getServiceDate() {
        return serviceDate;
    }

    public String getNoOrder() {
        return noOrder;
    }

    public String getNoSp() {
        return noSp;
    }

    public String getOrStatus() {
        return orStatus;
    }

    public String getDescOrSub() {
        return descOrSub;
    }

    public String getIdOrder() {
        return idOrder;
    }

    /**
     * totalFee is a boxed Double, so it can be null, which gives "0.00". Otherwise 35.0 becomes
     * "35.00", with two decimals always shown.
     */
    public String getTotalFee() {
        DecimalFormat decimalFormat=new DecimalFormat("######0.00");
        return totalFee==null?"0.00":decimalFormat.format(totalFee);
    }

    public String getCallStatus() {
        return callStatus;
    }

    public String getNoTime() {
        return noTime;
    }

    public String getNoDp() {
        return noDp;
    }

    public String getAge() {
        return age;
    }

    /**
     * Returns "/" when noSp is empty. Otherwise noSp "120" and noDp "80" give "120/80mmHg". Only
     * noSp is tested.
     */
    public String getPressure() {
        return StrUtils.isEmpty(noSp)?"/":noSp+"/"+noDp+"mmHg";
    }

    public List<AttBean> getAtt() {
        return att;
    }

    /**
     * One attachment, given as a type string and a URL. It is read-only here.
     */
    public static class AttBean {
        private String type;
        private String url;


        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
