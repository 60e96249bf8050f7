/*
 * Declares the six DAO accessors and hands out one lazily built database shared by the whole
 * process. AppUsageDatabase_Impl supplies the schema and the DAO implementations.
 */
package com.wl.quitphone.backend.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.wl.quitphone.database.dao.AppDetailDao;
import com.wl.quitphone.database.dao.AppDigestDao;
import com.wl.quitphone.database.dao.AppSettingsDao;
import com.wl.quitphone.database.dao.AppUsageDao;
import com.wl.quitphone.database.dao.CategoryDao;
import com.wl.quitphone.database.dao.PhoneUnlockDao;

/**
 * The usage database: system usage sessions, per-day digests, per-app settings and labels,
 * categories and unlocks.
 */
public abstract class AppUsageDatabase extends RoomDatabase {
    private static AppUsageDatabase instance;

    public abstract AppUsageDao getAppUsageDao();
    public abstract AppDigestDao getAppDigestDao();
    public abstract AppSettingsDao getAppSettingsDao();
    public abstract PhoneUnlockDao getPhoneUnlockDao();
    public abstract CategoryDao getCategoryDao();
    public abstract AppDetailDao getAppDetailDao();

    // One instance per process, built on the application context; callers query on the main thread.
    public static synchronized AppUsageDatabase getInstance(Context context) {
        // Because the method is synchronized on the class, the null check and the build are
        // atomic, so concurrent first callers still share one instance. Once the instance exists,
        // the Context passed by later callers is ignored.
        if (instance == null) {
            // Room finds the concrete class by the _Impl suffix on this class's name.
            // app_usage_database is the file on disk, so renaming it would open a fresh, empty
            // store.
            instance = Room.databaseBuilder(context.getApplicationContext(),
                    AppUsageDatabase.class, "app_usage_database")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }
}
