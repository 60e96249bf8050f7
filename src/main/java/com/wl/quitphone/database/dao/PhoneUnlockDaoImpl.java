package com.wl.quitphone.database.dao;

import android.database.Cursor;

import androidx.room.c0;
import androidx.room.d0;
import androidx.room.q0;
import androidx.room.t0;
import androidx.room.w0;
import androidx.room.z0.b_2;
import androidx.room.z0.c_2;

import b.s.a.k;

import com.wl.quitphone.backend.model.PhoneUnlock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room-style DAO for the phone_unlock table. Every query binds the timestamp range inclusively at
 * both ends.
 */
public final class PhoneUnlockDaoImpl implements PhoneUnlockDao {
    private final q0 __db;

    private final d0<PhoneUnlock> __insertionAdapterOfPhoneUnlock;

    private final w0 __preparedStmtOfDeleteOlder;

    public PhoneUnlockDaoImpl(final q0 __db) {
        this.__db = __db;
        this.__insertionAdapterOfPhoneUnlock = new d0<PhoneUnlock>(__db) {
            @Override
            public String d() {
                // nullif(?, 0) turns an id of 0 into NULL, so an entity built without an id gets a
                // generated key. A clash on an existing id aborts the statement.
                return "INSERT OR ABORT INTO `phone_unlock` (`id`,`timeStamp`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void g(final k statement, final PhoneUnlock entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getTimeStamp());
            }
        };
        new c0<PhoneUnlock>(__db) {
            @Override
            public String d() {
                return "DELETE FROM `phone_unlock` WHERE `id` = ?";
            }

            @Override
            public void g(final k statement, final PhoneUnlock entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        new c0<PhoneUnlock>(__db) {
            @Override
            public String d() {
                return "UPDATE OR ABORT `phone_unlock` SET `id` = ?,`timeStamp` = ? WHERE `id` = ?";
            }

            @Override
            public void g(final k statement, final PhoneUnlock entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getTimeStamp());
                statement.bindLong(3, entity.getId());
            }
        };
        this.__preparedStmtOfDeleteOlder = new w0(__db) {
            @Override
            public String d() {
                final String _query = "Delete from phone_unlock where timeStamp >= ?";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(final List<PhoneUnlock> model) {
        this.__db.b();
        this.__db.c();
        try {
            // The whole list goes through one adapter call between c() and y(). If any row aborts,
            // y() is skipped and g() still runs in the finally block.
            this.__insertionAdapterOfPhoneUnlock.h(model);
            this.__db.y();
        } finally {
            this.__db.g();
        }
    }

    @Override
    public void insert(final PhoneUnlock model) {
        this.__db.b();
        this.__db.c();
        try {
            this.__insertionAdapterOfPhoneUnlock.i(model);
            this.__db.y();
        } finally {
            this.__db.g();
        }
    }

    @Override
    public int countUnlocksBetween(final long start, final long end) {
        // Both bounds are inclusive, so a row stamped exactly at start or end is counted. For
        // example, start 1000 and end 2000 count stamps 1000 and 2000.
        final String _sql = "Select count(id) from phone_unlock where ? <= timeStamp AND ? >= timeStamp";
        final t0 _statement = t0.t(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, start);
        _argIndex = 2;
        _statement.bindLong(_argIndex, end);
        this.__db.b();
        final Cursor _cursor = c_2.b(__db, _statement, false, null);
        try {
            final int _result;
            // An aggregate count normally yields one row, but an empty cursor still falls back to
            // 0 rather than throwing.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            // The cursor and the statement are released in finally, so a read failure does not
            // leave either open.
            _cursor.close();
            _statement.D();
        }
    }

    @Override
    public List<PhoneUnlock> getUnlocksBetween(final long end, final long start) {
        // The second parameter binds the lower bound and the first binds the upper bound. Callers
        // must pass (upper, lower) to get rows in range.
        final String _sql = "Select * from phone_unlock where  ? <= timeStamp AND ? >= timeStamp";
        final t0 _statement = t0.t(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, start);
        _argIndex = 2;
        _statement.bindLong(_argIndex, end);
        this.__db.b();
        final Cursor _cursor = c_2.b(__db, _statement, false, null);
        try {
            // Columns are looked up by name, so the column order of SELECT * does not matter to
            // the mapping.
            final int _cursorIndexOfId = b_2.e(_cursor, "id");
            final int _cursorIndexOfTimeStamp = b_2.e(_cursor, "timeStamp");
            // The list is pre-sized to the row count. An empty range returns an empty list, never
            // null.
            final List<PhoneUnlock> _result = new ArrayList<PhoneUnlock>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PhoneUnlock _item;
                _item = new PhoneUnlock();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpTimeStamp;
                _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                _item.setTimeStamp(_tmpTimeStamp);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.D();
        }
    }

    @Override
    public void deleteOlderThan(final long date) {
        this.__db.b();
        final k _stmt = this.__preparedStmtOfDeleteOlder.a();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, date);
        this.__db.c();
        try {
            _stmt.executeUpdateDelete();
            this.__db.y();
        } finally {
            this.__db.g();
            // f(_stmt) hands back the statement taken from a() even when the delete throws, so the
            // prepared statement can be reused on the next call.
            this.__preparedStmtOfDeleteOlder.f(_stmt);
        }
    }

    /**
     * No type converters are needed because both columns are plain longs.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
