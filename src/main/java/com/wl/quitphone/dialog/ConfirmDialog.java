/*
 * A two-button confirm dialog whose buttons report to a ConfirmListener and then close it. The
 * constructor inflates the layout, wires both buttons to onClick and registers the dialog as its
 * own show listener. onShow starts the countdown, and run reposts itself on the main-thread
 * handler once a second until the confirm button is enabled again. dismiss removes any pending
 * run, so the countdown stops with the dialog. setCountdown must be called before show, because
 * onShow reads it only once.
 */
package com.wl.quitphone.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.WindowManager;

import app.ui.binding.CommonDialog2Binding;

import com.wl.quitphone.base.BaseDialog;

import app.device.DensityUtil;

/**
 * Title, message, a confirm and a cancel button. Either button closes the dialog after telling
 * the listener. An optional countdown keeps the confirm button disabled for some seconds.
 */
public class ConfirmDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnShowListener, Runnable {

    private CommonDialog2Binding binding;
    private ConfirmListener listener;
    /**
     * Bound to the main looper, so run, which changes views, always executes on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stays 0 unless setCountdown is called, and 0 means no countdown at all.
     */
    private int countdown;
    private int secondsLeft;
    /**
     * The button label saved at show time, so the seconds suffix can be removed when the countdown
     * ends.
     */
    private CharSequence positiveText;

    public ConfirmDialog(Context context, ConfirmListener listener) {
        this(context, listener, false);
    }

    /**
     * overlay: shown from a float view over other apps, so the window is an overlay window.
     */
    public ConfirmDialog(Context context, ConfirmListener listener, boolean overlay) {
        super(context);
        this.listener = listener;
        binding = CommonDialog2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The message may hold clickable links (the privacy dialog).
        binding.description.setMovementMethod(LinkMovementMethod.getInstance());
        setupButtons();
        setOnShowListener(this);
        if (overlay) {
            setOverlayWindowType();
        }
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // Screen width less 80dp, which leaves 40dp on each side; on a 1080px screen at
            // density 3 that is 1080 - 240 = 840px.
            params.width = DensityUtil.getScreenWidth(getContext()) - DensityUtil.dpToPx(getContext(), 80);
            getWindow().setAttributes(params);
        }
    }

    public void setupButtons() {
        binding.agreeButton.setOnClickListener(this);
        binding.denyButton.setOnClickListener(this);
    }

    @Override
    public void setTitle(CharSequence title) {
        binding.title.setText(title);
    }

    public void setMessage(CharSequence message) {
        binding.description.setText(message);
    }

    public void setPositiveText(String text) {
        binding.agreeButton.setText(text);
    }

    public void setNegativeText(String text) {
        binding.denyButton.setText(text);
    }

    /**
     * Kind of dialog; every kind has the same look here.
     */
    public void setType(int type) {
    }

    /**
     * The layout has no checkbox: the agree button is the consent.
     */
    public void setupCheckbox() {
    }

    /**
     * Whether back or a tap outside closes the dialog.
     */
    public void setDismissible(boolean dismissible) {
        setCancelable(dismissible);
        setCanceledOnTouchOutside(dismissible);
    }

    /**
     * Seconds the confirm button stays disabled after the dialog shows.
     */
    public void setCountdown(int seconds) {
        countdown = seconds;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (countdown > 0) {
            // The label is read at show time, so setPositiveText must come before show for the
            // countdown to use the new text.
            positiveText = binding.agreeButton.getText();
            secondsLeft = countdown;
            run();
        }
    }

    @Override
    public void run() {
        // Shows "label (Ns)" once a second, then the plain label with the button enabled.
        if (secondsLeft > 0) {
            binding.agreeButton.setEnabled(false);
            binding.agreeButton.setText(positiveText + " (" + secondsLeft + "s)");
            // With a countdown of 3, the button shows (3s), (2s) and (1s) a second apart, then the
            // plain label at 0. It can be tapped about 3 seconds after showing.
            secondsLeft--;
            handler.postDelayed(this, 1000);
        } else {
            binding.agreeButton.setEnabled(true);
            binding.agreeButton.setText(positiveText);
        }
    }

    @Override
    public void dismiss() {
        // Removing the callback first stops a pending run from touching the views after the dialog
        // has closed.
        handler.removeCallbacks(this);
        super.dismiss();
    }

    @Override
    public void onClick(View view) {
        if (view == binding.agreeButton) {
            // The listener is told before dismiss, so it can still read the dialog's views.
            listener.onConfirm();
            dismiss();
        } else if (view == binding.denyButton) {
            listener.onCancel();
            dismiss();
        }
    }

    public interface ConfirmListener {
        void onConfirm();

        /**
         * Optional, so a listener that only cares about confirming can ignore it. Only the deny
         * button calls it; back and an outside tap do not.
         */
        default void onCancel() {
        }
    }
}
