/*
 * Shows a fixed-content dialog, chosen at construction between two layouts, with its width set to
 * the screen width minus 80dp. It can also close itself later: dismissAfter schedules the dialog's
 * own run method on a main-looper handler, and run dismisses it.
 */
package com.wl.quitphone.dialog;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import com.wl.quitphone.base.BaseDialog;
import com.wl.toolbox.quitphone.databinding.AutoDismissDialogBinding;

import app.ui.binding.PlanFulledBinding;

import app.device.DensityUtil;

public class AutoDismissDialog extends BaseDialog implements Runnable {
    private Handler handler = new Handler(Looper.getMainLooper());

    public AutoDismissDialog(Activity context) {
        this(context, false);
    }

    /**
     * planFulled shows the "plans are full" content instead of the time error.
     */
    public AutoDismissDialog(Activity context, boolean planFulled) {
        super(context);
        setContentView(planFulled ? PlanFulledBinding.inflate(getLayoutInflater()).getRoot()
                : AutoDismissDialogBinding.inflate(getLayoutInflater()).getRoot());
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = DensityUtil.getScreenWidth(getContext()) - DensityUtil.dpToPx(getContext(), 80);
            getWindow().setAttributes(params);
        }
    }
    public void dismissAfter(long delay) {
        // Clearing every pending callback first makes repeated calls restart the countdown instead
        // of queuing several dismissals, so only the latest delay counts.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this, delay);
    }
    @Override
    public void run() {
        dismiss();
    }
}
