package com.fentedex.doctor.zlg.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One logged HTTP exchange, keyed by the time it was written.
 */
@Entity(tableName = "HTTP_LOG_DATA")
public class HttpLogData {
    @PrimaryKey
    private long time;
    private String content;

    public HttpLogData(long time, String content) {
        this.time = time;
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}
