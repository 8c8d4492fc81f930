package com.fentedex.doctor.zlg.bean.input.statistics;

import java.io.Serializable;

/**
 * Data of the older version, as the server sends it.
 */
public class StaSexVo implements Serializable {
    public String PATIENTCC;
    public String MANCC;
    public String WOMANCC;
    public String OTHERCC;
}
