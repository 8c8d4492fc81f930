/*
 * A bank entry of code, image and name that can travel both as Serializable and as Parcelable.
 */
package com.fentedex.doctor.zlg.bean.input;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Data of the older version, as the server sends it.
 */
public class BankDiction implements Serializable, Parcelable {
    private String code;
    private String img;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BankDiction() {
    }

    /** The bank picked in SelectBankActivity goes back to AddBankCardActivity as a Parcelable extra. */
    protected BankDiction(Parcel in) {
        // Fields are read back in the order writeToParcel writes them: code, img, name. Changing
        // one order without the other mixes the values up.
        code = in.readString();
        img = in.readString();
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(img);
        dest.writeString(name);
    }

    /**
     * Android finds CREATOR by name to rebuild the object from a Parcel, so it must stay public,
     * static and final.
     */
    public static final Parcelable.Creator<BankDiction> CREATOR = new Parcelable.Creator<BankDiction>() {
        @Override
        public BankDiction createFromParcel(Parcel source) {
            return new BankDiction(source);
        }

        @Override
        public BankDiction[] newArray(int size) {
            return new BankDiction[size];
        }
    };
}
