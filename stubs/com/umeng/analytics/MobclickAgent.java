// Plain stand-in for Umeng's com.umeng.analytics.MobclickAgent (see UMConfigure): events go nowhere.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
    }
}
