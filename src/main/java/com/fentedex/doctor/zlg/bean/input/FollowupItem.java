/*
 * Represents one follow-up entry in a list: name, detail text, date, a newness flag, id, url,
 * display status and an int source code. The name and detail are passed through NetUtil.decodeURL
 * when read, and the date is split into year and month parts for display. The class is Parcelable,
 * with writeToParcel and the Parcel constructor sharing one field order.
 */
package com.fentedex.doctor.zlg.bean.input;

import android.os.Parcel;
import android.os.Parcelable;

import com.fentedex.doctor.zlg.utils.NetUtil;

public class FollowupItem implements Parcelable {
    private String followupName;
    private String followupDetail;
    private String date;
    private String isNew;
    private int id;
    private String url;
    private String showStatus;
    private int source;//来源

    public String getFollowupName() {
        // Decoding happens on every read; the field itself keeps the value exactly as it was set.
        return NetUtil.decodeURL(followupName);
    }

    public void setFollowupName(String followupName) {
        this.followupName = followupName;
    }

    public String getFollowupDetail() {
        return NetUtil.decodeURL(followupDetail);
    }

    public void setFollowupDetail(String followupDetail) {
        this.followupDetail = followupDetail;
    }

    public String getDate() {
        return date;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }


    public String getMonth() {
        // Splits on "-" and needs at least three parts: "2-7-9" gives "7", while "2-7" or a value
        // without hyphens gives an empty string. A null date throws NullPointerException.
        String s[] = date.split("-");
        return s.length > 2 ? s[1] + "" : "";
    }

    public String getYear() {
        // Uses the same split as getMonth but returns the first part, so "2-7-9" gives "2".
        String s[] = date.split("-");
        return s.length > 2 ? s[0] + "" : "";
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(String showStatus) {
        this.showStatus = showStatus;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public FollowupItem() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order differs from the declaration order, with id after date and isNew last.
        // The Parcel constructor must read in exactly this order, or values land in the wrong
        // fields.
        dest.writeString(this.followupName);
        dest.writeString(this.followupDetail);
        dest.writeString(this.date);
        dest.writeInt(this.id);
        dest.writeString(this.showStatus);
        dest.writeString(this.url);
        dest.writeInt(this.source);
        dest.writeString(this.isNew);
    }


    protected FollowupItem(Parcel in) {
        this.followupName = in.readString();
        this.followupDetail = in.readString();
        this.date = in.readString();
        this.id = in.readInt();
        this.showStatus = in.readString();
        this.url = in.readString();
        this.source = in.readInt();
        this.isNew = in.readString();
    }

    /**
     * Lets Android rebuild FollowupItem objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<FollowupItem> CREATOR = new Parcelable.Creator<FollowupItem>() {
        @Override
        public FollowupItem createFromParcel(Parcel source) {
            return new FollowupItem(source);
        }

        @Override
        public FollowupItem[] newArray(int size) {
            return new FollowupItem[size];
        }
    };
}
