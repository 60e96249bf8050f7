/*
 * Smooth scroller for RecyclerView position jumps that moves faster than the base scroller's
 * default speed. Vertically it aligns the target item with the top edge, and horizontally it keeps
 * the parent's alignment.
 */
package com.wl.quitphone.widget.customer.recyclerview;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class CustomSmoothScroller extends LinearSmoothScroller {

    /**
     * SNAP_TO_START puts the target child's top at the RecyclerView's top; nothing changes it
     * after construction.
     */
    private int verticalSnapPreference = LinearSmoothScroller.SNAP_TO_START;

    public CustomSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Result is milliseconds per pixel: at 480 dpi it gives about 0.00104 ms, so 1000 px takes
        // roughly 1 ms before the base class rounds it up.
        return 0.5f / displayMetrics.densityDpi;
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return super.getHorizontalSnapPreference();
    }

    @Override
    protected int getVerticalSnapPreference() {
        return verticalSnapPreference;
    }

}
