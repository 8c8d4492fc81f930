/*
 * Serializable record of one drug: its name, single dose with unit, frequency, index group and a
 * type code, all as strings.
 */
package com.fentedex.doctor.zlg.bean.input.surveytable;

import java.io.Serializable;

public class DrugsItemVo implements Serializable {

    // 药品名称
    public String drugsName;

    // 单次剂量
    public String singleDose;

    // 剂量单位
    public String doseUnit;

    // 服药频次
    public String medicationFrequency;

    // 指标分类
    public String cdIndexGroup;

    // 类型（暂定：1降压药）
    public String drugsType;

}
