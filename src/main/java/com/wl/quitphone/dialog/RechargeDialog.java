/*
 * Lets the user choose whether the week starts on Monday or Sunday. The two rows act as a radio
 * pair, the stored FocusSettings value sets the initial checkboxes, and each tap updates both
 * preference stores and posts a FocusStateEvent on the default EventBus.
 */
package com.wl.quitphone.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import app.ui.binding.DialogStartWeekSetBinding;

import com.wl.quitphone.analytics.FocusSettings;
import com.wl.quitphone.base.BaseDialog;
import com.wl.quitphone.event.FocusStateEvent;
import com.wl.quitphone.prefs.AppPrefs;

import app.device.DensityUtil;

import org.greenrobot.eventbus.EventBus;

public class RechargeDialog extends BaseDialog implements View.OnClickListener {

    private DialogStartWeekSetBinding binding = DialogStartWeekSetBinding.inflate(getLayoutInflater());

    public RechargeDialog(Context context) {
        super(context);
        setContentView(binding.getRoot());

        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // The width is the screen width minus 80 dp, the same as the other settings dialogs
            // here.
            params.width = DensityUtil.getScreenWidth(getContext()) - DensityUtil.dpToPx(getContext(), 80);
            getWindow().setAttributes(params);
        }

        // Exactly one checkbox is selected after this block, matching the stored setting.
        boolean isStartOfMonday = FocusSettings.isStartWeekByMonday();
        if (isStartOfMonday) {
            binding.checkboxMonday.setSelected(true);
            binding.checkboxSunday.setSelected(false);
        } else {
            binding.checkboxMonday.setSelected(false);
            binding.checkboxSunday.setSelected(true);
        }

        binding.rlMonday.setOnClickListener(this);
        binding.rlSunday.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Checkbox states change first, then both stores, then the event, so subscribers read
        // already-saved values. Monday writes true and 1, Sunday false and 0, keeping
        // FocusSettings and AppPrefs in step. Tapping the row that is already chosen repeats the
        // writes and posts again.
        if (view == binding.rlMonday) {
            binding.checkboxMonday.setSelected(true);
            binding.checkboxSunday.setSelected(false);
            FocusSettings.setStartWeekByMonday(true);
            AppPrefs.setStartOfWeek(getContext(), 1);
            EventBus.getDefault().post(new FocusStateEvent(true));
        } else if (view == binding.rlSunday) {
            binding.checkboxSunday.setSelected(true);
            binding.checkboxMonday.setSelected(false);
            FocusSettings.setStartWeekByMonday(false);
            AppPrefs.setStartOfWeek(getContext(), 0);
            EventBus.getDefault().post(new FocusStateEvent(false));
        }
    }
}
