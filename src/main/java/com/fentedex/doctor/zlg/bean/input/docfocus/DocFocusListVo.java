/*
 * Holds one followed-doctor entry for display, with Gson name mappings. Its getters turn missing
 * text into empty strings and relative avatar paths into full URLs. Fields are public, and
 * getProfessional overwrites them while normalizing.
 */
package com.fentedex.doctor.zlg.bean.input.docfocus;

import com.google.gson.annotations.SerializedName;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.utils.StrUtils;

import java.io.Serializable;

public class DocFocusListVo implements Serializable {

    public String idFollowRec;

    /**
     * Gson reads either the value key or the alternate key into each annotated field below, and
     * writes the value key.
     */
    @SerializedName(value = "idDocFollow", alternate = "idDoctorAccount")
    public String idDocFollow;

    @SerializedName(alternate = "nmEmp", value = "followDocName")
    public String followDocName;

    @SerializedName(alternate = "nmOrg", value = "hospital")
    public String hospital;

    @SerializedName(alternate = "nmDept", value = "department")
    public String department;

    @SerializedName(alternate = "nmTitle", value = "title")
    public String title;

    @SerializedName(value = "avator", alternate = "headUrl")
    public String avator;
    public String major;


    public String getMajor() {
        if (StrUtils.isEmpty(major)){
            return "";
        }
        return major;
    }

    public String getProfessional() {
        // Null or the literal text "null" becomes "" and is written back into the field; with
        // title "" and department "Ward" the result is two spaces followed by Ward.
        if ("null".equals(department)||department==null){department="";}
        if ("null".equals(title)||title==null){title="";}
        if (title.isEmpty()&&department.isEmpty()){
            return "";
        }
        return title + "  " + department;
    }

    public String getAvator() {
        if (StrUtils.isEmpty(avator)){
            return "";
        }
        // Any avatar without "http" anywhere in it is treated as a relative path and prefixed with
        // ConstantURLs.AVATOR.
        if (!avator.contains("http"))
        return ConstantURLs.AVATOR+avator;
        return avator;
    }

    public boolean isElect;

    /**
     * true为已经关注,false为未关注
     */
    public boolean isFocus=true;
    public String descs;
    public String docId;
    public String docName;

}
