/*
 * Serializable record of an other-disease answer and a free description.
 */
package com.fentedex.doctor.zlg.bean.input.surveytable;

import java.io.Serializable;

public class OtherDiseasesVo implements Serializable {

    /** 	有无、未知 */
    public String determine;

    /** 	描述 */
    public String description;

    /**
     * True only for an exact "有"; other values and null give false.
     */
    public boolean isHave(){
        if ("有".equals(determine)){
            return true;
        }else {
            return false;
        }
    }
}
