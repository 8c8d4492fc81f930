/*
 * Carries one order id, set at construction, as a public field.
 */
package com.fentedex.doctor.zlg.bean.input;

/**
 * 图文问诊订单新消息
 */
public class ImOrderNewMsgEvent {

    public String orderId;

    public ImOrderNewMsgEvent(String orderId) {
        this.orderId = orderId;
    }

}
