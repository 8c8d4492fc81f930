/*
 * Defines message-type codes as four-digit numeric strings, one public constant per message
 * category.
 */
package com.fentedex.moudle_msg;

public class MsgConstants {
    public static final String DOC_PAT_INTERACT = "1001";
    public static final String SYSTEM_MESSAGE = "1002";
    public static final String ACCOUNT_INFORMATION = "1005";
    public static final String SERVICE_NOTIFICATION = "1006";
    public static final String SECOND_SCREEN = "1013";
}
