/*
 * Sets a duration in hours and minutes for one of two purposes chosen by the "type" argument: the
 * daily screen-use limit or the focus length. initView picks the texts for that purpose, then
 * builds cyclic hour and minute wheels preset from the seconds saved in FocusSettings, and their
 * listeners keep hours and minutes current. The confirm button turns these into seconds and
 * refuses zero with a toast. Otherwise it stores the value, posts a DurationSettingEvent carrying
 * the purpose on EventBus and dismisses the sheet. Closing the sheet without confirming saves
 * nothing.
 */
package com.wl.quitphone.dialog2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.Toaster;

import app.ui.binding.SetTimeBinding;

import com.wl.quitphone.analytics.FocusSettings;
import com.wl.quitphone.analytics.TimeUtils;
import com.wl.quitphone.base.BaseBottomSheetFragment;
import com.wl.quitphone.prefs.AppPrefs;
import com.wl.quitphone.event.DurationSettingEvent;
import com.wl.toolbox.quitphone.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 屏幕限额设置(专注/专注倒计时)最长使用时长
 * isScreenLimit = true --> 屏幕使用限额
 * isScreenLimit = false --> 专注/专注倒计时使用时长
 */
public class TimeLimitDialog extends BaseBottomSheetFragment<SetTimeBinding> implements View.OnClickListener {

    public static final String TAG = TimeLimitDialog.class.getSimpleName();
    private int hours;// 时
    private int minutes;// 分
    /**
     * Read in initView; it decides the hour range, the texts, and which setting is read and
     * written.
     */
    private boolean isScreenLimit;// 用于区分是屏幕使用限额还是专注使用时长

