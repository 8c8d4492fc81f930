/*
 * Integer event codes in two ranges, 200 to 222 and 1002 to 1007. The shown code only declares
 * them; publishers and subscribers agree on an event by comparing against these constants.
 */
package com.fentedex.common.utils.event;

/**
 * Interface fields are implicitly public static final, so each code is a compile-time constant
 * usable as a switch case label. Two equal values in one switch will not compile.
 */
public interface EventType {
    /***
     * 注册成功
     */
    int REGIST_SUCCESS = 200;
    /***
     * 银行卡选择界面 选择银行卡
     */
    int SELECT_BANK_CARD = 201;
    /***
     * 添加就诊提示 搜索就诊人
     */
    int ADD_MEDIC_PLAN = 203;
    /***
     * 搜索就诊人界面成功添加就诊人
     */
    int SEARCH_MEDIC = 202;
    /***
     * 编辑就诊计划 操作后更新搜索就诊人
     */
    int EDIT_MEDIC_PLAN = 204;
    /***
     * 删除就诊计划
     */
    int DEL_MEDIC_PLAN = 205;
    /***
     * 选择兑换权益
     */
    int EXCHANGE_RIGHTS = 206;
    /***
     * 选择个人账户银行卡
     */
    int SELECT_ACCOUNT_BANK = 207;
    /***
     * 绑卡成功
     */
    int BIND_CARD_SUCCESS = 208;
    /***
     * 设置交易密码成功
     */
    int SET_DEAL_PWD_SUCCESS = 209;
    //允许修改操作角色权限
    int MODIFY_PERMISSION_SUCCESS = 210;
    /**
     * 211 to 215 have no doc comment. The first range has no gaps, though 203 is declared before
     * 202, so check values rather than order when adding a code.
     */
    int SEARCH_ADD_DIAGNOSE = 211;
    int SEARCH_UPDATE_DIAGNOSE = 212;
    int ADD_DOCTORS_ORDER = 213;
    int UPDATE_DOCTORS_ORDER = 214;
    int FINISH_SEARCH_MEDIC_ACTIVITY = 215;
    /***
     * 复诊提醒成功
     */
    int FOLLOW_UP_ADD_SUCCESS = 216;
    /***
     * 课程类型点击
     */
    int COURSE_TYPE_CLICK = 217;
    /***
     * 修改课程成功
     */
    int MODIFY_COURSE_SUCCESS = 218;
    /***
     * 扫描身份证成功
     */
    int SCAN_IDCARD_SUCCESS = 219;
    /***
     * 筛查成功
     */
    int SCREEN_SUCCESS = 220;
    /***
     * 仪器解绑成功
     */
    int DEVICE_UNBIND_SUCCESS = 221;
    int SCREEN_OPEN_BP_REPORT = 222;

    /***选择就医医院*/
    int SELECT_HOSPITAL_RESULT = 1002;
    /***搜索就诊人*/
    int SELECT_SEARCH_MEDIC = 1003;
    /***保存病例记录*/
    int WRITE_CASE_INFO_SAVE = 1004;
    int WRITE_CASE_DISEASE_SAVE = 1005;
    int WRITE_CASE_ASSIST_SAVE = 1006;
    /** 病例保存事件类型*/
    int WRITE_CASE_DISPOSAL_SAVE = 1007;
}
