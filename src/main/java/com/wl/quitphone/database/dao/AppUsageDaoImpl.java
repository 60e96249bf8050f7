/*
 * Stores AppUsage records in app_usages through Room and answers time-window questions over them.
 * insertAll() pushes the whole list through one reusable insertion adapter, and each delete method
 * binds its timestamps into a shared prepared statement, runs it in a transaction and hands the
 * statement back. Reads treat from and to as inclusive bounds on startTime. The overall total and
 * the summaries also join app_settings to keep only packages whose monitorFlag is 1, drop rows
 * whose pName is 'Happy Time' and skip rows whose usageTime is 1000 or less.
 */
package com.wl.quitphone.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.wl.quitphone.backend.model.AppUsage;
import com.wl.quitphone.backend.model.UsageSummary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room data access for app_usages. Each bean accessor is tied to a specific column, and insert,
 * delete and every reader must keep the same pairing: id uses id, packageName uses pName,
 * startTime uses startTime, and usageTime uses usageTime.
 */
public final class AppUsageDaoImpl implements AppUsageDao {
  private final RoomDatabase __db;

  /**
   * Reused for every insertAll() call; each list element is bound in turn through the same
   * prepared INSERT.
   */
  private final EntityInsertionAdapter<AppUsage> __insertionAdapterOfAppUsage;

