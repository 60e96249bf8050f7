package com.wl.quitphone.database.dao;

import android.database.Cursor;

import androidx.room.c0;
import androidx.room.d0;
import androidx.room.q0;
import androidx.room.t0;
import androidx.room.w0;

import b.s.a.k;

import com.wl.quitphone.backend.model.CategoryModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room data access for category_model. Bean members pair with columns as follows: categoryId with
 * id, selected with isProductive, name with name, and appCount with resId. Insert and getAll must
 * keep that pairing.
 */
public final class CategoryDaoImpl implements CategoryDao {
  private final q0 __db;

  private final d0<CategoryModel> __insertionAdapterOfCategoryModel;

  private final w0 __preparedStmtOfResetId;

  public CategoryDaoImpl(q0 __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategoryModel = new d0<CategoryModel>(__db) {
      @Override
      public String d() {
        // nullif sends a categoryId of 0 to the id column as NULL. Other ids are stored as given.
        return "INSERT OR ABORT INTO `category_model` (`id`,`isProductive`,`name`,`resId`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void g(k statement, CategoryModel entity) {
        statement.bindLong(1, entity.getCategoryId());
        final int _tmp;
        _tmp = entity.isSelected() ? 1 : 0;
        statement.bindLong(2, _tmp);
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        statement.bindLong(4, entity.getAppCount());
      }
    };
    // The following adapters and statements are created but not used by this DAO.
    new c0<CategoryModel>(__db) {
      @Override
      public String d() {
        return "DELETE FROM `category_model` WHERE `id` = ?";
      }

      @Override
      public void g(k statement, CategoryModel entity) {
        statement.bindLong(1, entity.getCategoryId());
      }
    };
    new c0<CategoryModel>(__db) {
      @Override
      public String d() {
        return "UPDATE OR ABORT `category_model` SET `id` = ?,`isProductive` = ?,`name` = ?,`resId` = ? WHERE `id` = ?";
      }

      @Override
      public void g(k statement, CategoryModel entity) {
        statement.bindLong(1, entity.getCategoryId());
        final int _tmp;
        _tmp = entity.isSelected() ? 1 : 0;
        statement.bindLong(2, _tmp);
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        statement.bindLong(4, entity.getAppCount());
        statement.bindLong(5, entity.getCategoryId());
      }
    };
    new w0(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM category_model where id = ?";
        return _query;
      }
    };
    new w0(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM category_model";
        return _query;
      }
    };
    // Used by deleteById. After it runs, getIdByName on that category's name returns 0 rather than
    // null, and getAll still lists the row.
    this.__preparedStmtOfResetId = new w0(__db) {
      @Override
      public String d() {
        final String _query = "UPDATE category_model SET id = 0 WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final CategoryModel categoryModel) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfCategoryModel.i(categoryModel);
      __db.y();
    } finally {
      __db.g();
    }
  }

  @Override
  public void deleteById(final long id) {
    __db.b();
    // The row is kept; only its id is reset to 0.
    final k _stmt = __preparedStmtOfResetId.a();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.c();
    try {
      _stmt.executeUpdateDelete();
      __db.y();
    } finally {
      __db.g();
      __preparedStmtOfResetId.f(_stmt);
    }
  }

  @Override
  public Long getIdByName(final String catName) {
    // If several rows share the name, only the first row from the cursor is used. No match gives
    // null.
    final String _sql = "Select id from category_model where name = ?";
    final t0 _statement = t0.t(_sql, 1);
    int _argIndex = 1;
    if (catName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, catName);
    }
    __db.b();
    final Cursor _cursor = androidx.room.z0.c_2.b(__db, _statement, false, null);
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
      _statement.D();
    }
  }

  @Override
  public List<CategoryModel> getAll() {
    // An empty table gives an empty list, never null.
    final String _sql = "Select * from category_model";
    final t0 _statement = t0.t(_sql, 0);
    __db.b();
    final Cursor _cursor = androidx.room.z0.c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCategoryId = androidx.room.z0.b_2.e(_cursor, "id");
      final int _cursorIndexOfSelected = androidx.room.z0.b_2.e(_cursor, "isProductive");
      final int _cursorIndexOfName = androidx.room.z0.b_2.e(_cursor, "name");
      final int _cursorIndexOfAppCount = androidx.room.z0.b_2.e(_cursor, "resId");
      final List<CategoryModel> _result = new ArrayList<CategoryModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CategoryModel _item;
        _item = new CategoryModel();
        final long _tmpCategoryId;
        _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        _item.setCategoryId(_tmpCategoryId);
        final boolean _tmpSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSelected);
        _tmpSelected = _tmp != 0;
        _item.setSelected(_tmpSelected);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final int _tmpAppCount;
        _tmpAppCount = _cursor.getInt(_cursorIndexOfAppCount);
        _item.setAppCount(_tmpAppCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.D();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
