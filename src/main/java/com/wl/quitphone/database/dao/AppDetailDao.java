/*
 * Stores an AppDetail and fetches one by package name.
 */
package com.wl.quitphone.database.dao;

import com.wl.quitphone.backend.model.AppDetail;

public interface AppDetailDao {

    void save (AppDetail appDetail);

    AppDetail get(String packageName);

}
