/*
 * Plain value holder for one daily per-app total. usageTime and visitCount have setters, so a
 * caller can add to an existing day's row in place. packageName and date are set only by the
 * constructor, and id has no setter in this class.
 */
package com.wl.quitphone.backend.model;

/**
 * One app's usage on one day, a row of app_digest: usageTime is the summed session length in
 * millis and visitCount the number of sessions. date is "yyyy-MM-dd"; an id of 0 gets a generated
 * key on insert.
 */
public class AppDigest {
    private long id;
    private String packageName;
    private String date;
    private long usageTime;
    private int visitCount;

    public AppDigest(String packageName, String date, long usageTime, int visitCount) {
        this.packageName = packageName;
        this.date = date;
        this.usageTime = usageTime;
        this.visitCount = visitCount;
    }

    public long getId() {
        return this.id;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getDate() {
        return this.date;
    }

    public long getUsageTime() {
        return this.usageTime;
    }

    public int getVisitCount() {
        return this.visitCount;
    }

    /**
     * Accepts any value, negative included; the caller must add to the old total itself.
     */
    public void setUsageTime(long value) {
        this.usageTime = value;
    }

    public void setVisitCount(int value) {
        this.visitCount = value;
    }
}
