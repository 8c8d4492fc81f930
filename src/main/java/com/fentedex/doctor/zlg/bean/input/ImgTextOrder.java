/*
 * Plain carrier for a consultation order: the order and user ids, an order number, payment-type
 * and status codes, and userRongId. Each is a string with a getter and setter and no checks. Codes
 * stay as raw strings, as the Javadoc's "2" examples show, so comparisons must use string values
 * such as "2" rather than numbers.
 */
package com.fentedex.doctor.zlg.bean.input;

/**
 * 图文问诊——咨询单对象
 */

public class ImgTextOrder {

    /**
     * orStatus : 2
     * cdTypePay : 2
     */

    private String idOrder;
    private String idUsr;
    private String noOrder;
    private String cdTypePay;
    private String orStatus;
    private String userRongId;

    public String getIdOrder() {
        return idOrder;
    }

    public void setIdOrder(String idOrder) {
        this.idOrder = idOrder;
    }

    public String getIdUsr() {
        return idUsr;
    }

    public void setIdUsr(String idUsr) {
        this.idUsr = idUsr;
    }

    public String getNoOrder() {
        return noOrder;
    }

    public void setNoOrder(String noOrder) {
        this.noOrder = noOrder;
    }

    public String getCdTypePay() {
        return cdTypePay;
    }

    public void setCdTypePay(String cdTypePay) {
        this.cdTypePay = cdTypePay;
    }

    public String getOrStatus() {
        return orStatus;
    }

    public void setOrStatus(String orStatus) {
        this.orStatus = orStatus;
    }

    public String getUserRongId() {
        return userRongId;
    }

    public void setUserRongId(String userRongId) {
        this.userRongId = userRongId;
    }
}
