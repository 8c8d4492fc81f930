package com.fentedex.doctor.zlg.bean.input;

/**
 * im 消息数量
 */
public class ImMsgCountEvent {

}
