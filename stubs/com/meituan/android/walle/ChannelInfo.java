// Plain stand-in for Walle's com.meituan.android.walle.ChannelInfo: a channel name and its extra
// information.
package com.meituan.android.walle;

public class ChannelInfo {

    private final String channel;
    /**
     * Walle's getExtraInfo returns a Map<String, String>; this one holds a plain String.
     */
    private final String extraInfo;

    public ChannelInfo(String channel, String extraInfo) {
        this.channel = channel;
        this.extraInfo = extraInfo;
    }

    public String getChannel() {
        return channel;
    }

    public String getExtraInfo() {
        return extraInfo;
    }
}
