package com.fentedex.doctor.zlg.bean.input.surveytable;

import java.io.Serializable;

/**
 * Data of the older version, as the server sends it.
 */
public class CbpVo implements Serializable {
    public OneTwoVo leftBloodPressure;
    public OneTwoVo rightBloodPressure;
}
