/*
 * Persistence contract for FocusPlan rows: single-row writes plus reading every plan.
 */
package com.wl.quitphone.dao;

import java.util.List;

public interface FocusPlanDao {

    void insert(FocusPlan plan);

    void update(FocusPlan plan);

    void delete(FocusPlan plan);

    List<FocusPlan> getAll();
}
