/*
 * Serializable record of a diagnosis answer, time, diuretic use and long-term medication, all as
 * strings.
 */
package com.fentedex.doctor.zlg.bean.input.surveytable;

import java.io.Serializable;

public class HypertensionVo implements Serializable {

    /** 	有无、未知 */
    public String determine;

    /** 	诊断确诊时间 */
    public String diagnosticTime;

    /** 	目前使用利尿剂 */
    public String hypotensor;

    /** 	是否10年以上定期服用降压药 */
    public String regularMedication;

    /**
     * Only determine equal to "有" counts; null does not throw, because equals is called on the
     * literal.
     */
    public boolean isHave(){
        if ("有".equals(determine)){
            return true;
        }else {
            return false;
        }
    }
}
