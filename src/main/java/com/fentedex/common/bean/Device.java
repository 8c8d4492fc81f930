/*
 * Groups device and client details as public mutable fields, with no behaviour, so every value is
 * set directly by callers.
 */
package com.fentedex.common.bean;

public class Device {
    public String project;
    public String cdTet;
    public int portaltp;
    public int sdUsrTp;
    public String cdApp;
    public String cdBdmd;
    public String appVer;
    public String sysVer;
    public String model;
    public String network;
    public String os;
    public String imei;
    public String location;
}
