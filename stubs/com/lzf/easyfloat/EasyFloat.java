// Stand-in for EasyFloat 2.0.x (com.lzf.easyfloat.EasyFloat, not served): floating windows over
// other apps, added through WindowManager as TYPE_APPLICATION_OVERLAY and kept by tag.
package com.lzf.easyfloat;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.lzf.easyfloat.enums.ShowPattern;

import java.util.HashMap;
import java.util.Map;

public final class EasyFloat {

    private static final Map<String, View> floats = new HashMap<>();

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /** Removes the window; there is no exit animation here to skip, so force changes nothing. */
    public static void dismiss(String tag, boolean force) {
        View view = floats.remove(tag);
        try {
            if (view != null) {
                windowManager(view.getContext()).removeView(view);
            }
        } catch (IllegalArgumentException e) {
            // The window is gone already (its window manager no longer knows it).
        }
    }

    public static void hide(String tag) {
        View view = floats.get(tag);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static void show(String tag) {
        View view = floats.get(tag);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static boolean isShow(String tag) {
        View view = floats.get(tag);
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    private static WindowManager windowManager(Context context) {
        return (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }

    public static final class Builder {

        private final Context context;
        private View layout;
        private String tag;
        private boolean immersionStatusBar;
        private boolean hasEditText;
        private int x;
        private int y;
        private boolean widthMatch;
        private boolean heightMatch;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setLayout(View layout) {
            this.layout = layout;
            return this;
        }

        /** Lets the window reach under the status bar. */
        public Builder setImmersionStatusBar(boolean immersionStatusBar) {
            this.immersionStatusBar = immersionStatusBar;
            return this;
        }

        /** Every window here stays over all apps, the only pattern the app uses. */
        public Builder setShowPattern(ShowPattern showPattern) {
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /** Windows here are never dragged, as the app asks. */
        public Builder setDragEnable(boolean dragEnable) {
            return this;
        }

        /** A window without text input takes no key focus, so keys go on to the app beneath. */
        public Builder hasEditText(boolean hasEditText) {
            this.hasEditText = hasEditText;
            return this;
        }

        public Builder setLocation(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public Builder setMatchParent(boolean widthMatch, boolean heightMatch) {
            this.widthMatch = widthMatch;
            this.heightMatch = heightMatch;
            return this;
        }

        /**
         * EasyFloat asks for the overlay permission before it shows an ALL_TIME window, and it
         * refuses a tag that is already in use. This stub does neither: addView throws when the
         * permission is missing, and a repeated tag leaves the older window on screen with no
         * entry left in floats.
         */
        public void show() {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            params.format = PixelFormat.RGBA_8888;
            params.gravity = Gravity.START | Gravity.TOP;
            params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | (immersionStatusBar ? WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS : 0)
                    | (hasEditText ? 0 : WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            params.width = widthMatch ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = heightMatch ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
            params.x = x;
            params.y = y;
            windowManager(context).addView(layout, params);
            floats.put(tag, layout);
        }
    }
}
