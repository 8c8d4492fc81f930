/*
 * Holds one follow-up or rehabilitation plan choice, with its plan codes, folder path, title, name
 * and a selection flag, and can be passed between Android components as a Parcelable. title and
 * planName are encoded with NetUtil.encodeURL in their setters and decoded in their getters, so
 * the fields hold the encoded form.
 */
package com.fentedex.doctor.zlg.bean.input;

import android.os.Parcel;
import android.os.Parcelable;

import com.fentedex.doctor.zlg.utils.NetUtil;

/**
 * 随访bean
 */
public class MyFollowUpPlan implements Parcelable {
    /*随访ID、随访类型、随访方案大类、随访方案Code
    type  int 随访类型 1随访 2康复
    rtype  string 随访方案大类 7 15 30 随访 180 365 随访 90  180 康复
    docid  varchar(50) 医生ID
    path  varchar(500) 随访文件夹路径
    title  varchar(50) 随访方案标题（门诊随访,慢病随访,康复随访...）
    planName  varchar(50) 随访方案名称，code
    */
    private String id;// 方案id
    private String docid;// 医生ID
    private int type;
    private String rtype;// 随访方案大类，7 15 30 随访 180 365 随访 90  180 康复
    private String rtypeStr;
    private String date;//方案创建时间
    public String getRtypeStr() {
        // Maps the day count in rtype to a duration label and stores it in rtypeStr; for example
        // "30" gives 一月 and "180" gives 半年. A code not listed leaves rtypeStr as it was, which is
        // null unless an earlier call set it.
        switch(rtype){
            case "7":
                rtypeStr = "一周";
                break;
            case "15":
                rtypeStr = "半月";
                break;
            case "30":
                rtypeStr="一月";
                break;
            case "90":
                rtypeStr="三月";
                break;
            case "180":
                rtypeStr="半年";
                break;
            case "365":
                rtypeStr="一年";
                break;
        }
        return rtypeStr;
    }
    private String path;// 随访文件夹路径
    private String title;// 方案标题
    private String planName;// 方案名
    private boolean isSelect;// 此选项为选中数据专用判断字段，跟后台没有任何关系

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getRtype() {
        return rtype;
    }

    public void setRtype(String rtype) {
        this.rtype = rtype;
    }

    public String getPlanName() {
        return NetUtil.decodeURL(planName);
    }

    public void setPlanName(String planName) {
        // Stored encoded; getPlanName decodes it on the way out.
        this.planName = NetUtil.encodeURL(planName);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTitle() {
        return NetUtil.decodeURL(title);
    }

    public void setTitle(String title) {
        this.title = NetUtil.encodeURL(title);
    }

    public int getAnzhenType() {
        return anzhenType;
    }

    public void setAnzhenType(int anzhenType) {
        this.anzhenType = anzhenType;
    }

    private int anzhenType;// 患者使用的方案选项.

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "{" +
                "type='" + type + '\'' +
                ", rtype='" + rtype + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly, since Parcel values are read
        // back by position. id, docid, date and rtypeStr are not written and come back null after
        // a round trip.
        dest.writeInt(this.anzhenType);
        dest.writeInt(this.type);
        dest.writeString(this.path);
        // title and planName are written in their stored encoded form, and the constructor
        // restores them unchanged so the getters still decode them.
        dest.writeString(this.title);
        dest.writeString(this.planName);
        // The boolean travels as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeString(this.rtype);
    }

    public MyFollowUpPlan() {
    }

    protected MyFollowUpPlan(Parcel in) {
        this.anzhenType = in.readInt();
        this.type = in.readInt();
        this.path = in.readString();
        this.title = in.readString();
        this.planName = in.readString();
        this.isSelect = in.readByte() != 0;
        this.rtype = in.readString();
    }

    /**
     * Android's Parcelable convention reads objects through this field; createFromParcel delegates
     * to the protected constructor so the read order lives in one place.
     */
    public static final Parcelable.Creator<MyFollowUpPlan> CREATOR = new Parcelable.Creator<MyFollowUpPlan>() {
        @Override
        public MyFollowUpPlan createFromParcel(Parcel source) {
            return new MyFollowUpPlan(source);
        }

        @Override
        public MyFollowUpPlan[] newArray(int size) {
            return new MyFollowUpPlan[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDocid() {
        return docid;
    }

    public void setDocid(String docid) {
        this.docid = docid;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
