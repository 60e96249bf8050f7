package com.wl.quitphone.backend.model;

/**
 * One session in an app: its row id, its start in epoch millis and its length in millis. The
 * package name starts empty rather than null, and the numbers start at zero.
 */
public class AppUsage {

    private long id;

    private String packageName = "";

    private long startTime;

    private long usageTime;

    public long getId() {
        return this.id;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public long getUsageTime() {
        return this.usageTime;
    }

    public void setId(long value) {
        this.id = value;
    }

    public void setPackageName(String value) {
        this.packageName = value;
    }

    public void setStartTime(long value) {
        this.startTime = value;
    }

    public void setUsageTime(long value) {
        this.usageTime = value;
    }
}
