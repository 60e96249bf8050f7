/*
 * Concrete Room database that Room creates for BaseRoomDatabase, defining the FocusPlan and
 * FocusStatic tables. createOpenHelper wraps a RoomOpenHelper whose delegate creates, drops and
 * validates both tables. Its onOpen stores the connection and starts invalidation tracking over
 * the same two tables, so observers learn of writes to them. Each DAO implementation is built
 * lazily and at most once per database object, using double-checked locking on volatile fields.
 * clearAllTables empties both tables in one transaction, then checkpoints the WAL and vacuums.
 */
package com.wl.quitphone.dao.base;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BaseRoomDatabase_Impl extends BaseRoomDatabase {
    /**
     * Volatile so that a DAO published inside the synchronized block is seen fully built by
     * threads taking the unsynchronized fast path; the same holds for focusStaticDao.
     */
    private volatile com.wl.quitphone.dao.FocusPlanDao focusPlanDao;
    private volatile com.wl.quitphone.dao.FocusStaticDao focusStaticDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Schema version is 1. Any change to the tables below without raising it makes the check
        // in onValidateSchema report a mismatch.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Primitive fields are INTEGER NOT NULL and text fields are nullable TEXT. The
                // TableInfo built in onValidateSchema must list the same columns with the same flags.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `FocusPlan` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventId` INTEGER NOT NULL, `title` TEXT, `isOpen` INTEGER NOT NULL, `repeatMode` TEXT, `tag` TEXT, `startTime` TEXT, `endTime` TEXT, `remindMinute` INTEGER NOT NULL, `isRemindLaterOpen` INTEGER NOT NULL, `lastCompletedTime` INTEGER NOT NULL, `editTs` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `FocusStatic` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT, `startTs` INTEGER NOT NULL, `actualEndTs` INTEGER NOT NULL, `planEndTs` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // room_master_table holds a single row with id 42; INSERT OR REPLACE keeps it at
                // one row if creation runs again on a file that already has it.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dc77277d978acb668ce965046f45df27')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Both tables are dropped before any callback's onDestructiveMigration runs, so
                // callbacks see a database whose old data is already gone.
                _db.execSQL("DROP TABLE IF EXISTS `FocusPlan`");
                _db.execSQL("DROP TABLE IF EXISTS `FocusStatic`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection is stored and the invalidation tracker is attached to it before
                // user callbacks run, so those callbacks work against a fully set-up database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes Room's FTS sync triggers before a migration; neither table defined here
                // is an FTS table.
                androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The expected layout of each table is rebuilt and compared with the live one; the
                // first mismatch returns a failure, so FocusStatic is only checked once FocusPlan
                // has matched.
                final HashMap<String, androidx.room.util.TableInfo.Column> _columnsFocusPlan = new HashMap<String, androidx.room.util.TableInfo.Column>(12);
                // Column arguments are name, SQLite type, NOT NULL flag, primary-key position (1
                // for id, 0 for every other column) and no default value.
                _columnsFocusPlan.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsFocusPlan.put("eventId", new androidx.room.util.TableInfo.Column("eventId", "INTEGER", true, 0, null, 1));
                _columnsFocusPlan.put("title", new androidx.room.util.TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsFocusPlan.put("isOpen", new androidx.room.util.TableInfo.Column("isOpen", "INTEGER", true, 0, null, 1));
                _columnsFocusPlan.put("repeatMode", new androidx.room.util.TableInfo.Column("repeatMode", "TEXT", false, 0, null, 1));
                _columnsFocusPlan.put("tag", new androidx.room.util.TableInfo.Column("tag", "TEXT", false, 0, null, 1));
                _columnsFocusPlan.put("startTime", new androidx.room.util.TableInfo.Column("startTime", "TEXT", false, 0, null, 1));
                _columnsFocusPlan.put("endTime", new androidx.room.util.TableInfo.Column("endTime", "TEXT", false, 0, null, 1));
                _columnsFocusPlan.put("remindMinute", new androidx.room.util.TableInfo.Column("remindMinute", "INTEGER", true, 0, null, 1));
                _columnsFocusPlan.put("isRemindLaterOpen", new androidx.room.util.TableInfo.Column("isRemindLaterOpen", "INTEGER", true, 0, null, 1));
                _columnsFocusPlan.put("lastCompletedTime", new androidx.room.util.TableInfo.Column("lastCompletedTime", "INTEGER", true, 0, null, 1));
                _columnsFocusPlan.put("editTs", new androidx.room.util.TableInfo.Column("editTs", "INTEGER", true, 0, null, 1));
                // Empty foreign-key and index sets mean that any index or foreign key added to the
                // live table without also being listed here makes the comparison fail.
                final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysFocusPlan = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
                final HashSet<androidx.room.util.TableInfo.Index> _indicesFocusPlan = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoFocusPlan = new androidx.room.util.TableInfo("FocusPlan", _columnsFocusPlan, _foreignKeysFocusPlan, _indicesFocusPlan);
                // A table missing from the file reads back with no columns, which also fails the
                // comparison.
                final androidx.room.util.TableInfo _existingFocusPlan = androidx.room.util.TableInfo.read(_db, "FocusPlan");
                if (!_infoFocusPlan.equals(_existingFocusPlan)) {
                    // A false result makes RoomOpenHelper throw while opening; this text, with the
                    // expected and found layouts side by side, becomes part of that error.
                    return new RoomOpenHelper.ValidationResult(false, "FocusPlan(com.wl.quitphone.dao.FocusPlan).\n"
                            + " Expected:\n" + _infoFocusPlan + "\n"
                            + " Found:\n" + _existingFocusPlan);
                }
                final HashMap<String, androidx.room.util.TableInfo.Column> _columnsFocusStatic = new HashMap<String, androidx.room.util.TableInfo.Column>(5);
                _columnsFocusStatic.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsFocusStatic.put("date", new androidx.room.util.TableInfo.Column("date", "TEXT", false, 0, null, 1));
                _columnsFocusStatic.put("startTs", new androidx.room.util.TableInfo.Column("startTs", "INTEGER", true, 0, null, 1));
                _columnsFocusStatic.put("actualEndTs", new androidx.room.util.TableInfo.Column("actualEndTs", "INTEGER", true, 0, null, 1));
                _columnsFocusStatic.put("planEndTs", new androidx.room.util.TableInfo.Column("planEndTs", "INTEGER", true, 0, null, 1));
                final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysFocusStatic = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
                final HashSet<androidx.room.util.TableInfo.Index> _indicesFocusStatic = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoFocusStatic = new androidx.room.util.TableInfo("FocusStatic", _columnsFocusStatic, _foreignKeysFocusStatic, _indicesFocusStatic);
                final androidx.room.util.TableInfo _existingFocusStatic = androidx.room.util.TableInfo.read(_db, "FocusStatic");
                if (!_infoFocusStatic.equals(_existingFocusStatic)) {
                    return new RoomOpenHelper.ValidationResult(false, "FocusStatic(com.wl.quitphone.dao.FocusStatic).\n"
                            + " Expected:\n" + _infoFocusStatic + "\n"
                            + " Found:\n" + _existingFocusStatic);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "dc77277d978acb668ce965046f45df27", "34ef834b502d6a1748989402fbb69545");
        // The SQLite helper reuses the configured file name and registers RoomOpenHelper as its
        // callback, so create, upgrade and open events reach the delegate above.
        final SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        _builder.name(config.name);
        _builder.callback(_openCallback);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _builder.build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables and no views, so both maps stay empty and only the two
        // entity tables are tracked by name.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "FocusPlan","FocusStatic");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction: if either statement throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back both.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `FocusPlan`");
            _db.execSQL("DELETE FROM `FocusStatic`");
            super.setTransactionSuccessful();
        } finally {
            // This cleanup runs in finally even when a delete fails; VACUUM cannot run inside a
            // transaction, so it is skipped while an outer transaction is still open on this
            // connection.
            super.endTransaction();
            // The cursor is closed at once because only the full checkpoint's side effect of
            // writing WAL pages back is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO interface is mapped to the converter classes its implementation reports, so the
        // database can check that those converters were supplied.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(com.wl.quitphone.dao.FocusPlanDao.class, com.wl.quitphone.dao.FocusPlanDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(com.wl.quitphone.dao.FocusStaticDao.class, com.wl.quitphone.dao.FocusStaticDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are needed, and the list returned below is empty, so version
        // upgrades depend only on migrations registered on the builder.
        final HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<androidx.room.migration.Migration> getAutoMigrations(
            final Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList(new androidx.room.migration.Migration[0]);
    }

    @Override
    public com.wl.quitphone.dao.FocusPlanDao getFocusPlanDao() {
        // The unsynchronized read serves the common case; the second null test inside the lock
        // stops two racing threads from each building a separate DAO.
        if (focusPlanDao != null) {
            return focusPlanDao;
        } else {
            synchronized(this) {
                if(focusPlanDao == null) {
                    focusPlanDao = new com.wl.quitphone.dao.FocusPlanDaoImpl(this);
                }
                return focusPlanDao;
            }
        }
    }

    @Override
    public com.wl.quitphone.dao.FocusStaticDao getFocusStaticDao() {
        // Same double-checked pattern as getFocusPlanDao, locking on the same database object.
        if (focusStaticDao != null) {
            return focusStaticDao;
        } else {
            synchronized(this) {
                if(focusStaticDao == null) {
                    focusStaticDao = new com.wl.quitphone.dao.FocusStaticDaoImpl(this);
                }
                return focusStaticDao;
            }
        }
    }
}
