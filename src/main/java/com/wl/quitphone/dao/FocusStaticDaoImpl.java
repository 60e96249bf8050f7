/*
 * Stores FocusStatic records through Room and reads them all back. The constructor builds one
 * insertion adapter over the shared database. insert runs that adapter inside a transaction, and
 * getAll maps each cursor row to a new FocusStatic. The class has no update or delete, so a stored
 * record never changes through it.
 */
package com.wl.quitphone.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room data access for the FocusStatic table: records are only added and read back.
 */
public final class FocusStaticDaoImpl implements FocusStaticDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FocusStatic> __insertionAdapterOfFocusStatic;

  public FocusStaticDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Places 1 to 5 follow the column list in the SQL. An id of 0 goes through nullif and becomes
    // NULL, so the database picks the key. Any other id is stored as given, and a duplicate aborts
    // the insert.
    this.__insertionAdapterOfFocusStatic = new EntityInsertionAdapter<FocusStatic>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `FocusStatic` (`id`,`date`,`startTs`,`actualEndTs`,`planEndTs`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FocusStatic entity) {
        statement.bindLong(1, entity.getId());
        // A null date is bound as SQL NULL and comes back as null through getAll's isNull check.
        if (entity.getDate() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDate());
        }
        statement.bindLong(3, entity.getStartTs());
        statement.bindLong(4, entity.getActualEndTs());
        statement.bindLong(5, entity.getPlanEndTs());
      }
    };
  }

  @Override
  public void insert(final FocusStatic focusStatic) {
    __db.assertNotSuspendingTransaction();
    // If the insert throws, finally ends the transaction before setTransactionSuccessful has run,
    // so nothing is committed.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFocusStatic.insert(focusStatic);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FocusStatic> getAll() {
    // The select has no ORDER BY, so records come back in whatever order the database returns
    // them, not sorted by date or start.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM FocusStatic", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfStartTs = CursorUtil.getColumnIndexOrThrow(_cursor, "startTs");
      final int _cursorIndexOfActualEndTs = CursorUtil.getColumnIndexOrThrow(_cursor, "actualEndTs");
      final int _cursorIndexOfPlanEndTs = CursorUtil.getColumnIndexOrThrow(_cursor, "planEndTs");
      // Sized from the row count; an empty table yields an empty list.
      final List<FocusStatic> _result = new ArrayList<FocusStatic>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FocusStatic _item = new FocusStatic();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setDate(_cursor.isNull(_cursorIndexOfDate) ? null : _cursor.getString(_cursorIndexOfDate));
        _item.setStartTs(_cursor.getLong(_cursorIndexOfStartTs));
        _item.setActualEndTs(_cursor.getLong(_cursorIndexOfActualEndTs));
        _item.setPlanEndTs(_cursor.getLong(_cursorIndexOfPlanEndTs));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Freed in finally, so the cursor and the pooled statement are released even if a column
      // lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
