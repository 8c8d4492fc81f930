/*
 * Serializable record of four string values named nan, green, yellow and red.
 */
package com.fentedex.doctor.zlg.bean.input.statistics;

import java.io.Serializable;

public class StaBloodLevelVo implements Serializable {

    public String nan;
    public String green;
    public String yellow;
    public String red;
}
