// Plain stand-in for the MSA OAID SDK's com.bun.miitmdid.core.MdidSdkHelper (a vendor device-id
// SDK no registry serves): this device is not supported, so no OAID is ever read.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {

    /**
     * This is always 0 here; the SDK carries its own version code.
     */
    public static final int SDK_VERSION_CODE = 0;

    /** No certificate is accepted: there is no SDK to hand it to. */
    public static boolean InitCert(Context context, String cert) {
        return false;
    }

    public static void setGlobalTimeout(long timeoutMillis) {
    }

    /** 1008612: the device is not supported; the listener is never called. */
    public static int InitSdk(Context context, boolean isDebug, IIdentifierListener listener) {
        return 1008612;
    }
}
