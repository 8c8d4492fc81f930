/*
 * Serializable record of a coronary answer and a diagnosis time; isHave is true only when
 * determine equals "有", so null or "未知" give false.
 */
package com.fentedex.doctor.zlg.bean.input.surveytable;

import java.io.Serializable;

public class CoronaryVo implements Serializable {

    // 有无、未知
    public String determine;
    // 诊断时间
    public String diagnosticTime;

    public boolean isHave(){
        if ("有".equals(determine)){
            return true;
        }else {
            return false;
        }
    }
}
