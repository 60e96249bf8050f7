/*
 * Builds the database on RoomOpenHelper. createOpenHelper supplies a schema-version-1 delegate
 * that creates, drops and validates the six tables. The invalidation tracker watches the same six
 * names, and each DAO getter builds its implementation once, on first use. On open, RoomOpenHelper
 * creates or validates the tables, then onOpen stores the connection and starts invalidation
 * tracking before the user callbacks run. Table names are repeated in the create, drop, validate
 * and tracker code and in clearAllTables, so these must stay in step with each other and with the
 * DAO queries.
 */
package com.wl.quitphone.backend.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.wl.quitphone.database.dao.AppDetailDao;
import com.wl.quitphone.database.dao.AppDetailDaoImpl;
import com.wl.quitphone.database.dao.AppDigestDao;
import com.wl.quitphone.database.dao.AppDigestDaoImpl;
import com.wl.quitphone.database.dao.AppSettingsDao;
import com.wl.quitphone.database.dao.AppSettingsDaoImpl;
import com.wl.quitphone.database.dao.AppUsageDao;
import com.wl.quitphone.database.dao.AppUsageDaoImpl;
import com.wl.quitphone.database.dao.CategoryDao;
import com.wl.quitphone.database.dao.CategoryDaoImpl;
import com.wl.quitphone.database.dao.PhoneUnlockDao;
import com.wl.quitphone.database.dao.PhoneUnlockDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database for the six usage tables, with the columns the DAO implementations in
 * database.dao read and write. Primitive fields are INTEGER NOT NULL, text fields nullable TEXT
 * except the two text primary keys.
 */
public final class AppUsageDatabase_Impl extends AppUsageDatabase {
  /**
   * These fields are volatile so the double-checked getters below are sound: a thread that sees a
   * non-null reference also sees a fully built DAO, and the lock is taken only while the field is
   * still null.
   */
  private volatile AppUsageDao _appUsageDao;

  private volatile AppDigestDao _appDigestDao;

  private volatile AppSettingsDao _appSettingsDao;

  private volatile PhoneUnlockDao _phoneUnlockDao;

  private volatile CategoryDao _categoryDao;

