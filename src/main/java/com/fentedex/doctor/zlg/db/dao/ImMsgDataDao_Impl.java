/*
 * Reads and writes IM_MSG_DATA rows as ImMsgData objects through the RoomDatabase passed to the
 * constructor. The constructor builds four statement adapters. Each pairs a SQL string with a bind
 * method that copies entity fields into numbered parameters. Every write method runs one adapter
 * inside a transaction that commits only if the adapter returns without throwing. Every read
 * method binds its arguments into a pooled RoomSQLiteQuery, turns each cursor row into an
 * ImMsgData, and closes the cursor and releases the query even when mapping fails; delete and
 * update find their row by orderId alone.
 */
package com.fentedex.doctor.zlg.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;
import android.database.Cursor;

import com.fentedex.doctor.zlg.db.entity.ImMsgData;

import java.util.ArrayList;
import java.util.List;

public class ImMsgDataDao_Impl implements ImMsgDataDao {
  /**
   * Shared by all methods: writes open and close their own transaction on it, and reads send their
   * query through it.
   */
  private final RoomDatabase __db;

  /**
   * Backs insertItem only; its REPLACE conflict mode overwrites a conflicting existing row instead
   * of failing.
   */
  private final EntityInsertionAdapter<ImMsgData> __insertionAdapterOfImMsgData;

  /**
   * Backs insertItems only; its ABORT conflict mode makes a conflicting row throw, so the batch
   * write fails instead of overwriting.
   */
  private final EntityInsertionAdapter<ImMsgData> __insertionAdapterOfImMsgData_1;

  /**
   * Backs deleteItem; only the entity's orderId is read, so the other fields may hold anything.
   */
  private final EntityDeletionOrUpdateAdapter<ImMsgData> __deletionAdapterOfImMsgData;

  /**
   * Backs updateItem and updateItems; it rewrites every column of the row whose orderId matches
   * the entity's.
   */
  private final EntityDeletionOrUpdateAdapter<ImMsgData> __updateAdapterOfImMsgData;

