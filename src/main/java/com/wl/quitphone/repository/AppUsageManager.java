/*
 * Facade that builds its own settings, totals, unlock and sync repositories from one Application
 * and forwards each call to one of them, so callers need only this object.
 */
package com.wl.quitphone.repository;

import android.app.Application;

import com.wl.quitphone.backend.model.AppSettings;
import com.wl.quitphone.backend.model.PhoneUnlock;

public class AppUsageManager {
    private final AppSettingsRepository settingsRepository;
    private final UsageTotalsRepository totalsRepository;
    private final UnlockRepository unlockRepository;
    private final UsageSyncManager syncManager;
    public AppUsageManager(Application app) {
        totalsRepository = new UsageTotalsRepository(app);
        settingsRepository = new AppSettingsRepository(app);
        unlockRepository = new UnlockRepository(app);
        syncManager = new UsageSyncManager(app);
    }

    public final AppSettings getAppSettings(String packageName) {
        return settingsRepository.getOrCreateSettings(packageName);
    }
    public final long getUsageTotal(long startTime, long endTime) {
        // Subtracts this app's own package from the total.
        return totalsRepository.getUsageExcludingSelf(startTime, endTime);
    }
    public final long getUsageForPackage(long start, long end, String pkg) {
        return totalsRepository.getUsageForPackage(start, end, pkg);
    }

    public final void recordUnlock(PhoneUnlock unlock) {
        unlockRepository.insertUnlock(unlock);
    }

    public final void refreshUsage() {
        // Stores new system usage only when the user is unlocked and GlobalFlags is enabled;
        // otherwise it does nothing.
        syncManager.saveUsageSnapshot();
    }

}
