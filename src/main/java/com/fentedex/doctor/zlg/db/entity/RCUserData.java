/*
 * Read-only record for one RC_USER_DATA row: id as primary key, plus name and avatorUri. All three
 * are set only through the constructor, which the DAO also uses when reading rows back.
 */
package com.fentedex.doctor.zlg.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.annotation.NonNull;

@Entity(tableName = "RC_USER_DATA")
public class RCUserData {

    @PrimaryKey
    @NonNull
    private String id;
    private String name;
    private String avatorUri;

    public RCUserData(String id, String name, String avatorUri) {
        this.id = id;
        this.name = name;
        this.avatorUri = avatorUri;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatorUri() {
        return avatorUri;
    }
}
