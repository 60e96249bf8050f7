/*
 * Lazily creates and returns one process-wide AppDataInfoBean; the method is synchronized so that
 * concurrent first callers share a single instance.
 */
package com.wl.quitphone.analytics;

import com.wl.quitphone.bean.AppDataInfoBean;

public class DeviceInfoHolder {

    private static AppDataInfoBean instance;

    public synchronized static AppDataInfoBean getInstance() {

        if (instance == null) {
            instance = new AppDataInfoBean();
        }
        return instance;
    }
}
