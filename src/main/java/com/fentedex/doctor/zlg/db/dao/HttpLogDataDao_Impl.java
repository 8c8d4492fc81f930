/*
 * Implements HttpLogDataDao on a RoomDatabase. The constructor builds one statement adapter per
 * write, and each write method runs its adapter inside a transaction. Delete and update both
 * identify a row by its time value. getList binds the page number into a paged SELECT and copies
 * each cursor row into a new HttpLogData.
 */
package com.fentedex.doctor.zlg.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.fentedex.doctor.zlg.db.entity.HttpLogData;

import java.util.ArrayList;
import java.util.List;

public class HttpLogDataDao_Impl implements HttpLogDataDao {
  private final RoomDatabase __db;

  /**
   * Backs insertItem: INSERT OR REPLACE overwrites a row that conflicts on a unique or primary key
   * instead of failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfHttpLogData;

  /**
   * Backs insertItems: INSERT OR ABORT throws on a conflicting row, so one duplicate rolls back
   * the whole batch.
   */
  private final EntityInsertionAdapter __insertionAdapterOfHttpLogData_1;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfHttpLogData;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfHttpLogData;

  public HttpLogDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHttpLogData = new EntityInsertionAdapter<HttpLogData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `HTTP_LOG_DATA`(`time`,`content`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HttpLogData value) {
        stmt.bindLong(1, value.getTime());
        // A null content is stored as SQL NULL through bindNull instead of being passed to
        // bindString.
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContent());
        }
      }
    };
    this.__insertionAdapterOfHttpLogData_1 = new EntityInsertionAdapter<HttpLogData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `HTTP_LOG_DATA`(`time`,`content`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HttpLogData value) {
        stmt.bindLong(1, value.getTime());
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContent());
        }
      }
    };
    this.__deletionAdapterOfHttpLogData = new EntityDeletionOrUpdateAdapter<HttpLogData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `HTTP_LOG_DATA` WHERE `time` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HttpLogData value) {
        stmt.bindLong(1, value.getTime());
      }
    };
    this.__updateAdapterOfHttpLogData = new EntityDeletionOrUpdateAdapter<HttpLogData>(__db) {
      @Override
      public String createQuery() {
        // Binds time twice: parameter 1 rewrites the column and parameter 3 selects the row, so
        // the stored time keeps its value and only content changes.
        return "UPDATE OR ABORT `HTTP_LOG_DATA` SET `time` = ?,`content` = ? WHERE `time` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HttpLogData value) {
        stmt.bindLong(1, value.getTime());
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContent());
        }
        stmt.bindLong(3, value.getTime());
      }
    };
  }

  @Override
  public void insertItem(HttpLogData item) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls the write back; every write method below uses this same pattern.
    __db.beginTransaction();
    try {
      __insertionAdapterOfHttpLogData.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertItems(List<HttpLogData> t) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfHttpLogData_1.insert(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItem(HttpLogData item) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfHttpLogData.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateItem(HttpLogData item) {
    __db.beginTransaction();
    try {
      __updateAdapterOfHttpLogData.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateItems(List<HttpLogData> t) {
    __db.beginTransaction();
    try {
      // All items are updated in one transaction; an item whose time matches no row changes
      // nothing and raises no error.
      __updateAdapterOfHttpLogData.handleMultiple(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<HttpLogData> getList(int page) {
    // Example: page 2 binds 2, giving LIMIT (2-1)*10, 10, which returns rows 11 to 20 in
    // descending time order.
    final String _sql = "SELECT * FROM HTTP_LOG_DATA ORDER BY time DESC Limit (?-1)*10 ,10";
    // acquire takes a query object from Room's pool and the release in finally hands it back, so
    // the two calls must stay paired.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, page);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name once, before the loop; getColumnIndexOrThrow fails at
      // once if either column is missing from the result.
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      // The list is presized to the cursor's row count, so it does not regrow while rows are
      // copied.
      final List<HttpLogData> _result = new ArrayList<HttpLogData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HttpLogData _item;
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item = new HttpLogData(_tmpTime,_tmpContent);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when copying a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
