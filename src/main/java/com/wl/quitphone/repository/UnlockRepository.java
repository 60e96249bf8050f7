/*
 * Stores phone unlock records and reconciles them with usage entries named "Happy Time".
 * syncUnlocks compares the two counts since the validation time kept in AppPrefs, rebuilds the
 * unlocks from usage when usage has more, and then advances that time. Counting and inserting
 * forward straight to PhoneUnlockDao.
 */
package com.wl.quitphone.repository;

import android.app.Application;

import com.wl.quitphone.backend.db.AppUsageDatabase;
import com.wl.quitphone.backend.model.AppUsage;
import com.wl.quitphone.backend.model.PhoneUnlock;
import com.wl.quitphone.database.dao.AppUsageDao;
import com.wl.quitphone.database.dao.PhoneUnlockDao;
import com.wl.quitphone.prefs.AppPrefs;
import com.wl.quitphone.usage.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UnlockRepository {
    private final PhoneUnlockDao unlockDao;
    private final AppUsageDao usageDao;
    private final Application application;

    public UnlockRepository(Application app) {
        application = app;
        AppUsageDatabase database = AppUsageDatabase.getInstance(application);
        unlockDao = database.getPhoneUnlockDao();
        usageDao = database.getAppUsageDao();
    }

    public int countUnlocks(long start, long end) {
        return unlockDao.countUnlocksBetween(start, end);
    }
    public void insertUnlock(PhoneUnlock phoneUnlock) {
        unlockDao.insert(phoneUnlock);
    }

    public void insertUnlocks(List<PhoneUnlock> phoneUnlocks) {
        unlockDao.insertAll(phoneUnlocks);
    }

    /**
     * Compares "Happy Time" usage entries and stored unlocks since the last validation time. When
     * usage entries outnumber unlocks, deleteOlderThan(lastSaveTime) runs and one unlock is
     * inserted per usage entry, stamped with its getStartTime.
     */
    public void syncUnlocks() {
        // Starts from the stored validation time, 0 on the first run, so the first pass covers
        // every stored entry.
        long lastSaveTime = AppPrefs.getLastPhoneValidatedTime(application);
        DateUtils.formatFullDateTime(new Date(lastSaveTime));
        List<AppUsage> happyUsages = usageDao.getHappyTimeUsages(lastSaveTime, DateUtils.toMillis(new Date()));
        List<PhoneUnlock> phoneUnlocks = unlockDao.getUnlocksBetween(lastSaveTime, DateUtils.toMillis(new Date()));
        usageDao.getUsagesBetween(lastSaveTime, DateUtils.toMillis(new Date()));
        // fewer stored unlocks than usage entries: rebuild the unlocks from the usage entries
        if (happyUsages.size() > phoneUnlocks.size()) {
            unlockDao.deleteOlderThan(lastSaveTime);
            // Example: 3 usage entries and 2 unlocks in the window give 3 new unlocks at the
            // entries' start times; 2 and 2 leave the table as it is.
            List<PhoneUnlock> permanentUnlocks=new ArrayList<>();
            for (AppUsage appUsage : happyUsages) {
                PhoneUnlock phoneUnlock = new PhoneUnlock();
                phoneUnlock.setUnlockTime(appUsage.getStartTime());
                permanentUnlocks.add(phoneUnlock);
            }
            insertUnlocks(permanentUnlocks);
        }
        if(!happyUsages.isEmpty()||!phoneUnlocks.isEmpty()){
            // The time moves forward only when the window held a usage entry or an unlock, so an
            // empty window is scanned again from the same point next time.
            AppPrefs.setLastPhoneValidatedTime(application,DateUtils.toMillis(new Date()));
        }
    }


}
