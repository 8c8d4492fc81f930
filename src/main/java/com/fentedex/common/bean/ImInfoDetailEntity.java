/*
 * Stores the settings for an IM session as strings. Only the app id is converted, on read, into an
 * int, with -1 standing for a missing or unusable value.
 */
package com.fentedex.common.bean;

import android.text.TextUtils;

/**
 * Im信息实体类
 */

public class ImInfoDetailEntity {

    //IMappID
    private String imAppId;
    //医生订单的编号
    private String imIdOrder;
    //患者的编号
    private String imUserIdentifier;
    //IM用户签名
    private String imUserSig;

    /**
     * Parses on every call. Null or "" gives -1, and "1400" gives 1400. Text that Integer.parseInt
     * rejects, such as "abc" or "3000000000" (beyond int range), prints the stack trace and also
     * gives -1, so a stored "-1" cannot be told apart from a failure.
     */
    public int getImAppId() {
        if (TextUtils.isEmpty(imAppId)) {
            return -1;
        } else {
            try {
                return Integer.parseInt(imAppId);
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }
    }

    /**
     * Stores the raw text and leaves parsing to getImAppId, so bad input is accepted here.
     */
    public void setImAppId(String imAppId) {
        this.imAppId = imAppId;
    }

    public String getImIdOrder() {
        return imIdOrder;
    }

    public void setImIdOrder(String imIdOrder) {
        this.imIdOrder = imIdOrder;
    }

    public String getImUserIdentifier() {
        return imUserIdentifier;
    }

    public void setImUserIdentifier(String imUserIdentifier) {
        this.imUserIdentifier = imUserIdentifier;
    }

    public String getImUserSig() {
        return imUserSig;
    }

    public void setImUserSig(String imUserSig) {
        this.imUserSig = imUserSig;
    }
}
