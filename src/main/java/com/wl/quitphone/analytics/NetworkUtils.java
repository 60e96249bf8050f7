/*
 * Reports whether any network known to the connectivity service is connected, returning false when
 * the service or its list is unavailable.
 */
package com.wl.quitphone.analytics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.wl.quitphone.BaseApp;

public class NetworkUtils {
    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) BaseApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (EmptyUtils.isNull(manager)) {
            return false;
        } else {
            NetworkInfo[] infos = manager.getAllNetworkInfo();
            if (EmptyUtils.isNull(infos)) {
                return false;
            }
            // One connected entry is enough; Wi-Fi, mobile or any other type counts equally.
            for (NetworkInfo info : infos) {
                if (info.isConnected()) {
                    return true;
                }
            }
            return false;
        }
    }
}
