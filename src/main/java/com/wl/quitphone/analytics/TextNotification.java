/*
 * Builds an ongoing notification with a caller-supplied title and optional text on its own
 * channel, notification_channel_2790. buildNotification registers that channel on Android 8.0 and
 * later before building, so the notification has a channel to post to. The channel is named with
 * the same string resource as the one in BaseNotification, so the two may appear with the same
 * name in system settings.
 */
package com.wl.quitphone.analytics;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import app.device.PolicyNavigator;

import com.wl.toolbox.quitphone.R;

public class TextNotification {
    public static Notification buildNotification(CharSequence title, CharSequence msg) {
        createChannel();
        return createBuilder(title, msg);
    }

    private static Notification createBuilder(CharSequence title, CharSequence msg) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(PolicyNavigator.getAppContext(),
                "notification_channel_2790");
        builder.setSmallIcon(com.wl.toolbox.quitphone.R.mipmap.ic_launcher);
        builder.setContentTitle(title);
        // Null or empty text is left unset, so the notification shows the title alone.
        if (!TextUtils.isEmpty(msg)) {
            builder.setContentText(msg);
        }
        builder.setShowWhen(false);
        builder.setOngoing(true);
        return builder.build();
    }

    private static void createChannel() {
        NotificationManager manager = (NotificationManager) PolicyNavigator.getAppContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = PolicyNavigator.getAppContext().getString(R.string.notification_channel_name, PolicyNavigator.getAppContext().getString(R.string.app_name_));
            // Once the channel exists on a device, a later change here does not alter its
            // importance there.
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel =
                    new NotificationChannel("notification_channel_2790", channelName, importance);
            notificationChannel.setDescription(channelName);

            manager.createNotificationChannel(notificationChannel);
        }
    }
}
