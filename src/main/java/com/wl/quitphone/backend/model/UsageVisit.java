/*
 * Immutable usage and visit count for one date string. Two visits are equal only when date, usage
 * and visit count all match, and the hash covers the same three.
 */
package com.wl.quitphone.backend.model;

import java.util.Objects;

public class UsageVisit {

    private String date;
    private long usage;
    private int visits;

    public UsageVisit(String date, long usage, int visits) {
        this.date = date;
        this.usage = usage;
        this.visits = visits;
    }

    public String getDate() {
        return this.date;
    }

    public long getUsage() {
        return this.usage;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof UsageVisit)) {
            return false;
        } else {
            UsageVisit visit = (UsageVisit) other;
            // date is dereferenced directly, so a visit built with a null date throws here. visits
            // takes part in equality and hashing even though it has no getter.
            if (!this.date.equals(visit.date)) {
                return false;
            } else if (this.usage != visit.usage) {
                return false;
            } else {
                return this.visits == visit.visits;
            }
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.date, this.usage, this.visits);
    }

    @Override
    public String toString() {
        return "UsageVisit(date=" + this.date + ", usage=" + this.usage + ", visits=" + this.visits + ")";
    }
}
