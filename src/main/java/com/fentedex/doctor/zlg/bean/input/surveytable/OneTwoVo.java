package com.fentedex.doctor.zlg.bean.input.surveytable;

import java.io.Serializable;

/**
 * The first and second blood-pressure measurement of one arm.
 */
public class OneTwoVo implements Serializable {
    public CbpItemVo one;
    public CbpItemVo two;
}
