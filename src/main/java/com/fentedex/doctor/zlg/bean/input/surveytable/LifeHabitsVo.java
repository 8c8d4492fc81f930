/*
 * Serializable grouping of drinking and smoking sub-records plus a snore string.
 */
package com.fentedex.doctor.zlg.bean.input.surveytable;

import java.io.Serializable;

public class LifeHabitsVo implements Serializable {

    public DrinkingConditionVo drinkingCondition;
    public SmokingStatusVo smokingStatus;

     //打鼾
    public String snore;


}