  private volatile AppDetailDao _appDetailDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 is the schema version stored in the file. The two hash strings passed after the
    // delegate are the expected identity hash and its legacy form, which RoomOpenHelper compares
    // with room_master_table to spot a schema that changed without a version change.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // One row per usage session. AUTOINCREMENT makes SQLite assign increasing ids to rows
        // inserted with id 0 and never reuse the id of a deleted row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `app_usages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pName` TEXT, `startTime` INTEGER NOT NULL, `usageTime` INTEGER NOT NULL)");
        // Keyed by packageName, so a second row for the same package collides with the key instead
        // of adding a row; whether it replaces or fails depends on the DAO's conflict strategy.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `app_settings` (`appCategory` INTEGER NOT NULL, `autoLockFlag` INTEGER NOT NULL, `floatingClockFlag` INTEGER NOT NULL, `isSystemApp` INTEGER NOT NULL, `lockSettings` INTEGER NOT NULL, `monitorFlag` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `usageAlertFlag` INTEGER NOT NULL, `usageLimit` INTEGER NOT NULL, PRIMARY KEY(`packageName`))");
        // Maps one package to a label, also keyed by package.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `app_detail` (`pName` TEXT NOT NULL, `name` TEXT, PRIMARY KEY(`pName`))");
        // No unique constraint covers pName and date, so the schema itself allows two rows for the
        // same app and day.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `app_digest` (`date` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pName` TEXT, `usageTime` INTEGER NOT NULL, `visitCount` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `category_model` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isProductive` INTEGER NOT NULL, `name` TEXT, `resId` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `phone_unlock` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timeStamp` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed row id keeps exactly one row holding the identity hash,
        // so re-creating the tables overwrites it rather than adding a second one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0514fa44ec3c3a861a9b4e34258a11dd')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs only on a destructive migration. RoomOpenHelper then calls createAllTables, so
        // every stored row is lost, and the registered callbacks are told through
        // onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `app_usages`");
        _db.execSQL("DROP TABLE IF EXISTS `app_settings`");
        _db.execSQL("DROP TABLE IF EXISTS `app_detail`");
        _db.execSQL("DROP TABLE IF EXISTS `app_digest`");
        _db.execSQL("DROP TABLE IF EXISTS `category_model`");
        _db.execSQL("DROP TABLE IF EXISTS `phone_unlock`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Called only when the file was just created, after createAllTables, so callbacks here can
        // put initial rows into the empty tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the invalidation tracker starts and before the user onOpen
        // callbacks, since either may already query through this database.
        mDatabase = _db;
        // Sets up change tracking on this connection, so DAO observers hear about writes to any of
        // the six tables.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before a migration. None of the tables here is FTS, so there
        // is nothing for it to find.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // In each Column the boolean is the NOT NULL flag and the next number the primary-key
        // position. The first table that differs from its CREATE statement fails the check.
        final HashMap<String, TableInfo.Column> _columnsAppUsages = new HashMap<String, TableInfo.Column>(4);
        _columnsAppUsages.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppUsages.put("pName", new TableInfo.Column("pName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppUsages.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppUsages.put("usageTime", new TableInfo.Column("usageTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The entity class name is used only in the failure text. For example, if the stored
        // app_usages lacks startTime, this returns invalid with the Expected and Found
        // descriptions, and opening the database fails with that message.
        RoomOpenHelper.ValidationResult _result = validate(_db, "app_usages", "com.wl.quitphone.backend.model.AppUsage", _columnsAppUsages);
        if (!_result.isValid) {
          return _result;
        }
        final HashMap<String, TableInfo.Column> _columnsAppSettings = new HashMap<String, TableInfo.Column>(9);
        _columnsAppSettings.put("appCategory", new TableInfo.Column("appCategory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppSettings.put("autoLockFlag", new TableInfo.Column("autoLockFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppSettings.put("floatingClockFlag", new TableInfo.Column("floatingClockFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppSettings.put("isSystemApp", new TableInfo.Column("isSystemApp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppSettings.put("lockSettings", new TableInfo.Column("lockSettings", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppSettings.put("monitorFlag", new TableInfo.Column("monitorFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppSettings.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppSettings.put("usageAlertFlag", new TableInfo.Column("usageAlertFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppSettings.put("usageLimit", new TableInfo.Column("usageLimit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _result = validate(_db, "app_settings", "com.wl.quitphone.backend.model.AppSettings", _columnsAppSettings);
        if (!_result.isValid) {
          return _result;
        }
        final HashMap<String, TableInfo.Column> _columnsAppDetail = new HashMap<String, TableInfo.Column>(2);
        _columnsAppDetail.put("pName", new TableInfo.Column("pName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppDetail.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _result = validate(_db, "app_detail", "com.wl.quitphone.backend.model.AppDetail", _columnsAppDetail);
        if (!_result.isValid) {
          return _result;
        }
        final HashMap<String, TableInfo.Column> _columnsAppDigest = new HashMap<String, TableInfo.Column>(5);
        // date is nullable TEXT here and in the CREATE statement; changing only one of the two
        // makes the next open fail validation.
        _columnsAppDigest.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppDigest.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppDigest.put("pName", new TableInfo.Column("pName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppDigest.put("usageTime", new TableInfo.Column("usageTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppDigest.put("visitCount", new TableInfo.Column("visitCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _result = validate(_db, "app_digest", "com.wl.quitphone.backend.model.AppDigest", _columnsAppDigest);
        if (!_result.isValid) {
          return _result;
        }
        final HashMap<String, TableInfo.Column> _columnsCategoryModel = new HashMap<String, TableInfo.Column>(4);
        _columnsCategoryModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryModel.put("isProductive", new TableInfo.Column("isProductive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryModel.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryModel.put("resId", new TableInfo.Column("resId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _result = validate(_db, "category_model", "com.wl.quitphone.backend.model.CategoryModel", _columnsCategoryModel);
        if (!_result.isValid) {
          return _result;
        }
        final HashMap<String, TableInfo.Column> _columnsPhoneUnlock = new HashMap<String, TableInfo.Column>(2);
        _columnsPhoneUnlock.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneUnlock.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The last table's result is returned as it is, valid or not.
        return validate(_db, "phone_unlock", "com.wl.quitphone.backend.model.PhoneUnlock", _columnsPhoneUnlock);
      }
    }, "0514fa44ec3c3a861a9b4e34258a11dd", "9c8699e78a621df064a6091d5dc5d528");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Compares a table as stored with the expected columns (none of the tables has foreign keys or
   * indices).
   */
  private static RoomOpenHelper.ValidationResult validate(SupportSQLiteDatabase _db, String table,
      String entity, HashMap<String, TableInfo.Column> columns) {
    // Builds the expected description from the given columns and reads the live one from the open
    // database. On a mismatch it returns both, rendered into the message; on a match the message
    // is null.
    final TableInfo _info = new TableInfo(table, columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
    final TableInfo _existing = TableInfo.read(_db, table);
    if (!_info.equals(_existing)) {
      return new RoomOpenHelper.ValidationResult(false, table + "(" + entity + ").\n"
          + " Expected:\n" + _info + "\n"
          + " Found:\n" + _existing);
    }
    return new RoomOpenHelper.ValidationResult(true, null);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty and only the six tables
    // listed are observed. A table added to the schema but not to this list would never notify
    // observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "app_usages","app_settings","app_detail","app_digest","category_model","phone_unlock");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes run in one transaction, so either every table is emptied or none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `app_usages`");
      _db.execSQL("DELETE FROM `app_settings`");
      _db.execSQL("DELETE FROM `app_detail`");
      _db.execSQL("DELETE FROM `app_digest`");
      _db.execSQL("DELETE FROM `category_model`");
      _db.execSQL("DELETE FROM `phone_unlock`");
      super.setTransactionSuccessful();
    } finally {
      // The WAL checkpoint and VACUUM run only after the transaction ends, because SQLite cannot
      // VACUUM inside a transaction. The inTransaction check skips VACUUM while an outer
      // transaction is still open on this connection.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO implementation reports the type-converter classes it needs, keyed here by its DAO
    // interface, so Room can check that the builder supplied them.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AppUsageDao.class, AppUsageDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AppDigestDao.class, AppDigestDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AppSettingsDao.class, AppSettingsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PhoneUnlockDao.class, PhoneUnlockDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CategoryDao.class, CategoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AppDetailDao.class, AppDetailDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // There are no auto-migration specs or auto-migrations, since version 1 is the only schema
    // version.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  /**
   * The first check reads the volatile field without locking. The second check, inside
   * synchronized(this), stops two threads that both saw null from building two AppUsageDaoImpl
   * instances. The five getters below follow the same pattern.
   */
  @Override
  public AppUsageDao getAppUsageDao() {
    if (_appUsageDao != null) {
      return _appUsageDao;
    }
    synchronized (this) {
      if (_appUsageDao == null) {
        _appUsageDao = new AppUsageDaoImpl(this);
      }
      return _appUsageDao;
    }
  }

  @Override
  public AppDigestDao getAppDigestDao() {
    if (_appDigestDao != null) {
      return _appDigestDao;
    }
    synchronized (this) {
      if (_appDigestDao == null) {
        _appDigestDao = new AppDigestDaoImpl(this);
      }
      return _appDigestDao;
    }
  }

  @Override
  public AppSettingsDao getAppSettingsDao() {
    if (_appSettingsDao != null) {
      return _appSettingsDao;
    }
    synchronized (this) {
      if (_appSettingsDao == null) {
        _appSettingsDao = new AppSettingsDaoImpl(this);
      }
      return _appSettingsDao;
    }
  }

  @Override
  public PhoneUnlockDao getPhoneUnlockDao() {
    if (_phoneUnlockDao != null) {
      return _phoneUnlockDao;
    }
    synchronized (this) {
      if (_phoneUnlockDao == null) {
        _phoneUnlockDao = new PhoneUnlockDaoImpl(this);
      }
      return _phoneUnlockDao;
    }
  }

  @Override
  public CategoryDao getCategoryDao() {
    if (_categoryDao != null) {
      return _categoryDao;
    }
    synchronized (this) {
      if (_categoryDao == null) {
        _categoryDao = new CategoryDaoImpl(this);
      }
      return _categoryDao;
    }
  }

  /**
   * This is the last of the six lazy getters. Each DAO implementation gets this database and lives
   * as long as this instance does.
   */
  @Override
  public AppDetailDao getAppDetailDao() {
    if (_appDetailDao != null) {
      return _appDetailDao;
    }
    synchronized (this) {
      if (_appDetailDao == null) {
        _appDetailDao = new AppDetailDaoImpl(this);
      }
      return _appDetailDao;
    }
  }
}
