/*
 * Plain data holder for one message category record: text fields plus an icon and an int
 * customNum, with no logic.
 */
package com.fentedex.moudle_msg.model;

public class SysClassifyVo {

    public String cdMsgBizCa;
    public String cdTet;
    public String idMsgBizCa;
    public String nmMsgBizCa;
    public String fgInvent;
    public String verNo;
    public String dtmCrt;
    public String dtmEdt;
    public String cdFu;
    public String cdBdmd;
    public String fgApp;
    public String sn;

    public String icon;
    public int customNum;
}
