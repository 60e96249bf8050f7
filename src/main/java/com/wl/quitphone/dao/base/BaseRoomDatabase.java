/*
 * Room database offering the FocusPlanDao and FocusStaticDao accessors; getInstance builds it once
 * under a class lock, with main-thread queries allowed, and returns that same instance on later
 * calls.
 */
package com.wl.quitphone.dao.base;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.wl.quitphone.dao.FocusPlanDao;
import com.wl.quitphone.dao.FocusStaticDao;

public abstract class BaseRoomDatabase extends RoomDatabase {
    private static BaseRoomDatabase instance;

    public abstract FocusPlanDao getFocusPlanDao();
    public abstract FocusStaticDao getFocusStaticDao();

    // 创建单例模式，确保整个 App 只有一个数据库实例
    public static synchronized BaseRoomDatabase getInstance(Context context) {
        if (instance == null) {
            // Building from the application context keeps this long-lived singleton from holding
            // on to the caller's Activity.
            RoomDatabase.Builder<BaseRoomDatabase> builder = Room.databaseBuilder(context.getApplicationContext(),
                    BaseRoomDatabase.class, "base_room_database");
            builder.allowMainThreadQueries();
            instance = builder.build();
        }
        return instance;
    }
}
