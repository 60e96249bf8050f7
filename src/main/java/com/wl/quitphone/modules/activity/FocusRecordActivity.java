/*
 * Displays the focus record layout as a panel anchored to the bottom. After the binding is
 * inflated, initView moves the window to the bottom edge and stretches it to the full screen
 * width.
 */
package com.wl.quitphone.modules.activity;

import android.view.Gravity;
import android.view.WindowManager;

import app.ui.binding.FocusRecordDialogBinding;

import com.blankj.utilcode.util.ScreenUtils;
import com.wl.quitphone.base.BaseActivity;

public class FocusRecordActivity extends BaseActivity<FocusRecordDialogBinding> {

    @Override
    protected void initView() {
        adjustWindowLayout();
    }

    private void adjustWindowLayout() {
        // Without a window or its attributes, the layout is left as the theme gives it.
        if (getWindow() == null || getWindow().getAttributes() == null) {
            return;
        }
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ScreenUtils.getScreenWidth();
        getWindow().setAttributes(params);
    }

    @Override
    protected FocusRecordDialogBinding createBinding() {
        return FocusRecordDialogBinding.inflate(getLayoutInflater());
    }
}
