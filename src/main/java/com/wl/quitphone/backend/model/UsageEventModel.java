/*
 * Value object for one usage event: its type, class name, package name and timestamp, all set only
 * by the constructor. Two events are equal only when all four fields match. hashCode covers the
 * same four fields, so equal events share a hash and can be deduplicated in a set or used as map
 * keys.
 */
package com.wl.quitphone.backend.model;

import com.wl.quitphone.usage.Comparisons;

import java.util.Objects;

public class UsageEventModel {
    private int eventType;
    private String className;
    private String packageName;
    private long timeStamp;

    public UsageEventModel(int eventType, String className, String packageName, long timeStamp) {
        this.eventType = eventType;
        this.className = className;
        this.packageName = packageName;
        this.timeStamp = timeStamp;
    }

    public String getClassName() {
        return this.className;
    }

    public int getEventType() {
        return this.eventType;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public long getTimeStamp() {
        return this.timeStamp;
    }

    /**
     * Both string fields are compared null-safely, so two events that both have a null class name
     * still match. The cheap int comparison runs first.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof UsageEventModel)) {
            return false;
        } else {
            UsageEventModel model = (UsageEventModel) other;
            if (this.eventType != model.eventType) {
                return false;
            } else if (!Comparisons.equalsNullSafe(this.className, model.className)) {
                return false;
            } else if (!Comparisons.equalsNullSafe(this.packageName, model.packageName)) {
                return false;
            } else {
                return this.timeStamp == model.timeStamp;
            }
        }
    }

    /**
     * Objects.hash accepts null elements, which keeps this in step with the null-safe equals.
     */
    @Override
    public int hashCode() {
        return Objects.hash(this.eventType, this.className, this.packageName, this.timeStamp);
    }

    @Override
    public String toString() {
        return "UsageEventModel(eventType=" + this.eventType + ", className=" + this.className + ", packageName=" + this.packageName + ", timeStamp=" + this.timeStamp + ")";
    }
}
