/*
 * Maps AppSettings objects to rows of the app_settings table through Room. insert() and update()
 * each run in their own transaction, and three readers turn every matching row back into a fresh
 * AppSettings. The field-to-column pairing is fixed in the insert bind, the update bind and every
 * reader, and all of them must agree: category to appCategory, paused to autoLockFlag,
 * limitEnabled to floatingClockFlag, whitelisted to isSystemApp, dismissed to lockSettings,
 * notifyEnabled to monitorFlag, packageName to packageName, lockEnabled to usageAlertFlag and
 * timeLimit to usageLimit. Booleans are stored as 1 or 0 and read back as true for any nonzero
 * value.
 */
package com.wl.quitphone.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.wl.quitphone.backend.model.AppSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppSettingsDaoImpl implements AppSettingsDao {
  /**
   * Database that every adapter, statement and query in this class runs against.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by each insert() call. Its bind() fills placeholders
   * 1 to 9 in the column order of its createQuery() string.
   */
  private final EntityInsertionAdapter<AppSettings> __insertionAdapterOfAppSettings;

  /**
   * Drives update(). It finds the stored row by packageName, so the key it writes is also the key
   * it searches for.
   */
  private final EntityDeletionOrUpdateAdapter<AppSettings> __updateAdapterOfAppSettings;

  /**
   * Builds every adapter and statement against the same database. Only the insertion and update
   * adapters are kept in fields.
   */
  public AppSettingsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppSettings = new EntityInsertionAdapter<AppSettings>(__db) {
      @Override
      public String createQuery() {
        // Placeholder numbers follow the column list in this string, and bind() binds by the same
        // numbers, so reordering columns here means renumbering every bind. With OR ABORT, a
        // constraint conflict makes the statement throw instead of replacing the existing row.
        return "INSERT OR ABORT INTO `app_settings` (`appCategory`,`autoLockFlag`,`floatingClockFlag`,`isSystemApp`,`lockSettings`,`monitorFlag`,`packageName`,`usageAlertFlag`,`usageLimit`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AppSettings entity) {
        statement.bindLong(1, entity.category);
        final int _tmp;
        // Each boolean is reduced to 1 or 0 before binding, and the readers reverse this with !=
        // 0.
        _tmp = entity.paused ? 1 : 0;
        statement.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.limitEnabled ? 1 : 0;
        statement.bindLong(3, _tmp_1);
        final int _tmp_2;
        _tmp_2 = entity.whitelisted ? 1 : 0;
        statement.bindLong(4, _tmp_2);
        final int _tmp_3;
        _tmp_3 = entity.dismissed ? 1 : 0;
        statement.bindLong(5, _tmp_3);
        final int _tmp_4;
        _tmp_4 = entity.notifyEnabled ? 1 : 0;
        statement.bindLong(6, _tmp_4);
        // A null packageName is stored as SQL NULL rather than an empty string, and the readers
        // restore it as null.
        if (entity.packageName == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.packageName);
        }
        final int _tmp_5;
        _tmp_5 = entity.lockEnabled ? 1 : 0;
        statement.bindLong(8, _tmp_5);
        // timeLimit goes to usageLimit, the last of the nine placeholders.
        statement.bindLong(9, entity.timeLimit);
      }
    };
    // Created but not used by this DAO.
    new EntityDeletionOrUpdateAdapter<AppSettings>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `app_settings` WHERE `packageName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AppSettings entity) {
        if (entity.packageName == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.packageName);
        }
      }
    };
    // Placeholders 1 to 9 set every column, including packageName itself, and placeholder 10 picks
    // the row to change.
    this.__updateAdapterOfAppSettings = new EntityDeletionOrUpdateAdapter<AppSettings>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `app_settings` SET `appCategory` = ?,`autoLockFlag` = ?,`floatingClockFlag` = ?,`isSystemApp` = ?,`lockSettings` = ?,`monitorFlag` = ?,`packageName` = ?,`usageAlertFlag` = ?,`usageLimit` = ? WHERE `packageName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AppSettings entity) {
        statement.bindLong(1, entity.category);
        final int _tmp;
        _tmp = entity.paused ? 1 : 0;
        statement.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.limitEnabled ? 1 : 0;
        statement.bindLong(3, _tmp_1);
        final int _tmp_2;
        _tmp_2 = entity.whitelisted ? 1 : 0;
        statement.bindLong(4, _tmp_2);
        final int _tmp_3;
        _tmp_3 = entity.dismissed ? 1 : 0;
        statement.bindLong(5, _tmp_3);
        final int _tmp_4;
        _tmp_4 = entity.notifyEnabled ? 1 : 0;
        statement.bindLong(6, _tmp_4);
        if (entity.packageName == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.packageName);
        }
        final int _tmp_5;
        _tmp_5 = entity.lockEnabled ? 1 : 0;
        statement.bindLong(8, _tmp_5);
        statement.bindLong(9, entity.timeLimit);
        // The WHERE value comes from the same packageName, so the row is found by its current key
        // and the key is rewritten with the same value. A null packageName binds NULL here, and
        // packageName = NULL is never true in SQL, so such an entity updates no row.
        if (entity.packageName == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.packageName);
        }
      }
    };
    // Created but not used by this DAO.
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM app_settings";
        return _query;
      }
    };
  }

  @Override
  public void insert(final AppSettings appSettings) {
    // setTransactionSuccessful() is reached only if the insert returns normally, and
    // endTransaction() runs in finally on every path, including when the insert throws.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // When a row conflicts, the exception leaves insert() after endTransaction() has run, so
      // nothing from this call is committed.
      __insertionAdapterOfAppSettings.insert(appSettings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites every column of the row whose packageName equals appSettings.packageName, inside its
   * own transaction. The affected-row count from handle() is discarded, so when no row matches,
   * nothing changes and no error is raised.
   */
  @Override
  public void update(final AppSettings appSettings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAppSettings.handle(appSettings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reads every row of app_settings with no filter or ordering, so the list keeps whatever order
   * SQLite returns. An empty table gives an empty list, never null.
   */
  @Override
  public List<AppSettings> getAllSettings() {
    final String _sql = "Select * from app_settings";
    // Acquires a pooled query with no arguments. The finally block releases it after closing the
    // cursor, even when mapping a row throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, and each lookup throws if its column is missing. SELECT *
      // must therefore still return all nine columns, though their positions do not matter.
      final int _cursorIndexOfCategory = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "appCategory");
      final int _cursorIndexOfPaused = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "autoLockFlag");
      final int _cursorIndexOfLimitEnabled = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "floatingClockFlag");
      final int _cursorIndexOfWhitelisted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isSystemApp");
      final int _cursorIndexOfDismissed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lockSettings");
      final int _cursorIndexOfNotifyEnabled = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "monitorFlag");
      final int _cursorIndexOfPackageName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfLockEnabled = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "usageAlertFlag");
      final int _cursorIndexOfTimeLimit = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "usageLimit");
      // Sized from the row count so the list does not need to grow while rows are added.
      final List<AppSettings> _result = new ArrayList<AppSettings>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AppSettings _item;
        _item = new AppSettings();
        _item.category = _cursor.getInt(_cursorIndexOfCategory);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPaused);
        // Any nonzero stored value reads as true: a stored 1 or 2 both give paused = true, and
        // only 0 gives false.
        _item.paused = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfLimitEnabled);
        _item.limitEnabled = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfWhitelisted);
        _item.whitelisted = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDismissed);
        _item.dismissed = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfNotifyEnabled);
        _item.notifyEnabled = _tmp_4 != 0;
        // isNull is checked first so that a NULL packageName comes back as null.
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _item.packageName = null;
        } else {
          _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfLockEnabled);
        _item.lockEnabled = _tmp_5 != 0;
        // usageLimit is read as a long, matching the bindLong used when it is written.
        _item.timeLimit = _cursor.getLong(_cursorIndexOfTimeLimit);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Uses the same row mapping as getAllSettings(), limited to rows whose isSystemApp is 0. That
   * column is written from the whitelisted field, so the result holds the entries saved with
   * whitelisted = false.
   */
  @Override
  public List<AppSettings> getMonitoredSettings() {
    final String _sql = "Select * from app_settings where isSystemApp = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCategory = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "appCategory");
      final int _cursorIndexOfPaused = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "autoLockFlag");
      final int _cursorIndexOfLimitEnabled = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "floatingClockFlag");
      final int _cursorIndexOfWhitelisted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isSystemApp");
      final int _cursorIndexOfDismissed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lockSettings");
      final int _cursorIndexOfNotifyEnabled = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "monitorFlag");
      final int _cursorIndexOfPackageName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfLockEnabled = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "usageAlertFlag");
      final int _cursorIndexOfTimeLimit = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "usageLimit");
      final List<AppSettings> _result = new ArrayList<AppSettings>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AppSettings _item;
        _item = new AppSettings();
        _item.category = _cursor.getInt(_cursorIndexOfCategory);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPaused);
        _item.paused = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfLimitEnabled);
        _item.limitEnabled = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfWhitelisted);
        _item.whitelisted = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDismissed);
        _item.dismissed = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfNotifyEnabled);
        _item.notifyEnabled = _tmp_4 != 0;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _item.packageName = null;
        } else {
          _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfLockEnabled);
        _item.lockEnabled = _tmp_5 != 0;
        _item.timeLimit = _cursor.getLong(_cursorIndexOfTimeLimit);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row whose packageName equals the argument, as a list, so no match gives an empty
   * list. A null argument binds NULL, which = never matches, so the list is then empty.
   */
  @Override
  public List<AppSettings> get(final String packageName) {
    final String _sql = "Select * from app_settings where packageName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCategory = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "appCategory");
      final int _cursorIndexOfPaused = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "autoLockFlag");
      final int _cursorIndexOfLimitEnabled = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "floatingClockFlag");
      final int _cursorIndexOfWhitelisted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isSystemApp");
      final int _cursorIndexOfDismissed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lockSettings");
      final int _cursorIndexOfNotifyEnabled = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "monitorFlag");
      final int _cursorIndexOfPackageName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfLockEnabled = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "usageAlertFlag");
      final int _cursorIndexOfTimeLimit = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "usageLimit");
      final List<AppSettings> _result = new ArrayList<AppSettings>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AppSettings _item;
        _item = new AppSettings();
        _item.category = _cursor.getInt(_cursorIndexOfCategory);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPaused);
        _item.paused = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfLimitEnabled);
        _item.limitEnabled = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfWhitelisted);
        _item.whitelisted = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDismissed);
        _item.dismissed = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfNotifyEnabled);
        _item.notifyEnabled = _tmp_4 != 0;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _item.packageName = null;
        } else {
          _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfLockEnabled);
        _item.lockEnabled = _tmp_5 != 0;
        _item.timeLimit = _cursor.getLong(_cursorIndexOfTimeLimit);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed, because every column here maps to an int, long, boolean or
   * String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
