package com.wl.quitphone.analytics;

import android.content.Context;
import android.widget.FrameLayout;

import app.device.PolicyNavigator;
import com.wl.quitphone.widget.customer.FocusLockFloatView;
import com.wl.quitphone.widget.customer.FocusLockFloatView2;

public class FloatLockManager {
    private static String currentLockTag;

    private static void resetLockFlags() {
        com.lzf.easyfloat.a.a("tag_lock_focus", true);
        com.lzf.easyfloat.a.a("tag_lock_screen", true);
    }

    public static void startLock(boolean stop) {
        com.lzf.easyfloat.a.a("tag_lock_focus", true);
        if (stop) {
            ServiceLauncher.stopWatcherService(PolicyNavigator.getAppContext());
        }
    }

    public static void lockIfNeeded(){
        if(isFocusLocked()){
            removeFocusLock();
            currentLockTag = "tag_lock_focus";
        }else if(isScreenLocked()){
            removeScreenLock();
            currentLockTag = "tag_lock_screen";
        }
    }

    public static void removeFocusLock(){
        com.lzf.easyfloat.a.b("tag_lock_focus");
    }

    public static void removeScreenLock(){
        com.lzf.easyfloat.a.b("tag_lock_screen");
    }

    public static boolean isFocusLocked(){
        return com.lzf.easyfloat.a.c("tag_lock_focus");
    }

    public static boolean isScreenLocked(){
        return com.lzf.easyfloat.a.c("tag_lock_screen");
    }

    public static void unlock(){
        if("tag_lock_focus".equals(currentLockTag)){
            com.lzf.easyfloat.a.d("tag_lock_focus");
            currentLockTag = null;
        }else if("tag_lock_screen".equals(currentLockTag)){
            com.lzf.easyfloat.a.d("tag_lock_screen");
            currentLockTag = null;
        }
    }

    public static void showLockFloat(Context context, long duration, long startTs){
        resetLockFlags();
        FrameLayout layout = null;
        String focusUiTag = FocusSettings.getFocusStyleUiTag();
        if(focusUiTag.equals("style-tag-default")){
            layout = new FocusLockFloatView(context, duration, startTs);
        }else {
            layout = new FocusLockFloatView2(context, duration, startTs);
        }
        int yoffset = -com.lzf.easyfloat.h.d_2.a.g(context);
        com.lzf.easyfloat.a.a_2 builder = com.lzf.easyfloat.a.e(context);
        builder.h(layout);
        builder.g(true);
        builder.m(com.lzf.easyfloat.e.a.ALL_TIME);
        builder.n("tag_lock_focus");
        builder.f(false);
        builder.d(false);
        builder.k(0, yoffset);
        builder.l(true, true);
        builder.o();
    }
}
