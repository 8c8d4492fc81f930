/*
 * Carries one page of the specification list: paging and sort settings, patient counts, week ids
 * and flags, the reminder state, and the rows as SpecificationItemVo.
 */
package com.fentedex.doctor.zlg.bean.input;

import java.util.List;

public class SpecificationVo  {

    public String total;

    public String lastWeekPatientCount;

    public String totalPageCount ;

    public String dayRemindTime ;

    public String curWeekPatientCount ;

    public String curWeekFlag ;

    public List<SpecificationItemVo> rows;

    public String pageSize ;

    public String sortOrder ;

    public String pageNumber ;

    public String sortName ;

    public String preWeekFlag ;

    public String preWeekId ;

    public String allMbPatientCount ;

    public String idDoctorAccount ;

    public String remindTime ;

    public String curWeekId ;

    /**
     * Checks dayRemindTime, not remindTime, and is true only for "1".
     */
    public boolean isRemind(){
       return "1".equals(dayRemindTime);
    }
    public String getRemindTime(){
        // remindTime "0" gives the one-tap reminder label, "1" and "2" both give the remind-again
        // label, and any other value gives an empty string.
        if("0".equals(remindTime)){
            return "一键提醒规范测量" ;
        }else if("1".equals(remindTime)){
            return "再次提醒";
        }else if("2".equals(remindTime)){
            return "再次提醒";
        }else {
            return "";
        }
    }



}
