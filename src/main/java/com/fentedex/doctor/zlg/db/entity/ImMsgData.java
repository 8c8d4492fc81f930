/*
 * Holds one IM_MSG_DATA row keyed by orderId: the sender's ids, name and avatar, the last message
 * and its time, and a counter. Both constructors start count at 1; countAdd raises it and
 * resetCount sets it to 0. The setters for the ids, name and avatar ignore null or empty input and
 * keep the existing value.
 */
package com.fentedex.doctor.zlg.db.entity;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.annotation.NonNull;
import android.text.TextUtils;

@Entity(tableName = "IM_MSG_DATA")
public class ImMsgData {

    @PrimaryKey
    @NonNull
    private long orderId;
    private String userImId;
    private String senderImId;
    private long lastTime;
    private String lastMsg;
    private String senderName;
    private String senderAvator;
    private int count;


    @Ignore
    public ImMsgData(@NonNull long orderId) {
        this.orderId = orderId;
        this.count = 1;
    }

    public ImMsgData(@NonNull long orderId, @NonNull String userImId, @NonNull String senderImId) {
        this.orderId = orderId;
        this.userImId = userImId;
        this.senderImId = senderImId;
        this.count = 1;
    }

    @NonNull
    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(@NonNull long orderId) {
        this.orderId = orderId;
    }

    public String getUserImId() {
        return userImId;
    }

    public void setUserImId(String userImId) {
        if (TextUtils.isEmpty(userImId))
            return;
        this.userImId = userImId;
    }

    public String getSenderImId() {
        return senderImId;
    }

    /**
     * Chooses the format by the "D_" prefix of senderImId, which must be set. Arithmetic runs
     * before concatenation. With orderId 12345678901234567 and a "D_" sender, orderId % 10^16 is
     * 2345678901234567, and dividing that by 10^8 gives "doc23456789". Otherwise orderId % 10^8
     * gives "user1234567".
     */
    public String getSenderOldId() {
        return senderImId.startsWith("D_") ? "doc" + (orderId % (10000 * 10000 * 100000000L)) /
                (10000 * 10000) : "user" + orderId % (10000 * 10000);
    }

    public void setSenderImId(String senderImId) {
        if (TextUtils.isEmpty(senderImId))
            return;
        this.senderImId = senderImId;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public String getLastMsg() {
        return lastMsg;
    }

    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        if (TextUtils.isEmpty(senderName))
            return;
        this.senderName = senderName;
    }

    public String getSenderAvator() {
        return senderAvator;
    }

    public void setSenderAvator(String senderAvator) {
        if (TextUtils.isEmpty(senderAvator))
            return;
        this.senderAvator = senderAvator;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void countAdd() {
        this.count++;
    }

    public void resetCount() {
        this.count = 0;
    }
}
