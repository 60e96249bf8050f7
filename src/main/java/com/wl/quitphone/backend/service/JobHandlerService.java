/*
 * Short-lived starter service: it promotes itself to the foreground, launches two background
 * services, then ends. It never binds.
 */
package com.wl.quitphone.backend.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.wl.quitphone.analytics.BaseNotification;

/**
 * Started by HomeFragment (startForegroundService from API 26): goes to the foreground at once,
 * starts UsageTimerService and AliveService, then stops itself.
 */
public class JobHandlerService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A service started with startForegroundService must call startForeground soon or the
        // system stops the app, so it comes first; 9007 is passed as the notification id.
        startForeground(9007, BaseNotification.buildNotification());
        startService(new Intent(this, UsageTimerService.class));
        startService(new Intent(this, AliveService.class));
        // stopSelf(startId) stops the service only if no newer start request has arrived.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
