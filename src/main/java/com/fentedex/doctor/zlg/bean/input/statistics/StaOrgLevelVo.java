/*
 * Serializable record of four level values, C1 to C4, plus the total CC, all as strings.
 */
package com.fentedex.doctor.zlg.bean.input.statistics;

import java.io.Serializable;

public class StaOrgLevelVo implements Serializable {

    /** 高危*/
    public String C1;

    /** 较高危*/
    public String C2;

    /** 中危*/
    public String C3;

    /** 低危*/
    public String C4;

    /** 全部*/
    public String CC;
}
