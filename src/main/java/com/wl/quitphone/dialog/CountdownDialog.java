/*
 * Builds the bottom sheet shown when a focus session ends. It shows the end time, a highlighted
 * sentence with the session length and the current tag name, and the overall total from
 * FocusStatistics. The constructor stores the listener and endTime before binding, because
 * bindTimes reads endTime. After that it styles the window. Tapping the complete button closes the
 * sheet and calls CompleteListener.
 */
package com.wl.quitphone.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.WindowManager;

import app.ui.binding.FocusRecordDialogBinding;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.wl.quitphone.analytics.FocusSettings;
import com.wl.quitphone.analytics.FocusStatistics;
import com.wl.quitphone.analytics.SpanUtils;
import com.wl.quitphone.base.BaseDialog;
import com.wl.toolbox.quitphone.R;

import java.util.Date;

/**
 * 专注完成后显示的结束确认弹窗
 */
public class CountdownDialog extends BaseDialog {
    private FocusRecordDialogBinding binding;
    private CompleteListener listener;
    private long endTime;

    public CountdownDialog(Context context, long startTime, long endTime, long finishedSeconds, CompleteListener listener) {
        super(context);

        this.listener = listener;
        this.endTime = endTime;

        binding = FocusRecordDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Back presses and outside taps are both disabled, so the complete button is the way this
        // sheet is meant to close.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        binding.btnComplete.setOnClickListener(v -> {
            // The sheet is dismissed before the callback runs, and a null listener is allowed.
            dismiss();
            if (this.listener != null) {
                this.listener.onComplete();
            }
        });

        bindTimes(finishedSeconds);
        applyWindowStyle();
    }

    private void bindTimes(long finishedSeconds) {
        binding.tvDateTime.setText(TimeUtils.date2String(new Date(endTime), "yyyy年M月dd日HH点mm分"));
        binding.tvTipFocus.setText(buildDurationText(finishedSeconds));
        binding.tvTotalFocusWeek.setText(formatDurationPlain(FocusStatistics.getAllTotalTime()));
    }

    /**
     * Under one hour only whole minutes are shown: 2730 s gives 45 and drops the last 30 s. From
     * 3600 s up, the value is split into hours and remaining minutes: 5430 s gives 1 hour and 30
     * minutes (5430 % 3600 = 1830, and 1830 / 60 = 30). The unit text is put into
     * tip_focus_complete with the tag name. SpanUtils then colours the number parts and scales
     * them by 1.6.
     */
    private CharSequence buildDurationText(long totalSeconds) {
        if (totalSeconds < 1L * 60L * 60L) {
            int minutes = (int) (totalSeconds / 60L);
            String minutesValue = String.valueOf(minutes);
            String hourUnit = "" + minutes + getContext().getString(R.string.minutes);
            String tip = getContext().getString(R.string.tip_focus_complete, hourUnit, FocusSettings.getTagName(FocusSettings.getFocusTagId()));
            return SpanUtils.colorAndScaleSpans(Color.parseColor("#FF54AF7F"), tip, 1.6f, minutesValue, hourUnit);
        } else {
            int hours = (int) (totalSeconds / (60L * 60L));
            int minutes = (int) (totalSeconds % (60L * 60L) / 60L);

            String hourValue = String.valueOf(hours);
            String minutesValue = String.valueOf(minutes);
            String hourUnit = "" + hours + getContext().getString(R.string.hour) + minutes + getContext().getString(R.string.minutes);
            String tip = getContext().getString(R.string.tip_focus_complete, hourUnit, FocusSettings.getTagName(FocusSettings.getFocusTagId()));
            return SpanUtils.colorAndScaleTwoSpans(Color.parseColor("#FF54AF7F"), tip, 1.6f, hourValue, minutesValue, hourUnit);
        }
    }

    /**
     * Uses the same hour and minute split as buildDurationText, but returns plain text with no
     * spans, for the total-time field.
     */
    private String formatDurationPlain(long totalSeconds) {
        if (totalSeconds < 1L * 60L * 60L) {
            int minutes = (int) (totalSeconds / 60L);
            return "" + minutes + getContext().getString(R.string.minutes);
        } else {
            int hours = (int) (totalSeconds / (60L * 60L));
            int minutes = (int) (totalSeconds % (60L * 60L) / 60L);
            return "" + hours + getContext().getString(R.string.hour) + minutes + getContext().getString(R.string.minutes);
        }
    }

    private void applyWindowStyle() {
        // Gravity and width are changed only when the window and its attributes exist. The overlay
        // window type below is still set when they don't.
        if (getWindow() != null && getWindow().getAttributes() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ScreenUtils.getScreenWidth();
            getWindow().setAttributes(params);
            getWindow().setWindowAnimations(R.style.Dialog_AnimBottom);
        }

        setOverlayWindowType();
    }

    /**
     * Called once the complete button has closed the sheet.
     */
    public interface CompleteListener {
        void onComplete();
    }
}
