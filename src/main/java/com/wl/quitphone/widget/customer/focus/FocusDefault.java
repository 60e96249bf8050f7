/*
 * Shows a focus-screen clock face with a fixed slogan, fixed minute and second digits, and an
 * AM/PM marker whose visibility follows the 24-hour setting. The constructor chain ends in
 * initView, which inflates the binding, attaches its root and posts this Runnable once to the
 * main-thread handler. run then calls updateDisplay a single time, because it never reposts
 * itself.
 */
package com.wl.quitphone.widget.customer.focus;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.ui.binding.FocusStyleDefaultBinding;

import com.wl.quitphone.analytics.FocusSettings;
import com.wl.toolbox.quitphone.R;

import java.util.Calendar;

public class FocusDefault extends FrameLayout implements Runnable {

    private FocusStyleDefaultBinding binding;

    /**
     * Handler bound to the main looper, so run and every view update it makes execute on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public FocusDefault(Context context) {
        this(context, null);
    }

    public FocusDefault(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FocusDefault(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated without a parent, so the root's XML layout params are dropped and addView
        // supplies this container's default ones.
        binding = FocusStyleDefaultBinding.inflate(inflater);
        addView(binding.getRoot());
        binding.tvSlogan.setText("正能量语录");
        // Posting instead of calling directly delays the first update until the main looper
        // handles the message, after construction has finished.
        handler.post(this);
    }

    private void updateDisplay() {
        boolean isTimeFormat24 = FocusSettings.isTimeFormat24();
        binding.minuteL.setText(String.valueOf(0));
        binding.minuteR.setText(String.valueOf(1));
        binding.secondL.setText(String.valueOf(3));
        binding.secondR.setText(String.valueOf(2));
        // Only visibility depends on the format; the AM/PM text below is set even when the label
        // is hidden.
        binding.tvM.setVisibility(isTimeFormat24 ? GONE : VISIBLE);
    /* AM/PM */
        if (Calendar.getInstance().get(Calendar.AM_PM) == Calendar.AM) {
            binding.tvM.setText(getContext().getString(R.string.am));
        } else {
            binding.tvM.setText(getContext().getString(R.string.pm));
        }
    }

    @Override
    public void run() {
        updateDisplay();
    }

}
