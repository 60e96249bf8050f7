package com.wl.quitphone.analytics;

import com.wl.quitphone.BaseApp;

import app.device.PolicyNavigator;

public class ChannelUtils {
    /**
     * Returns an empty string when no channel info is found. For "toutiao" and "kuaishou", a
     * non-empty value from the per-channel lookup replaces the name; otherwise the raw channel is
     * used.
     */
    public static String getChannelName() {
        String channelName = "";
        c.q.a.a.b_2 channelInfo = c.q.a.a.g_2.b(PolicyNavigator.getAppContext().getApplicationContext());
        if (channelInfo != null) {
            String channel = channelInfo.a();
            String cid = channelInfo.b();
            if (channel.equals("toutiao")) {//头条渠道
                String tt = c.e.a.a.a.e(BaseApp.getInstance().getBaseContext());
                if (tt != null && !tt.isEmpty()) channelName = tt;
                else channelName = channel;
                String log = "头条 CHANNEL: " + channelName;
            } else if (channel.equals("kuaishou")) {
                String tt = c.m.a.a.a.a(BaseApp.getInstance().getBaseContext());
                if (tt != null && !tt.isEmpty()) channelName = tt;
                else channelName = channel;
                String log = "快手 CHANNEL: " + channelName;
            } else
                channelName = channel;
            String log = "CHANNEL: " + channelName;
        }
        return channelName;
    }
}
