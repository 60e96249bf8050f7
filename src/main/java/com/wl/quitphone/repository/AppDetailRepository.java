/*
 * Thin wrapper that takes AppDetailDao from the shared AppUsageDatabase instance and forwards
 * saves of AppDetail rows, keeping the Application for callers that need a context.
 */
package com.wl.quitphone.repository;

import android.app.Application;

import com.wl.quitphone.backend.db.AppUsageDatabase;
import com.wl.quitphone.backend.model.AppDetail;
import com.wl.quitphone.database.dao.AppDetailDao;

public class AppDetailRepository {
    private final AppDetailDao detailDao;
    private final Application application;

    public AppDetailRepository(Application app) {
        application = app;
        AppUsageDatabase database = AppUsageDatabase.getInstance(application);
        detailDao = database.getAppDetailDao();
    }

    public Application getApplication() {
        return application;
    }
    public void saveDetail(AppDetail appDetail){
        detailDao.save(appDetail);
    }
}
