/*
 * Holds one selectable entry: a display string, a tag, and a selected flag that the three-argument
 * constructor derives from a combined tag string and setSelected can change later. All three
 * values survive a Parcel round trip in the order they are written.
 */
package com.fentedex.doctor.zlg.bean.input;

import android.os.Parcel;
import android.os.Parcelable;

public class WeekBean implements Parcelable {
    private String weekStr;
    private String tagStr;

    /**
     * Stays false when the two-argument constructor is used.
     */
    private boolean isSelected;

    public WeekBean(String day, String tag) {
        this.weekStr = day;
        this.tagStr = tag;
    }

    public WeekBean(String day, String tag, String tagAll) {
        this.weekStr = day;
        this.tagStr = tag;
        // A substring test: with tagAll "1,3,5", tag "3" starts selected and tag "2" does not;
        // tagAll must not be null, or contains throws.
        isSelected = tagAll.contains(tag);
    }

    public String getWeekStr() {
        return weekStr;
    }

    public String getTagStr() {
        return tagStr;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.weekStr);
        dest.writeString(this.tagStr);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    protected WeekBean(Parcel in) {
        this.weekStr = in.readString();
        this.tagStr = in.readString();
        this.isSelected = in.readByte() != 0;
    }

    public static final Creator<WeekBean> CREATOR = new Creator<WeekBean>() {
        @Override
        public WeekBean createFromParcel(Parcel source) {
            return new WeekBean(source);
        }

        @Override
        public WeekBean[] newArray(int size) {
            return new WeekBean[size];
        }
    };
}
