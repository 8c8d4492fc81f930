/*
 * Region record holding a name and a count string for each of province, city and county.
 */
package com.fentedex.doctor.zlg.bean.input.statistics;

public class AddressNewVo {

    public String idRegn;
    public String nmProvince;
    public String countProvince;
    public String nmCity;
    public String countCity;
    public String nmCounty;
    public String countCounty;

}
