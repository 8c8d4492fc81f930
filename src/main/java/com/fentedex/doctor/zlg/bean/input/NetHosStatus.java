/*
 * Holds a participation status with its consultation protocol and rejection reason, and lets
 * Android pass it between components inside a Parcel. The three strings are written and read back
 * in one fixed order, and isPass turns the status code into a yes/no answer.
 */
package com.fentedex.doctor.zlg.bean.input;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class NetHosStatus implements Parcelable {
    private String fgStatus;//参与状态（0/1/2/3）(0=待提交/1=审核中/2=审核完成/3=审核不通过）
    private String vcProtocal;//会诊协议
    private String vcRejReason;//驳回原因

    public String getFgStatus() {
        return fgStatus;
    }

    /**
     * True only when fgStatus equals "2"; TextUtils.equals gives false for a null status, so a
     * bean from the no-argument constructor does not count as passed.
     */
    public boolean isPass(){
        return TextUtils.equals("2",fgStatus);
    }

    public void setFgStatus(String fgStatus) {
        this.fgStatus = fgStatus;
    }

    public String getVcProtocal() {
        return vcProtocal;
    }

    public void setVcProtocal(String vcProtocal) {
        this.vcProtocal = vcProtocal;
    }

    public String getVcRejReason() {
        return vcRejReason;
    }

    public void setVcRejReason(String vcRejReason) {
        this.vcRejReason = vcRejReason;
    }

    public NetHosStatus(String fgStatus) {
        this.fgStatus = fgStatus;
    }

    public NetHosStatus() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order fgStatus, vcProtocal, vcRejReason must match the read order in the
        // Parcel constructor below, or values land in the wrong fields.
        dest.writeString(this.fgStatus);
        dest.writeString(this.vcProtocal);
        dest.writeString(this.vcRejReason);
    }

    protected NetHosStatus(Parcel in) {
        this.fgStatus = in.readString();
        this.vcProtocal = in.readString();
        this.vcRejReason = in.readString();
    }

    public static final Parcelable.Creator<NetHosStatus> CREATOR = new Parcelable.Creator<NetHosStatus>() {
        @Override
        public NetHosStatus createFromParcel(Parcel source) {
            return new NetHosStatus(source);
        }

        @Override
        public NetHosStatus[] newArray(int size) {
            return new NetHosStatus[size];
        }
    };
}
