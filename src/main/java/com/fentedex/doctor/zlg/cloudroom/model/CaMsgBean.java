/*
 * Holds a signing certificate's status, identity, validity times and flags as plain fields. From
 * these it works out whether the call succeeded (status "0") and whether more than twenty days of
 * validity remain.
 */
package com.fentedex.doctor.zlg.cloudroom.model;

import android.text.TextUtils;

import com.fentedex.doctor.zlg.utils.DateTimeUtil;

public class CaMsgBean {

    private String status, message, openId, userName, startTime, endTime, nowTime, certUpdateTipDay;
    private boolean existsStamp, deviceFit;

    public CaMsgBean(String status) {
        this.status = status;
    }

    /**
     * 证书剩余有效期是否超过20天
     */
    public boolean isActive() {
        try {
            // If nowTime or endTime fails to parse, the exception is caught and the certificate
            // counts as not active.
            long timeMills = DateTimeUtil.getTimeMills(nowTime);
            // Twenty days is 20*24*3600*1000 = 1,728,000,000 ms, which fits in an int. Exactly
            // twenty days left returns false.
            return DateTimeUtil.getTimeMills(endTime) - timeMills > 20 * 24 * 3600 * 1000;
        } catch (Exception e) {
            return false;
        }
    }

    public String getStatus() {
        return status;
    }

    public boolean isSucceed() {
        return TextUtils.equals("0", status);
    }

    public String getMessage() {
        return message;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUserName() {
        return userName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getNowTime() {
        return nowTime;
    }

    public String getCertUpdateTipDay() {
        return certUpdateTipDay;
    }

    public boolean isExistsStamp() {
        return existsStamp;
    }

    public boolean isDeviceFit() {
        return deviceFit;
    }
}
