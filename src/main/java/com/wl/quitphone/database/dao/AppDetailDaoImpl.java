/*
 * Backs AppDetailDao with the app_detail table through Room's adapter and query classes. save
 * binds getPackageName and getLabel into an insert-or-replace inside its own transaction. get
 * selects by pName and maps the first row back through setPackageName and setLabel. Both methods
 * begin with assertNotSuspendingTransaction and block the calling thread until done.
 */
package com.wl.quitphone.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.wl.quitphone.backend.model.AppDetail;

import java.util.Collections;
import java.util.List;

public final class AppDetailDaoImpl implements AppDetailDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<AppDetail> insertionAdapter;

  public AppDetailDaoImpl(RoomDatabase database) {
    this.database = database;
    // The pName column is filled from getPackageName() and name from getLabel(). get reads them
    // back the same way, so both sides must stay in step. A conflicting row is replaced, not
    // rejected.
    this.insertionAdapter = new EntityInsertionAdapter<AppDetail>(database) {

      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `app_detail` (`pName`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement,
          AppDetail entity) {
        // Each getter that returns null is bound as SQL NULL, so a missing package name or label
        // is written as NULL rather than failing the bind.
        if (entity.getPackageName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getPackageName());
        }
        if (entity.getLabel() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getLabel());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<AppDetail>(database) {

      @Override
      public String createQuery() {
        return "DELETE FROM `app_detail` WHERE `pName` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement,
          AppDetail entity) {
        if (entity.getPackageName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getPackageName());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<AppDetail>(database) {

      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `app_detail` SET `pName` = ?,`name` = ? WHERE `pName` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement,
          AppDetail entity) {
        // The package name is bound twice: slot 1 is the new pName and slot 3 is the WHERE key.
        // The row is therefore found and rewritten under the same name, and only its label can
        // change.
        if (entity.getPackageName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getPackageName());
        }
        if (entity.getLabel() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getLabel());
        }
        if (entity.getPackageName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPackageName());
        }
      }
    };
  }

  /**
   * Empty because both columns map straight to String with no type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void save(final AppDetail appDetail) {
    this.database.assertNotSuspendingTransaction();
    // setTransactionSuccessful() runs only if insert() returns without throwing. endTransaction()
    // runs in finally either way.
    this.database.beginTransaction();
    try {
      this.insertionAdapter.insert(appDetail);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public AppDetail get(String packageName) {
    // The argument is compared with pName, which save fills from getPackageName().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM app_detail WHERE pName = ?", 1);
    // Room binding slots start at 1, not 0.
    int _argIndex = 1;
    if (packageName == null) {
      // A null argument binds NULL, and pName = NULL is never true in SQL, so get(null) returns
      // null even if a row has a null pName.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    this.database.assertNotSuspendingTransaction();
    // false asks for no copied cursor, and null passes no cancellation signal, so the cursor stays
    // open on the query until it is closed below.
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      // SELECT * gives no fixed column order, so indexes are looked up by name; a missing column
      // throws before any row is read.
      final int _cursorIndexOfPName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pName");
      final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final AppDetail _result;
      // Only the first row is read, and an empty result gives null.
      if (_cursor.moveToFirst()) {
        _result = new AppDetail();
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPName);
        }
        _result.setPackageName(_tmpPackageName);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setLabel(_tmpName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and release() is called even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }
}
