/*
 * Runs a bottom-anchored window with two wheel pickers (hours and minutes) for choosing a
 * duration. The boolean "type" extra selects the screen-use limit (true, the default) or the
 * focus-session length (false). initBeforeView reads that mode and lays the window along the
 * bottom edge at full screen width. initView then sets the texts and builds both wheels,
 * preselected from the stored duration for that mode. The wheel listeners keep the hours and
 * minutes fields current. Confirm turns them into seconds and, in focus mode only, saves the value
 * and posts a DurationSettingEvent. A touch released outside the window behaves like back.
 */
package com.wl.quitphone.modules.activity;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import app.ui.binding.SetTimeBinding;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.hjq.toast.Toaster;

import com.blankj.utilcode.util.ScreenUtils;
import com.wl.quitphone.analytics.FocusSettings;
import com.wl.quitphone.analytics.TimeUtils;
import com.wl.quitphone.base.BaseActivity;
import com.wl.quitphone.event.DurationSettingEvent;
import com.wl.toolbox.quitphone.R;

import org.greenrobot.eventbus.EventBus;

public class TimeSettingActivity extends BaseActivity<SetTimeBinding> implements View.OnClickListener {
    /**
     * True for the screen-use limit and false for the focus duration. It is set in initBeforeView,
     * so it is already known when initView builds the wheels.
     */
    private boolean isScreenLimit;
    /**
     * Hold the wheel indexes last reported by the listeners. Both adapters start at 0, so each
     * index equals the hour or minute value.
     */
    private int hours;
    private int minutes;

    @Override
    protected SetTimeBinding createBinding() {
        return SetTimeBinding.inflate(getLayoutInflater());
    }

    /**
     * Event coordinates are relative to this window, so negative values or values past the decor
     * view's size lie outside. The slop widens the bounds: with a slop of 16 and a width of 1080,
     * only x below -16 or above 1096 counts as outside.
     */
    private boolean isTouchOutside(Activity context, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        View decorView = context.getWindow().getDecorView();
        return x < -slop || y < -slop || x > (decorView.getWidth() + slop) || y > (decorView.getHeight() + slop);
    }

    private void setupHourPicker() {
        // The hour range depends on the mode: 0–23 for the screen limit and 0–11 for focus, so a
        // focus session can be at most 11 h 59 min.
        NumericWheelAdapter adapter = new NumericWheelAdapter(0, isScreenLimit ? 23 : 11);
        binding.hour.setDividerColor(Color.TRANSPARENT);
        binding.hour.setTextSize(20);
        // Cyclic wheels wrap around, so scrolling past 11 (or 23) returns to 0.
        binding.hour.setCyclic(true);
        binding.hour.setAdapter(adapter);
        binding.hour.setLabel(getString(R.string.hour));
        binding.hour.setItemsVisibleCount(3);
        binding.hour.setOnItemSelectedListener(index -> hours = index);
        // Preselects the hour of the stored duration for the current mode so the dialog opens on
        // the saved value.
        binding.hour.setCurrentItem(getHourIndex());
    }

    private void setupMinutePicker() {
        NumericWheelAdapter adapter = new NumericWheelAdapter(0, 59);
        binding.minute.setAdapter(adapter);
        binding.minute.setTextSize(20);
        binding.minute.setCyclic(true);
        binding.minute.setLabel(getString(R.string.minute));
        binding.minute.setItemsVisibleCount(3);
        binding.minute.setDividerColor(Color.TRANSPARENT);
        binding.minute.setOnItemSelectedListener(index -> minutes = index);
        // Preselects the minutes part of the stored duration for the current mode.
        binding.minute.setCurrentItem(getMinuteIndex());
    }

    private void onConfirm() {
        // Confirm stores a value only in focus mode. In screen-limit mode this method does
        // nothing.
        if (!isScreenLimit) {
            long sec = getDurationSeconds();
            // A choice of 0 h 0 min gives 0 seconds. That shows a toast and keeps the dialog open
            // instead of saving a zero duration.
            if (sec <= 0) {
                Toaster.show(getString(R.string.tip_to_set_valid_duration));
                return;
            }
            FocusSettings.setFocusSettingDurationSec(sec);
            // The event carries the mode flag, which is false on this path, so subscribers can
            // tell which duration changed.
            EventBus.getDefault().post(new DurationSettingEvent(isScreenLimit));
            finish();
        }
    }

    private int getHourIndex() {
        // Reads whichever stored duration matches the mode, so the two modes never share a
        // preselected value.
        long sec = isScreenLimit ? FocusSettings.getScreenUseLimitDurationSec() : FocusSettings.getFocusSettingDurationSec();
        return TimeUtils.toHours(sec);
    }

    private int getMinuteIndex() {
        long sec = isScreenLimit ? FocusSettings.getScreenUseLimitDurationSec() : FocusSettings.getFocusSettingDurationSec();
        return TimeUtils.toMinutesPart(sec);
    }

    private long getDurationSeconds() {
        // Example: 1 h and 30 min give 3600 + 1800 = 5400 seconds. The arithmetic is done in int
        // and widened to long. The largest possible value, 23 × 3600 + 59 × 60 = 86340, fits
        // easily.
        return hours * 60 * 60 + minutes * 60;
    }

    /**
     * Bottom gravity plus full screen width makes the window span the bottom edge. The method is
     * called from both initBeforeView and initView.
     */
    private void applyWindowLayout() {
        if (getWindow() != null && getWindow().getAttributes() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ScreenUtils.getScreenWidth();
            getWindow().setAttributes(params);
        }
    }

    @Override
    protected void initBeforeView() {
        super.initBeforeView();
        applyWindowLayout();
        if (getIntent() != null) {
            // With no "type" extra the default is true, so the screen-limit mode applies.
            isScreenLimit = getIntent().getBooleanExtra("type", true);
        }
    }

    @Override
    protected void initView() {
        if (isScreenLimit) {
            binding.tvTitle.setText(getString(R.string.title_time_limit_for_screen));
            binding.tvDesc.setText(getString(R.string.desc_time_limit_for_screen));
            binding.tvSettingTitle.setText(getString(R.string.title_setting_time_limit_for_screen));
        } else {
            binding.tvTitle.setText(getString(R.string.title_time_limit_for_focus));
            binding.tvDesc.setText(getString(R.string.desc_time_limit_for_focus));
            binding.tvSettingTitle.setText(getString(R.string.title_setting_time_limit_for_focus));
        }
        setupHourPicker();
        setupMinutePicker();
        binding.btnConfirm.setOnClickListener(this);
        applyWindowLayout();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.btnConfirm) {
            onConfirm();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP is checked, so an outside gesture closes the window once, on release.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (isTouchOutside(this, event)) {
                // Closing this way skips onConfirm, so nothing is saved.
                onBackPressed();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
