/*
 * Holds a certificate query result: a status code, a message, account fields and start, end and
 * current times as text. isSucceed checks the status code. isActive compares the end time with the
 * current time taken from the same result, not the device clock.
 */
package com.fentedex.common.ca;

import android.text.TextUtils;

import com.fentedex.common.utils.DateUtils;

public class CaMsgBean {
    private String status;
    private String message;
    private String openId;
    private String userName;
    private String startTime;
    private String endTime;
    private String nowTime;

    /**
     * 距离证书到期还有多少天
     */
    private String certUpdateTipDay;

    /**
     * 是否存在印章
     */
    private boolean existsStamp;

    /**
     * 是否在设备中存在印章
     */
    private boolean deviceFit;

    /**
     * Only status is set here; every other field starts as null or false.
     */
    public CaMsgBean(String status) {
        this.status = status;
    }

    /**
     * 证书距到期是否还有20天以上
     */
    public boolean isActive() {
        boolean isActive = false;
        try {
            long nowTime = DateUtils.formatStringByLong(this.nowTime, "yyyy-MM-dd HH:mm:ss");
            long endTime = DateUtils.formatStringByLong(this.endTime, "yyyy-MM-dd HH:mm:ss");
            // The threshold is 20 days in milliseconds, 1,728,000,000, computed in int arithmetic,
            // where it still fits. An end time exactly 20 days ahead gives false.
            if (endTime - nowTime > (1000 * 60 * 60 * 24 * 20)) {
                isActive = true;
            }
        } catch (Exception e) {
            // If either time fails to parse, the certificate counts as not active.
            return isActive;
        }
        return isActive;
    }

    public String getStatus() {
        return status;
    }

    public boolean isSucceed() {
        // TextUtils.equals with a non-null "0" makes a null status return false.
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