  /**
   * Each shared statement holds one DELETE. Every call borrows it with acquire() and returns it
   * with release(), so later calls reuse the same statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBefore;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBetween;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSince;

  public AppUsageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppUsage = new EntityInsertionAdapter<AppUsage>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound 0 into NULL. An entity whose getId() is 0 therefore supplies
        // no id value, and any other value is written into id unchanged.
        return "INSERT OR ABORT INTO `app_usages` (`id`,`pName`,`startTime`,`usageTime`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AppUsage entity) {
        // getId() is bound unchanged, and the nullif in the SQL decides whether it reaches the id
        // column.
        statement.bindLong(1, entity.getId());
        if (entity.getPackageName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPackageName());
        }
        statement.bindLong(3, entity.getStartTime());
        statement.bindLong(4, entity.getUsageTime());
      }
    };
    // Created but not used by this DAO.
    new EntityDeletionOrUpdateAdapter<AppUsage>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `app_usages` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AppUsage entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteBefore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The comparison is strictly less than, so a row at exactly the given timestamp survives.
        // deleteSince() with the same value removes that row, and the two calls together cover
        // every row.
        final String _query = "DELETE FROM app_usages WHERE startTime < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBetween = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both bounds are inclusive, matching getUsagesBetween(). When from is greater than to, no
        // row qualifies and nothing is deleted.
        final String _query = "DELETE FROM app_usages WHERE startTime >= ? AND startTime <= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSince = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM app_usages WHERE startTime >= ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<AppUsage> appUsages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in between one beginTransaction()/endTransaction() pair. An exception from any row ends the call before
      // setTransactionSuccessful() is reached.
      __insertionAdapterOfAppUsage.insert(appUsages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBefore(final long clearEventsWithTimestamp) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction starts and released only after
    // endTransaction() in finally, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBefore.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, clearEventsWithTimestamp);
    __db.beginTransaction();
    try {
      // executeUpdateDelete() returns the number of deleted rows, but it is not used, so deleting
      // nothing is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBefore.release(_stmt);
    }
  }

  /**
   * Removes rows with from <= startTime <= to. For example, from 100 and to 200 removes rows at
   * 100, 150 and 200 but keeps rows at 99 and 201.
   */
  @Override
  public void deleteBetween(final long from, final long to) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBetween.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, from);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, to);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBetween.release(_stmt);
    }
  }

  /**
   * Removes every row whose startTime is at or after the timestamp, the complement of
   * deleteBefore() for the same value.
   */
  @Override
  public void deleteSince(final long clearEventsWithTimestamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSince.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, clearEventsWithTimestamp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSince.release(_stmt);
    }
  }

  /**
   * Returns all rows with startTime in [from, to], both ends included, in whatever order SQLite
   * yields. An empty window gives an empty list.
   */
  @Override
  public List<AppUsage> getUsagesBetween(final long from, final long to) {
    final String _sql = "SELECT * FROM app_usages WHERE startTime >= ? AND startTime <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, from);
    _argIndex = 2;
    _statement.bindLong(_argIndex, to);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDbId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPackageName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pName");
      final int _cursorIndexOfStartTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfUsageTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "usageTime");
      final List<AppUsage> _result = new ArrayList<AppUsage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AppUsage _item;
        _item = new AppUsage();
        final long _tmpDbId;
        _tmpDbId = _cursor.getLong(_cursorIndexOfDbId);
        _item.setId(_tmpDbId);
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        _item.setPackageName(_tmpPackageName);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final long _tmpUsageTime;
        _tmpUsageTime = _cursor.getLong(_cursorIndexOfUsageTime);
        _item.setUsageTime(_tmpUsageTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AppUsage getLatestUsage() {
    // MAX() without GROUP BY always yields exactly one row. In SQLite, the bare columns id, pName
    // and usageTime then come from the row holding the largest startTime. On an empty table, that
    // single row holds NULL in every column.
    final String _sql = "SELECT id, MAX(startTime) AS startTime, pName, usageTime FROM app_usages";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes follow the SELECT order instead of being looked up by name: id 0, startTime 1,
      // pName 2, usageTime 3. Any change to the column order in the query must change these
      // numbers too.
      final int _cursorIndexOfDbId = 0;
      final int _cursorIndexOfPackageName = 2;
      final int _cursorIndexOfStartTime = 1;
      final int _cursorIndexOfUsageTime = 3;
      final AppUsage _result;
      // moveToFirst() fails only when the cursor has no row, and that is the one case that returns
      // null.
      if (_cursor.moveToFirst()) {
        _result = new AppUsage();
        final long _tmpDbId;
        _tmpDbId = _cursor.getLong(_cursorIndexOfDbId);
        _result.setId(_tmpDbId);
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        _result.setPackageName(_tmpPackageName);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _result.setStartTime(_tmpStartTime);
        final long _tmpUsageTime;
        _tmpUsageTime = _cursor.getLong(_cursorIndexOfUsageTime);
        _result.setUsageTime(_tmpUsageTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Long getTotalUsageTime(final long from, final long to) {
    // Sums usage over monitored packages. Each app_usages row must join an app_settings row with
    // the same package and monitorFlag 1, must not be 'Happy Time', must lie in [from, to] and
    // must have usageTime above 1000. For example, qualifying rows of 500, 1000 and 2500 give
    // 2500, because 1000 is not greater than 1000.
    final String _sql = " SELECT SUM(usageTime) FROM app_usages, app_settings WHERE app_settings.packageName = app_usages.pName AND app_usages.pName != 'Happy Time' AND app_settings.monitorFlag = 1 AND startTime >= ? AND startTime <= ? AND usageTime > 1000";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, from);
    _argIndex = 2;
    _statement.bindLong(_argIndex, to);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      if (_cursor.moveToFirst()) {
        final Long _tmp;
        // SUM over no rows is NULL in SQL, so an empty window returns null rather than 0.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Long getTotalUsageForPackage(final long from, final long to, final String packageName) {
    // Unlike getTotalUsageTime(), this query has no app_settings join and no 'Happy Time'
    // exclusion. Any row whose pName equals the argument counts, under the same window and > 1000
    // filter.
    final String _sql = " SELECT SUM(usageTime) FROM app_usages WHERE pName = ? AND startTime >= ? AND startTime <= ? AND usageTime > 1000";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null package binds NULL, which matches no row, so the sum and the result are both null.
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, from);
    _argIndex = 3;
    _statement.bindLong(_argIndex, to);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      if (_cursor.moveToFirst()) {
        final Long _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UsageSummary> getUsageSummaries(final long from, final long to) {
    // Produces one row per package, where totalUsage sums the qualifying usageTime values and
    // visits counts them. For example, rows of 2000, 3000 and 800 for one package give totalUsage
    // 5000 and visits 2, because the 800 row is skipped. usageLimit comes from the joined
    // app_settings row. When no rows qualify there are no groups, and the list is empty.
    final String _sql = "SELECT pName, SUM(usageTime) AS totalUsage, count(id) AS visits, usageLimit FROM app_usages, app_settings WHERE app_usages.pName = app_settings.packageName AND app_settings.monitorFlag == 1 AND app_usages.pName != 'Happy Time' AND startTime >= ? AND startTime <= ? AND usageTime > 1000 GROUP BY pName";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, from);
    _argIndex = 2;
    _statement.bindLong(_argIndex, to);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final List<UsageSummary> _result = new ArrayList<UsageSummary>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UsageSummary _item;
        final String _tmpPackageName;
        // Columns are read by position in SELECT order: 0 pName, 1 totalUsage, 2 visits, 3
        // usageLimit.
        if (_cursor.isNull(0)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(0);
        }
        final long _tmpTotalUsage;
        _tmpTotalUsage = _cursor.getLong(1);
        final int _tmpVisitCount;
        _tmpVisitCount = _cursor.getInt(2);
        final long _tmpUsageLimit;
        _tmpUsageLimit = _cursor.getLong(3);
        // The constructor takes the visit count before the total, the reverse of the column order,
        // so the two must not be swapped when either side changes.
        _item = new UsageSummary(_tmpPackageName,_tmpVisitCount,_tmpTotalUsage,_tmpUsageLimit);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AppUsage> getHappyTimeUsages(final long from, final long to) {
    // Lists only rows whose pName is exactly 'Happy Time', with the same inclusive window and >
    // 1000 filter as the totals and no app_settings join.
    final String _sql = " SELECT * FROM app_usages WHERE app_usages.pName = 'Happy Time' AND startTime >= ? AND startTime <= ? AND usageTime > 1000";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, from);
    _argIndex = 2;
    _statement.bindLong(_argIndex, to);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDbId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPackageName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pName");
      final int _cursorIndexOfStartTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfUsageTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "usageTime");
      final List<AppUsage> _result = new ArrayList<AppUsage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AppUsage _item;
        _item = new AppUsage();
        final long _tmpDbId;
        _tmpDbId = _cursor.getLong(_cursorIndexOfDbId);
        _item.setId(_tmpDbId);
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        _item.setPackageName(_tmpPackageName);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final long _tmpUsageTime;
        _tmpUsageTime = _cursor.getLong(_cursorIndexOfUsageTime);
        _item.setUsageTime(_tmpUsageTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed, because every column maps to a long or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
