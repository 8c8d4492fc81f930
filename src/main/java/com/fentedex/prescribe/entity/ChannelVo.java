/*
 * Channel record that Gson fills through the @SerializedName keys, and that is passed between
 * Android components as a Parcelable. The Parcel constructor and writeToParcel must read and write
 * the same fields in the same order, because a Parcel carries no field names. Each nullable
 * Integer is preceded by a presence byte.
 */
package com.fentedex.prescribe.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ChannelVo implements Parcelable {

    @SerializedName("cdBdmd")
    public String cdBdmd;
    @SerializedName("cdChannel")
    public String cdChannel;
    @SerializedName("cdTet")
    public String cdTet;
    @SerializedName("desChannel")
    public String desChannel;
    @SerializedName("dtmCrt")
    public String dtmCrt;
    @SerializedName("dtmEdt")
    public String dtmEdt;
    @SerializedName("idChannel")
    public Integer idChannel;
    @SerializedName("nmChannel")
    public String nmChannel;
    @SerializedName("sdChannel")
    public String sdChannel;
    @SerializedName("verNo")
    public Integer verNo;
    //服务渠道中使用的参数
    @SerializedName("priceChanel")
    public String priceChanel;
    /**
     * This selection state travels through the Parcel as a single byte, with 1 meaning true.
     */
    public boolean select = false;
    public boolean isHead = false;

    public ChannelVo() {
    }

    protected ChannelVo(Parcel in) {
        cdBdmd = in.readString();
        cdChannel = in.readString();
        cdTet = in.readString();
        desChannel = in.readString();
        dtmCrt = in.readString();
        dtmEdt = in.readString();
        // A 0 byte means writeToParcel saw null, and any other byte means an int follows. For an
        // idChannel of 7 the stream holds 1 and then 7, and this code reads it back as 7.
        if (in.readByte() == 0) {
            idChannel = null;
        } else {
            idChannel = in.readInt();
        }
        nmChannel = in.readString();
        sdChannel = in.readString();
        if (in.readByte() == 0) {
            verNo = null;
        } else {
            verNo = in.readInt();
        }
        select = in.readByte() != 0;
    }

    /**
     * Only the fields written here survive a round trip. priceChanel and isHead are not written,
     * so a rebuilt copy has null and false for them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cdBdmd);
        dest.writeString(cdChannel);
        dest.writeString(cdTet);
        dest.writeString(desChannel);
        dest.writeString(dtmCrt);
        dest.writeString(dtmEdt);
        if (idChannel == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(idChannel);
        }
        dest.writeString(nmChannel);
        dest.writeString(sdChannel);
        if (verNo == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(verNo);
        }
        dest.writeByte((byte) (select ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field to rebuild single ChannelVo objects and
     * arrays of them from a Parcel.
     */
    public static final Creator<ChannelVo> CREATOR = new Creator<ChannelVo>() {
        @Override
        public ChannelVo createFromParcel(Parcel in) {
            return new ChannelVo(in);
        }

        @Override
        public ChannelVo[] newArray(int size) {
            return new ChannelVo[size];
        }
    };
}
