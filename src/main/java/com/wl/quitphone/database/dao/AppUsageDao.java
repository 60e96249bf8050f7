/*
 * Declares reads and sums of stored app usage records within a from–to time window, per-package
 * summaries, the newest record and the Happy Time records. It also declares a bulk insert and
 * deletions before, between or since a timestamp.
 */
package com.wl.quitphone.database.dao;

import com.wl.quitphone.backend.model.AppUsage;
import com.wl.quitphone.backend.model.UsageSummary;

import java.util.List;

public interface AppUsageDao {

    List<AppUsage> getUsagesBetween(long from, long to);

    AppUsage getLatestUsage();

    Long getTotalUsageTime(long from, long to);

    Long getTotalUsageForPackage(long from, long to, String packageName);

    List<UsageSummary> getUsageSummaries(long from, long to);

    List<AppUsage> getHappyTimeUsages(long from, long to);

    void insertAll(List<AppUsage> appUsages);

    void  deleteBefore(long clearEventsWithTimestamp);

    void  deleteBetween(long from,long to);


    void  deleteSince(long clearEventsWithTimestamp);
}
