/*
 * Sums stored usage time over a time range through AppUsageDao, turning a null sum into 0, for all
 * apps, for one package, or for all apps except this one, and lists per-app summaries for a range.
 */
package com.wl.quitphone.repository;

import android.app.Application;

import com.wl.quitphone.backend.db.AppUsageDatabase;
import com.wl.quitphone.backend.model.UsageSummary;
import com.wl.quitphone.database.dao.AppUsageDao;

import java.util.List;

public class UsageTotalsRepository {
    private final AppUsageDao usageDao;
    private final Application application;

    public UsageTotalsRepository(Application app) {
        application = app;
        AppUsageDatabase database = AppUsageDatabase.getInstance(application);

        usageDao = database.getAppUsageDao();
        database.getAppDigestDao();
        database.getAppSettingsDao();
        database.getPhoneUnlockDao();
    }
    public long getTotalUsage(long startTime, long endTime) {
        Long total = usageDao.getTotalUsageTime(startTime, endTime);
        return total != null ? total : 0L;
    }
    public long getUsageForPackage(long startTime, long endTime, String packageName) {
        Long total = usageDao.getTotalUsageForPackage(startTime,endTime,packageName);
        return total != null ? total : 0L;
    }

    public long getUsageExcludingSelf(long startTime,long endTime) {
        Long total = usageDao.getTotalUsageTime(startTime, endTime);
        Long self = usageDao.getTotalUsageForPackage(startTime,endTime, application.getPackageName());
        // Example: 3,600,000 ms in total with 600,000 ms for this app gives 3,000,000; a null
        // total gives 0 whatever the app's own usage.
        if(total!=null){
            return self!=null?total-self:total;
        }else {
            return 0L;
        }
    }

    public List<UsageSummary> getUsageList(long startTime, long endTime){
        // getWeekHighlights uses this as its fallback when no digests exist.
        return usageDao.getUsageSummaries(startTime,endTime);
    }

}
