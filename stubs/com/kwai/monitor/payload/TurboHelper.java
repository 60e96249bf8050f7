// Plain stand-in for Kuaishou's com.kwai.monitor.payload.TurboHelper (the "kuaishou" channel reader;
// a vendor SDK no registry serves): this build carries no channel.
package com.kwai.monitor.payload;

import android.content.Context;

public class TurboHelper {

    public static String getChannel(Context context) {
        return "";
    }
}
