/*
 * Holds one patient row of the measurement-specification list, with week ids and flags for the
 * previous and current week, and maps the previous-week flag to a status icon.
 */
package com.fentedex.doctor.zlg.bean.input;

import com.fentedex.doctor.zlg.R;

public class SpecificationItemVo {

    public String flag ;

    public int user2id;

    public String preWeekId;

    public String curWeekFlag ;

    public String idPatientAccount;

    public String nmPatient;

    public String age;

    public String preWeekFlag ;

    public String curWeekId;

    public int gender ;



    public String uuid;

    public boolean isLastWeek() {
        return "1".equals(preWeekFlag);
    }

    public boolean isThisWeek() {
        return "1".equals(curWeekFlag);
    }

    /**
     * 上周任务状态图标
     */

    public int getLastWeekResId() {
        // Flag "1" gives the specification icon and "-1" gives the no-data icon. Every other
        // value, null included, gives the not-specification icon.
        if ("1".equals(preWeekFlag)) {
            return R.mipmap.icon_specification_bg;
        } else if ("1".equals(preWeekFlag)) {
            return R.mipmap.icon_not_specification_bg;
        } else if ("-1".equals(preWeekFlag)) {
            return R.mipmap.icon_not_data_specification_bg;
        } else {
            return R.mipmap.icon_not_specification_bg;
        }
    }



}
