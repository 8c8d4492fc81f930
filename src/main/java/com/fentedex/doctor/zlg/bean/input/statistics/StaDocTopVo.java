package com.fentedex.doctor.zlg.bean.input.statistics;

import java.io.Serializable;

/**
 * Data of the older version, as the server sends it.
 */
public class StaDocTopVo implements Serializable {
    public String CC;
    public String ZJCC;
    public String nmGroup;
    public String nmOrg;
}
