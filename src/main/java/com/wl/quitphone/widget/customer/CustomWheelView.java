/*
 * Subclass of the library WheelView that adds no behaviour; the one-argument constructor delegates
 * to the two-argument one with null attributes.
 */
package com.wl.quitphone.widget.customer;

import android.content.Context;
import android.util.AttributeSet;

import com.contrarywind.view.WheelView;

public class CustomWheelView extends WheelView {
    public CustomWheelView(Context context) {
        this(context, null);
    }

    public CustomWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
