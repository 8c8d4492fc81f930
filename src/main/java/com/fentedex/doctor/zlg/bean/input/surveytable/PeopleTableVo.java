/*
 * Serializable record of a person's form details, all kept as strings; only sex is transformed
 * when read, through getSex.
 */
package com.fentedex.doctor.zlg.bean.input.surveytable;

import java.io.Serializable;

/**
 * 签约人信息
 * */
public class PeopleTableVo implements Serializable {

    // 真实名
    public String realName;

    // 性别
    public String sex;

    // 出生日期
    public String birthDate;

    // 年龄
    public String age;

    // 教育程度
    public String education;

    // 民族
    public String nation;

    // 家庭联系人
    public String contacts;

    // 联系人电话
    public String contactTelephone;

    // 地址
    public String address;

    // 邮政编号
    public String zipCode;

    // 随访日期
    public String followDate;

    // 填表日期
    public String formDate;

    /** 	本人、子女、父母、亲戚、朋友 */
    public String relation;

    // 电话
    public String telephone;


    /**
     * Maps code "1" to "男" and code "2" to "女". Any other value, including text already written
     * out or null, is returned unchanged, e.g. "3" stays "3".
     */
    public String getSex() {

        if ("1".equals(sex)) {
            return "男";
        }else if ("2".equals(sex)) {
            return "女";
        }
        return sex;
    }
}
