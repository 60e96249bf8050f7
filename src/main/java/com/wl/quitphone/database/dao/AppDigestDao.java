/*
 * Saves batches of AppDigest rows, sums usage per app between two dates and returns the latest
 * stored date.
 */
package com.wl.quitphone.database.dao;

import com.wl.quitphone.backend.model.AppDigest;
import com.wl.quitphone.backend.model.UsageRecord;

import java.util.List;

public interface AppDigestDao {

   void insertAll(List<AppDigest> appDigest);

   List<UsageRecord> getUsageStats(String startDate, String endDate);

   String getLastDate();

}
