/*
 * Room data access for the phone_unlock table, whose rows pair an id with a timeStamp. Inserts and
 * the bulk delete each run in their own transaction on the shared RoomDatabase, while the two
 * range reads bind an inclusive lower and upper timeStamp and read a cursor directly. Query
 * objects are pooled: each read acquires a RoomSQLiteQuery and releases it after closing the
 * cursor, and the delete reuses one SharedSQLiteStatement kept for the life of the DAO.
 */
package com.wl.quitphone.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.wl.quitphone.backend.model.PhoneUnlock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PhoneUnlockDaoImpl implements PhoneUnlockDao {
    private final RoomDatabase __db;

    /**
     * Builds and binds the INSERT used by both insert methods. nullif(?, 0) sends an id of 0 as
     * NULL, so an entity whose id is 0 is not stored under a literal 0 key.
     */
    private final EntityInsertionAdapter<PhoneUnlock> __insertionAdapterOfPhoneUnlock;

    /**
     * Prepared once and reused by deleteOlderThan through acquire and release.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteOlder;

    public PhoneUnlockDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPhoneUnlock = new EntityInsertionAdapter<PhoneUnlock>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `phone_unlock` (`id`,`timeStamp`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final PhoneUnlock entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getUnlockTime());
            }
        };
        new EntityDeletionOrUpdateAdapter<PhoneUnlock>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `phone_unlock` WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final PhoneUnlock entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        new EntityDeletionOrUpdateAdapter<PhoneUnlock>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `phone_unlock` SET `id` = ?,`timeStamp` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final PhoneUnlock entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getUnlockTime());
                statement.bindLong(3, entity.getId());
            }
        };
        this.__preparedStmtOfDeleteOlder = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every row whose timeStamp is at or after the bound value. For example, a
                // bound of 5000 deletes rows stamped 5000 and 7000 and keeps a row stamped 4999.
                final String _query = "Delete from phone_unlock where timeStamp >= ?";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(final List<PhoneUnlock> model) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The whole list goes through one adapter call inside the transaction. If any row aborts,
            // setTransactionSuccessful() is skipped and endTransaction() still runs in finally.
            this.__insertionAdapterOfPhoneUnlock.insert(model);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insert(final PhoneUnlock model) {
        // The single-row insert and its commit happen inside one transaction, so an aborted insert
        // leaves nothing committed.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfPhoneUnlock.insert(model);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int countUnlocksBetween(final long start, final long end) {
        // Both ends are inclusive: with start 1000 and end 2000, rows stamped 1000, 1500 and 2000
        // are counted. If start is greater than end, no row can match and the count is 0.
        final String _sql = "Select count(id) from phone_unlock where ? <= timeStamp AND ? >= timeStamp";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, start);
        _argIndex = 2;
        _statement.bindLong(_argIndex, end);
        this.__db.assertNotSuspendingTransaction();
        // The query runs on the calling thread with no cancellation signal. The finally block
        // closes the cursor and returns the pooled query even when reading fails.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // count() returns one row even when nothing matches, so the column then holds 0. The
            // else branch returns 0 for a cursor that has no rows at all.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<PhoneUnlock> getUnlocksBetween(final long start, final long end) {
        // The first parameter binds the lower bound and the second the upper bound, as the
        // interface declares.
        final String _sql = "Select * from phone_unlock where  ? <= timeStamp AND ? >= timeStamp";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, start);
        _argIndex = 2;
        _statement.bindLong(_argIndex, end);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up once by name and reused for every row. A missing
            // column throws before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
            // getCount() only presizes the list. Rows are added in cursor order, which the query
            // does not fix with ORDER BY.
            final List<PhoneUnlock> _result = new ArrayList<PhoneUnlock>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PhoneUnlock _item;
                _item = new PhoneUnlock();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpTimeStamp;
                _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                _item.setUnlockTime(_tmpTimeStamp);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteOlderThan(final long date) {
        this.__db.assertNotSuspendingTransaction();
        // Binding happens before beginTransaction. The delete and its commit then run inside the
        // transaction, so the removal is applied as one unit.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteOlder.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, date);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // release(_stmt) hands back the statement taken from acquire() even when the delete throws, so the
            // prepared statement can be reused on the next call.
            this.__preparedStmtOfDeleteOlder.release(_stmt);
        }
    }

    /**
     * Both columns bind as plain longs, so no type converters are listed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