  public ImMsgDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfImMsgData = new EntityInsertionAdapter<ImMsgData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `IM_MSG_DATA`(`orderId`,`userImId`,`lastTime`,`lastMsg`,`senderImId`,`senderName`,`senderAvator`,`count`) VALUES (?,?,?,?,?,?,?,?)";
      }

      // Parameter numbers follow the column order in createQuery, so adding or reordering a column
      // means changing both together.
      @Override
      public void bind(SupportSQLiteStatement stmt, ImMsgData value) {
        stmt.bindLong(1, value.getOrderId());
        // Nullable strings go through bindNull because bindString does not accept null; a null
        // getter value is stored as SQL NULL.
        if (value.getUserImId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserImId());
        }
        // lastTime and count, like orderId, come from primitive getters and are always bound as
        // numbers, never NULL.
        stmt.bindLong(3, value.getLastTime());
        if (value.getLastMsg() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastMsg());
        }
        if (value.getSenderImId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSenderImId());
        }
        if (value.getSenderName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSenderName());
        }
        if (value.getSenderAvator() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSenderAvator());
        }
        stmt.bindLong(8, value.getCount());
      }
    };
    this.__insertionAdapterOfImMsgData_1 = new EntityInsertionAdapter<ImMsgData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `IM_MSG_DATA`(`orderId`,`userImId`,`lastTime`,`lastMsg`,`senderImId`,`senderName`,`senderAvator`,`count`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImMsgData value) {
        stmt.bindLong(1, value.getOrderId());
        if (value.getUserImId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserImId());
        }
        stmt.bindLong(3, value.getLastTime());
        if (value.getLastMsg() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastMsg());
        }
        if (value.getSenderImId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSenderImId());
        }
        if (value.getSenderName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSenderName());
        }
        if (value.getSenderAvator() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSenderAvator());
        }
        stmt.bindLong(8, value.getCount());
      }
    };
    this.__deletionAdapterOfImMsgData = new EntityDeletionOrUpdateAdapter<ImMsgData>(__db) {
      @Override
      public String createQuery() {
        // The WHERE on orderId alone means a delete removes whatever row holds that key, even if
        // its other columns differ from the entity.
        return "DELETE FROM `IM_MSG_DATA` WHERE `orderId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImMsgData value) {
        stmt.bindLong(1, value.getOrderId());
      }
    };
    this.__updateAdapterOfImMsgData = new EntityDeletionOrUpdateAdapter<ImMsgData>(__db) {
      @Override
      public String createQuery() {
        // Nine parameters: eight SET values in column order, then the orderId for the WHERE.
        return "UPDATE OR ABORT `IM_MSG_DATA` SET `orderId` = ?,`userImId` = ?,`lastTime` = ?,`lastMsg` = ?,`senderImId` = ?,`senderName` = ?,`senderAvator` = ?,`count` = ? WHERE `orderId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImMsgData value) {
        stmt.bindLong(1, value.getOrderId());
        if (value.getUserImId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserImId());
        }
        stmt.bindLong(3, value.getLastTime());
        if (value.getLastMsg() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastMsg());
        }
        if (value.getSenderImId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSenderImId());
        }
        if (value.getSenderName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSenderName());
        }
        if (value.getSenderAvator() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSenderAvator());
        }
        stmt.bindLong(8, value.getCount());
        // Parameter 9 repeats the same orderId bound at 1, so an update can never move a row to a
        // new key.
        stmt.bindLong(9, value.getOrderId());
      }
    };
  }

  @Override
  public void insertItem(final ImMsgData item) {
    // A throw from the adapter skips setTransactionSuccessful, so endTransaction in finally rolls
    // the write back and the exception still reaches the caller.
    __db.beginTransaction();
    try {
      // A conflicting existing row is replaced by this entity.
      __insertionAdapterOfImMsgData.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertItems(final List<ImMsgData> items) {
    __db.beginTransaction();
    try {
      // All items share one transaction: if, say, the third of five conflicts, ABORT throws and
      // the first two inserts are rolled back too.
      __insertionAdapterOfImMsgData_1.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItem(final ImMsgData item) {
    __db.beginTransaction();
    try {
      // The affected-row count from handle is ignored, so deleting an orderId that is not stored
      // does nothing and reports nothing.
      __deletionAdapterOfImMsgData.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateItem(final ImMsgData item) {
    __db.beginTransaction();
    try {
      // An entity whose orderId has no stored row updates nothing and raises no error.
      __updateAdapterOfImMsgData.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateItems(final List<ImMsgData> items) {
    __db.beginTransaction();
    try {
      // Each item is bound and executed in turn within the one transaction, so a failure on any
      // item undoes the updates before it.
      __updateAdapterOfImMsgData.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ImMsgData> loadDataByIds(final String[] ids) {
    // The IN list gets one placeholder per array element, e.g. three ids give "IN (?,?,?)" and an
    // argument count of 3.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM IM_MSG_DATA WHERE orderId IN (");
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Placeholders are numbered from 1, so element i of ids is bound to parameter i+1.
    int _argIndex = 1;
    for (String _item : ids) {
      // A null element is bound as SQL NULL, which matches no row under IN, so it adds nothing to
      // the result.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop; a missing column throws here,
      // before any row is read.
      final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("orderId");
      final int _cursorIndexOfUserImId = _cursor.getColumnIndexOrThrow("userImId");
      final int _cursorIndexOfLastTime = _cursor.getColumnIndexOrThrow("lastTime");
      final int _cursorIndexOfLastMsg = _cursor.getColumnIndexOrThrow("lastMsg");
      final int _cursorIndexOfSenderImId = _cursor.getColumnIndexOrThrow("senderImId");
      final int _cursorIndexOfSenderName = _cursor.getColumnIndexOrThrow("senderName");
      final int _cursorIndexOfSenderAvator = _cursor.getColumnIndexOrThrow("senderAvator");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
      // Sized to the row count so that adding the rows does not regrow the list.
      final List<ImMsgData> _result = new ArrayList<ImMsgData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ImMsgData _item_1;
        final long _tmpOrderId;
        _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
        final String _tmpUserImId;
        _tmpUserImId = _cursor.getString(_cursorIndexOfUserImId);
        final String _tmpSenderImId;
        _tmpSenderImId = _cursor.getString(_cursorIndexOfSenderImId);
        // orderId, userImId and senderImId go through the ImMsgData constructor; the remaining
        // columns are filled in by setters afterwards.
        _item_1 = new ImMsgData(_tmpOrderId,_tmpUserImId,_tmpSenderImId);
        final long _tmpLastTime;
        _tmpLastTime = _cursor.getLong(_cursorIndexOfLastTime);
        _item_1.setLastTime(_tmpLastTime);
        final String _tmpLastMsg;
        _tmpLastMsg = _cursor.getString(_cursorIndexOfLastMsg);
        _item_1.setLastMsg(_tmpLastMsg);
        final String _tmpSenderName;
        _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
        _item_1.setSenderName(_tmpSenderName);
        final String _tmpSenderAvator;
        _tmpSenderAvator = _cursor.getString(_cursorIndexOfSenderAvator);
        _item_1.setSenderAvator(_tmpSenderAvator);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item_1.setCount(_tmpCount);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Runs on success and on a throw alike: the cursor is closed, and the query is released back
      // to Room's pool, so neither may be used after this.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ImMsgData> loadDataById(final String id) {
    // Returns a list, not one entity: no row gives an empty list, and the id is bound as text
    // against the orderId column.
    final String _sql = "SELECT * FROM IM_MSG_DATA WHERE orderId=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and orderId=NULL is never true in SQL, so the result is empty.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("orderId");
      final int _cursorIndexOfUserImId = _cursor.getColumnIndexOrThrow("userImId");
      final int _cursorIndexOfLastTime = _cursor.getColumnIndexOrThrow("lastTime");
      final int _cursorIndexOfLastMsg = _cursor.getColumnIndexOrThrow("lastMsg");
      final int _cursorIndexOfSenderImId = _cursor.getColumnIndexOrThrow("senderImId");
      final int _cursorIndexOfSenderName = _cursor.getColumnIndexOrThrow("senderName");
      final int _cursorIndexOfSenderAvator = _cursor.getColumnIndexOrThrow("senderAvator");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
      final List<ImMsgData> _result = new ArrayList<ImMsgData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ImMsgData _item;
        final long _tmpOrderId;
        _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
        final String _tmpUserImId;
        _tmpUserImId = _cursor.getString(_cursorIndexOfUserImId);
        final String _tmpSenderImId;
        _tmpSenderImId = _cursor.getString(_cursorIndexOfSenderImId);
        _item = new ImMsgData(_tmpOrderId,_tmpUserImId,_tmpSenderImId);
        final long _tmpLastTime;
        _tmpLastTime = _cursor.getLong(_cursorIndexOfLastTime);
        _item.setLastTime(_tmpLastTime);
        final String _tmpLastMsg;
        _tmpLastMsg = _cursor.getString(_cursorIndexOfLastMsg);
        _item.setLastMsg(_tmpLastMsg);
        final String _tmpSenderName;
        _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
        _item.setSenderName(_tmpSenderName);
        final String _tmpSenderAvator;
        _tmpSenderAvator = _cursor.getString(_cursorIndexOfSenderAvator);
        _item.setSenderAvator(_tmpSenderAvator);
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
  public List<ImMsgData> loadDataByUserId_C(final String userImId, final int type) {
    // Dividing orderId by 10^17 keeps its leading digits; with type 1 a row passes only if the
    // quotient is 91, e.g. orderId 9100000000000000042. Matches come back with the largest
    // lastTime first.
    final String _sql = "SELECT * FROM IM_MSG_DATA WHERE userImId=(?) AND orderId/100000000000000000 = 90+? ORDER BY lastTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userImId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userImId);
    }
    _argIndex = 2;
    // type is bound as a number, so 90+? is integer addition, not text concatenation.
    _statement.bindLong(_argIndex, type);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("orderId");
      final int _cursorIndexOfUserImId = _cursor.getColumnIndexOrThrow("userImId");
      final int _cursorIndexOfLastTime = _cursor.getColumnIndexOrThrow("lastTime");
      final int _cursorIndexOfLastMsg = _cursor.getColumnIndexOrThrow("lastMsg");
      final int _cursorIndexOfSenderImId = _cursor.getColumnIndexOrThrow("senderImId");
      final int _cursorIndexOfSenderName = _cursor.getColumnIndexOrThrow("senderName");
      final int _cursorIndexOfSenderAvator = _cursor.getColumnIndexOrThrow("senderAvator");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
      final List<ImMsgData> _result = new ArrayList<ImMsgData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ImMsgData _item;
        final long _tmpOrderId;
        _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
        final String _tmpUserImId;
        _tmpUserImId = _cursor.getString(_cursorIndexOfUserImId);
        final String _tmpSenderImId;
        _tmpSenderImId = _cursor.getString(_cursorIndexOfSenderImId);
        _item = new ImMsgData(_tmpOrderId,_tmpUserImId,_tmpSenderImId);
        final long _tmpLastTime;
        _tmpLastTime = _cursor.getLong(_cursorIndexOfLastTime);
        _item.setLastTime(_tmpLastTime);
        final String _tmpLastMsg;
        _tmpLastMsg = _cursor.getString(_cursorIndexOfLastMsg);
        _item.setLastMsg(_tmpLastMsg);
        final String _tmpSenderName;
        _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
        _item.setSenderName(_tmpSenderName);
        final String _tmpSenderAvator;
        _tmpSenderAvator = _cursor.getString(_cursorIndexOfSenderAvator);
        _item.setSenderAvator(_tmpSenderAvator);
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
  public List<ImMsgData> loadDataByUserId_O(final String userImId) {
    // Keeps rows whose orderId divided by 10^17 lies in 10 to 19, e.g. 1500000000000000000 gives
    // 15 and passes, while 2000000000000000000 gives 20 and fails. No ORDER BY is given, so row
    // order is not fixed.
    final String _sql = "SELECT * FROM IM_MSG_DATA WHERE userImId=(?)  AND orderId/100000000000000000 < 20 AND orderId/100000000000000000 >=10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userImId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userImId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("orderId");
      final int _cursorIndexOfUserImId = _cursor.getColumnIndexOrThrow("userImId");
      final int _cursorIndexOfLastTime = _cursor.getColumnIndexOrThrow("lastTime");
      final int _cursorIndexOfLastMsg = _cursor.getColumnIndexOrThrow("lastMsg");
      final int _cursorIndexOfSenderImId = _cursor.getColumnIndexOrThrow("senderImId");
      final int _cursorIndexOfSenderName = _cursor.getColumnIndexOrThrow("senderName");
      final int _cursorIndexOfSenderAvator = _cursor.getColumnIndexOrThrow("senderAvator");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
      final List<ImMsgData> _result = new ArrayList<ImMsgData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ImMsgData _item;
        final long _tmpOrderId;
        _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
        final String _tmpUserImId;
        _tmpUserImId = _cursor.getString(_cursorIndexOfUserImId);
        final String _tmpSenderImId;
        _tmpSenderImId = _cursor.getString(_cursorIndexOfSenderImId);
        _item = new ImMsgData(_tmpOrderId,_tmpUserImId,_tmpSenderImId);
        final long _tmpLastTime;
        _tmpLastTime = _cursor.getLong(_cursorIndexOfLastTime);
        _item.setLastTime(_tmpLastTime);
        final String _tmpLastMsg;
        _tmpLastMsg = _cursor.getString(_cursorIndexOfLastMsg);
        _item.setLastMsg(_tmpLastMsg);
        final String _tmpSenderName;
        _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
        _item.setSenderName(_tmpSenderName);
        final String _tmpSenderAvator;
        _tmpSenderAvator = _cursor.getString(_cursorIndexOfSenderAvator);
        _item.setSenderAvator(_tmpSenderAvator);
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
  public List<ImMsgData> loadDataByUserId(final String userImId) {
    // Returns every row for the user with no prefix filter and no fixed order.
    final String _sql = "SELECT * FROM IM_MSG_DATA WHERE userImId=(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userImId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userImId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("orderId");
      final int _cursorIndexOfUserImId = _cursor.getColumnIndexOrThrow("userImId");
      final int _cursorIndexOfLastTime = _cursor.getColumnIndexOrThrow("lastTime");
      final int _cursorIndexOfLastMsg = _cursor.getColumnIndexOrThrow("lastMsg");
      final int _cursorIndexOfSenderImId = _cursor.getColumnIndexOrThrow("senderImId");
      final int _cursorIndexOfSenderName = _cursor.getColumnIndexOrThrow("senderName");
      final int _cursorIndexOfSenderAvator = _cursor.getColumnIndexOrThrow("senderAvator");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
      final List<ImMsgData> _result = new ArrayList<ImMsgData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ImMsgData _item;
        final long _tmpOrderId;
        _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
        final String _tmpUserImId;
        _tmpUserImId = _cursor.getString(_cursorIndexOfUserImId);
        final String _tmpSenderImId;
        _tmpSenderImId = _cursor.getString(_cursorIndexOfSenderImId);
        _item = new ImMsgData(_tmpOrderId,_tmpUserImId,_tmpSenderImId);
        final long _tmpLastTime;
        _tmpLastTime = _cursor.getLong(_cursorIndexOfLastTime);
        _item.setLastTime(_tmpLastTime);
        final String _tmpLastMsg;
        _tmpLastMsg = _cursor.getString(_cursorIndexOfLastMsg);
        _item.setLastMsg(_tmpLastMsg);
        final String _tmpSenderName;
        _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
        _item.setSenderName(_tmpSenderName);
        final String _tmpSenderAvator;
        _tmpSenderAvator = _cursor.getString(_cursorIndexOfSenderAvator);
        _item.setSenderAvator(_tmpSenderAvator);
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
  public List<ImMsgData> loadDataBySenderId(final String senderImId) {
    // Matches on the sender column instead of userImId; a null senderImId binds NULL and matches
    // nothing.
    final String _sql = "SELECT * FROM IM_MSG_DATA WHERE senderImId=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (senderImId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, senderImId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("orderId");
      final int _cursorIndexOfUserImId = _cursor.getColumnIndexOrThrow("userImId");
      final int _cursorIndexOfLastTime = _cursor.getColumnIndexOrThrow("lastTime");
      final int _cursorIndexOfLastMsg = _cursor.getColumnIndexOrThrow("lastMsg");
      final int _cursorIndexOfSenderImId = _cursor.getColumnIndexOrThrow("senderImId");
      final int _cursorIndexOfSenderName = _cursor.getColumnIndexOrThrow("senderName");
      final int _cursorIndexOfSenderAvator = _cursor.getColumnIndexOrThrow("senderAvator");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
      final List<ImMsgData> _result = new ArrayList<ImMsgData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ImMsgData _item;
        final long _tmpOrderId;
        _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
        final String _tmpUserImId;
        _tmpUserImId = _cursor.getString(_cursorIndexOfUserImId);
        final String _tmpSenderImId;
        _tmpSenderImId = _cursor.getString(_cursorIndexOfSenderImId);
        _item = new ImMsgData(_tmpOrderId,_tmpUserImId,_tmpSenderImId);
        final long _tmpLastTime;
        _tmpLastTime = _cursor.getLong(_cursorIndexOfLastTime);
        _item.setLastTime(_tmpLastTime);
        final String _tmpLastMsg;
        _tmpLastMsg = _cursor.getString(_cursorIndexOfLastMsg);
        _item.setLastMsg(_tmpLastMsg);
        final String _tmpSenderName;
        _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
        _item.setSenderName(_tmpSenderName);
        final String _tmpSenderAvator;
        _tmpSenderAvator = _cursor.getString(_cursorIndexOfSenderAvator);
        _item.setSenderAvator(_tmpSenderAvator);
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
