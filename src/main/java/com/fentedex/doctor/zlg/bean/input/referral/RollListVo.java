/*
 * Holds one referral record, with dates as Long millisecond values and codes as strings, and adds
 * getters that turn them into display text. Most getters return a fixed label with the value
 * appended, or just the label or "" when the value is missing; dates are formatted through
 * DateTimeUtil. fgStatus, compared against the four status constants, picks the drawable and
 * caption for list buttons, with separate mappings for the incoming and outgoing lists. The
 * pictures field is a comma-separated string that several getters split, keeping the text after
 * the first "=" of each piece.
 */
package com.fentedex.doctor.zlg.bean.input.referral;

import androidx.core.util.Pair;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.interfaces.OutputBean;
import com.fentedex.doctor.zlg.utils.DateTimeUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RollListVo implements Serializable, OutputBean {
    /**
     * The four fgStatus codes; the switches below compare them as strings, so any other value,
     * e.g. "5", falls to default.
     */
    public static final String APPLY_STATES = "1";// 申请中
    public static final String CONSTENT_STATES = "2";// 同意状态
    public static final String REJECT_STATES = "3";// 拒绝状态
    public static final String CANCEL_STATES = "4";// 取消状态
    public static final int IN_REFERRAL = 0;// 转入
    public static final int OUT_REFERRAL = 1;// 转出
    // 状态
    public String fgStatus ;
    public Long dtmCrt ;// 	创建时间
    public Long dtmEdt ;// 	修改时间
    public Long   idUsrCrt ;// 	创建用户id
    public Long    idUsrEdt ;// 	修改用户id
    public String verNo ;// 	版本号
    public String fgDel ;// 	删除标记
    public String descDis ;// 	备注
    public Long    idReferRec ;// 转诊记录ID
    public Long    idPern ;// 	病理ID
    public String idCert ;// 	证件号码
    public Long   bod ;// 	生日
    public String age ;// 	年龄
    public String addrVisits ;// 	住址
    public String nmPern ;// 	姓名
    public String  nmCerttp ;// 	证件类型
    public String  sdCerttp ;// 	证件类型
    public String sdSex ;// 	性别
    public String nmSex ;// 	性别
    public String   cdDiagMaj ;// 	诊疗信息
    public String nmDiagMaj ;// 	诊疗信息
    public Long  dtRecInto ;// 	时间段
    public String  periodDtRecInto ;// 	时间段文字
    public String  periodRecInto ;// 	时间段文字
    public Long  dtErqIntoStart ;// 	推荐转诊起始日期
    public Long dtErqIntoEnd ;// 	推荐转诊结束日期
    public String  pictures ;// 	图片
    public String mediAtta ;// 	医疗附件
    public String  typeRefer ;// 	流程类型：1门诊、2住院
    public String   sdAdtFail ;// 拒绝状态细分
    public String   nmAdtFail ;// 	拒绝状态细分
    public String phonePern ;// 联系电话
    public String  idHosReq ;// 	申请单位id
    public String  nmHosReq ;// 	申请单位name（医院机构名称）
    public String  idDeptReq ;// 	申请科室id
    public String nmDeptReq ;// 	申请科室name
    public String  idDocReq ;// 	申请医生id
    public String  nmDocReq ;// 	申请医生name
    public String  titleDocReq ;// 申请医生职称name
    public String  idHosRec ;// 	接收单位id
    public String nmHosRec ;// 	接收单位name（医院机构名称）
    public String  idDeptRec ;// 	接收科室id
    public String nmDeptRec ;// 	接收科室name
    public String idDocRec ;// 	转入医生id
    public String nmDocRec ;// 	转入医生name
    public String titleDocRec ;// 	转入医生职称name
    public Long dtmReq ;// 	申请日期
    public String  msgDocId ;// 	消息接收方userid
    public String desAdt ;// 	推荐医院地址
    public String hasId ;// 	推荐医院id

    //起始日期时间戳转日期字符串
    public String getDtErqIntoStart(){
        // Returns "" when the date is missing, else the millisecond value formatted as
        // year-month-day with dashes; getDtErqIntoEnd and getBod follow the same rule.
        if(dtErqIntoStart == null){
            return "";
        }
        return DateTimeUtil.getDataByTimeMills(dtErqIntoStart,"yyyy-MM-dd");
    }

    //结束日期时间戳转日期字符串
    public String getDtErqIntoEnd(){
        if(dtErqIntoEnd == null){
            return "";
        }
        return DateTimeUtil.getDataByTimeMills(dtErqIntoEnd,"yyyy-MM-dd");
    }

    //获得生日
    public String getBod(){
        if(bod == null){
            return "";
        }
        return DateTimeUtil.getDataByTimeMills(bod,"yyyy-MM-dd");
    }

    /**
     * 通过生日获取年纪（如：22岁），没有生日信息或生日无效则返回""
     */
    public String getAgeOrBod(){
        // Derives the age from bod rather than the age field; a missing or future birthday gives
        // "", otherwise the whole years from the static getAge plus a unit suffix.
        if (bod == null){
            return "";
        }else if (getAge(bod) < 0){
            return "";
        }else {
            return getAge(bod)+"岁";
        }
    }

    /**
     * 获取年纪(若有：22岁，无：""）
     */
    public String getAge(){
        // Uses the stored age string as is, unlike getAgeOrBod, which computes it from bod.
        if (age == null || age.isEmpty()){
            return "";
        }
        return age+"岁";
    }

    /**
     * Splits pictures on commas; returns null, not an empty array, when the field is null or
     * empty. String.split drops trailing empty pieces but keeps inner ones, so "a,,b" gives three
     * entries.
     */
    public String[] getPictures(){
        if(pictures == null || pictures.isEmpty()){
            return null;
        }
        String[] picturestemp;
        picturestemp = pictures.split(",");
        return picturestemp;
    }

    public List<String> getPicturesUuidList(){
        // Returns null when there are no pictures, otherwise a list with each non-empty piece
        // reduced to the text after its first "="; a piece with no "=" is kept whole, since
        // indexOf gives -1 and the substring starts at 0, e.g. "k=abc" becomes "abc".
        List<String> picturesUuidList = new ArrayList<>();
        if(getPictures() != null){
            for(String temp : getPictures()){
                if(temp == null || temp.isEmpty()){
                    continue;
                }else {
                    picturesUuidList.add(temp.substring(temp.indexOf("=") + 1,
                            temp.length()));
                }
            }
            return picturesUuidList;
        }else {
            return null;
        }

    }

    /**
     * 拿到图片UUID，以逗号相隔
     */
    public String getPicturesUuid(){
        // Joins the same after-"=" parts with commas into one string, or returns null with no
        // pictures; unlike getPicturesUuidList it does not skip empty pieces, so "a=1,,b=2" yields
        // "1,,2".
        String picturesUuid = null;
        if(getPictures() != null){
            for(String temp : getPictures()){
                if(picturesUuid == null){
                    picturesUuid = temp.substring(temp.indexOf("=") + 1,
                            temp.length());
                }else {
                    picturesUuid = picturesUuid + "," + temp.substring(temp.indexOf("=") + 1,
                            temp.length());
                }
            }
            return picturesUuid;
        }else {
            return null;
        }
    }

    /**
     * 拿到图片UUID，以逗号相隔
     */
    public String getPicturesString(){
        // Produces the same string as getPicturesUuid through identical steps.
        String picturesUuid = null;
        if(getPictures() != null){
            for(String temp : getPictures()){
                if(picturesUuid == null){
                    picturesUuid = temp.substring(temp.indexOf("=") + 1,
                            temp.length());
                }else {
                    picturesUuid = picturesUuid + "," + temp.substring(temp.indexOf("=") + 1,
                            temp.length());
                }
            }
            return picturesUuid;
        }else {
            return null;
        }
    }

    /**
     * 返回身份证件号码
     * @return   "身份证号："+身份证号 、"错误状态"
     */
    public String getIdCert(){
        // Only an sdCerttp of "01" gives the labelled certificate number, and a null idCert is
        // then appended as "null"; any other type, including null, gives the fixed fallback text.
        if("01".equals(sdCerttp)){
            return "身份证号："+idCert;
        }else {
            return "错误状态";
        }
    }

    /**
     * 返回联系方式，没有则是 "联系电话："
     */
    public String getPhonePern(){
        // A null or empty value yields just the label text, otherwise label plus value; the
        // labelled getters that follow use the same pattern.
        if(phonePern == null || phonePern.isEmpty()){
            return "联系电话：";
        }else {
            return "联系电话："+phonePern;
        }
    }

    /**
     * 返回申请医生职称
     */
    public String getTitleDocReq() {
        if (titleDocReq == null || titleDocReq.isEmpty()) {
            return "医生职称：";
        }
        return "医生职称：" + titleDocReq;
    }
    /**
     * 返回申请医院名称
     */
    public String getNmHosReq() {
        if (nmHosReq == null || nmHosReq.isEmpty()) {
            return "所属医院：";
        }
        return "所属医院：" + nmHosReq;
    }
    /**
     * 返回申请科室名称
     */
    public String getNmDeptReq() {
        if (nmDeptReq == null || nmDeptReq.isEmpty()) {
            return "所属科室：";
        }
        return "所属科室：" + nmDeptReq;
    }
    /**
     * 返回转入医生职称
     */
    public String getTitleDocRec() {
        if (titleDocRec == null || titleDocRec.isEmpty()) {
            return "医生职称：";
        }
        return "医生职称：" + titleDocRec;
    }
    /**
     * 返回接收医院名称
     */
    public String getNmHosRec() {
        if (nmHosRec == null || nmHosRec.isEmpty()) {
            return "所属医院：";
        }
        return "所属医院：" + nmHosRec;
    }
    /**
     * 返回接收科室名称
     */
    public String getNmDeptRec() {
        if (nmDeptRec == null || nmDeptRec.isEmpty()) {
            return "所属科室：";
        }
        return "所属科室：" + nmDeptRec;
    }

    /**
     * 返回转诊类型 门诊 OR 住院
     */
    public String getTypeRefer(){
        // Maps typeRefer codes "1" and "2" to their captions; anything else, including null, gets
        // a third fallback caption.
        if("1".equals(typeRefer)){
            return "门诊";
        }else if("2".equals(typeRefer)){
            return "住院";
        }else {
            return "不知道";
        }
    }

    /**
     * 返回接诊列表中按钮 的背景和文字
     * @return <背景, 显示文字>
     */
    public Pair<Integer, String> giveInTextAndBg(){
        // Incoming list mapping: a null or empty fgStatus gives shape_red with an error caption,
        // each of the four known codes gives a drawable and caption, and an unknown code returns
        // null, so callers must check for null.
        Pair<Integer,String> pair;
        if(fgStatus == null || fgStatus.isEmpty()){
           pair = new Pair(R.drawable.shape_red, "错误");
           return pair;
        }
        switch (fgStatus){
            case APPLY_STATES://1
                pair = new Pair(R.drawable.blue_small_round_rect_blue, "去确认");
                return pair;
            case CONSTENT_STATES://2
                pair = new Pair(R.drawable.green_small_round_rect_green, "已同意");
                return pair;
            case REJECT_STATES://3
                pair = new Pair(R.drawable.gray_small_round_rect_gray, "已拒绝");
                return pair;
            case CANCEL_STATES://4
                pair = new Pair(R.drawable.gray_small_round_rect_gray, "已取消");
                return pair;
            default:
                return null;
        }
    }

    /**
     * 返回转出列表中按钮 的背景和文字
     * @return <背景, 显示文字>
     */
    public Pair<Integer, String> giveOutTextAndBg(){
        // Outgoing list mapping with the same rules as giveInTextAndBg; only code "1" differs,
        // using the orange drawable and its own caption.
        Pair<Integer,String> pair;
        if(fgStatus == null || fgStatus.isEmpty()){
            pair = new Pair(R.drawable.shape_red, "错误");
            return pair;
        }
        switch (fgStatus){
            case APPLY_STATES://1
                pair = new Pair(R.drawable.orange_small_round_rect_orange, "申请中");
                return pair;
            case CONSTENT_STATES://2
                pair = new Pair(R.drawable.green_small_round_rect_green, "已同意");
                return pair;
            case REJECT_STATES://3
                pair = new Pair(R.drawable.gray_small_round_rect_gray, "已拒绝");
                return pair;
            case CANCEL_STATES://4
                pair = new Pair(R.drawable.gray_small_round_rect_gray, "已取消");
                return pair;
            default:
                return null;
        }
    }

    /**
     * 申请日期
     */
    public String getDtmReq(){
        // Unlike the other date getters, formats with dots (yyyy.MM.dd) and keeps the label prefix
        // even when the date is missing.
        if(dtmReq == null){
            return "申请日期：";
        }else {
            return "申请日期："+DateTimeUtil.getDataByTimeMills(dtmReq,"yyyy.MM.dd");
        }

    }

    /**
     * 申请医生
     */
    public String getNmDocReq(){
        if(nmDocReq == null || nmDocReq.isEmpty()){
            return "申请医生：";
        }else {
            return "申请医生："+nmDocReq;
        }
    }

    /**
     * 返回转入医生name
     */
    public String getNmDocRec(){
        if(nmDocRec == null || nmDocRec.isEmpty()){
            return "转入医生：";
        }else {
            return "转入医生："+ nmDocRec;
        }
    }

    /**
     * 通过生日返回为年纪数值，不带单位；生日晚于当前时间返回-1
     */
    public static int getAge(Long bod){
        // Counts whole years by adding one year at a time to the birthday until it passes now, and
        // returns -1 for a future birthday. Example: born 22.5 years ago, additions 1 to 22 stay
        // in the past and raise age from 1 to 23, the 23rd passes now, so 23 - 1 = 22 is returned;
        // born half a year ago gives 0.
        Date birthDay = new Date(bod);
        if (birthDay == null){
            return -1;
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());

        Calendar birthCal = Calendar.getInstance();
        birthCal.setTime(birthDay);
        if (birthCal.after(cal)){
            return -1;
        }
        int age = 1;
        for(int i=1;i<=Integer.MAX_VALUE;i++){
            birthCal.add(Calendar.YEAR,1);
            if(birthCal.after(cal)){
                // The last addition overshot now, so the count is one too high; when age is still
                // 1 this gives 0 for a birthday less than a year ago.
                age = (age==1?0:age-1);
                break;
            }
            age = age+1;
        }
        return age;
    }
}
