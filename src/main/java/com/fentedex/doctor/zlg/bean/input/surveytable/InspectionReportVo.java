/*
 * Serializable record of one report: its type, index group, time and a pictures string.
 */
package com.fentedex.doctor.zlg.bean.input.surveytable;

import java.io.Serializable;

public class InspectionReportVo implements Serializable {

    /** 	心电图、眼底检测、眼底彩照检测 */
    public String reportType;

    /** 	指标集团 */
    public String cdIndexGroup;

    /** 	时间 */
    public String time;

    // 图片
    public String pictures;

}
