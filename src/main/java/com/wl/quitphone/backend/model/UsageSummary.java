/*
 * Immutable per-package summary of visit count, total usage and usage limit. Two summaries are
 * equal only when all four values match, and the hash covers the same four.
 */
package com.wl.quitphone.backend.model;

import java.util.Objects;

public class UsageSummary {

    private final String packageName;
    private final int visits;
    private final long totalUsage;
    private final long usageLimit;

    public UsageSummary(String pName, int visits, long usage, long limit) {
        this.packageName = pName;
        this.visits = visits;
        this.totalUsage = usage;
        this.usageLimit = limit;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public long getTotalUsage() {
        return this.totalUsage;
    }

    public int getVisits() {
        return this.visits;
    }

    /**
     * packageName is dereferenced directly here, so comparing a summary built with a null package
     * name throws instead of returning false.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof UsageSummary)) {
            return false;
        } else {
            UsageSummary summary = (UsageSummary) other;
            if (!this.packageName.equals(summary.packageName)) {
                return false;
            } else if (this.visits != summary.visits) {
                return false;
            } else if (this.totalUsage != summary.totalUsage) {
                return false;
            } else {
                return this.usageLimit == summary.usageLimit;
            }
        }
    }

    /**
     * The hash uses the same four fields as equals, so equal summaries always hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(this.packageName, this.visits, this.totalUsage, this.usageLimit);
    }

    @Override
    public String toString() {
        return "UsageSummary(pName=" + this.packageName + ", visits=" + this.visits + ", totalUsage=" + this.totalUsage + ", usageLimit=" + this.usageLimit + ")";
    }
}
