package com.fentedex.doctor.zlg.bean.input.surveytable;

import java.io.Serializable;

/**
 * 血压心率
 * */
public class CbpItemVo implements Serializable {

    // 心率
    public String heartRate;
    // 血压
    public String bloodPressure;
    // 指标分类
    public String cdIndexGroup;
}
