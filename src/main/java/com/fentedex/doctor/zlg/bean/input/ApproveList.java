/*
 * Holds three lists of DataBean entries (all, self and new) and an int piSendButton. DataBean is
 * Parcelable, so Android components can pass it between each other. writeToParcel writes its six
 * fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order. getName decodes the name through NetUtil.decodeURL on every call, while the
 * parcel carries the raw stored value.
 */
package com.fentedex.doctor.zlg.bean.input;

import android.os.Parcel;
import android.os.Parcelable;

import com.fentedex.doctor.zlg.utils.NetUtil;

import java.util.List;

public class ApproveList {

    private int piSendButton;
    private List<DataBean> alldata;
    private List<DataBean> selfdata;
    private List<DataBean> newdata;

    public List<DataBean> getNewdata() {
        return newdata;
    }

    public void setNewdata(List<DataBean> newdata) {
        this.newdata = newdata;
    }

    public int getPiSendButton() {
        return piSendButton;
    }

    public void setPiSendButton(int piSendButton) {
        this.piSendButton = piSendButton;
    }

    public List<DataBean> getSelfdata() {
        return selfdata;
    }

    public void setSelfdata(List<DataBean> selfdata) {
        this.selfdata = selfdata;
    }

    public List<DataBean> getAlldata() {
        return alldata;
    }

    public void setAlldata(List<DataBean> alldata) {
        this.alldata = alldata;
    }

    public static class DataBean implements Parcelable{
        private String uuid;
        private String name;
        private int again;
        private int type;
        private String tilte;
        private String bindTime;

        public String getBindTime() {
            return bindTime;
        }

        public void setBindTime(String bindTime) {
            this.bindTime = bindTime;
        }

        public String getTilte() {
            return tilte;
        }

        public void setTilte(String tilte) {
            this.tilte = tilte;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getAgain() {
            return again;
        }

        public void setAgain(int again) {
            this.again = again;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getName() {
            // The field keeps the raw value and decoding happens on each read, so setName and the
            // parcel both deal in the undecoded form.
            return NetUtil.decodeURL(name);
        }

        public void setName(String name) {
            this.name = name;
        }

        public DataBean() {
        }

        @Override
        public int describeContents() {
            // 0 because the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the Parcel constructor exactly. Changing a field on one
            // side only shifts every later read.
            dest.writeString(this.uuid);
            dest.writeString(this.name);
            // again and type are written as ints, matching the readInt calls below.
            dest.writeInt(this.again);
            dest.writeInt(this.type);
            dest.writeString(this.tilte);
            dest.writeString(this.bindTime);
        }

        /**
         * Reads in the same order as writeToParcel: uuid, name, again, type, tilte, bindTime.
         */
        protected DataBean(Parcel in) {
            this.uuid = in.readString();
            this.name = in.readString();
            this.again = in.readInt();
            this.type = in.readInt();
            this.tilte = in.readString();
            this.bindTime = in.readString();
        }

        /**
         * Android finds this public static CREATOR field by name to rebuild single DataBean
         * objects and arrays from a Parcel.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of nulls of the requested size for the framework to fill.
                return new DataBean[size];
            }
        };
    }
}
