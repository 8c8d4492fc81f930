/*
 * Supplies the concrete RoomDB that RoomDB.getInstance builds, wiring the SQLite open helper to a
 * delegate that holds the schema. The delegate creates or drops the four tables, checks them after
 * a migration, and on open stores the connection and starts the invalidation tracker before
 * running builder callbacks. Each DAO accessor lazily creates its implementation once and shares
 * it. clearAllTables empties every table in one transaction and then compacts the file.
 */
package com.fentedex.doctor.zlg.db;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;

import com.fentedex.doctor.zlg.db.dao.HttpLogDataDao;
import com.fentedex.doctor.zlg.db.dao.HttpLogDataDao_Impl;
import com.fentedex.doctor.zlg.db.dao.ImMsgCountDataDao;
import com.fentedex.doctor.zlg.db.dao.ImMsgCountDataDao_Impl;
import com.fentedex.doctor.zlg.db.dao.ImMsgDataDao;
import com.fentedex.doctor.zlg.db.dao.ImMsgDataDao_Impl;
import com.fentedex.doctor.zlg.db.dao.RCUserDataDao;
import com.fentedex.doctor.zlg.db.dao.RCUserDataDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class RoomDB_Impl extends RoomDB {
  /**
   * Each DAO field starts null and is filled at most once by its accessor while holding this
   * object's lock.
   */
  private volatile RCUserDataDao _rCUserDataDao;

  private volatile HttpLogDataDao _httpLogDataDao;

  private volatile ImMsgCountDataDao _imMsgCountDataDao;

  private volatile ImMsgDataDao _imMsgDataDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's schema version 5 must equal the @Database version; the first hash must match
    // the one written into room_master_table, otherwise opening an existing file fails the
    // identity check.
    RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only the primary key `id` is NOT NULL here; `name` and `avatorUri` may hold null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RC_USER_DATA` (`id` TEXT NOT NULL, `name` TEXT, `avatorUri` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `IM_MSG_COUNT_DATA` (`id` TEXT NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // `time` is the primary key, so two log rows with the same time value cannot coexist; what
        // happens on a clash depends on the DAO's conflict strategy.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HTTP_LOG_DATA` (`time` INTEGER NOT NULL, `content` TEXT, PRIMARY KEY(`time`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `IM_MSG_DATA` (`orderId` INTEGER NOT NULL, `userImId` TEXT, `lastTime` INTEGER NOT NULL, `lastMsg` TEXT, `senderImId` TEXT, `senderName` TEXT, `senderAvator` TEXT, `count` INTEGER NOT NULL, PRIMARY KEY(`orderId`))");
        // room_master_table stores the schema identity hash; INSERT OR REPLACE on a fixed id keeps
        // it to a single row across re-creation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"27a016f16082826260b9860bb25db9a7\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the four entity tables are dropped; room_master_table stays and is overwritten when
        // createAllTables runs again.
        _db.execSQL("DROP TABLE IF EXISTS `RC_USER_DATA`");
        _db.execSQL("DROP TABLE IF EXISTS `IM_MSG_COUNT_DATA`");
        _db.execSQL("DROP TABLE IF EXISTS `HTTP_LOG_DATA`");
        _db.execSQL("DROP TABLE IF EXISTS `IM_MSG_DATA`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when the builder registered no callbacks, so the loop is skipped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and the invalidation tracker set up on it before user onOpen
        // callbacks run.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Runs after a migration: for each table an expected TableInfo is built and compared with
        // what TableInfo.read finds in the file. Column arguments are name, type, NOT NULL flag
        // and primary key position, e.g. ("id", "TEXT", true, 1) means the first key column, while
        // 0 means not in the key.
        final HashMap<String, TableInfo.Column> _columnsRCUSERDATA = new HashMap<String, TableInfo.Column>(3);
        _columnsRCUSERDATA.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsRCUSERDATA.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsRCUSERDATA.put("avatorUri", new TableInfo.Column("avatorUri", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRCUSERDATA = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRCUSERDATA = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRCUSERDATA = new TableInfo("RC_USER_DATA", _columnsRCUSERDATA, _foreignKeysRCUSERDATA, _indicesRCUSERDATA);
        final TableInfo _existingRCUSERDATA = TableInfo.read(_db, "RC_USER_DATA");
        // Equality covers columns, foreign keys and indices, so a migration that, say, left `name`
        // NOT NULL makes this throw with both layouts in the message.
        if (! _infoRCUSERDATA.equals(_existingRCUSERDATA)) {
          throw new IllegalStateException("Migration didn't properly handle RC_USER_DATA(com.fentedex.doctor.zlg.db.entity.RCUserData).\n"
                  + " Expected:\n" + _infoRCUSERDATA + "\n"
                  + " Found:\n" + _existingRCUSERDATA);
        }
        // Same check for IM_MSG_COUNT_DATA, where `count` must be NOT NULL INTEGER.
        final HashMap<String, TableInfo.Column> _columnsIMMSGCOUNTDATA = new HashMap<String, TableInfo.Column>(2);
        _columnsIMMSGCOUNTDATA.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsIMMSGCOUNTDATA.put("count", new TableInfo.Column("count", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIMMSGCOUNTDATA = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIMMSGCOUNTDATA = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIMMSGCOUNTDATA = new TableInfo("IM_MSG_COUNT_DATA", _columnsIMMSGCOUNTDATA, _foreignKeysIMMSGCOUNTDATA, _indicesIMMSGCOUNTDATA);
        final TableInfo _existingIMMSGCOUNTDATA = TableInfo.read(_db, "IM_MSG_COUNT_DATA");
        if (! _infoIMMSGCOUNTDATA.equals(_existingIMMSGCOUNTDATA)) {
          throw new IllegalStateException("Migration didn't properly handle IM_MSG_COUNT_DATA(com.fentedex.doctor.zlg.db.entity.ImMsgCountData).\n"
                  + " Expected:\n" + _infoIMMSGCOUNTDATA + "\n"
                  + " Found:\n" + _existingIMMSGCOUNTDATA);
        }
        // Same check for HTTP_LOG_DATA with `time` as the only key column.
        final HashMap<String, TableInfo.Column> _columnsHTTPLOGDATA = new HashMap<String, TableInfo.Column>(2);
        _columnsHTTPLOGDATA.put("time", new TableInfo.Column("time", "INTEGER", true, 1));
        _columnsHTTPLOGDATA.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHTTPLOGDATA = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHTTPLOGDATA = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHTTPLOGDATA = new TableInfo("HTTP_LOG_DATA", _columnsHTTPLOGDATA, _foreignKeysHTTPLOGDATA, _indicesHTTPLOGDATA);
        final TableInfo _existingHTTPLOGDATA = TableInfo.read(_db, "HTTP_LOG_DATA");
        if (! _infoHTTPLOGDATA.equals(_existingHTTPLOGDATA)) {
          throw new IllegalStateException("Migration didn't properly handle HTTP_LOG_DATA(com.fentedex.doctor.zlg.db.entity.HttpLogData).\n"
                  + " Expected:\n" + _infoHTTPLOGDATA + "\n"
                  + " Found:\n" + _existingHTTPLOGDATA);
        }
        // Eight expected columns, matching the capacity passed to the map; `orderId` is the key
        // and `lastTime` and `count` must be NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsIMMSGDATA = new HashMap<String, TableInfo.Column>(8);
        _columnsIMMSGDATA.put("orderId", new TableInfo.Column("orderId", "INTEGER", true, 1));
        _columnsIMMSGDATA.put("userImId", new TableInfo.Column("userImId", "TEXT", false, 0));
        _columnsIMMSGDATA.put("lastTime", new TableInfo.Column("lastTime", "INTEGER", true, 0));
        _columnsIMMSGDATA.put("lastMsg", new TableInfo.Column("lastMsg", "TEXT", false, 0));
        _columnsIMMSGDATA.put("senderImId", new TableInfo.Column("senderImId", "TEXT", false, 0));
        _columnsIMMSGDATA.put("senderName", new TableInfo.Column("senderName", "TEXT", false, 0));
        _columnsIMMSGDATA.put("senderAvator", new TableInfo.Column("senderAvator", "TEXT", false, 0));
        _columnsIMMSGDATA.put("count", new TableInfo.Column("count", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIMMSGDATA = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIMMSGDATA = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIMMSGDATA = new TableInfo("IM_MSG_DATA", _columnsIMMSGDATA, _foreignKeysIMMSGDATA, _indicesIMMSGDATA);
        final TableInfo _existingIMMSGDATA = TableInfo.read(_db, "IM_MSG_DATA");
        if (! _infoIMMSGDATA.equals(_existingIMMSGDATA)) {
          throw new IllegalStateException("Migration didn't properly handle IM_MSG_DATA(com.fentedex.doctor.zlg.db.entity.ImMsgData).\n"
                  + " Expected:\n" + _infoIMMSGDATA + "\n"
                  + " Found:\n" + _existingIMMSGDATA);
        }
      }
    }, "27a016f16082826260b9860bb25db9a7", "ea1f49a5f41e53649d329700265247f2");
    // The factory's helper gets the configured file name and uses _openHelper as its callback, so
    // create, upgrade and open events reach the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Every entity table is listed so that observers of any of them are told when it changes.
    return new InvalidationTracker(this, "RC_USER_DATA","IM_MSG_COUNT_DATA","HTTP_LOG_DATA","IM_MSG_DATA");
  }

  @Override
  public void clearAllTables() {
    // Clearing is refused on the main thread by this check.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction; if any fails, none are kept, because
      // setTransactionSuccessful is skipped.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `RC_USER_DATA`");
      _db.execSQL("DELETE FROM `IM_MSG_COUNT_DATA`");
      _db.execSQL("DELETE FROM `HTTP_LOG_DATA`");
      _db.execSQL("DELETE FROM `IM_MSG_DATA`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full checkpoint moves write-ahead log pages into the main file, and VACUUM then
      // shrinks it; VACUUM cannot run inside a transaction, hence the inTransaction guard.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public RCUserDataDao rcUserDataDao() {
    // A set field is returned without locking; otherwise the null test is repeated under the lock
    // so that two racing threads create only one instance.
    if (_rCUserDataDao != null) {
      return _rCUserDataDao;
    } else {
      synchronized(this) {
        if(_rCUserDataDao == null) {
          _rCUserDataDao = new RCUserDataDao_Impl(this);
        }
        return _rCUserDataDao;
      }
    }
  }

  @Override
  public HttpLogDataDao httpLogDataDao() {
    // Same lazy single creation for the HTTP log DAO.
    if (_httpLogDataDao != null) {
      return _httpLogDataDao;
    } else {
      synchronized(this) {
        if(_httpLogDataDao == null) {
          _httpLogDataDao = new HttpLogDataDao_Impl(this);
        }
        return _httpLogDataDao;
      }
    }
  }

  @Override
  public ImMsgCountDataDao imMsgCountDataDao() {
    // Same lazy single creation for the message count DAO.
    if (_imMsgCountDataDao != null) {
      return _imMsgCountDataDao;
    } else {
      synchronized(this) {
        if(_imMsgCountDataDao == null) {
          _imMsgCountDataDao = new ImMsgCountDataDao_Impl(this);
        }
        return _imMsgCountDataDao;
      }
    }
  }

  @Override
  public ImMsgDataDao imMsgDataDao() {
    // Same lazy single creation for the message DAO.
    if (_imMsgDataDao != null) {
      return _imMsgDataDao;
    } else {
      synchronized(this) {
        if(_imMsgDataDao == null) {
          _imMsgDataDao = new ImMsgDataDao_Impl(this);
        }
        return _imMsgDataDao;
      }
    }
  }
}
