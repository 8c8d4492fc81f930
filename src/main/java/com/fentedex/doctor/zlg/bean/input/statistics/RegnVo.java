/*
 * Plain holder for province, city and county values as strings.
 */
package com.fentedex.doctor.zlg.bean.input.statistics;

public class RegnVo {

    public String province;
    public String city;
    public String county;
}
