/*
 * Displays a static layout with no handlers, and only narrows the window to the screen width minus
 * 80dp, for example 1080px minus 240px, giving 840px at a density of 3.
 */
package com.wl.quitphone.dialog;

import android.content.Context;
import android.view.WindowManager;

import com.wl.quitphone.base.BaseDialog;
import app.ui.binding.ForbiddenFocusDialogBinding;

import app.device.DensityUtil;

public class InfoDialog extends BaseDialog {
    private ForbiddenFocusDialogBinding binding;
    public InfoDialog(Context context) {
        super(context);
        binding = ForbiddenFocusDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = DensityUtil.getScreenWidth(getContext()) - DensityUtil.dpToPx(getContext(), 80);
            getWindow().setAttributes(params);
        }
    }
}
