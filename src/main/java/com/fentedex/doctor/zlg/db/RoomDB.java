/*
 * Keeps one process-wide RoomDB holding four tables, each reached through its own DAO accessor.
 * getInstance builds the instance on first use with double-checked locking, and later calls reuse
 * it until onDestroy closes and clears it.
 */
package com.fentedex.doctor.zlg.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import android.content.Context;

import com.fentedex.doctor.zlg.db.dao.HttpLogDataDao;
import com.fentedex.doctor.zlg.db.dao.ImMsgCountDataDao;
import com.fentedex.doctor.zlg.db.dao.ImMsgDataDao;
import com.fentedex.doctor.zlg.db.dao.RCUserDataDao;
import com.fentedex.doctor.zlg.db.entity.HttpLogData;
import com.fentedex.doctor.zlg.db.entity.ImMsgCountData;
import com.fentedex.doctor.zlg.db.entity.ImMsgData;
import com.fentedex.doctor.zlg.db.entity.RCUserData;

/**
 * Bumping version without a matching migration makes Room use the destructive fallback set in
 * getInstance, so existing rows are lost.
 */
@Database(entities = {
        RCUserData.class,
        ImMsgCountData.class,
        HttpLogData.class,
        ImMsgData.class
}, version = 5, exportSchema = true)
public abstract class RoomDB extends RoomDatabase {

    public abstract RCUserDataDao rcUserDataDao();

    public abstract ImMsgCountDataDao imMsgCountDataDao();

    public abstract HttpLogDataDao httpLogDataDao();

    public abstract ImMsgDataDao imMsgDataDao();

    // volatile lets the unsynchronized first null check see a fully built instance that another
    // thread published inside the lock.
    private static volatile RoomDB mInstance;

    public static RoomDB getInstance(Context context) {
        if (mInstance == null) {
            synchronized (RoomDB.class) {
                if (mInstance == null) {
                    // The file is named "RoomDB"; destructive fallback drops and recreates the
                    // tables when no migration path exists, and DAO calls are allowed on the main
                    // thread.
                    mInstance = Room.databaseBuilder(context, RoomDB.class, "RoomDB")
                            .fallbackToDestructiveMigration()
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return mInstance;
    }

    // Closes the current database and clears the reference, so the next getInstance call builds a new RoomDB.
    public static void onDestroy() {
        synchronized (RoomDB.class) {
            if (mInstance != null) {
                mInstance.close();
            }
            mInstance = null;
        }
    }
}
