/*
 * Holds the keys of a biochemistry search option: a patient id, an event value, a test date string
 * such as 20160701, and an integer gender. It is Parcelable, so it can be passed between
 * components. writeToParcel and the Parcel constructor move three strings and then one int in the
 * same order.
 */
package com.fentedex.doctor.zlg.bean.input;

import android.os.Parcel;
import android.os.Parcelable;

/**
*description： 生化内容 搜索内容选项
*/

public class BiochemicalDataItem implements Parcelable {
    private String PT;//: uuid00001,
    private String CPEVENT;
    private String LBTDAT;//: 20160701
    private int gender;

    public String getPT() {
        return PT;
    }

    public void setPT(String PT) {
        this.PT = PT;
    }

    public String getCPEVENT() {
        return CPEVENT;
    }

    public void setCPEVENT(String CPEVENT) {
        this.CPEVENT = CPEVENT;
    }

    public String getLBTDAT() {
        return LBTDAT;
    }

    public void setLBTDAT(String LBTDAT) {
        this.LBTDAT = LBTDAT;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is PT, CPEVENT, LBTDAT as strings, then gender as an int, and it must match the
     * constructor below.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.PT);
        dest.writeString(this.CPEVENT);
        dest.writeString(this.LBTDAT);
        dest.writeInt(this.gender);
    }

    public BiochemicalDataItem() {
    }

    /**
     * Reads back in write order. The date stays a string in the compact form shown on LBTDAT and
     * is never converted to a date type.
     */
    protected BiochemicalDataItem(Parcel in) {
        this.PT = in.readString();
        this.CPEVENT = in.readString();
        this.LBTDAT = in.readString();
        this.gender = in.readInt();
    }

    public static final Parcelable.Creator<BiochemicalDataItem> CREATOR = new Parcelable.Creator<BiochemicalDataItem>() {
        @Override
        public BiochemicalDataItem createFromParcel(Parcel source) {
            return new BiochemicalDataItem(source);
        }

        @Override
        public BiochemicalDataItem[] newArray(int size) {
            return new BiochemicalDataItem[size];
        }
    };
}
