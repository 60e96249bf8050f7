/*
 * Linear layout manager created from XML attributes whose smooth scrolls to a position use
 * CustomSmoothScroller. Those scrolls therefore run at its faster speed and finish with the target
 * aligned to the top edge vertically.
 */
package com.wl.quitphone.widget.customer.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutManagerScroll extends LinearLayoutManager {

    public LinearLayoutManagerScroll(Context context, AttributeSet attrs, int defStyleAttr,
                               int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        CustomSmoothScroller smoothScroller = new CustomSmoothScroller(recyclerView.getContext());
        // Only the adapter position is handed over and the state argument is unused; the scroller
        // finds the target view as it scrolls.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

}