    /**
     * Stores the flag under "type", which initView reads back.
     */
    public static TimeLimitDialog newInstance(Context context, boolean isScreenLimit) {
        TimeLimitDialog fragment = new TimeLimitDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("type", isScreenLimit);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected float getHeightRatio() {
        // When hasNotchScreen holds, the status bar height is added as a share of screen height on
        // top of 0.52. For example, 72 on a 1920 screen gives 0.0375 + 0.52 = 0.5575.
        if (getActivity() != null && ImmersionBar.hasNotchScreen(getActivity())) {
            int statusHeight = ImmersionBar.getStatusBarHeight(getActivity());
            float overallHeightRatio = 0.52f;
            return (float) statusHeight * 1.0f / getScreenHeight() + overallHeightRatio;
        }
        return 0.52f;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupHourWheel() {
        NumericWheelAdapter adapter;
        if (isScreenLimit) {
            // Screen limits allow up to 23 h 59 min and focus lengths up to 11 h 59 min. Since the
            // adapter starts at 0, a wheel index equals the hour it shows, which is why the
            // listener stores the index as hours.
            adapter = new NumericWheelAdapter(0, 23);
        } else {
            adapter = new NumericWheelAdapter(0, 11);
        }
        binding.hour.setDividerColor(Color.TRANSPARENT);
        binding.hour.setTextSize(20);
        binding.hour.setCyclic(true);
        binding.hour.setAdapter(adapter);
        binding.hour.setLabel(getString(R.string.hour_));
        binding.hour.setItemsVisibleCount(3);
        binding.hour.setOnItemSelectedListener(index -> hours = index);
        // The saved hour count is used directly as the wheel index; this must run after
        // isScreenLimit is read so that the right setting is loaded.
        hours = getSavedHour();
        binding.hour.setCurrentItem(hours);
        // While the wheel is touched, the parent is told not to intercept, so vertical drags turn
        // the wheel instead of moving the sheet; returning false keeps the wheel's own handling.
        binding.hour.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
            return false;
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupMinuteWheel() {
        // Because the range starts at 0, index and minute coincide, so the listener stores the
        // index as the minute.
        NumericWheelAdapter adapter = new NumericWheelAdapter(0, 59);
        binding.minute.setAdapter(adapter);
        binding.minute.setTextSize(20);
        // 上下滑动时, 从"0-59分钟"循环滚动选择（当滑动到"0分钟"时, 可以向下滑动直接选择"59分钟"）
        binding.minute.setCyclic(true);
        binding.minute.setLabel(getString(R.string.minute_));
        binding.minute.setItemsVisibleCount(3);
        binding.minute.setDividerColor(Color.TRANSPARENT);
        binding.minute.setOnItemSelectedListener(index -> minutes = index);
        minutes = getSavedMinute();
        binding.minute.setCurrentItem(minutes);
        binding.minute.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
            return false;
        });
    }

    /**
     * 提交用户设置的屏幕限额/专注时长
     */
    private void confirm() {
        if (isScreenLimit) {
            // A duration of zero hours and zero minutes is refused with a toast, and the dialog
            // stays open.
            if (getTotalSeconds() <= 0) {
                Toaster.show(getString(R.string.tip_to_set_valid_duration));
            } else {
                FocusSettings.setScreenUseLimitDurationSec(getTotalSeconds());
                // The daily goal is kept as a string of milliseconds: 1 h 30 min gives 5400
                // seconds, which is stored as "5400000".
                AppPrefs.setDailyGoalValue(getContext(), String.valueOf(getTotalSeconds() * 1000));
                // The event tells listeners which of the two settings changed.
                EventBus.getDefault().post(new DurationSettingEvent(isScreenLimit));
                dismissAllowingStateLoss();
            }
        } else {
            // The focus length gets the same zero check but only updates FocusSettings.
            if (getTotalSeconds() <= 0) {
                Toaster.show(getString(R.string.tip_to_set_valid_duration));
            } else {
                FocusSettings.setFocusSettingDurationSec(getTotalSeconds());
                EventBus.getDefault().post(new DurationSettingEvent(isScreenLimit));
                dismissAllowingStateLoss();
            }
        }
    }

    /**
     * 获取保存的时（如果当前是屏幕使用限额则返回对应的时）
     */
    private int getSavedHour() {
        if (isScreenLimit) {
            return TimeUtils.toHours(FocusSettings.getScreenUseLimitDurationSec());
        } else {
            return TimeUtils.toHours(FocusSettings.getFocusSettingDurationSec());
        }
    }

    /**
     * 获取保存的分（如果当前是屏幕使用限额则返回对应的分）
     */
    private int getSavedMinute() {
        if (isScreenLimit) {
            return TimeUtils.toMinutesPart(FocusSettings.getScreenUseLimitDurationSec());
        } else {
            return TimeUtils.toMinutesPart(FocusSettings.getFocusSettingDurationSec());
        }
    }

    /**
     * 设置的时间折合成秒
     */
    private long getTotalSeconds() {
        // Computed in int and widened on return: 2 h 15 min gives 7200 + 900 = 8100. The largest
        // possible value, 23 h 59 min, is 86340.
        return hours * 60 * 60 + minutes * 60;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initView() {
        if (getArguments() != null) {
            // A missing key means the screen limit; with no arguments at all the field keeps false
            // and the sheet sets the focus length.
            isScreenLimit = getArguments().getBoolean("type", true);
        }
        if (isScreenLimit) {
            binding.tvTitle.setText(getString(R.string.title_time_limit_for_screen));
            binding.tvDesc.setText(getString(R.string.desc_time_limit_for_screen));
            binding.tvSettingTitle.setText(getString(R.string.title_setting_time_limit_for_screen));
        } else {
            binding.tvTitle.setText(getString(R.string.title_time_limit_for_focus));
            binding.tvDesc.setText(getString(R.string.desc_time_limit_for_focus));
            binding.tvSettingTitle.setText(getString(R.string.title_setting_time_limit_for_focus));
        }
        // The wheels are built only after the flag is set, since both their ranges and their
        // presets depend on it.
        setupHourWheel();
        setupMinuteWheel();
        binding.btnConfirm.setOnClickListener(this);
        // Applies the same parent-intercept guard to the container around the wheels.
        binding.flTime.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
            return false;
        });
    }

    @Override
    public void onClick(View v) {
        if (v == binding.btnConfirm) {
            confirm();
        }
    }

    @Override
    protected SetTimeBinding createBinding() {
        return SetTimeBinding.inflate(getLayoutInflater());
    }
}
