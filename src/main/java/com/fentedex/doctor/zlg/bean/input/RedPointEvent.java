package com.fentedex.doctor.zlg.bean.input;

import java.io.Serializable;

/**
 * The unread counts behind the red dots of the tabs and the home bell.
 */
public class RedPointEvent implements Serializable, android.os.Parcelable {
    private int allCount;
    private int centerMsgCount;
    private int imUnreadMsgCount;
    private int imGroupUnreadMsgCount;
    private int quickAsk0Count;
    private int quickAsk1Count;
    private int quickAskRemindCount;
    private int quickAskRemind1Count;
    private boolean eduIsNew;

    public int getAllCount() {
        return allCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public int getCenterMsgCount() {
        return centerMsgCount;
    }

    public void setCenterMsgCount(int centerMsgCount) {
        this.centerMsgCount = centerMsgCount;
    }

    public int getImUnreadMsgCount() {
        return imUnreadMsgCount;
    }

    public void setImUnreadMsgCount(int imUnreadMsgCount) {
        this.imUnreadMsgCount = imUnreadMsgCount;
    }

    public int getImGroupUnreadMsgCount() {
        return imGroupUnreadMsgCount;
    }

    public void setImGroupUnreadMsgCount(int imGroupUnreadMsgCount) {
        this.imGroupUnreadMsgCount = imGroupUnreadMsgCount;
    }

    public int getQuickAsk0Count() {
        return quickAsk0Count;
    }

    public void setQuickAsk0Count(int quickAsk0Count) {
        this.quickAsk0Count = quickAsk0Count;
    }

    public int getQuickAsk1Count() {
        return quickAsk1Count;
    }

    public void setQuickAsk1Count(int quickAsk1Count) {
        this.quickAsk1Count = quickAsk1Count;
    }

    public int getQuickAskRemindCount() {
        return quickAskRemindCount;
    }

    public void setQuickAskRemindCount(int quickAskRemindCount) {
        this.quickAskRemindCount = quickAskRemindCount;
    }

    public int getQuickAskRemind1Count() {
        return quickAskRemind1Count;
    }

    public void setQuickAskRemind1Count(int quickAskRemind1Count) {
        this.quickAskRemind1Count = quickAskRemind1Count;
    }

    public boolean isEduIsNew() {
        return eduIsNew;
    }

    public void setEduIsNew(boolean eduIsNew) {
        this.eduIsNew = eduIsNew;
    }

    /** Parcelled as its Serializable form. */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Creator<RedPointEvent> CREATOR = new Creator<RedPointEvent>() {
        @Override
        public RedPointEvent createFromParcel(android.os.Parcel in) {
            return (RedPointEvent) in.readSerializable();
        }

        @Override
        public RedPointEvent[] newArray(int size) {
            return new RedPointEvent[size];
        }
    };
}
