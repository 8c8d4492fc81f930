/*
 * Serializable record of drinking status and drinking years.
 */
package com.fentedex.doctor.zlg.bean.input.surveytable;

import java.io.Serializable;

public class DrinkingConditionVo implements Serializable {

    /** 	无、戒酒、饮酒 */
    public String drinkingContent;

    /** 	无、戒酒 */
    public String drinkingYear;

    /**
     * True only for "饮酒"; "无", "戒酒" and null return false.
     */
    public boolean isHave(){
        if ("饮酒".equals(drinkingContent)){
            return true;
        }else {
            return false;
        }
    }
}
