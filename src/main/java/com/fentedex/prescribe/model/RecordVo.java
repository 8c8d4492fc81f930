package com.fentedex.prescribe.model;

/**
 * 建档申请办理Vo
 */
public class RecordVo {

    /**
     * The fields are public and read directly; errorCode stays 0 unless the reply sets it.
     */
    public int errorCode;

    //付费url
    public String ossPath;

}
