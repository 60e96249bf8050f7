/*
 * Controls two full-screen EasyFloat overlays identified by the tags "tag_lock_focus" and
 * "tag_lock_screen". showLockFloat builds the focus overlay. lockIfNeeded hides whichever overlay
 * is showing and records its tag in currentLockTag, and unlock shows that same overlay again and
 * clears the tag. unlock therefore acts only after a lockIfNeeded call that found an overlay
 * showing.
 */
package com.wl.quitphone.analytics;

import android.content.Context;
import android.widget.FrameLayout;

import app.device.PolicyNavigator;
import com.wl.quitphone.widget.customer.FocusLockFloatView;
import com.wl.quitphone.widget.customer.FocusLockFloatView2;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.utils.DisplayUtils;

public class FloatLockManager {
    /**
     * Tag of the overlay that lockIfNeeded hid and unlock will show again, or null when nothing is
     * pending.
     */
    private static String currentLockTag;

    private static void resetLockFlags() {
        EasyFloat.dismiss("tag_lock_focus", true);
        EasyFloat.dismiss("tag_lock_screen", true);
    }

    /**
     * Dismisses only the focus overlay. The watcher service is stopped only when stop is true.
     */
    public static void startLock(boolean stop) {
        EasyFloat.dismiss("tag_lock_focus", true);
        if (stop) {
            ServiceLauncher.stopWatcherService(PolicyNavigator.getAppContext());
        }
    }

    public static void lockIfNeeded(){
        // The focus overlay is checked first, so when both are showing only it is hidden and
        // recorded, and unlock later restores only that one.
        if(isFocusLocked()){
            removeFocusLock();
            currentLockTag = "tag_lock_focus";
        }else if(isScreenLocked()){
            removeScreenLock();
            currentLockTag = "tag_lock_screen";
        }
    }

    public static void removeFocusLock(){
        EasyFloat.hide("tag_lock_focus");
    }

    public static void removeScreenLock(){
        EasyFloat.hide("tag_lock_screen");
    }

    public static boolean isFocusLocked(){
        return EasyFloat.isShow("tag_lock_focus");
    }

    public static boolean isScreenLocked(){
        return EasyFloat.isShow("tag_lock_screen");
    }

    public static void unlock(){
        // A null or unknown tag matches neither branch, so a second unlock without a new
        // lockIfNeeded does nothing.
        if("tag_lock_focus".equals(currentLockTag)){
            EasyFloat.show("tag_lock_focus");
            currentLockTag = null;
        }else if("tag_lock_screen".equals(currentLockTag)){
            EasyFloat.show("tag_lock_screen");
            currentLockTag = null;
        }
    }

    public static void showLockFloat(Context context, long startTs, long endTs){
        // Both overlays are dismissed first so that an older focus or screen overlay never remains
        // under the new one.
        resetLockFlags();
        FrameLayout layout = null;
        // FocusSettings.load must have run first, or the tag is null and equals throws. Any value
        // other than "style-tag-default" selects FocusLockFloatView2.
        String focusUiTag = FocusSettings.getFocusStyleUiTag();
        if(focusUiTag.equals("style-tag-default")){
            layout = new FocusLockFloatView(context, startTs, endTs);
        }else {
            layout = new FocusLockFloatView2(context, startTs, endTs);
        }
        // Shifting the window up by the status bar height, together with immersion and
        // match-parent size, lets the overlay cover the status bar as well.
        int yoffset = -DisplayUtils.INSTANCE.getStatusBarHeight(context);
        EasyFloat.Builder builder = EasyFloat.with(context);
        builder.setLayout(layout);
        builder.setImmersionStatusBar(true);
        builder.setShowPattern(ShowPattern.ALL_TIME);
        builder.setTag("tag_lock_focus");
        builder.setDragEnable(false);
        builder.hasEditText(false);
        builder.setLocation(0, yoffset);
        builder.setMatchParent(true, true);
        builder.show();
    }
}
