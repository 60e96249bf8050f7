/*
 * Holds one package's usage time and count. Values come only from the constructor, so each getter
 * returns exactly what was passed in, including a null package name.
 */
package com.wl.quitphone.backend.model;

public class UsageRecord {
    private String packageName;
    private long usageTime;
    private int count;

    public UsageRecord(String pkg, long usageTime, int count, String date) {
        this.packageName = pkg;
        this.usageTime = usageTime;
        this.count = count;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getUsageTime() {
        return usageTime;
    }

    public int getCount() {
        return count;
    }

    // The following setters intentionally do nothing.
    public void setCount(int count) {
    }

    public void setSelected(boolean selected) {
    }

    public void setDuration(long duration) {
    }

    public void setTimestamp(long timestamp) {
    }
}
