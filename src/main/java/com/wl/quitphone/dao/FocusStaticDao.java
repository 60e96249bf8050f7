/*
 * Write and read contract for session records, implemented by FocusStaticDaoImpl.
 */
package com.wl.quitphone.dao;

import java.util.List;

public interface FocusStaticDao {

    void insert(FocusStatic focusStatic);

    List<FocusStatic> getAll();
}
