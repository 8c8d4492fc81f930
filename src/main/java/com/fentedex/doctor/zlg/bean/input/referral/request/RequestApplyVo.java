package com.fentedex.doctor.zlg.bean.input.referral.request;

import com.fentedex.doctor.zlg.interfaces.OutputBean;

import java.io.Serializable;

/**
 * Referral request form. Apart from idReferRec, every field is a String, so the integer and flag
 * codes in the comments travel as digit text, e.g. hasId "2" for a cross-hospital request.
 */
public class RequestApplyVo implements Serializable, OutputBean {

    public Long idReferRec;
    public String hasId;//(integer, optional):申请类型(1-本医院,2-跨医院,4-跨省市) ,
    public String typeRefer;//(integer, optional):转诊人获取依据(0-会员ID,1-身份证号) ,
    public String sdSex;//(integer, optional):性别 ,
    public String nmSex;//(string, optional):性别 ,
    public String bod;//(string, optional):出生日期 ,
    public String idCert;//(string, optional):证件号 ,
    public String sdCerttp;//(string, optional):证件类型 ,
    public String nmCerttp;//(string, optional):证件类型名 ,
    public String nmPern;//(string, optional):姓名 ,
    public String phonePern;//(string, optional):联系电话 ,
    public String fgDis;//(boolean, optional):选传-是否易传播(0-否,1-是) ,
    public String cdDiagMaj;//(string, optional):初步诊断疾病编码 ,
    public String nmDiagMaj;//(string, optional):初步诊断疾病名称 ,
    public String descDis;//(string, optional):疾病描述 ,
    /**
     * Several image paths share this one string, separated by commas, so no single path can
     * contain a comma.
     */
    public String mediAtta;//(string, optional):病例资料(图片地址路径逗号分隔) ,
    public String dtmReq;//(integer, optional):申请日期-yyyyMMdd ,
    /**
     * The expected admission window is two strings, and the start and end are stored
     * independently.
     */
    public String dtErqIntoStart;//(string, optional):期望入院起始日期 ,
    public String dtErqIntoEnd;//(string, optional):期望入院结束日期 ,
    public String idHosRec;//(string, optional):转入医院ID ,
    public String nmHosRec;//(string, optional):转入医院名称 ,
    public String idDeptRec;//(string, optional):转入科室ID ,
    public String nmDeptRec;//(string, optional):转入科室名称 ,
    public String idDocRec;//(string, optional):转入医生ID ,
    public String nmDocRec;//(string, optional):转入医生姓名 ,
    public String titleDocRec;//(string, optional):转入医生职称 ,
    public String idHosReq;//(string, optional):转出医院ID ,
    public String nmHosReq;//(string, optional):转出医院名称 ,
    public String idDeptReq;//(string, optional):转出科室ID ,
    public String nmDeptReq;//(string, optional):转出科室名称 ,
    public String idDocReq;//(string, optional):转出医生ID ,
    public String nmDocReq;//(string, optional):转出医生姓名 ,
    public String titleDocReq;//(string, optional):转出医生职称 ,
    public String dtRecInto;//(string, optional):建议入院日期 ,
    public String periodRecInto;//(string, optional):建议入院时段
    public String verNo; //转入的如 v1.0
    public String fgDel; //(integer, optional):删除标记,
    public String idPern; //(string, optional):转诊人当前用户ID
    public String fgStatus; //(boolean, optional):申请转诊人患者当前状态（1签约，0非签约）
}
