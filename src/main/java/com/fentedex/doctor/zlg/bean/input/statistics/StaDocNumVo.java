package com.fentedex.doctor.zlg.bean.input.statistics;

import java.io.Serializable;

/**
 * Data of the older version, as the server sends it.
 */
public class StaDocNumVo implements Serializable {
    public String CC;
    public String C3;
    public String C4;
    public String C5;
    public String C6;
    public String C7;
}
