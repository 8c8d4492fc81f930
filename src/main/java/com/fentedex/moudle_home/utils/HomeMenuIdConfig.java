/*
 * Central menu IDs for the home module, kept here so navigation code can branch on one shared set
 * of string constants. Values are numeric strings and must stay unique, since a duplicate would
 * make two menu entries match the same branch.
 */
package com.fentedex.moudle_home.utils;

/**
 * @Description
 * 在项目常量工具中添加每个项目的菜单id，方便跳转方法统一管理
 */
public interface HomeMenuIdConfig {
    String LOVE_IS_RECOMMENDED="10001";   //爱心推荐
    String TELEPHONE_COUNSELING="10002";   //电话指导
    String FOLLOW_UP_PLAN="10003";         //随访计划
    String TWO_WAY_REFERRAL="10004";       //双向转诊
    String DATA_STATISTICS="10005";        //数据统计
    String ADD_PATIENT="10006";            //添加患者
    String BY_CONSULTING="10007";          //按号问诊
    String REMOTE_CONSULTATION="10008";    //远程会诊
    String DOCTOR_TEAM="10009";            //医生团队
    String INVITE_COLLEAGUES="10010";      //邀请同事
    String CONTINUE_PARTY="10011";         //继续教育
    /**
     * These three entries have no label, and their values sit outside the consecutive 10001–10011
     * run above.
     */
    String CLOUD_CHART="10088";
    String PRE_SCREEN="10017";
    String STANDARD_MEASUREMENT="10016";
}
