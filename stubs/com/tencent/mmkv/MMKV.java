// Plain stand-in for com.tencent.mmkv.MMKV: the served AAR's native library is an Android build that
// can't load on a desktop JVM, and the app only initialises it. Returns MMKV's root directory.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;

public class MMKV {

    public static String initialize(Context context) {
        File root = new File(context.getFilesDir(), "mmkv");
        root.mkdirs();
        return root.getAbsolutePath();
    }
}
