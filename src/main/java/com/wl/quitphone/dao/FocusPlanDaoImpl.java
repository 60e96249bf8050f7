/*
 * Maps FocusPlan objects to rows of the FocusPlan table and back through Room. The constructor
 * builds three statement adapters over the shared RoomDatabase. insert, update and delete each run
 * one adapter inside their own transaction, while getAll reads every row through a cursor. Both
 * write statements bind through bindPlan, so the insert and update SQL must list the twelve
 * columns in the order it binds them. Every public method asserts that it is not called from
 * inside a suspending transaction.
 */
package com.wl.quitphone.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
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
 * Room data access for the FocusPlan table. Booleans are stored as 1 or 0; rows are found by id.
 */
public final class FocusPlanDaoImpl implements FocusPlanDao {
  /**
   * Shared database handle; every adapter is bound to it, and every method opens its transaction
   * or query on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FocusPlan> __insertionAdapterOfFocusPlan;

  private final EntityDeletionOrUpdateAdapter<FocusPlan> __deletionAdapterOfFocusPlan;

  private final EntityDeletionOrUpdateAdapter<FocusPlan> __updateAdapterOfFocusPlan;

  public FocusPlanDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter takes its SQL from createQuery and calls bind for each entity. With OR ABORT, a
    // clash on id fails the statement, and because insert runs in a transaction that is never
    // marked successful, nothing is committed.
    this.__insertionAdapterOfFocusPlan = new EntityInsertionAdapter<FocusPlan>(__db) {
      @Override
      public String createQuery() {
        // nullif gives a plan with id 0 a generated key.
        return "INSERT OR ABORT INTO `FocusPlan` (`id`,`eventId`,`title`,`isOpen`,`repeatMode`,`tag`,`startTime`,`endTime`,`remindMinute`,`isRemindLaterOpen`,`lastCompletedTime`,`editTs`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FocusPlan entity) {
        // Place 1 holds the id, so a plan with id 0 reaches the nullif in the SQL above, while a
        // plan with a set id keeps that id.
        bindPlan(statement, entity);
      }
    };
    // Delete matches on id alone: the other fields of the passed plan are ignored, and an id with
    // no row deletes nothing.
    this.__deletionAdapterOfFocusPlan = new EntityDeletionOrUpdateAdapter<FocusPlan>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `FocusPlan` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FocusPlan entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfFocusPlan = new EntityDeletionOrUpdateAdapter<FocusPlan>(__db) {
      @Override
      public String createQuery() {
        // The SET list rewrites every column, id included, so an update replaces the whole row
        // with the object's state, not just the changed fields.
        return "UPDATE OR ABORT `FocusPlan` SET `id` = ?,`eventId` = ?,`title` = ?,`isOpen` = ?,`repeatMode` = ?,`tag` = ?,`startTime` = ?,`endTime` = ?,`remindMinute` = ?,`isRemindLaterOpen` = ?,`lastCompletedTime` = ?,`editTs` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FocusPlan entity) {
        bindPlan(statement, entity);
        // Place 13 is the WHERE id. It is bound to the same id as place 1, so the key stays
        // unchanged; a plan with id 7 sets id = 7 where id = 7.
        statement.bindLong(13, entity.getId());
      }
    };
  }

  /**
   * Binds the twelve columns in table order to places 1 to 12.
   */
  private static void bindPlan(SupportSQLiteStatement statement, FocusPlan entity) {
    statement.bindLong(1, entity.getId());
    statement.bindLong(2, entity.getEventId());
    bindText(statement, 3, entity.getTitle());
    // getAll reads any non-zero value back as true, so writing 1 or 0 here and reading != 0 there
    // must stay paired.
    statement.bindLong(4, entity.isOpen() ? 1 : 0);
    bindText(statement, 5, entity.getRepeatMode());
    bindText(statement, 6, entity.getTag());
    bindText(statement, 7, entity.getStartTime());
    bindText(statement, 8, entity.getEndTime());
    statement.bindLong(9, entity.getRemindMinute());
    statement.bindLong(10, entity.isRemindLaterOpen() ? 1 : 0);
    statement.bindLong(11, entity.getLastCompletedTime());
    statement.bindLong(12, entity.getEditTs());
  }

  /**
   * Strings and nulls are bound through separate calls, so a null field becomes SQL NULL. getAll's
   * isNull checks then turn it back into null.
   */
  private static void bindText(SupportSQLiteStatement statement, int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  @Override
  public void insert(final FocusPlan plan) {
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, finally ends the transaction before setTransactionSuccessful has run,
    // so the insert is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFocusPlan.insert(plan);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final FocusPlan plan) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE bound to this plan; a plan whose id matches no row changes nothing
      // and raises no error.
      __updateAdapterOfFocusPlan.handle(plan);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FocusPlan plan) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFocusPlan.handle(plan);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FocusPlan> getAll() {
    // The query has no arguments, so it is acquired with zero bind places; it is released in
    // finally to hand it back to Room.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM FocusPlan", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfIsOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpen");
      final int _cursorIndexOfRepeatMode = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatMode");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfRemindMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "remindMinute");
      final int _cursorIndexOfIsRemindLaterOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemindLaterOpen");
      final int _cursorIndexOfLastCompletedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastCompletedTime");
      final int _cursorIndexOfEditTs = CursorUtil.getColumnIndexOrThrow(_cursor, "editTs");
      // Sized from the row count; an empty table gives an empty list, never null.
      final List<FocusPlan> _result = new ArrayList<FocusPlan>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FocusPlan _item = new FocusPlan();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setEventId(_cursor.getLong(_cursorIndexOfEventId));
        // Text columns check isNull first, so a stored NULL comes back as null and not as a
        // string.
        _item.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
        _item.setOpen(_cursor.getInt(_cursorIndexOfIsOpen) != 0);
        _item.setRepeatMode(_cursor.isNull(_cursorIndexOfRepeatMode) ? null : _cursor.getString(_cursorIndexOfRepeatMode));
        _item.setTag(_cursor.isNull(_cursorIndexOfTag) ? null : _cursor.getString(_cursorIndexOfTag));
        _item.setStartTime(_cursor.isNull(_cursorIndexOfStartTime) ? null : _cursor.getString(_cursorIndexOfStartTime));
        _item.setEndTime(_cursor.isNull(_cursorIndexOfEndTime) ? null : _cursor.getString(_cursorIndexOfEndTime));
        _item.setRemindMinute(_cursor.getInt(_cursorIndexOfRemindMinute));
        _item.setRemindLaterOpen(_cursor.getInt(_cursorIndexOfIsRemindLaterOpen) != 0);
        _item.setLastCompletedTime(_cursor.getLong(_cursorIndexOfLastCompletedTime));
        _item.setEditTs(_cursor.getLong(_cursorIndexOfEditTs));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both calls run even when a column lookup throws, so the cursor and the pooled query are
      // always freed.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The list is empty because every field maps straight to an SQLite type, so no converter classes
   * are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
