/*
 * Room row keyed by a non-null conversation id; the constructor takes only the id, so count starts
 * at 0 until setCount stores a value.
 */
package com.fentedex.doctor.zlg.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The unread count of one IM conversation.
 */
@Entity(tableName = "IM_MSG_COUNT_DATA")
public class ImMsgCountData {
    @PrimaryKey
    @NonNull
    private String id;
    private int count;

    public ImMsgCountData(@NonNull String id) {
        this.id = id;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
