/*
 * Another variant of the same ticking clock, built on a RelativeLayout with its own binding
 * layout. Construction posts this Runnable once. From then on, run both updates the time views and
 * re-queues itself every 1000 ms on the main-thread handler, until onDetachedFromWindow removes
 * it. updateTime formats the hour in 24-hour or 12-hour form according to the focus settings. It
 * shows or hides the AM/PM label to match, and fills the label with the am or pm string resource.
 */
package com.wl.quitphone.widget.customer.focus;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import app.ui.binding.FocusStyle3Binding;

import com.blankj.utilcode.util.TimeUtils;
import com.wl.quitphone.analytics.FocusSettings;
import com.wl.toolbox.quitphone.R;

import java.util.Calendar;
import java.util.Date;

public class FocusStyle3 extends RelativeLayout implements Runnable {

    private FocusStyle3Binding binding;
    /**
     * Main-looper handler that carries the repeating refresh; all view updates therefore happen on
     * the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public FocusStyle3(Context context) {
        this(context, null);
    }

    public FocusStyle3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FocusStyle3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = FocusStyle3Binding.inflate(inflater);
        addView(binding.getRoot());
        // 开始每秒刷新时间
        handler.post(this);
    }

    // 刷新时间显示
    public void updateTime() {
        boolean isTimeFormat24 = FocusSettings.isTimeFormat24();
        final long time = System.currentTimeMillis();
        final Date date = new Date(time);
        // With the 12-hour pattern, midnight and noon both show as 12, for example 00:15 becomes
        // 12 with the am label.
        binding.tvHour.setText(TimeUtils.date2String(date, isTimeFormat24 ? "HH" : "hh"));
        binding.tvMinute.setText(TimeUtils.date2String(date, "mm"));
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
        updateTime();
        // This repost turns a single post into a once-per-second loop; the gap is measured from
        // when this update ends.
        handler.postDelayed(this, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the queued run so no further updates touch this view once it has left the
        // window.
        handler.removeCallbacks(this);
    }

}
