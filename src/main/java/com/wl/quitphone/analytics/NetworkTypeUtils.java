package com.wl.quitphone.analytics;

import com.blankj.utilcode.util.NetworkUtils;

/**
 * The current connection type (NETWORK_WIFI, NETWORK_4G, ..., NETWORK_NO) for the event payload.
 */
public class NetworkTypeUtils {

    public static NetworkUtils.NetworkType getNetworkType() {
        return NetworkUtils.getNetworkType();
    }
}
