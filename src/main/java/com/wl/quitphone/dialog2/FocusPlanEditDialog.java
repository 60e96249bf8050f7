/*
 * Bottom sheet dialog that creates a new focus plan or edits an existing one. show() puts an
 * optional plan into the arguments, and initView() loads it, which turns on edit mode. initView()
 * then fills the four hour and minute wheels and the tag, reminder and repeat rows. Wheel
 * listeners and EventBus handlers write the chosen values into fields, and savePlan() checks them,
 * copies them onto plan and passes it to the view model: addPlan for a new plan, stopPlan when
 * editing. observeSaveResult() watches both results; on success it may add a calendar event, posts
 * UpdateEvent so the plan list reloads, and closes the dialog.
 */
package com.wl.quitphone.dialog2;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.fragment.app.FragmentManager;

import app.device.PolicyNavigator;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.hjq.toast.Toaster;

import com.blankj.utilcode.util.TimeUtils;
import com.wl.quitphone.analytics.CalendarHelper;
import com.wl.quitphone.analytics.FocusPlanManager;
import com.wl.quitphone.analytics.ServiceLauncher;
import com.wl.quitphone.BaseApp;
import com.wl.quitphone.base.BaseVmBottomSheetFragment;
import com.wl.quitphone.dialog.AutoDismissDialog;
import com.wl.quitphone.dao.FocusPlan;
import com.wl.quitphone.event.ProgressEvent;
import com.wl.quitphone.event.ResultEvent;
import com.wl.quitphone.event.TagEvent;
import com.wl.quitphone.event.UpdateEvent;
import com.wl.quitphone.viewmodel.FocusPlanViewModel;
import com.wl.toolbox.quitphone.R;
import app.ui.binding.FocusPlanDialogBinding;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FocusPlanEditDialog extends BaseVmBottomSheetFragment<FocusPlanDialogBinding, FocusPlanViewModel>
        implements View.OnClickListener {

    /**
     * Working values for the time wheels. Each setup method first sets its field from plan, the
     * wheel's selection listener then overwrites it, and savePlan reads the result.
     */
    private int startHour;
    private int startMinute;
    /**
     * Minutes of advance reminder, 15 for a new plan; replaced by the edited plan's value or by a
     * ProgressEvent.
     */
    private int remindMinutes = 15;
    private int endHour;
    private int endMinute;
    /**
     * Tag shown in the tag row; defaults to the localized focus string, and savePlan falls back to
     * that string again if the tag becomes empty.
     */
    private String focusTag = PolicyNavigator.getAppContext().getString(R.string.focus);
    /**
     * Repeat days as a semicolon-separated list of day numbers, 0 for Sunday through 6 for
     * Saturday, as decoded by describeRepeat; empty means no repeat.
     */
    private String repeatDays = "";
    /**
     * Plan being edited; for a new plan this fresh instance is filled in by savePlan and later
     * read by the result observers.
     */
    private FocusPlan plan = new FocusPlan();
    /**
     * True only when show() was given a plan; it selects stopPlan instead of addPlan, skips the
     * plan limit, and keeps the existing event id and open flag.
     */
    private boolean isEditing; // 是否为编辑模式

    @Override
    protected float getHeightRatio() {
        return 0.95f;
    }

    // 获取计划的结束小时
    private int getEndHour() {
        // Parses the hour part of the "H:mm" end time written by savePlan, e.g. 18 for "18:05".
        // With no plan, no end time or not exactly two parts it returns the current hour, so a new
        // plan's wheels start at now; a non-numeric part throws NumberFormatException.
        if (plan != null && !TextUtils.isEmpty(plan.getEndTime())) {
            String[] parts = plan.getEndTime().split(":");
            if (parts.length == 2) {
                return Integer.parseInt(parts[0]);
            }
        }
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    // 获取计划的结束分钟
    private int getEndMinute() {
        // Same parsing as getEndHour but returns the minute part, e.g. 5 for "18:05", falling back
        // to the current minute.
        if (plan != null && !TextUtils.isEmpty(plan.getEndTime())) {
            String[] parts = plan.getEndTime().split(":");
            if (parts.length == 2) {
                return Integer.parseInt(parts[1]);
            }
        }
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    // 获取计划的开始小时
    private int getStartHour() {
        // Same parsing applied to the start time, returning its hour or the current hour.
        if (plan != null && !TextUtils.isEmpty(plan.getStartTime())) {
            String[] parts = plan.getStartTime().split(":");
            if (parts.length == 2) {
                return Integer.parseInt(parts[0]);
            }
        }
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    // 获取计划的开始分钟
    private int getStartMinute() {
        // Returns the start time's minute part, or the current minute when the start time is
        // missing or malformed.
        if (plan != null && !TextUtils.isEmpty(plan.getStartTime())) {
            String[] parts = plan.getStartTime().split(":");
            if (parts.length == 2) {
                return Integer.parseInt(parts[1]);
            }
        }
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    // 构建重复模式的 ResultEvent
    private ResultEvent buildRepeatEvent() {
        // The current repeat string travels to RepeatModeDialog as the message of a ResultEvent
        // whose first argument is 0.
        return new ResultEvent(0, repeatDays);
    }

    // 保存用户设置的专注计划。
    private void savePlan() {
        // 如果结束时间早于开始时间，显示错误消息并返回
        if (endHour < startHour) {
            Toaster.show(getString(R.string.tip_time_set_error));
            return;
        }

        // 如果结束时间和开始时间相同或者结束时间早于开始时间，显示错误消息并返回
        if (endHour == startHour && endMinute <= startMinute) {
            Toaster.show(getString(R.string.tip_time_set_error));
            return;
        }

        // 如果是新建计划且已有8个专注计划，显示错误消息并返回
        if (!isEditing && FocusPlanManager.getPlans().size() >= 8) {
            showLimitError();
            return;
        }

        // 如果计划尚未创建，则创建一个新的计划
        if (plan == null) {
            plan = new FocusPlan();
        }

        // 如果是新建计划，则设置事件ID并开启计划
        if (!isEditing) {
            // The creation time in milliseconds becomes the event id. scheduleReminder passes it
            // to CalendarHelper.addEvent, and the list fragment uses it to delete the calendar
            // event.
            plan.setEventId(System.currentTimeMillis());
            plan.setOpen(true);
        }

        // 设置计划的标签、提前通知分钟数、重复模式、最后完成时间和是否提前提醒
        plan.setTag(TextUtils.isEmpty(focusTag) ? getString(R.string.focus) : focusTag);
        plan.setTitle(plan.getTag());
        plan.setRemindMinute(remindMinutes);
        plan.setRepeatMode(repeatDays);
        plan.setLastCompletedTime(0L);
        plan.setRemindLaterOpen(binding.switchRemindLaterIcon.isSelected());

        // 设置计划的开始时间和更新时间
        plan.setStartTime(startHour + ":" + (startMinute < 10 ? "0" : "") + startMinute);
        plan.setEditTs(System.currentTimeMillis());

        // 设置计划的结束时间
        plan.setEndTime(endHour + ":" + (endMinute < 10 ? "0" : "") + endMinute);

        // 如果计划与已存在的计划时间重复，则显示错误消息并返回
        if (!FocusPlanManager.isNotOverlapping(plan)) {
            showTimeError();
            shakeView(binding.saveButton);
            return;
        }

        // 编辑模式下更新计划，否则添加新计划
        if (isEditing) {
            viewModel.stopPlan(plan);
        } else {
            viewModel.addPlan(plan);
        }
    }

    /**
     * 显示专注计划编辑对话框
     *
     * @param focusPlan 要编辑的专注计划，如果是新建，则为null
     * @param manager   FragmentManager
     */
    public static void show(FocusPlan focusPlan, FragmentManager manager) {
        FocusPlanEditDialog dialog = new FocusPlanEditDialog();
        Bundle args = new Bundle();
        // A null plan leaves the arguments empty, which initView treats as a new plan with
        // reminder-later switched on.
        if (focusPlan != null) {
            args.putSerializable("extra_focus_plan", focusPlan);
        }
        dialog.setArguments(args);
        dialog.showDialog(manager);
    }

    /**
     * Both observers follow this fragment's lifecycle. On success a calendar event is added only
     * when the plan is open and has reminder-later on; then UpdateEvent makes subscribers such as
     * FocusPlanListFragment reload, and the dialog closes. On failure only a toast is shown and
     * the dialog stays open.
     */
    private void observeSaveResult() {
        viewModel.getAddResult().observe(this, isSuccess -> {
            if (isSuccess) {
                if (plan != null && plan.isRemindLaterOpen() && plan.isOpen()) {
                    scheduleReminder(plan);
                }
                Toaster.show("保存计划成功");
                // 发出更新事件，通知其他组件更新
                EventBus.getDefault().post(new UpdateEvent());
                dismissAllowingStateLoss();
            } else {
                Toaster.show("保存计划失败");
            }
        });


        viewModel.getStopResult().observe(this, isSuccess -> {
            if (isSuccess) {
                if (plan != null && plan.isRemindLaterOpen() && plan.isOpen()) {
                    scheduleReminder(plan);
                }
                Toaster.show("保存计划成功");
                // 发出更新事件，通知其他组件更新
                EventBus.getDefault().post(new UpdateEvent());
                dismissAllowingStateLoss();
            } else {
                Toaster.show("保存计划失败");
            }
        });
    }

    // 调用方法构建事件并将其添加到日历中
    private void scheduleReminder(FocusPlan data) {
        // 构建开始和结束时间
        String todayStr = TimeUtils.date2String(new Date(), "yyyy-MM-dd");
        // Both times are joined to today's date and parsed to epoch milliseconds, so the event is
        // anchored to today; e.g. "14:00" and "15:30" give today's 14:00 and 15:30.
        long startTime = TimeUtils.string2Date(todayStr + " " + data.getStartTime(), "yyyy-MM-dd HH:mm").getTime();
        long endTime = TimeUtils.string2Date(todayStr + " " + data.getEndTime(), "yyyy-MM-dd HH:mm").getTime();
        BaseApp.getInstance();

        // 调用工具类方法添加事件
        String days = formatWeekdays(data.getRepeatMode());

        String desc = data.getTitle();

        // The event id set in savePlan identifies the calendar event; the boolean argument is true
        // on Android 7.0 (API 24) and later.
        CalendarHelper.addEvent(getContext(), data.getEventId(), data.getTitle(), desc, startTime, endTime, data.getRemindMinute(), Build.VERSION.SDK_INT >= Build.VERSION_CODES.N, days);
        // 通知服务更新通知
        ServiceLauncher.showTodayNotification(getContext());
    }


    // 显示标签选择对话框
    private void showTagPicker() {
        // Each picker receives the current value wrapped in the same event type its matching
        // handleSet method takes, and opens through the child fragment manager.
        FocusTagDialog.showDialog(new TagEvent(focusTag), getChildFragmentManager());
    }

    // 显示提醒时间选择对话框
    private void showRemindPicker() {
        RemindDurationDialog.showDialog(new ProgressEvent(remindMinutes), getChildFragmentManager());
    }

    // 显示重复模式选择对话框
    private void showRepeatPicker() {
        RepeatModeDialog.showDialog(buildRepeatEvent(), getChildFragmentManager());
    }

    // 使视图抖动
    private void shakeView(View view) {
        // Moves the view 15 pixels to the right and back; CycleInterpolator(10) fits ten
        // oscillations into the 200 ms, giving a quick horizontal shake.
        Animation anim = new TranslateAnimation(0, 15, 0, 0);
        anim.setDuration(200);
        anim.setInterpolator(new CycleInterpolator(10));
        view.startAnimation(anim);
    }

    // 显示错误对话框
    private void showTimeError() {
        AutoDismissDialog dialog = new AutoDismissDialog(getActivity());
        dialog.dismissAfter(1000);
        dialog.show();
    }

    // 显示错误对话框
    private void showLimitError() {
        // Differs from showTimeError only in the extra true argument to AutoDismissDialog; both
        // call dismissAfter(1000) before showing.
        AutoDismissDialog dialog = new AutoDismissDialog(getActivity(), true);
        dialog.dismissAfter(1000);
        dialog.show();
    }

    private void toggleRemindLater() {
        // The icon's selected state is the only store of the reminder-later choice; savePlan reads
        // it back when saving.
        boolean newState = !binding.switchRemindLaterIcon.isSelected();
        binding.switchRemindLaterIcon.setSelected(newState);
    }

    // 初始化时间选择器
    private void setupEndPickers() {
        // Each wheel setup seeds its field from plan, so this must run after initView has loaded
        // the plan.
        setupEndHourPicker();
        setupEndMinutePicker();
    }

    // 设置小时选择器
    @SuppressLint("ClickableViewAccessibility")
    private void setupEndHourPicker() {
        // Adapter values run from 0 to 23, so the selected index equals the hour and the listener
        // stores it directly.
        NumericWheelAdapter hourAdapter = new NumericWheelAdapter(0, 23);
        binding.endHourWheel.setDividerColor(Color.TRANSPARENT);
        binding.endHourWheel.setTextSize(20f);
        binding.endHourWheel.setCyclic(true);
        binding.endHourWheel.setTextColorCenter(Color.parseColor("#FF7BC89F"));
        binding.endHourWheel.setAdapter(hourAdapter);
        binding.endHourWheel.setLabel(getString(R.string.hour_));
        binding.endHourWheel.setLineSpacingMultiplier(2);
        binding.endHourWheel.setItemsVisibleCount(3);
        binding.endHourWheel.setOnItemSelectedListener(index -> endHour = index);
        // The initial hour comes from the plan or the current time and is written to both the
        // field and the wheel, so they agree before any scroll.
        endHour = getEndHour();
        binding.endHourWheel.setCurrentItem(endHour);
        // While a finger is down the parent may not intercept touches, so vertical drags scroll
        // the wheel instead of the bottom sheet; returning false still lets the wheel handle the
        // event.
        binding.endHourWheel.setOnTouchListener((v, event) -> {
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

    // 设置分钟选择器
    @SuppressLint("ClickableViewAccessibility")
    private void setupEndMinutePicker() {
        // Indexes 0 to 59 equal minute values, so the listener stores the index as the minute.
        NumericWheelAdapter minuteAdapter = new NumericWheelAdapter(0, 59);
        binding.endMinuteWheel.setAdapter(minuteAdapter);
        binding.endMinuteWheel.setTextSize(20f);
        binding.endMinuteWheel.setCyclic(true);
        binding.endMinuteWheel.setLabel(getString(R.string.minute_));
        binding.endMinuteWheel.setTextColorCenter(Color.parseColor("#FF7BC89F"));
        binding.endMinuteWheel.setLineSpacingMultiplier(2);
        binding.endMinuteWheel.setItemsVisibleCount(3);
        binding.endMinuteWheel.setDividerColor(Color.TRANSPARENT);
        binding.endMinuteWheel.setOnItemSelectedListener(index -> endMinute = index);
        endMinute = getEndMinute();
        binding.endMinuteWheel.setCurrentItem(endMinute);
        // Same touch handling as the hour wheel, keeping drags on this wheel.
        binding.endMinuteWheel.setOnTouchListener((v, event) -> {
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

    // 设置小时选择器
    @SuppressLint("ClickableViewAccessibility")
    private void setupStartHourPicker() {
        // Mirrors setupEndHourPicker for the start hour: index equals hour, initial value from
        // getStartHour.
        NumericWheelAdapter hourAdapter = new NumericWheelAdapter(0, 23);
        binding.startHourWheel.setDividerColor(Color.TRANSPARENT);
        binding.startHourWheel.setTextSize(20f);
        binding.startHourWheel.setCyclic(true);
        binding.startHourWheel.setLineSpacingMultiplier(2);
        binding.startHourWheel.setAdapter(hourAdapter);
        binding.startHourWheel.setTextColorCenter(Color.parseColor("#FF7BC89F"));
        binding.startHourWheel.setLabel(getString(R.string.hour_));
        binding.startHourWheel.setItemsVisibleCount(3);
        binding.startHourWheel.setOnItemSelectedListener(index -> startHour = index);
        startHour = getStartHour();
        binding.startHourWheel.setCurrentItem(startHour);
        binding.startHourWheel.setOnTouchListener((v, event) -> {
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

    // 设置分钟选择器
    @SuppressLint("ClickableViewAccessibility")
    private void setupStartMinutePicker() {
        // Mirrors setupEndMinutePicker for the start minute, seeded from getStartMinute.
        NumericWheelAdapter minuteAdapter = new NumericWheelAdapter(0, 59);
        binding.startMinuteWheel.setAdapter(minuteAdapter);
        binding.startMinuteWheel.setTextSize(20f);
        binding.startMinuteWheel.setCyclic(true);
        binding.startMinuteWheel.setLabel(getString(R.string.minute_));
        binding.startMinuteWheel.setTextColorCenter(Color.parseColor("#FF7BC89F"));
        binding.startMinuteWheel.setLineSpacingMultiplier(2);
        binding.startMinuteWheel.setItemsVisibleCount(3);
        binding.startMinuteWheel.setDividerColor(Color.TRANSPARENT);
        binding.startMinuteWheel.setOnItemSelectedListener(index -> startMinute = index);
        startMinute = getStartMinute();
        binding.startMinuteWheel.setCurrentItem(startMinute);
        binding.startMinuteWheel.setOnTouchListener((v, event) -> {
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
     * Called from initView before setupEndPickers; the two pairs touch separate fields and wheels.
     */
    private void setupStartPickers() {
        setupStartHourPicker();
        setupStartMinutePicker();
    }


    /**
     * Converts a repeat string to English day names for the calendar event. Each
     * semicolon-separated number from 0 (Sunday) to 6 (Saturday) maps to a string resource, and
     * the names are joined by commas. Empty or null input gives an empty string, and a non-numeric
     * entry throws NumberFormatException.
     */
    private String formatWeekdays(String data) {
        if (TextUtils.isEmpty(data)) return "";

        List<String> list = Arrays.asList(data.split(";"));
        if (list.size() == 5 && !list.contains(String.valueOf(0)) && !list.contains(String.valueOf(6))) {

        } else if (list.size() == 2 && list.contains(String.valueOf(0)) && list.contains(String.valueOf(6))) {

        }
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            int day = Integer.parseInt(list.get(i));
            String dayName = "";
            switch (day) {
                case 0:
                    dayName = getString(R.string.sunday_en);
                    break;
                case 1:
                    dayName = getString(R.string.monday_en);
                    break;
                case 2:
                    dayName = getString(R.string.tuesday_en);
                    break;
                case 3:
                    dayName = getString(R.string.wednesday_en);
                    break;
                case 4:
                    dayName = getString(R.string.thursday_en);
                    break;
                case 5:
                    dayName = getString(R.string.friday_en);
                    break;
                case 6:
                    dayName = getString(R.string.saturday_en);
                    break;
            }
            if (!TextUtils.isEmpty(dayName.trim())) {
                result.append(dayName.trim());
                if (i < list.size() - 1) {
                    result.append(",");
                }
            }
        }
        return result.toString();
    }

    /**
     * Builds the label for the repeat row. Empty or null means no repeat; exactly five days
     * without 0 or 6 gives the workday label; exactly days 0 and 6 gives the weekend label;
     * anything else lists localized day names joined by commas. For example "1;2;3;4;5" yields
     * workday, "0;6" weekend and "2;4" Tuesday,Thursday.
     */
    private String describeRepeat(String mode) {
        if (TextUtils.isEmpty(mode)) return getString(R.string.forever_no);

        List<String> list = Arrays.asList(mode.split(";"));
        if (list.size() == 5 && !list.contains(String.valueOf(0)) && !list.contains(String.valueOf(6))) {
            return getString(R.string.workday);
        } else if (list.size() == 2 && list.contains(String.valueOf(0)) && list.contains(String.valueOf(6))) {
            return getString(R.string.weekend);
        }
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            int day = Integer.parseInt(list.get(i));
            String dayName = "";
            switch (day) {
                case 0:
                    dayName = getString(R.string.sunday);
                    break;
                case 1:
                    dayName = getString(R.string.monday);
                    break;
                case 2:
                    dayName = getString(R.string.tuesday);
                    break;
                case 3:
                    dayName = getString(R.string.wednesday);
                    break;
                case 4:
                    dayName = getString(R.string.thursday);
                    break;
                case 5:
                    dayName = getString(R.string.friday);
                    break;
                case 6:
                    dayName = getString(R.string.saturday);
                    break;
            }
            if (!TextUtils.isEmpty(dayName)) {
                result.append(dayName);
                if (i < list.size() - 1) {
                    result.append(",");
                }
            }
        }
        return result.toString();
    }


    @Override
    protected FocusPlanDialogBinding createBinding() {
        return FocusPlanDialogBinding.inflate(getLayoutInflater());
    }


    /**
     * Receives the chosen reminder minutes on the main thread while registered, updating both the
     * field savePlan reads and the row text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSetRemind(ProgressEvent event) {
        remindMinutes = event.getCount();
        binding.remindValueText.setText(getString(R.string.tip_focus_remind_me, event.getCount()));
    }

    /**
     * Any ResultEvent on the bus while this dialog is registered replaces the repeat days and
     * relabels the row through describeRepeat.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSetRepeat(ResultEvent resultEvent) {
        repeatDays = resultEvent.getMessage();
        binding.repeatValueText.setText(describeRepeat(repeatDays));
    }

    /**
     * Replaces the tag; an empty tag is swapped for the default only at save time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSetTag(TagEvent event) {
        focusTag = event.getText();
        binding.tagValueText.setText(focusTag);
    }

    @Override
    protected void initView() {
        // 检查参数中是否有FocusPlan
        if (getArguments() != null && getArguments().getSerializable("extra_focus_plan") != null) {
            plan = (FocusPlan) getArguments().getSerializable("extra_focus_plan");
            if (plan != null) {
                // 有plan，是编辑模式
                isEditing = true;
                // 设置UI元素的值
                repeatDays = plan.getRepeatMode();
                focusTag = plan.getTag();
                remindMinutes = plan.getRemindMinute();
                binding.switchRemindLaterIcon.setSelected(plan.isRemindLaterOpen());
            }
        } else {
            // A new plan starts with reminder-later switched on.
            binding.switchRemindLaterIcon.setSelected(true);
        }

        // Must run after plan is loaded, since the wheel setups read their initial times from it.
        setupStartPickers();
        setupEndPickers();
        binding.repeatValueText.setText(describeRepeat(repeatDays));
        binding.remindValueText.setText(getString(R.string.tip_focus_remind_me, remindMinutes));
        binding.tagValueText.setText(focusTag);
        binding.repeatLayout.setOnClickListener(this);
        binding.tagLayout.setOnClickListener(this);
        binding.remindLayout.setOnClickListener(this);
        binding.laterRemindLayout.setOnClickListener(this);
        binding.cancelButton.setOnClickListener(this);
        binding.saveButton.setOnClickListener(this);
        binding.switchRemindLaterIcon.setOnClickListener(this);
        observeSaveResult();
        afterInit();
        // EventBus throws on a second registration of the same subscriber, so registration is
        // guarded; it stays active until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onClick(View v) {
        // The later-remind row and its icon both toggle the same state.
        if (v == binding.repeatLayout) {
            showRepeatPicker();
        } else if (v == binding.tagLayout) {
            showTagPicker();
        } else if (v == binding.remindLayout) {
            showRemindPicker();
        } else if (v == binding.laterRemindLayout || v == binding.switchRemindLaterIcon) {
            toggleRemindLater();
        } else if (v == binding.cancelButton) {
            dismissAllowingStateLoss();
        } else if (v == binding.saveButton) {
            savePlan();
        }
    }

    private void afterInit() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the subscriber registered in initView, so a destroyed dialog no longer receives
        // picker events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected Class<FocusPlanViewModel> getViewModelClass() {
        return FocusPlanViewModel.class;
    }
}
