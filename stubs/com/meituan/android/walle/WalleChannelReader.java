// Plain stand-in for Walle's com.meituan.android.walle.WalleChannelReader (reads the channel written
// into a signed APK; not served): this build carries no channel block, so there is none.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {

    public static ChannelInfo getChannelInfo(Context context) {
        return null;
    }
}
