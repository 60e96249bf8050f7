/*
 * Works out the distribution channel name from the channel block that Walle reads out of the
 * installed APK. For the "toutiao" and "kuaishou" channels it prefers the sub-channel reported by
 * HumeSDK or TurboHelper, falling back to the Walle channel when that value is null or empty. It
 * returns an empty string when Walle finds no channel info.
 */
package com.wl.quitphone.analytics;

import com.wl.quitphone.BaseApp;

import app.device.PolicyNavigator;

import com.bytedance.hume.readapk.HumeSDK;
import com.kwai.monitor.payload.TurboHelper;
import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.WalleChannelReader;

public class ChannelUtils {
    public static String getChannelName() {
        String channelName = "";
        ChannelInfo channelInfo = WalleChannelReader.getChannelInfo(PolicyNavigator.getAppContext().getApplicationContext());
        if (channelInfo != null) {
            String channel = channelInfo.getChannel();
            String cid = channelInfo.getExtraInfo();
            if (channel.equals("toutiao")) {//头条渠道
                String tt = HumeSDK.getChannel(BaseApp.getInstance().getBaseContext());
                if (tt != null && !tt.isEmpty()) channelName = tt;
                else channelName = channel;
            } else if (channel.equals("kuaishou")) {
                String tt = TurboHelper.getChannel(BaseApp.getInstance().getBaseContext());
                if (tt != null && !tt.isEmpty()) channelName = tt;
                else channelName = channel;
            } else
                channelName = channel;
        }
        return channelName;
    }
}
