/*
 * Declares no fields or methods, so an instance carries meaning only through its type.
 */
package com.fentedex.doctor.zlg.bean.input;

public class GroupSendMsgEvent {
}
