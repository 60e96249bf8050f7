// Stand-in for EasyFloat's com.lzf.easyfloat.utils.DisplayUtils (a Kotlin object, hence INSTANCE).
package com.lzf.easyfloat.utils;

import android.content.Context;

import com.gyf.immersionbar.ImmersionBar;

public final class DisplayUtils {

    public static final DisplayUtils INSTANCE = new DisplayUtils();

    /** The system's status bar height in pixels, 0 where it has none. */
    public int getStatusBarHeight(Context context) {
        return ImmersionBar.getStatusBarHeight(context);
    }
}
