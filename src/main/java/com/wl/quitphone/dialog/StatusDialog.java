/*
 * Narrow status popup with an icon and a message that can close itself. The main-thread Handler
 * runs this instance as the Runnable whose run dismisses the dialog.
 */
package com.wl.quitphone.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import app.ui.binding.DialogStatusBinding;

import com.wl.quitphone.base.BaseDialog;

import app.device.DensityUtil;

public class StatusDialog extends BaseDialog implements Runnable {

    private Handler handler = new Handler(Looper.getMainLooper());
    private DialogStatusBinding binding = DialogStatusBinding.inflate(getLayoutInflater());

    public StatusDialog(Context context) {
        super(context);
        setContentView(binding.getRoot());

        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // The width is the screen width minus 134 dp.
            params.width = DensityUtil.getScreenWidth(getContext()) - DensityUtil.dpToPx(getContext(), 134);
            getWindow().setAttributes(params);
        }
    }

    public void setIcon(int resId) {
        binding.iconStatus.setImageResource(resId);
    }

    public void setMessage(CharSequence text) {
        binding.tvStatus.setText(text);
    }

    /**
     * Clearing all pending callbacks first means only the latest delay counts, so a second call
     * restarts the timer instead of dismissing early. The delay is in milliseconds, as postDelayed
     * expects.
     */
    public void showDelayed(long delay) {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this, delay);
        show();
    }

    @Override
    public void run() {
        dismiss();
    }
}
