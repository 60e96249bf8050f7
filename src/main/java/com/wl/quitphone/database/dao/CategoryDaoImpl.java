/*
 * Persists CategoryModel objects in category_model through Room, pairing categoryId with id,
 * selected with isProductive, name with name and appCount with resId. The insert bind and the
 * getAll() reader must keep that pairing. insert() and deleteById() each run one statement in
 * their own transaction, while getIdByName() and getAll() are plain reads. deleteById() does not
 * remove the row but sets its id to 0.
 */
package com.wl.quitphone.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.wl.quitphone.backend.model.CategoryModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CategoryDaoImpl implements CategoryDao {
  private final RoomDatabase __db;

  /**
   * Used by insert(). nullif turns a categoryId of 0 into NULL, so the id column gets no explicit
   * value, while any other value is written as given.
   */
  private final EntityInsertionAdapter<CategoryModel> __insertionAdapterOfCategoryModel;

  /**
   * Backs deleteById(); each call borrows this shared statement and returns it.
   */
  private final SharedSQLiteStatement __preparedStmtOfResetId;

  public CategoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategoryModel = new EntityInsertionAdapter<CategoryModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `category_model` (`id`,`isProductive`,`name`,`resId`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CategoryModel entity) {
        statement.bindLong(1, entity.getCategoryId());
        final int _tmp;
        // selected is stored as 1 or 0 in isProductive and read back as true for any nonzero
        // value.
        _tmp = entity.isSelected() ? 1 : 0;
        statement.bindLong(2, _tmp);
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        // appCount is written to resId, and getAll() reads resId back into appCount.
        statement.bindLong(4, entity.getAppCount());
      }
    };
    // The following adapters and statements are created but not used by this DAO.
    new EntityDeletionOrUpdateAdapter<CategoryModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `category_model` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CategoryModel entity) {
        statement.bindLong(1, entity.getCategoryId());
      }
    };
    new EntityDeletionOrUpdateAdapter<CategoryModel>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `category_model` SET `id` = ?,`isProductive` = ?,`name` = ?,`resId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CategoryModel entity) {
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
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM category_model where id = ?";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM category_model";
        return _query;
      }
    };
    this.__preparedStmtOfResetId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE category_model SET id = 0 WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final CategoryModel categoryModel) {
    // An OR ABORT conflict throws before setTransactionSuccessful() is reached, so nothing is
    // committed and the exception reaches the caller.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCategoryModel.insert(categoryModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Afterwards no row keeps the given id, so getIdByName() for that row's name returns 0, and a
   * second call with the same id changes nothing.
   */
  @Override
  public void deleteById(final long id) {
    __db.assertNotSuspendingTransaction();
    // The row is kept; only its id is reset to 0.
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetId.release(_stmt);
    }
  }

  /**
   * Returns the id of the first row the cursor yields with that name, or null when no row matches.
   * A null name binds NULL and matches nothing. If several rows share the name, the query does not
   * fix which id comes first.
   */
  @Override
  public Long getIdByName(final String catName) {
    final String _sql = "Select id from category_model where name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (catName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, catName);
    }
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
  public List<CategoryModel> getAll() {
    // Returns every row, unordered; an empty table gives an empty list.
    final String _sql = "Select * from category_model";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so their table positions do not matter, but each one must exist
      // or the lookup throws.
      final int _cursorIndexOfCategoryId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSelected = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isProductive");
      final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAppCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "resId");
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
      _statement.release();
    }
  }

  /**
   * No type converters are needed, because every column maps to a long, int, boolean or String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
