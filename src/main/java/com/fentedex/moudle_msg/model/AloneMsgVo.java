/*
 * Holds one message record and turns its raw fields into display values. getDtmCrt turns the
 * creation timestamp into text that depends on whether it falls today, and isFgRead turns the read
 * flag into a boolean. isJump, getCdMsg, getIdOrder, getIdBiz and isTW each parse msgParam again
 * through getMsgParamBean. If that parse gives null, they return false or null.
 */
package com.fentedex.moudle_msg.model;

import com.google.gson.Gson;
import com.fentedex.common.utils.DateUtils;

import java.text.ParseException;
import java.util.Date;

public class AloneMsgVo {

    public String cdTet;
    public String cdBdmd;
    public String msgTitle;
    public String idMsg;
    public String dtmExprie;
    public String verNo;
    public String fgRead;
    public String cdMsgBizCa;
    public String idAccount;
    public String dtmEdt;
    public String cdFu;
    public String idBiz;

    /**
     * Creation time in epoch milliseconds, because it is passed straight to new Date; getDtmCrt
     * returns it as text, not as a Long.
     */
    public Long dtmCrt;
    public String msgContent;
    public String msgAbstract;
    public String msgParam;
    public String idPerson;

    public String getDtmCrt() throws ParseException {
        if (dtmCrt == null) {
            return "";
        } else {
            // The full seconds string is only the input for the isToday check; the returned text
            // comes from the two shorter formats.
            String time = DateUtils.formatDateByFormat(new Date(dtmCrt), "yyyy-MM-dd HH:mm:ss");
            //判断消息时间
            String finishTimeHM = DateUtils.formatDateByFormat(new Date(this.dtmCrt), "HH:mm");
            String finishTime = DateUtils.formatDateByFormat(new Date(this.dtmCrt), "yyyy-MM-dd HH:mm");
            // A timestamp from today at 9:05 returns "09:05"; any other day returns the
            // "yyyy-MM-dd HH:mm" form, so the date shows only when it is needed.
            if (DateUtils.isToday(time)) {
                return finishTimeHM;
            } else {
                return finishTime;
            }
        }
    }

    public boolean isFgRead() {
        // Only the exact string "1" counts as read; null or any other value gives false.
        if ("1".equals(fgRead)) {
            return true;
        } else {
            return false;
        }
    }

    public MsgParamBean getMsgParamBean(){
        // A new parse happens on every call; a null msgParam gives null from Gson, and malformed
        // JSON makes Gson throw.
        return new Gson().fromJson(msgParam, MsgParamBean.class);
    }

    /*
    是否需要跳转
     */
    public boolean isJump(){
        MsgParamBean msgParamBean = getMsgParamBean();
        if (msgParamBean == null)
            return false;
        return msgParamBean.fgJump;
    }

    public String getCdMsg(){
        MsgParamBean msgParamBean = getMsgParamBean();
        if (msgParamBean == null)
            return null;
        return msgParamBean.cdMsg;
    }

    public String getIdOrder(){
        MsgParamBean msgParamBean = getMsgParamBean();
        if (msgParamBean == null)
            return null;
        return msgParamBean.idOrder;
    }

    public String getIdBiz(){
        // The value comes from msgParam, not from the idBiz field of this class.
        MsgParamBean msgParamBean = getMsgParamBean();
        if (msgParamBean == null)
            return null;
        return msgParamBean.idBiz;
    }

    public boolean isTW(){
        MsgParamBean msgParamBean = getMsgParamBean();
        if (msgParamBean == null)
            return false;
        // True only when the parsed cdSvs is exactly "netImgText".
        return "netImgText".equals(msgParamBean.cdSvs);
    }



    public class MsgParamBean{
        boolean fgJump;
        String cdMsg;
        String idOrder;
        String idBiz;

        String cdSvs;
    }


}
