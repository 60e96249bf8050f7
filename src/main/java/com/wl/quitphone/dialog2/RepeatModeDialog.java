/*
 * Lets the user pick the weekdays a plan repeats on. The days arrive and leave as a string of day
 * numbers, each followed by ';', where 0 is Sunday and 6 is Saturday. initView parses the incoming
 * string to select the day indicators, then wires each day row so that onClick toggles its
 * indicator's selected state. When the fragment is destroyed, postRepeatMode rebuilds the string
 * from the selected indicators and posts it with the plan id in a ResultEvent on EventBus, so
 * closing by the back button still submits the days.
 */
package com.wl.quitphone.dialog2;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import app.ui.binding.RepeatBinding;

import com.wl.quitphone.base.BaseBottomSheetFragment;
import com.wl.quitphone.event.ResultEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择重复的天数（for plan）
 */
public class RepeatModeDialog extends BaseBottomSheetFragment<RepeatBinding> implements View.OnClickListener {

    /**
     * Holds the day rows in Monday-to-Sunday order; here the order only matters for wiring the
     * click listeners.
     */
    private List<View> toggleViews = new ArrayList<>();
    // 星期天 ~ 星期六
    private List<ImageView> dayIndicators = new ArrayList<>();
    private String repeatMode;// 当前的重复模式
    private int planId;// 进入修改时的planId

    @Override
    protected float getHeightRatio() {
        return 0.9f;
    }

    private void bindClickListeners(List<View> views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    public static void showDialog(ResultEvent event, FragmentManager fm) {
        RepeatModeDialog dialog = new RepeatModeDialog();
        Bundle bundle = new Bundle();
        // The event carries the plan id in its code and the saved repeat string in its message.
        bundle.putInt("extra_Plan_id", event.getCode());
        bundle.putString("extra_repeat_mode", event.getMessage());
        dialog.setArguments(bundle);
        dialog.showDialog(fm);
    }

    /**
     * 提交重复天数的设置
     */
    private void postRepeatMode() {
        StringBuilder builder = new StringBuilder();
        // The list index is the stored day number, so selecting Sunday and Tuesday gives "0;2;"
        // and selecting nothing gives an empty string.
        for (int i = 0; i < dayIndicators.size(); i++) {
            ImageView view = dayIndicators.get(i);
            if (view != null && view.isSelected()) {
                builder.append(i).append(";");
            }
        }
        EventBus.getDefault().post(new ResultEvent(planId, builder.toString()));
    }

    @Override
    protected void initView() {
        // Plan id 和 当前repeat mode
        if (getArguments() != null) {
            // getInt gives 0 when the key is missing.
            planId = getArguments().getInt("extra_Plan_id");
            repeatMode = getArguments().getString("extra_repeat_mode");
        }

        if (!TextUtils.isEmpty(repeatMode)) {
            // 对应 [0 ~ 6]
            List<String> repeats = Arrays.asList(repeatMode.split(";"));
            // split drops trailing empty strings, so "1;3;" yields [1, 3]. An empty piece in the
            // middle, as in "1;;3", reaches parseInt and throws NumberFormatException, and so does
            // any non-numeric piece.
            if (!repeats.isEmpty()) {
                for (int i = 0; i < repeats.size(); i++) {
                    // 根据储存的索引查找对应的选项
                    int day = Integer.parseInt(repeats.get(i));
                    // Numbers outside 0 to 6 match no case and are ignored; a repeated number just
                    // selects the same day again.
                    switch (day) {
                        case 0:
                            binding.checkboxSunday.setSelected(true);
                            break;
                        case 1:
                            binding.checkboxMonday.setSelected(true);
                            break;
                        case 2:
                            binding.checkboxTuesday.setSelected(true);
                            break;
                        case 3:
                            binding.checkboxWednesday.setSelected(true);
                            break;
                        case 4:
                            binding.checkboxThursday.setSelected(true);
                            break;
                        case 5:
                            binding.checkboxFriday.setSelected(true);
                            break;
                        case 6:
                            binding.checkboxSaturday.setSelected(true);
                            break;
                    }
                }
            }
        }

        // Registers this fragment as the dialog's dismiss listener; onDismiss below only calls the
        // superclass.
        if (getDialog() != null) {
            getDialog().setOnDismissListener(this);
        }
        // The rows are wired after the saved days are applied, so setting the saved days never
        // goes through onClick.
        toggleViews.add(binding.rlMonday);
        toggleViews.add(binding.rlTuesday);
        toggleViews.add(binding.rlWednesday);
        toggleViews.add(binding.rlThursday);
        toggleViews.add(binding.rlFriday);
        toggleViews.add(binding.rlSaturday);
        toggleViews.add(binding.rlSunday);
        bindClickListeners(toggleViews);
        binding.back.setOnClickListener(this);
        // 星期天 ~ 星期六
        dayIndicators.add(binding.checkboxSunday);
        // This Sunday-first order must match the numbers parsed above and the numbers written by
        // postRepeatMode; reordering it would shift every stored day.
        dayIndicators.add(binding.checkboxMonday);
        dayIndicators.add(binding.checkboxTuesday);
        dayIndicators.add(binding.checkboxWednesday);
        dayIndicators.add(binding.checkboxThursday);
        dayIndicators.add(binding.checkboxFriday);
        dayIndicators.add(binding.checkboxSaturday);
    }

    @Override
    public void onClick(View v) {
        // Each row flips only its own indicator, so a tap selects an unselected day and clears a
        // selected one; the selection is read only at destruction.
        if (v == binding.rlMonday) {
            boolean isChecked = !binding.checkboxMonday.isSelected();
            binding.checkboxMonday.setSelected(isChecked);
        } else if (v == binding.rlTuesday) {
            boolean isChecked = !binding.checkboxTuesday.isSelected();
            binding.checkboxTuesday.setSelected(isChecked);
        } else if (v == binding.rlWednesday) {
            boolean isChecked = !binding.checkboxWednesday.isSelected();
            binding.checkboxWednesday.setSelected(isChecked);
        } else if (v == binding.rlThursday) {
            boolean isChecked = !binding.checkboxThursday.isSelected();
            binding.checkboxThursday.setSelected(isChecked);
        } else if (v == binding.rlFriday) {
            boolean isChecked = !binding.checkboxFriday.isSelected();
            binding.checkboxFriday.setSelected(isChecked);
        } else if (v == binding.rlSaturday) {
            boolean isChecked = !binding.checkboxSaturday.isSelected();
            binding.checkboxSaturday.setSelected(isChecked);
        } else if (v == binding.rlSunday) {
            boolean isChecked = !binding.checkboxSunday.isSelected();
            binding.checkboxSunday.setSelected(isChecked);
        } else if (v == binding.back) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posting from onDestroy means every way of closing the sheet submits the current
        // selection.
        postRepeatMode();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    protected RepeatBinding createBinding() {
        return RepeatBinding.inflate(getLayoutInflater());
    }
}
