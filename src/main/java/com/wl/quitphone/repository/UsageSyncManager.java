/*
 * Copies usage read from the system by UsageStatsReader into the usage table, merged and split by
 * day, and turns finished days into per-package daily digests. saveUsageSnapshot appends from the
 * end of the latest stored entry. syncAllUsage rereads yesterday and today, writes digests for
 * days not yet digested, then registers launchable apps. Both run only when the user is unlocked
 * and GlobalFlags is enabled, and syncAllUsage clears that flag while it works, so calls that
 * check it meanwhile skip their work.
 */
package com.wl.quitphone.repository;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.UserManager;

import com.wl.quitphone.backend.db.AppUsageDatabase;
import com.wl.quitphone.backend.model.AppDetail;
import com.wl.quitphone.backend.model.AppDigest;
import com.wl.quitphone.backend.model.AppSettings;
import com.wl.quitphone.backend.model.AppUsage;
import com.wl.quitphone.database.dao.AppDigestDao;
import com.wl.quitphone.database.dao.AppSettingsDao;
import com.wl.quitphone.database.dao.AppUsageDao;
import com.wl.quitphone.database.dao.PhoneUnlockDao;
import com.wl.quitphone.prefs.AppPrefs;
import com.wl.quitphone.usage.AppHelper;
import com.wl.quitphone.usage.Comparisons;
import com.wl.quitphone.usage.DateUtils;
import com.wl.quitphone.usage.GlobalFlags;
import com.wl.quitphone.usage.UsageStatsReader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class UsageSyncManager {
    private final AppUsageDao usageDao;
    private final AppDigestDao digestDao;
    private final AppSettingsDao settingsDao;
    private final PhoneUnlockDao unlockDao;
    private final AppDetailRepository appDetailRepository;

    private final Application application;

    public UsageSyncManager(Application app) {
        application = app;
        appDetailRepository=new AppDetailRepository(application);

        AppUsageDatabase database = AppUsageDatabase.getInstance(application);
        usageDao = database.getAppUsageDao();
        digestDao = database.getAppDigestDao();
        settingsDao = database.getAppSettingsDao();
        unlockDao = database.getPhoneUnlockDao();


    }

    /**
     * Resume point for reading system stats: getStartTime plus getUsageTime of the latest stored
     * entry. With no entry, or if any exception occurs, it is midnight eight days ago.
     */
    private long getLastRecordedTime() {
        try {
            AppUsage lastEntry = usageDao.getLatestUsage();
            // On an empty table the MAX query still returns a row, with a null package name.
            if (lastEntry == null || lastEntry.getPackageName() == null) {
                // Midnight of the date eight days back, as built from
                // AppPrefs.getDefaultStartDateString.
                return DateUtils.toMillis((DateUtils.startOfDay(DateUtils.parseDate(AppPrefs.getDefaultStartDateString(application)))));
            }
            // Example: a last entry starting at 10:00:00 with 90,000 ms of usage resumes the read
            // at 10:01:30.
            return lastEntry.getStartTime() + lastEntry.getUsageTime();
        } catch (Exception ex) {
            return DateUtils.toMillis((DateUtils.startOfDay(DateUtils.parseDate(AppPrefs.getDefaultStartDateString(application)))));
        }
    }
    private void loadInstalledApps() {
        // Runs on CompletableFuture's default pool and is not awaited, so syncAllUsage re-enables
        // its flag before this may finish; the returned 0 is unused.
        CompletableFuture.supplyAsync(() -> {
            PackageManager packageManager = getApplication().getPackageManager();
            List<ApplicationInfo> appList = packageManager.getInstalledApplications(0);
            List<String> packageNames = new ArrayList<>();
            List<AppSettings> trackedSettings = settingsDao.getMonitoredSettings();
            List<String> trackedPackages = new ArrayList<>();
            for(AppSettings settings:trackedSettings){
                trackedPackages.add(settings.packageName);
            }
            for (ApplicationInfo appInfo : appList) {
                // Only packages with a launcher intent count as apps.
                if (packageManager.getLaunchIntentForPackage(appInfo.packageName) != null) {
                    packageNames.add(appInfo.packageName);
                }
            }
            for(String packageName:packageNames){
                // Packages absent from the monitored settings get an AppDetail with their label
                // and a settings row created with false, inserted through the DAO directly, so
                // AppSettingsRepository's category lookup does not run.
                if(!trackedPackages.contains(packageName)){
                    AppDetail appDetail=new AppDetail();
                    appDetail.setPackageName(packageName);
                    appDetail.setLabel(AppHelper.getAppLabel(getApplication(),packageName));
                    appDetailRepository.saveDetail(appDetail);
                    settingsDao.insert(new AppSettings(packageName,false));
                }
            }
            return 0;
        });
    }

    public Application getApplication() {
        return application;
    }

    public void saveUsageSnapshot() {
        UserManager userManager = application.getSystemService(UserManager.class);
        // isUserUnlocked is false after boot until the first unlock, while credential-protected
        // storage is not available.
        if (userManager.isUserUnlocked() && GlobalFlags.getEnabled()) {
            UsageStatsReader statsReader = new UsageStatsReader(application);
            List<AppUsage> usages = statsReader.getUsages(getLastRecordedTime(), System.currentTimeMillis());
            // Reads from the resume point to now and inserts the merged, day-split list without
            // deleting anything first.
            usageDao.insertAll(UsageStatsReader.mergeAndSplitByDay(usages));
        }
    }

    public void syncAllUsage() {
        UserManager userManager = application.getSystemService(UserManager.class);
        if (userManager.isUserUnlocked() && GlobalFlags.getEnabled()) {
            // Cleared for the duration, so saveUsageSnapshot and another syncAllUsage that check
            // it meanwhile skip.
            GlobalFlags.setEnabled(false);
            long yesterdayStart = DateUtils.toMillis(DateUtils.startOfDay(DateUtils.addDays(new Date(), -1)));
            // The window covers yesterday and today.
            long todayEnd = DateUtils.toMillis(DateUtils.endOfDay(new Date()));
            List<AppUsage> yesterdayUsageList = usageDao.getUsagesBetween(yesterdayStart, todayEnd);
            // Sorted by start so that the last element is the latest-starting entry, which sets
            // the read start below.
            yesterdayUsageList.sort((left, right) -> Comparisons.compareNullable(left.getStartTime(), right.getStartTime()));
            List<AppUsage> finalUsageList = new ArrayList<>();
            long deleteTimestamp = DateUtils.toMillis(DateUtils.startOfDay(DateUtils.addDays(new Date(), -1)));
            // Deletes from yesterday's start, the same value as yesterdayStart; the loaded rows
            // are kept in memory and written back after merging with the fresh read.
            usageDao.deleteSince(deleteTimestamp);
            UsageStatsReader statsReader = new UsageStatsReader(application);
            // Example: if the latest stored entry starts at 21:00 with 600,000 ms of usage, the
            // system is read from 21:10; with nothing stored since yesterday, from
            // getLastRecordedTime.
            long readStart = !yesterdayUsageList.isEmpty()
                    ? Comparisons.lastElement(yesterdayUsageList).getStartTime() + Comparisons.lastElement(yesterdayUsageList).getUsageTime()
                    : getLastRecordedTime();
            List<AppUsage> newUsages = statsReader.getUsages(readStart, System.currentTimeMillis());
            finalUsageList.addAll(yesterdayUsageList);
            finalUsageList.addAll(newUsages);
            if (finalUsageList.size() > 1) {
                finalUsageList.sort((left, right) -> Comparisons.compareNullable(left.getStartTime(), right.getStartTime()));
            }
            // Stored and fresh entries are merged and split by day, then reinserted in place of
            // the deleted rows.
            usageDao.insertAll(new ArrayList<>(UsageStatsReader.mergeAndSplitByDay(finalUsageList)));
            String lastSavedDay = digestDao.getLastDate();
            if (lastSavedDay == null) {
                // With no digest yet, lastSavedDay is eight days back, so the range below starts
                // seven days ago.
                lastSavedDay = AppPrefs.getDefaultStartDateString(application);
            }
            Date lastSavedDate = DateUtils.parseDate(lastSavedDay);
            // build digests for every complete day after the last saved one
            if (lastSavedDate.compareTo(DateUtils.addDays(new Date(), -1)) < 0) {
                // Example: a last digest three days ago gives a range from the start of two days
                // ago to the end of yesterday; today is never digested.
                long rangeStart = DateUtils.toMillis(DateUtils.startOfDay(DateUtils.addDays(lastSavedDate, 1)));
                long rangeEnd = DateUtils.toMillis(DateUtils.endOfDay(DateUtils.addDays(new Date(), -1)));
                List<AppUsage> unsavedUsageList = new ArrayList<>(usageDao.getUsagesBetween(rangeStart, rangeEnd));
                if (unsavedUsageList.size() > 1) {
                    unsavedUsageList.sort((left, right) -> Comparisons.compareNullable(left.getStartTime(), right.getStartTime()));
                }
                // Rows in the range are replaced by their merged, day-split form, while the
                // digests are grouped from the list as loaded.
                usageDao.deleteBetween(rangeStart, rangeEnd);
                usageDao.insertAll(UsageStatsReader.mergeAndSplitByDay(unsavedUsageList));
                List<AppDigest> digestList = statsReader.groupByPackageAndDate(unsavedUsageList);
                // Only when the last digest is two days old, so that yesterday alone is in range,
                // is the "Happy Time" digest's visit count raised to yesterday's unlock count if
                // that is larger: 40 visits and 47 unlocks give 47.
                if (Comparisons.equalsNullSafe(DateUtils.formatIsoDate(lastSavedDate), DateUtils.formatIsoDate(DateUtils.addDays(new Date(), -2)))) {
                    for (AppDigest digest : digestList) {
                        if (Comparisons.equalsNullSafe(digest.getPackageName(), "Happy Time")) {
                            Date entryDate = DateUtils.addDays(new Date(), -1);
                            long unlockCount = unlockDao.countUnlocksBetween(DateUtils.toMillis(DateUtils.startOfDay(entryDate)), (DateUtils.toMillis(DateUtils.endOfDay(entryDate))));
                            digest.setVisitCount((int) Math.max(digest.getVisitCount(), unlockCount));
                        }
                    }
                }
                digestDao.insertAll(digestList);
            }
            loadInstalledApps();
            GlobalFlags.setEnabled(true);
        }
    }
}
