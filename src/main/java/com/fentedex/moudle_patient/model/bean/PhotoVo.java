/*
 * Holds one photo's path fields, a three-picture flag and a photoState int, plus int constants
 * numbered 0 to 2.
 */
package com.fentedex.moudle_patient.model.bean;

import java.io.Serializable;

public class PhotoVo implements Serializable{
    public static final int ADD_PHOTO=0;
    public static final int LOCAL_PHOTO=1;
    public static final int HTTP_PHOTO=2;
    public boolean isThreePic;
    public String photoSavePath;
    public String photoPath;
    public String bigPic;
    public String middlePic;
    public int photoState;//0 照片上传 1 未上传 2上传成功
}
