package com.fentedex.doctor.zlg.bean.input;

import android.os.Parcel;
import android.os.Parcelable;


/**
 * Data of the older version, as the server sends it.
 */
public class Regions implements Parcelable {
    private String name;
    private String cdOrg;
    private String idRegn;

    public Regions() {
    }

    public Regions(String name, String cdOrg, String idRegn) {
        this.name = name;
        this.cdOrg = cdOrg;
        this.idRegn = idRegn;
    }

    protected Regions(Parcel in) {
        name = in.readString();
        cdOrg = in.readString();
        idRegn = in.readString();
    }

    public static final Creator<Regions> CREATOR = new Creator<Regions>() {
        @Override
        public Regions createFromParcel(Parcel in) {
            return new Regions(in);
        }

        @Override
        public Regions[] newArray(int size) {
            return new Regions[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(cdOrg);
        dest.writeString(idRegn);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCdOrg() {
        return cdOrg;
    }

    public void setCdOrg(String cdOrg) {
        this.cdOrg = cdOrg;
    }

    public String getIdRegn() {
        return idRegn;
    }

    public void setIdRegn(String idRegn) {
        this.idRegn = idRegn;
    }
}
