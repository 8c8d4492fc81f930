/*
 * Serializable record of a diagnosis answer with age, fasting glucose and medication strings.
 */
package com.fentedex.doctor.zlg.bean.input.surveytable;

import java.io.Serializable;

public class DiabetesVo implements Serializable {

    /** 	有无、未知 */
    public String determine;

    // 诊断年龄
    public String diagnosticTime;

    // 空腹血糖
    public String fastingBloodGlucose;

    // 用何种药物控制
    public String medication;

    /**
     * Only an exact "有" returns true; any other text, or null, returns false.
     */
    public boolean isHave(){
        if ("有".equals(determine)){
            return true;
        }else {
            return false;
        }
    }
}
