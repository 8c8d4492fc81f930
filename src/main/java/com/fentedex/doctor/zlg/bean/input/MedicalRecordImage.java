/*
 * Describes one medical-record image by id, type code and path, or a placeholder entry when
 * isAddImg is set. getPath turns relative server paths into full addresses.
 */
package com.fentedex.doctor.zlg.bean.input;

import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.utils.StrUtils;

import java.io.File;
import java.io.Serializable;

/**
 * 病历的图片
 */

public class MedicalRecordImage implements  Serializable {
    private static final long serialVersionUID = 997L;
    /**
     s.type like 1:头像,2:引荐单,3:复诊单,4:处方单,5:病例单,6:疾病图片
     s.type like 10001 ,7:医生影像资料,8:患者影像资料,9:就诊过程图片,10:化验单
     */
    private int id;
    private int type;
    private String path;// image 地址，现在只同时支持本地和服务器
    private boolean isAddImg;// 当本条数据为添加图片按钮的时候

    public MedicalRecordImage() {
    }

    public boolean isAddImg() {
        return isAddImg;
    }

    public void setAddImg(boolean addImg) {
        isAddImg = addImg;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPath() {
        // 相对路径时补全服务器地址
        if (!StrUtils.isEmpty(path)) {
            if(!path.contains("HTTP://")&& !path.contains("HTTPS://")
                    && !path.contains("http://")&& !path.contains("https://") && !new File(path).exists())
                return ConstantURLs.AVATOR + path;
        }
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
