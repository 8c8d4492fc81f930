package com.fentedex.moudle_patient.bean;

public class PresUrlVo {
    public String idMedpres; // 处方编码
    public String idMedService; // 服务数据编码
    public String dtmPres; // 开单时间yyyy-MM-dd HH:mm:ss
    public String dtmExpiry; // 处方过期时间yyyy-MM-dd HH:mm:ss
    public String urlPres; // H5页面
    public String presNo; // 处方号
    /**
     * fgValidity and fgBuyMed are ints, so an absent value reads as 0, the same as "no".
     */
    public int fgValidity; // 有效性0否1是
    public String sdStatusPres; // 处方状态
    public String nmPern; // 患者姓名
    public String nmEmp; // 医生姓名
    public String nmDept2; // 科室
    public String nmDiagMaj; // 诊断
    public int fgBuyMed; // 是否购药0否1是
}
