/*
 * Prepares stored data once and then loads today's usage summary into usageLiveData for observers.
 * loadUsage first runs one-time category and app-detail setup steps on the calling thread, each
 * gated by an AppPrefs flag. It then builds a UsageRecord on an RxJava io thread: refreshSources
 * syncs usage and unlock data, then totals, unlock count, goals and weekly highlight apps are read
 * for a 24-hour window from the stored day start. The record is delivered on the main thread. The
 * text and percentage getters read whatever value was last posted and fall back to zero when none
 * exists yet.
 */
package com.wl.quitphone.home;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import androidx.core.util.Pair;

import com.wl.quitphone.backend.model.AppDetail;
import com.wl.quitphone.backend.model.AppSettings;
import com.wl.quitphone.backend.model.CategoryModel;
import com.wl.quitphone.prefs.AppPrefs;
import com.wl.quitphone.repository.AppDetailRepository;
import com.wl.quitphone.repository.AppSettingsRepository;
import com.wl.quitphone.repository.CategoryRepository;
import com.wl.quitphone.repository.UnlockRepository;
import com.wl.quitphone.repository.UsageStatsRepository;
import com.wl.quitphone.repository.UsageSyncManager;
import com.wl.quitphone.repository.UsageTotalsRepository;
import com.wl.quitphone.usage.AppCategory;
import com.wl.quitphone.usage.AppHelper;
import com.wl.quitphone.usage.DurationFormatter;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

public class HomeViewModel extends AndroidViewModel {
    /**
     * Holds the latest UsageRecord. It stays null until the first load finishes, which is why
     * every getter checks for a missing value.
     */
    private final MutableLiveData<UsageRecord> usageLiveData;
    private final Application application;
    private final UsageTotalsRepository usageTimeRepository;
    private final UsageStatsRepository appUsageRepository;
    private final UnlockRepository screenTimeRepository;
    private final AppSettingsRepository settingsRepository;
    private final UsageSyncManager usageSyncService;
    private final CategoryRepository categoryRepository;
    private final AppDetailRepository appDetailRepository;

    /**
     * All repositories are created here with the Application context and live as long as this view
     * model.
     */
    public HomeViewModel(Application application) {
        super(application);
        this.application = application;
        this.usageTimeRepository = new UsageTotalsRepository(application);
        this.appUsageRepository = new UsageStatsRepository(application);
        this.screenTimeRepository = new UnlockRepository(application);
        this.settingsRepository = new AppSettingsRepository(application);
        this.usageSyncService = new UsageSyncManager(application);
        this.categoryRepository = new CategoryRepository(application);
        this.appDetailRepository = new AppDetailRepository(application);
        this.usageLiveData = new MutableLiveData<>();
    }

