// Plain stand-in for Umeng's com.umeng.commonsdk.UMConfigure (analytics). The served
// com.umeng.umsdk:common 9.5.6 fails to load under Robolectric (VerifyError in UMConfigure), and
// analytics are an outside service: nothing is collected or sent.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static void setLogEnabled(boolean enabled) {
    }

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
