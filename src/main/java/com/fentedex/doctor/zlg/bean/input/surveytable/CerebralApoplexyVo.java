/*
 * Serializable record of a diagnosis answer and an age, with a yes check.
 */
package com.fentedex.doctor.zlg.bean.input.surveytable;

import java.io.Serializable;

public class CerebralApoplexyVo implements Serializable {

    /** 	有无、未知 */
    public String determine;

    // 确诊年龄
    public String diagnosticTime;

    /**
     * True only for exactly "有"; "无", "未知" and null all give false, because the literal is the
     * receiver of equals.
     */
    public boolean isHave(){
        if ("有".equals(determine)){
            return true;
        }else {
            return false;
        }
    }
}
