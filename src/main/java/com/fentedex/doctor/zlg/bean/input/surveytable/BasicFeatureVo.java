/*
 * Serializable holder for height, waist and weight, kept as strings.
 */
package com.fentedex.doctor.zlg.bean.input.surveytable;

import java.io.Serializable;

public class BasicFeatureVo implements Serializable {

    // 身高
    public String height;
    // 腰围
    public String theWaist;
    // 体重
    public String weight;
}
