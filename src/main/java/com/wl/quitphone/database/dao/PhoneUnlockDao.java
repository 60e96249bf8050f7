/*
 * Declares counting and listing phone unlocks between two times, deleting unlocks older than a
 * timestamp, and inserting one or many.
 */
package com.wl.quitphone.database.dao;

import com.wl.quitphone.backend.model.PhoneUnlock;

import java.util.List;

public interface PhoneUnlockDao {
    int countUnlocksBetween(long startTime, long endTime);

    List<PhoneUnlock>getUnlocksBetween(long startTime, long endTime);

    void deleteOlderThan(long timestamp);

    void insertAll(List<PhoneUnlock> phoneUnlocks);

    void insert(PhoneUnlock phoneUnlock);
}
