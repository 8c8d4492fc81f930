/*
 * Serializable record of a diagnosis answer, a diagnosis time and medication.
 */
package com.fentedex.doctor.zlg.bean.input.surveytable;

import java.io.Serializable;

public class HyperlipidemiaVo implements Serializable {

    /** 	有无、未知 */
    public String determine;

    /** 	诊断确诊时间 */
    public String diagnosticTime;

    /** 	用药情况 */
    public String medication;

    /**
     * An exact "有" gives true; "无", "未知" or null give false without throwing.
     */
    public boolean isHave(){
        if ("有".equals(determine)){
            return true;
        }else {
            return false;
        }
    }
}
