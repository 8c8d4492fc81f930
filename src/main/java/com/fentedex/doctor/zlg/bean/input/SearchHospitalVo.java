package com.fentedex.doctor.zlg.bean.input;

/**
 * Plain holder of hospital search result fields, with no behavior of its own.
 */
public class SearchHospitalVo{

    public String district;//区
    public String hoscontacter;//联系人
    public String address;//地址
    public String hosothertitle;//其他名称
    public String howweb;//网址
    public String city;//市
    public String postcode;//邮编
    public int hosid;//医院id数字
    public String hostitle;//唯一id
    public String hostelphone;//电话
    public String hosavator;
    public String hosdegree;

    public String province;//省

    public String hospitalgrade;//等级

}
