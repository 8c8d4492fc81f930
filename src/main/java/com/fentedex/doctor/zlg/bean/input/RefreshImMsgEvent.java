package com.fentedex.doctor.zlg.bean.input;

import java.io.Serializable;

/**
 * Tells the screens that the stored IM unread counts have changed.
 */
public class RefreshImMsgEvent implements Serializable {
}
