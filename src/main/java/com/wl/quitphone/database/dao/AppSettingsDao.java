/*
 * Declares AppSettings access: a list lookup by package name, insert, update, and two list queries
 * over the settings.
 */
package com.wl.quitphone.database.dao;

import com.wl.quitphone.backend.model.AppSettings;

import java.util.List;

public interface AppSettingsDao {

    List<AppSettings> get(String packageName);

    void insert(AppSettings appSettings);

    void update(AppSettings appSettings);

    List<AppSettings> getMonitoredSettings();

    List<AppSettings> getAllSettings();
}
