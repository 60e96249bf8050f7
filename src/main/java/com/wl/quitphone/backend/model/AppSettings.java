/*
 * Per-app settings held in public fields. The no-argument constructor leaves every flag false, the
 * limit at zero and the category at the OTHERS code.
 */
package com.wl.quitphone.backend.model;

import com.wl.quitphone.usage.AppCategory;

public class AppSettings {

    public boolean limitEnabled;
    public boolean notifyEnabled;
    public long timeLimit;
    public boolean lockEnabled;
    public boolean whitelisted;
    public String packageName = "";
    public boolean dismissed;
    public boolean paused;
    public int category = AppCategory.OTHERS.getCode();

    public AppSettings() {
    }

    /**
     * A blocked app only gets whitelisted set; an unblocked one gets limit, notify and lock
     * enabled. Either way the limit is 30 × 60000 = 1,800,000 ms.
     */
    public AppSettings(String packageName, boolean isBlocked) {
        this.packageName = packageName;
        this.limitEnabled = !isBlocked;
        this.notifyEnabled = !isBlocked;
        this.paused = false;
        this.timeLimit = 30 * 60000L;
        this.lockEnabled = !isBlocked;
        this.whitelisted = isBlocked;
        this.dismissed = false;
    }
}
