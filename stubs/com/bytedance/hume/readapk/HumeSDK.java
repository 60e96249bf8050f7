// Plain stand-in for ByteDance's com.bytedance.hume.readapk.HumeSDK (the "toutiao" channel reader;
// a vendor SDK no registry serves): this build carries no channel.
package com.bytedance.hume.readapk;

import android.content.Context;

public class HumeSDK {

    /**
     * The SDK reads the channel from the installed APK; this stub never reads it.
     */
    public static String getChannel(Context context) {
        return "";
    }
}
