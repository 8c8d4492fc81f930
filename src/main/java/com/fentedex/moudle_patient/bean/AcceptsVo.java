/*
 * Carries one public string field with no accessors; callers read and write it directly.
 */
package com.fentedex.moudle_patient.bean;

/***
 * 接单信息
 */
public class AcceptsVo {
    public String pernIdentifier; /* 患者身份证 */
}
