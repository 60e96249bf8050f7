/*
 * Produces the ongoing notification that carries the app's name. buildNotification first registers
 * the notification_channel_2990 channel on Android 8.0 and later, then builds a notification on
 * that channel. On those versions a channel must exist before a notification is posted to it,
 * which is why the two steps run in this order on every call.
 */
package com.wl.quitphone.analytics;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.device.PolicyNavigator;

import com.wl.toolbox.quitphone.R;

public class BaseNotification {
    public static Notification buildNotification() {
        createChannel();
        return createBuilder();
    }

    private static Notification createBuilder() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(PolicyNavigator.getAppContext(),
                "notification_channel_2990");
        builder.setSmallIcon(com.wl.toolbox.quitphone.R.mipmap.ic_launcher);
        builder.setContentTitle(PolicyNavigator.getAppContext().getString(R.string.notification_channel_name, PolicyNavigator.getAppContext().getString(R.string.app_name_)));
        builder.setShowWhen(false);
        // Ongoing with no time shown, so it reads as a fixed status entry rather than an event;
        // the user cannot swipe it away.
        builder.setOngoing(true);
        return builder.build();
    }

    private static void createChannel() {
        NotificationManager manager = (NotificationManager) PolicyNavigator.getAppContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = PolicyNavigator.getAppContext().getString(R.string.notification_channel_name, PolicyNavigator.getAppContext().getString(R.string.app_name_));
            // Once a channel id exists on a device, registering it again does not change its
            // importance, so a new value here only takes effect for a channel that has not yet
            // been created.
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel =
                    new NotificationChannel("notification_channel_2990", channelName, importance);
            notificationChannel.setDescription(channelName);
            //最后在notificationmanager中创建该通知渠道
            manager.createNotificationChannel(notificationChannel);
        }
    }
}
