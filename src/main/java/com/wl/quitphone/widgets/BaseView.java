/*
 * Abstract base for plain custom views in which every constructor leads to the three-argument one.
 * That constructor calls the subclass's initView once after View setup, before any subclass field
 * initializers or constructor bodies run.
 */
package com.wl.quitphone.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class BaseView extends View {


    public BaseView(Context context) {
        this(context, null);
    }

    public BaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    protected abstract void initView();
}
