/*
 * Full-width dialog pinned to the bottom of the screen that shows a tip containing a highlighted
 * day figure, plus two buttons; each button notifies the optional ActionListener and then
 * dismisses.
 */
package com.wl.quitphone.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import app.ui.binding.DialogVipBinding;

import com.wl.quitphone.analytics.SpanUtils;
import com.wl.quitphone.base.BaseDialog;
import com.wl.toolbox.quitphone.R;

import app.device.DensityUtil;

public class FocusTipDialog extends BaseDialog implements View.OnClickListener {

    private DialogVipBinding binding;
    private ActionListener listener;

    public FocusTipDialog(Context context, ActionListener listener) {
        super(context);
        this.listener = listener;
        binding = DialogVipBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The same string is formatted into the resource text and passed again to SpanUtils,
        // together with the color and a 1.4 scale, so SpanUtils gets both the full text and the
        // figure inside it.
        String dayStr = String.valueOf(5);
        String txtDay = context.getString(R.string.tip_vip_dialog, dayStr);
        int color = Color.parseColor("#FFFF6C34");
        binding.tvVipLogoTip.setText(SpanUtils.colorAndScaleAllSpans(color, 1.4f, txtDay, dayStr));

        binding.btnCancel.setOnClickListener(this);
        binding.btnConfirm.setOnClickListener(this);

        // The window can be null, in which case sizing is skipped; otherwise the width is the full
        // screen width and the gravity is bottom.
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = DensityUtil.getScreenWidth(getContext());
            params.gravity = Gravity.BOTTOM;
            getWindow().setAttributes(params);
        }
    }

    @Override
    public void setOverlayWindowType() {
        super.setOverlayWindowType();
    }

    @Override
    public void onClick(View view) {
        // The listener is optional; when present it is called before dismiss, and the dialog
        // closes either way.
        if (view == binding.btnCancel) {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        } else if (view == binding.btnConfirm) {
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        }
    }

    /**
     * Implemented by the caller to react to the two buttons; each click calls exactly one of these
     * methods.
     */
    public interface ActionListener {
        void onCancel();
        void onConfirm();
    }
}