    /**
     * Default categories whose names are not already stored are saved, so a repeat pass adds
     * nothing. Then the category named Others is looked up and deleted. A failure in that delete
     * is printed and the flag is still set, so the delete is not retried. An exception before the
     * delete leaves the flag unset, so the whole step runs again on the next load.
     */
    private void syncCategories() {
        if (!AppPrefs.isCategoryMigrated(this.application)) {
            List<CategoryModel> defaultCategories = AppHelper.getDefaultCategories(this.application);
            List<CategoryModel> storedCategories = this.categoryRepository.getAllCategories();
            List<String> storedNames = new ArrayList<>();
            for (CategoryModel categoryModel : storedCategories) {
                storedNames.add(categoryModel.getName());
            }
            for (CategoryModel other:
                    defaultCategories) {
                if (!storedNames.contains(other.getName())) {
                    this.categoryRepository.saveCategory(other);
                }
            }
            try {
                this.categoryRepository.deleteCategory(this.categoryRepository.getCategoryId("Others"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppPrefs.markCategoryMigrated(this.application);
        }
    }

    private void updateAppCategories() {
        for (AppSettings appSettings : this.settingsRepository.getAllSettings()) {
            int categoryCode = AppHelper.getAppCategory(this.application, appSettings.packageName);
            AppCategory appCategory;
            // The helper's numeric category is mapped as follows: 0 to GAMES, 1 to 3 to MEDIA, 4
            // to SOCIAL, 7 to PRODUCTIVITY, and any other value such as 5, 6 or -1 to OTHERS. For
            // example, code 2 becomes MEDIA.
            if (categoryCode == 0) {
                appCategory = AppCategory.GAMES;
            } else {
                appCategory = (categoryCode >= 1 && categoryCode < 4) ? AppCategory.MEDIA : (categoryCode == 4 ? AppCategory.SOCIAL : (categoryCode == 7 ? AppCategory.PRODUCTIVITY : AppCategory.OTHERS));
            }
            // The enum's code, not the raw helper value, is written back, and each settings row is
            // updated on its own.
            appSettings.category = appCategory.getCode();
            this.settingsRepository.updateSettings(appSettings);
        }
    }

    public MutableLiveData<UsageRecord> getUsageLiveData() {
        return this.usageLiveData;
    }

    /**
     * Goal and usage are compared in the same unit. With a goal of 3,600,000 and usage of
     * 1,000,000, the remainder 2,600,000 is formatted. Usage at or above the goal, a goal of 0 or
     * less, or no record yet all give the zero-minutes text.
     */
    public String getRemainingText() {
        if (this.getUsageLiveData() == null || this.getUsageLiveData().getValue() == null) {
            return "0分钟";
        }
        long dailyGoalValue = AppPrefs.getDailyGoalValue(this.getApplication());
        if (dailyGoalValue <= 0L) {
            return "0分钟";
        }
        UsageRecord usageRecord = this.getUsageLiveData().getValue();
        long totalUsage = usageRecord.getTotalUsage();
        if (dailyGoalValue <= totalUsage) {
            return "0分钟";
        }
        return DurationFormatter.formatChineseDuration(dailyGoalValue - totalUsage);
    }

    public int getProgressPercent() {
        if (this.getUsageLiveData() == null || this.getUsageLiveData().getValue() == null) {
            return 0;
        }
        long dailyGoalValue = AppPrefs.getDailyGoalValue(this.getApplication());
        if (dailyGoalValue <= 0L) {
            return 0;
        } else {
            UsageRecord usageRecord = this.getUsageLiveData().getValue();
            // The ratio is computed in double, then cut to an int and capped at 100. Usage 45
            // against a goal of 60 gives 75; usage 90 against 60 gives 150, which is returned as
            // 100. A goal of 0 or less returns 0 before any division.
            return Math.min((int) (100.0 * usageRecord.getTotalUsage() / dailyGoalValue), 100);
        }
    }

    public String getUsageText() {
        if (this.getUsageLiveData() == null || this.getUsageLiveData().getValue() == null) {
            return "0分钟";
        }
        final UsageRecord usageRecord = this.getUsageLiveData().getValue();
        return DurationFormatter.formatChineseDuration(usageRecord.getTotalUsage());
    }

    public void loadUsage() {
        try {
            // Category codes are recomputed only when checkAndSetCategoryPopulated returns false.
            // An exception there is printed and loading continues.
            if (!AppPrefs.checkAndSetCategoryPopulated(this.application)) {
                this.updateAppCategories();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This call is not wrapped in a try, so an exception from the category migration reaches
        // the caller and the usage load below never starts.
        this.syncCategories();
        // When this flag check returns false, an AppDetail with the package name and app label is
        // saved for each tracked app. A failure stops the loop and is printed.
        if (!AppPrefs.checkAndSetAppDetailPopulated(this.application)) {
            try {
                for (AppSettings appSettings : this.settingsRepository.getTrackedSettings()) {
                    AppDetail appDetail = new AppDetail();
                    appDetail.setPackageName(appSettings.packageName);
                    appDetail.setLabel(AppHelper.getAppLabel(this.appDetailRepository.getApplication(), appSettings.packageName));
                    this.appDetailRepository.saveDetail(appDetail);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Observable.<UsageRecord>create(emitter -> {
            UsageRecord val = new UsageRecord();
            val.setStatus(1);
            // Sources are synced before any read, so the totals and unlock count below include the
            // latest data. This runs on the io scheduler, off the main thread.
            HomeViewModel.this.refreshSources();
            long dayStart = AppPrefs.getDayStartMillis(HomeViewModel.this.application);
            // The window is exactly 24 hours from the stored day start: a start of 1,000,000 ms
            // gives an end of 87,400,000 ms.
            long dayEnd = 86400000L + dayStart;
            val.setTotalUsage(HomeViewModel.this.usageTimeRepository.getUsageExcludingSelf(dayStart, dayEnd));
            val.setUnlockCount(HomeViewModel.this.screenTimeRepository.countUnlocks(dayStart, dayEnd));
            val.setGoalTime(AppPrefs.getDailyGoalValue(HomeViewModel.this.getApplication()));
            val.setUnlockGoal(AppPrefs.getDailyUnlockCountGoal(HomeViewModel.this.getApplication()));
            // The pair's first value is used as the package for today's label and icon, and the
            // second for the week's. Both are also stored as label and subtitle.
            Pair<String, String> pair = HomeViewModel.this.appUsageRepository.getWeekHighlights();
            val.setLabel(pair.first);
            val.setSubtitle(pair.second);
            val.setTodayText(AppHelper.getAppLabel(HomeViewModel.this.application, val.getLabel()));
            val.setTodayIcon(AppHelper.getAppIcon(HomeViewModel.this.application, val.getLabel()));
            val.setWeekText(AppHelper.getAppLabel(HomeViewModel.this.application, val.getSubtitle()));
            val.setWeekIcon(AppHelper.getAppIcon(HomeViewModel.this.application, val.getSubtitle()));
            emitter.onNext(val);
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<UsageRecord>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
            }

            @Override
            public void onNext(UsageRecord val) {
                // observeOn delivers this on the main thread, which setValue requires.
                getUsageLiveData().setValue(val);
            }

            @Override
            public void onError(Throwable e) {
                // Any exception thrown while building the record ends here. It is reported as a
                // fresh record with status -1 and no other values set.
                UsageRecord val = new UsageRecord();
                val.setStatus(-1);
                getUsageLiveData().setValue(val);
            }

            @Override
            public void onComplete() {
            }
        });

    }

    /**
     * Each sync has its own try, so a failure in usage sync still lets unlocks sync. Both failures
     * are dropped silently, and callers then read whatever data is already stored.
     */
    public void refreshSources() {
        try {
            this.usageSyncService.syncAllUsage();
        } catch (Exception ignored) {
        }
        try {
            this.screenTimeRepository.syncUnlocks();
        } catch (Exception ignored) {
        }
    }
}
