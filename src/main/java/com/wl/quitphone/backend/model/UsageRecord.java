package com.wl.quitphone.backend.model;

public class UsageRecord {
    private String packageName;
    private long timestamp;
    private int count;

    /**
     * Values are fixed here. The setters below leave them untouched, so the getters always return
     * what was passed in.
     */
    public UsageRecord(String pkg, long time, int count, String category) {
        this.packageName = pkg;
        this.timestamp = time;
        this.count = count;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getTimestamp() {
        return timestamp;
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
