/*
 * Describes an online consultation action: isWho takes one of the four constants below, and
 * idPerform holds the consultation id.
 */
package com.fentedex.moudle_patient.event;

/**
 * 网络问诊
 */

public class TWInquiryEvent {

    public static final String ACCEPTS = "accepts";
    public static final String EXIT = "exit";
    public static final String REFUSE = "refuse";
    public static final String END = "end";

    //谁操作 ,值见上面静态声明
    public String isWho;
    //外部id(咨询id)
    public String idPerform;

}
