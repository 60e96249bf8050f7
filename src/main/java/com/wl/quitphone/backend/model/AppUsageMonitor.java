/*
 * Holds the tracking state that UsageTimerService updates on each tick: daily, session and visible
 * usage in millis, the last seen package, a LiveData with the current app's settings, and the lock
 * overlay. The three usage setters round down to a whole second, so 2,999 is stored as 2,000.
 */
package com.wl.quitphone.backend.model;

import androidx.lifecycle.MutableLiveData;

import com.wl.quitphone.analytics.AppWhiteListManager;
import com.wl.quitphone.backend.service.UsageTimerService;
import com.wl.quitphone.backend.service.screenlock.LockScreenOverlay;
import com.wl.quitphone.usage.AppHelper;
import com.wl.quitphone.usage.Comparisons;

import java.util.List;

public class AppUsageMonitor {
    /**
     * Dialer packages are read once, at construction, and not refreshed later.
     */
    private final List<String> whitelist;
    private LockScreenOverlay usageChecker;
    private long dailyUsage;
    private long sessionUsage;
    private String currentPackage = "";

    public LockScreenOverlay getUsageChecker() {
        return this.usageChecker;
    }

    private long visibleUsage;

    public AppUsageMonitor(UsageTimerService service) {
        this.whitelist = AppHelper.getDialerPackages(service);
        this.usageChecker = new LockScreenOverlay(service);
    }
    private final MutableLiveData<AppSettings> settingsLiveData = new MutableLiveData<>();

    public MutableLiveData<AppSettings> getSettingsLiveData() {
        return this.settingsLiveData;
    }

    public long getDailyUsage() {
        return this.dailyUsage;
    }

    public long getSessionUsage() {
        return this.sessionUsage;
    }

    public String getCurrentPackage() {
        return this.currentPackage;
    }

    public long getVisibleUsage() {
        return this.visibleUsage;
    }

    public void setDailyUsage(long value) {
        this.dailyUsage = value / 1000L * 1000L;
    }

    public void setSessionUsage(long value) {
        this.sessionUsage = value / 1000L * 1000L;
    }

    public void setCurrentPackage(String value) {
        this.currentPackage = value;
    }

    public void setVisibleUsage(long value) {
        this.visibleUsage = value / 1000L * 1000L;
    }

    /**
     * True exactly when the overlay is not showing. UsageTimerService applies new settings to the
     * overlay only in that case.
     */
    public boolean isAllowed(AppSettings appSettings) {
        return !usageChecker.isShowing();
    }

    public void stopTracking() {
        usageChecker.hideOverlay();
    }

    /**
     * Hides the overlay when the new foreground app is one of these: a dialer, an in-call UI, the
     * package "android", an entry in the limit whitelist, or a package containing the other fixed
     * substring. Any other package leaves the overlay as it is.
     */
    public void handleForegroundApp(String packageName) {
        if (whitelist.contains(packageName)
                || packageName.contains("incallui")
                || packageName.contains("com.miui.securitycenter")
                || AppWhiteListManager.getLimitWhiteList().contains(packageName)
                || Comparisons.equalsNullSafe(packageName, "android")) {
            usageChecker.hideOverlay();
        }
    }

    public void onTimeChanged(long now) {
    }
}
