package com.wl.quitphone.backend.model;

/**
 * Holds one app's start time, total time and limit. The package name starts empty rather than
 * null, and the numbers start at zero.
 */
public class AppUsage {

    private long startTime;

    private String packageName = "";

    private long totalTime;

    private long usageLimit;

    public long getStartTime() {
        return this.startTime;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public long getTotalTime() {
        return this.totalTime;
    }

    public long getUsageLimit() {
        return this.usageLimit;
    }

    public void setStartTime(long value) {
        this.startTime = value;
    }

    public void setPackageName(String value) {
        this.packageName = value;
    }

    public void setTotalTime(long value) {
        this.totalTime = value;
    }

    public void setUsageLimit(long value) {
        this.usageLimit = value;
    }
}
