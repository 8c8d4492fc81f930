/*
 * Implements ImMsgCountDataDao on a RoomDatabase. The constructor builds four statement adapters
 * once, and each write method runs one of them inside a transaction that rolls back if the adapter
 * throws. Delete and update identify a row by its string id. The three reads share one pattern:
 * bind the arguments, run the query, look up the column indexes, then build each ImMsgCountData
 * from its id and set its count afterwards. loadDataByIds builds its SQL at call time, because the
 * number of placeholders depends on the array length.
 */
package com.fentedex.doctor.zlg.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;
import android.database.Cursor;

import com.fentedex.doctor.zlg.db.entity.ImMsgCountData;

import java.util.ArrayList;
import java.util.List;

public class ImMsgCountDataDao_Impl implements ImMsgCountDataDao {
  private final RoomDatabase __db;

  /**
   * Backs insertItem: a row that conflicts on a unique key is replaced rather than raising an
   * error.
   */
  private final EntityInsertionAdapter __insertionAdapterOfImMsgCountData;

  /**
   * Backs insertItems: a conflict aborts and throws, so one conflicting row rolls back the entire
   * list.
   */
  private final EntityInsertionAdapter __insertionAdapterOfImMsgCountData_1;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfImMsgCountData;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfImMsgCountData;

  public ImMsgCountDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfImMsgCountData = new EntityInsertionAdapter<ImMsgCountData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `IM_MSG_COUNT_DATA`(`id`,`count`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImMsgCountData value) {
        // A null id is written as SQL NULL; every adapter that binds id repeats this null check.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getCount());
      }
    };
    this.__insertionAdapterOfImMsgCountData_1 = new EntityInsertionAdapter<ImMsgCountData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `IM_MSG_COUNT_DATA`(`id`,`count`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImMsgCountData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getCount());
      }
    };
    this.__deletionAdapterOfImMsgCountData = new EntityDeletionOrUpdateAdapter<ImMsgCountData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `IM_MSG_COUNT_DATA` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImMsgCountData value) {
        // With a null id the WHERE clause becomes id = NULL, which SQL never treats as true, so no
        // row is deleted.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfImMsgCountData = new EntityDeletionOrUpdateAdapter<ImMsgCountData>(__db) {
      @Override
      public String createQuery() {
        // SET and WHERE receive the same id, so only count actually changes in the matched row.
        return "UPDATE OR ABORT `IM_MSG_COUNT_DATA` SET `id` = ?,`count` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImMsgCountData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getCount());
        // Parameter 3 repeats the id to select the row; as in the delete adapter, a null id
        // matches no row.
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getId());
        }
      }
    };
  }

  @Override
  public void insertItem(ImMsgCountData item) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfImMsgCountData.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertItems(List<ImMsgCountData> t) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfImMsgCountData_1.insert(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItem(ImMsgCountData item) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfImMsgCountData.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateItem(ImMsgCountData item) {
    __db.beginTransaction();
    try {
      __updateAdapterOfImMsgCountData.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateItems(List<ImMsgCountData> t) {
    __db.beginTransaction();
    try {
      // Each list item is updated in turn within one transaction; an item with no matching id is
      // skipped without error.
      __updateAdapterOfImMsgCountData.handleMultiple(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ImMsgCountData> loadDataByIds(String[] id) {
    // Example: an array of three ids yields IN (?,?,?) and an argument count of 3. The array must
    // not be null, since its length is read directly.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM IM_MSG_COUNT_DATA WHERE id IN (");
    final int _inputSize = id.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Elements are bound in array order starting at index 1; a null element binds NULL and so can
    // never match a row.
    for (String _item : id) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
      final List<ImMsgCountData> _result = new ArrayList<ImMsgCountData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ImMsgCountData _item_1;
        final String _tmpId;
        // The entity is built from the id alone and its count is set afterwards; every read below
        // uses the same two-step copy.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item_1 = new ImMsgCountData(_tmpId);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item_1.setCount(_tmpCount);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      // release returns the query object to Room's pool and must follow every acquire, including
      // when copying a row throws.
      _statement.release();
    }
  }

  @Override
  public List<ImMsgCountData> loadDataById(String id) {
    final String _sql = "SELECT * FROM IM_MSG_COUNT_DATA WHERE id=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Passing null gives WHERE id = NULL, so the result is an empty list.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
      final List<ImMsgCountData> _result = new ArrayList<ImMsgCountData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ImMsgCountData _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item = new ImMsgCountData(_tmpId);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.setCount(_tmpCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ImMsgCountData> getAll() {
    final String _sql = "SELECT * FROM IM_MSG_COUNT_DATA";
    // No arguments are bound, so the pooled query is acquired with an argument count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
      // Presizing to the cursor's row count keeps the list from regrowing while rows are copied.
      final List<ImMsgCountData> _result = new ArrayList<ImMsgCountData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ImMsgCountData _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item = new ImMsgCountData(_tmpId);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.setCount(_tmpCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
