/*
 * Holds one smart-recommendation record about a patient and derives display strings from its raw
 * fields: blood pressure, sex and age.
 */
package com.fentedex.doctor.zlg.bean.input;

import com.fentedex.doctor.zlg.utils.DateTimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SmartRecommendVo {


    public Long bod;//出生日期（毫秒）
    public String fgExLevel;//诊断置信度
    public String cdSex;//性别
    public String idPatient;//患者id
    public String nmPatient;//患者名
    public String idPatientAccount;
    public String nmSign;//指标
    public String fgStatus;//0不忽略 1忽略
    public String des;//判断解释
    public String comTele;//联系电话
    public String index1;//危险因子分1
    public String index2;//危险因子分2
    public String nmSisk;//疑似疾病
    public String cdRisk;//风险
    public boolean isExplain;//风险解释

    /**
     * True only when fgStatus is exactly "1", the ignored state.
     */
    public boolean isFgStatus() {
        if ("1".equals(fgStatus))
            return true;
        else
            return false;
    }

    /**
     * Example: index1 "130" and index2 "85" give "130/85"; a null side prints as "null".
     */
    public String getBloodPressure() {
        return index1 + "/" + index2;
    }

    /**
     * 年龄
     */
    public String getAge() {
        // A missing birth time gives an empty string. Otherwise the birth year alone, taken in the
        // device's default time zone, is passed with the current time to
        // DateTimeUtil.getYearFromMills, and the age suffix is appended to the result.
        if (bod == null)
            return "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy", Locale.CHINA);
        String birth = format.format(new Date(bod));
        return DateTimeUtil.getYearFromMills(System.currentTimeMillis(), birth) + "岁";
    }

    public String getSex() {
        // Only code "1" maps to male; null or any other code gives female.
        if ("1".equals(cdSex))
            return "男";
        return "女";
    }


    /**
     * 性别和年龄的显示
     */
    public String getSexAndAge() {
        return getSex() + " " + getAge();
    }
}
