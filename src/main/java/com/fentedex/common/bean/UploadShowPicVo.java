package com.fentedex.common.bean;

/**
 * Picture entry with several path variants. isThreePic, isAddpic and isCanDel all start false
 * until set.
 */
public class UploadShowPicVo {


    public String bigPath;
    public String middlePath;
    public String smallPath;

    public String upLoadPath;

    public String localPath;

    public boolean isThreePic;

    public boolean isAddpic;

    public boolean isCanDel;
}
