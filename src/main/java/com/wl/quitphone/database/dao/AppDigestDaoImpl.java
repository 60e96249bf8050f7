/*
 * Backs AppDigestDao with the app_digest table, joined to app_settings and category_model for
 * reports. insertAll writes a whole list in one transaction that is rolled back if any row fails.
 * getUsageStats totals usage and visits per package over an inclusive date range, and getLastDate
 * returns the largest stored date. Dates are bound and compared as text, so range tests and MAX
 * follow calendar order only when all dates share one zero-padded, year-first format.
 */
package com.wl.quitphone.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.wl.quitphone.backend.model.AppDigest;
import com.wl.quitphone.backend.model.UsageRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppDigestDaoImpl implements AppDigestDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<AppDigest> insertionAdapter;

  public AppDigestDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<AppDigest>(database) {

      @Override
      public String createQuery() {
        // nullif writes an id of 0 as NULL rather than 0. On a conflict the statement aborts, and
        // the exception skips setTransactionSuccessful() in insertAll.
        return "INSERT OR ABORT INTO `app_digest` (`date`,`id`,`pName`,`usageTime`,`visitCount`) VALUES (?,nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
          final AppDigest entity) {
        if (entity.getDate() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getDate());
        }
        statement.bindLong(2, entity.getId());
        if (entity.getPackageName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPackageName());
        }
        statement.bindLong(4, entity.getUsageTime());
        statement.bindLong(5, entity.getVisitCount());
      }
    };
    new EntityDeletionOrUpdateAdapter<AppDigest>(database) {

      @Override
      public String createQuery() {
        // id is bound at slot 2 as the new value and at slot 6 as the WHERE key, so the row keeps
        // its id.
        return "UPDATE OR ABORT `app_digest` SET `date` = ?,`id` = ?,`pName` = ?,`usageTime` = ?,`visitCount` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
          final AppDigest entity) {
        if (entity.getDate() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getDate());
        }
        statement.bindLong(2, entity.getId());
        if (entity.getPackageName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPackageName());
        }
        statement.bindLong(4, entity.getUsageTime());
        statement.bindLong(5, entity.getVisitCount());
        statement.bindLong(6, entity.getId());
      }
    };
    new SharedSQLiteStatement(database) {

      @Override
      public String createQuery() {
        // Removes every row of app_digest, with no condition.
        final String _query = "DELETE FROM app_digest";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List<AppDigest> appDigest) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The whole list goes through one insert() call inside the transaction.
      // setTransactionSuccessful() is reached only if every row inserts.
      this.insertionAdapter.insert(appDigest);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public List<UsageRecord> getUsageStats(String startDate, String endDate) {
    // Each digest row joins its app_settings row by package name and that row's category. Only
    // monitorFlag 1 counts, 'Happy Time' is excluded, and both dates are inclusive. GROUP BY pName
    // sums per package, so rows with usage 300 and 200 and visits 2 and 3 give 500 and 5.
    // usageLimit, appCategory, isProductive and date are not aggregated, so SQLite takes them from
    // one row of the group.
    final String _sql = "SELECT sum(usageTime) AS usage, sum(visitCount) AS visits, pName, usageLimit, appCategory, isProductive, date FROM app_digest, app_settings, category_model WHERE app_digest.pName = app_settings.packageName AND category_model.id = app_settings.appCategory AND app_settings.monitorFlag == 1 AND pName != 'Happy Time' AND date >= ? AND date <= ? GROUP BY pName";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null bound date makes the comparison NULL for every row, so a null start or end returns an
    // empty list.
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 2;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      // getCount sizes the list to the number of grouped rows.
      final List<UsageRecord> _result = new ArrayList<UsageRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UsageRecord _item;
        final long _tmpUsage;
        // Columns are read by position, so these indexes must follow the SELECT list order: 0
        // usage, 1 visits, 2 pName, 3 usageLimit, 4 appCategory, 5 isProductive, 6 date.
        _tmpUsage = _cursor.getLong(0);
        final int _tmpVisits;
        _tmpVisits = _cursor.getInt(1);
        final String _tmpPackageName;
        if (_cursor.isNull(2)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(2);
        }
        final String _tmpDate;
        if (_cursor.isNull(6)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(6);
        }
        _item = new UsageRecord(_tmpPackageName, _tmpUsage, _tmpVisits, _tmpDate);
        final long _tmpDuration;
        // usageLimit goes to setDuration, appCategory to setCount and isProductive to setSelected.
        _tmpDuration = _cursor.getLong(3);
        _item.setDuration(_tmpDuration);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(4);
        _item.setCount(_tmpCount);
        final boolean _tmpActive;
        final int _tmp;
        _tmp = _cursor.getInt(5);
        // Any nonzero stored value counts as true.
        _tmpActive = _tmp != 0;
        _item.setSelected(_tmpActive);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getLastDate() {
    final String _sql = "Select MAX(date) from app_digest";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final String _result;
      // MAX over an empty table still yields one row holding NULL, so that case returns null
      // through the isNull check. The no-row branch below also gives null.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
