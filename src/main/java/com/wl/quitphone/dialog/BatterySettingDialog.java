/*
 * Shows a battery-settings tip. Its button opens BatterySettingActivity and closes the dialog. Its
 * checkbox row toggles a selected state that is written straight to FocusSettings. Both clicks go
 * through the one onClick, which tells the two views apart by reference.
 */
package com.wl.quitphone.dialog;

import android.content.Context;
import android.view.View;

import app.ui.binding.CourseTipDialogBinding;

import com.wl.quitphone.analytics.FocusSettings;
import com.wl.quitphone.base.BaseActivity;
import com.wl.quitphone.base.BaseDialog;
import com.wl.quitphone.modules.activity.BatterySettingActivity;

public class BatterySettingDialog extends BaseDialog implements View.OnClickListener {
    private CourseTipDialogBinding binding;

    public BatterySettingDialog(Context context) {
        super(context);

        binding = CourseTipDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.watchCourseButton.setOnClickListener(this);
        binding.checkboxLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.watchCourseButton) {
            BaseActivity.startActivity(getContext(), BatterySettingActivity.class);
            // Dismissed after the activity is started, so the tip never stays behind the settings
            // screen.
            dismiss();
        } else if (v == binding.checkboxLayout) {
            // The checkbox view holds the only copy of this state. Each tap flips its selected
            // flag and stores the opposite of the new value as the no-show setting.
            boolean isSelected = !binding.checkbox.isSelected();
            binding.checkbox.setSelected(isSelected);
            FocusSettings.setNoShowCourseTip(!isSelected);
        }
    }
}
