/*
 * Posts today's notification through ServiceLauncher for every broadcast it receives, whether
 * boot-completed or not, because the call sits outside the action check.
 */
package com.wl.quitphone.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.wl.quitphone.analytics.ServiceLauncher;

public class BootReceiver extends BroadcastReceiver {
    private final String TAG = BootReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())){
        }
        ServiceLauncher.showTodayNotification(context);
    }
}
