package com.wl.quitphone.database.dao;

import android.database.Cursor;

import androidx.room.c0;
import androidx.room.d0;
import androidx.room.q0;
import androidx.room.t0;

import com.wl.quitphone.backend.model.AppDetail;

import java.util.Collections;
import java.util.List;

public final class AppDetailDaoImpl implements AppDetailDao {
  private final q0 database;

  private final d0<AppDetail> insertionAdapter;

  public AppDetailDaoImpl(q0 database) {
    this.database = database;
    // The pName column is filled from getLabel() and name from getPackageName(). get reads them
    // back the same way, so both sides must stay in step. A conflicting row is replaced, not
    // rejected.
    this.insertionAdapter = new d0<AppDetail>(database) {

      @Override
      public String d() {
        return "INSERT OR REPLACE INTO `app_detail` (`pName`,`name`) VALUES (?,?)";
      }

      @Override
      public void g(b.s.a.k statement,
          AppDetail entity) {
        if (entity.getLabel() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getLabel());
        }
        if (entity.getPackageName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPackageName());
        }
      }
    };
    new c0<AppDetail>(database) {

      @Override
      public String d() {
        return "DELETE FROM `app_detail` WHERE `pName` = ?";
      }

      @Override
      public void g(b.s.a.k statement,
          AppDetail entity) {
        if (entity.getLabel() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getLabel());
        }
      }
    };
    new c0<AppDetail>(database) {

      @Override
      public String d() {
        return "UPDATE OR ABORT `app_detail` SET `pName` = ?,`name` = ? WHERE `pName` = ?";
      }

      @Override
      public void g(b.s.a.k statement,
          AppDetail entity) {
        if (entity.getLabel() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getLabel());
        }
        if (entity.getPackageName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPackageName());
        }
        if (entity.getLabel() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLabel());
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void save(final AppDetail appDetail) {
    this.database.b();
    // y() runs only if i() returns without throwing. g() runs in finally either way.
    this.database.c();
    try {
      this.insertionAdapter.i(appDetail);
      this.database.y();
    } finally {
      this.database.g();
    }
  }

  @Override
  public AppDetail get(String packageName) {
    // The argument is compared with pName, which save fills from getLabel().
    final t0 _statement = t0.t("SELECT * FROM app_detail WHERE pName = ?", 1);
    int _argIndex = 1;
    // A null argument is bound as NULL. In SQL, pName = NULL matches no row, so the result is
    // null.
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    this.database.b();
    final Cursor _cursor = androidx.room.z0.c_2.b(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfPName = androidx.room.z0.b_2.e(_cursor, "pName");
      final int _cursorIndexOfName = androidx.room.z0.b_2.e(_cursor, "name");
      final AppDetail _result;
      // Only the first matching row is read. Any further rows are ignored.
      if (_cursor.moveToFirst()) {
        _result = new AppDetail();
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPName);
        }
        _result.setLabel(_tmpPackageName);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setPackageName(_tmpName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and D() is called even when reading throws.
      _cursor.close();
      _statement.D();
    }
  }
}
