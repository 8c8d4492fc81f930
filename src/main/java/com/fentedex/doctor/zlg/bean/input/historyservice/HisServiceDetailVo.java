/*
 * Holds the details of one service record, including an embedded medical record, and formats a
 * one-line patient summary.
 */
package com.fentedex.doctor.zlg.bean.input.historyservice;

import com.fentedex.doctor.zlg.utils.NetUtil;

public class HisServiceDetailVo {
    /**
     * create_time : 2017-05-25 19:50:46
     * asktype :
     * name :
     * id : 690
     * info :
     * state : 1
     * low : 0
     * high : 0
     * age :
     * gender : 1
     * cellphone :
     * cost : 0.01
     * finish_time : 1495714289000
     */
    public String create_time;
    public String asktype;
    public String cost;
    public String finish_time;
    public String low;
    public String high;
    public String id;
    public int gender;
    public String age;
    public String state;
    public String name;
    public String cellphone;
    public String pay_time;
    public HisDetailsMedVo medicalRecord;
/**
 * Decodes name through NetUtil and maps gender 1 to 男, with every other value, including 0, mapped
 * to 女. It appends age unchanged, so gender 2 with age "30" gives name（女，30岁）, and a null age
 * prints as null岁.
 */
public String getBaseInfo(){
    return NetUtil.decodeURL(name)+"（"+(gender==1 ?"男":"女")+"，"+age+"岁）";
}
}
