/*
 * Carries one home-screen load result from HomeViewModel to its observers: a status, two package
 * strings and a total usage value.
 */
package com.wl.quitphone.home;

import android.graphics.drawable.Drawable;

public class UsageRecord {
    /**
     * HomeViewModel sets 1 after a successful load and -1 after a failure. It stays 0 until one of
     * those is set.
     */
    private int status;
    private String label;
    private String subtitle;
    private long totalUsage;

    public int getStatus() {
        return this.status;
    }

    /**
     * HomeViewModel reads this back as the package name for today's app label and icon.
     */
    public String getLabel() {
        return this.label;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public long getTotalUsage() {
        return this.totalUsage;
    }

    public void setStatus(final int status) {
        this.status = status;
    }

    public void setLabel(final String label) {
        this.label = label;
    }

    public void setSubtitle(final String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTotalUsage(final long totalUsage) {
        this.totalUsage = totalUsage;
    }

    public void setWeekText(final String weekText) {
    }

    public void setWeekIcon(final Drawable icon) {
    }

    public void setTodayText(final String todayText) {
    }

    public void setTodayIcon(final Drawable icon) {
    }

    public void setUnlockCount(final int unlockCount) {
    }

    public void setGoalTime(final long minutes) {
    }

    public void setUnlockGoal(final int unlockGoal) {
    }
}
