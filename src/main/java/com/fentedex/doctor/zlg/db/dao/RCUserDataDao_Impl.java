/*
 * Implements RCUserDataDao over the RC_USER_DATA table with Room. The constructor builds one
 * statement adapter per write operation. Each write method runs its adapter inside a transaction
 * and marks it successful only after the adapter returns, so an exception rolls the write back.
 * The two query methods map each cursor row into an RCUserData through its three-argument
 * constructor.
 */
package com.fentedex.doctor.zlg.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;
import android.database.Cursor;

import com.fentedex.doctor.zlg.db.entity.RCUserData;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class RCUserDataDao_Impl implements RCUserDataDao {
  private final RoomDatabase __db;

  /**
   * Used by insertItem: INSERT OR REPLACE overwrites a row whose id already exists instead of
   * rejecting it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfRCUserData;

  /**
   * Used by insertItems: INSERT OR ABORT makes a duplicate id fail the statement, and the whole
   * batch is then rolled back because setTransactionSuccessful is skipped.
   */
  private final EntityInsertionAdapter __insertionAdapterOfRCUserData_1;

  /**
   * Deletes by primary key only; the name and avatorUri of the passed object play no part.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRCUserData;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfRCUserData;

  public RCUserDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRCUserData = new EntityInsertionAdapter<RCUserData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `RC_USER_DATA`(`id`,`name`,`avatorUri`) VALUES (?,?,?)";
      }

      // Binds the columns in VALUES order, turning null fields into SQL NULL rather than passing
      // null to bindString.
      @Override
      public void bind(SupportSQLiteStatement stmt, RCUserData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getAvatorUri() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAvatorUri());
        }
      }
    };
    this.__insertionAdapterOfRCUserData_1 = new EntityInsertionAdapter<RCUserData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `RC_USER_DATA`(`id`,`name`,`avatorUri`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RCUserData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getAvatorUri() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAvatorUri());
        }
      }
    };
    this.__deletionAdapterOfRCUserData = new EntityDeletionOrUpdateAdapter<RCUserData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `RC_USER_DATA` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RCUserData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // Keyed on the id. An object whose id matches no row changes nothing and raises no error.
    this.__updateAdapterOfRCUserData = new EntityDeletionOrUpdateAdapter<RCUserData>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `RC_USER_DATA` SET `id` = ?,`name` = ?,`avatorUri` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RCUserData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getAvatorUri() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAvatorUri());
        }
        // The id is bound again as parameter 4 for the WHERE clause, so SET id = ? rewrites the
        // key with its own value.
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getId());
        }
      }
    };
  }

  @Override
  public void insertItem(RCUserData temp) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfRCUserData.insert(temp);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertItems(List<RCUserData> temps) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfRCUserData_1.insert(temps);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItem(RCUserData temp) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfRCUserData.handle(temp);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateItem(RCUserData temp) {
    __db.beginTransaction();
    try {
      __updateAdapterOfRCUserData.handle(temp);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateItems(List<RCUserData> temps) {
    __db.beginTransaction();
    try {
      // All elements are updated in one transaction, so a constraint failure on any element undoes
      // the earlier ones as well.
      __updateAdapterOfRCUserData.handleMultiple(temps);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Has no filter and no ORDER BY, so row order is whatever SQLite returns; an empty table gives
   * an empty list.
   */
  @Override
  public List<RCUserData> getAll() {
    final String _sql = "SELECT * FROM RC_USER_DATA";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are found by name, not position, and a missing column throws before any row is
      // read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfAvatorUri = _cursor.getColumnIndexOrThrow("avatorUri");
      final List<RCUserData> _result = new ArrayList<RCUserData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RCUserData _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpAvatorUri;
        _tmpAvatorUri = _cursor.getString(_cursorIndexOfAvatorUri);
        _item = new RCUserData(_tmpId,_tmpName,_tmpAvatorUri);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Builds the IN list at run time because the number of ids varies. For three ids the SQL becomes
   * SELECT * FROM RC_USER_DATA WHERE id IN (?,?,?), with the ids bound to parameters 1 to 3.
   */
  @Override
  public List<RCUserData> loadAllByIds(String[] id) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM RC_USER_DATA WHERE id IN (");
    final int _inputSize = id.length;
    // An empty array adds no placeholders, giving IN (), which SQLite accepts and which matches no
    // rows.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // An id repeated in the array still yields its row once, since IN tests each row for
    // membership.
    for (String _item : id) {
      // A null id is bound as NULL, and id IN (NULL) is never true, so it matches nothing.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfAvatorUri = _cursor.getColumnIndexOrThrow("avatorUri");
      final List<RCUserData> _result = new ArrayList<RCUserData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RCUserData _item_1;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpAvatorUri;
        _tmpAvatorUri = _cursor.getString(_cursorIndexOfAvatorUri);
        _item_1 = new RCUserData(_tmpId,_tmpName,_tmpAvatorUri);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
