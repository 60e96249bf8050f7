/*
 * Reads and writes per-package AppSettings rows through AppSettingsDao, creating a default row the
 * first time a package is asked for; inserts go through saveSettings, which fills in the category
 * first.
 */
package com.wl.quitphone.repository;

import android.app.Application;

import com.wl.quitphone.backend.db.AppUsageDatabase;
import com.wl.quitphone.backend.model.AppSettings;
import com.wl.quitphone.database.dao.AppSettingsDao;
import com.wl.quitphone.usage.AppHelper;

import java.util.List;

public class AppSettingsRepository {
    private final AppSettingsDao settingsDao;
    private final Application application;

    public AppSettingsRepository(Application app) {
        application = app;
        AppUsageDatabase database = AppUsageDatabase.getInstance(application);
        settingsDao = database.getAppSettingsDao();
    }


    /**
     * Takes the first row the DAO returns; with none it inserts new AppSettings(packageId, false)
     * and returns that same object.
     */
    public AppSettings getOrCreateSettings(String packageId) {
        List<AppSettings> list = settingsDao.get(packageId);
        if (!list.isEmpty()) {
            return list.get(0);
        } else {
            AppSettings appSettings = new AppSettings(packageId, false);
            saveSettings(appSettings);
            return appSettings;
        }
    }

    public List<AppSettings> getAllSettings() {
        return settingsDao.getAllSettings();
    }

    public List<AppSettings> getTrackedSettings() {
        return settingsDao.getMonitoredSettings();
    }

    public void saveSettings(AppSettings settings) {
        // The category is looked up from AppHelper for the package on every insert; updateSettings
        // leaves it as the caller set it.
        settings.category = AppHelper.getAppCategory(application, settings.packageName);
        settingsDao.insert(settings);
    }

    public void updateSettings(AppSettings settings) {
        settingsDao.update(settings);
    }

}
