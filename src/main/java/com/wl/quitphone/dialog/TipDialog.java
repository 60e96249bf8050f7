/*
 * Radio-style choice between 12- and 24-hour time format. The initial checkbox comes from
 * FocusSettings, and each tap updates the checkboxes, FocusSettings and AppPrefs, then posts a
 * LoginStateEvent carrying whether 24-hour is chosen.
 */
package com.wl.quitphone.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import app.ui.binding.DialogTimeFormatBinding;

import com.wl.quitphone.analytics.FocusSettings;
import com.wl.quitphone.base.BaseDialog;
import com.wl.quitphone.event.LoginStateEvent;
import com.wl.quitphone.prefs.AppPrefs;

import app.device.DensityUtil;

import org.greenrobot.eventbus.EventBus;

public class TipDialog extends BaseDialog implements View.OnClickListener {
    
    private DialogTimeFormatBinding binding = DialogTimeFormatBinding.inflate(getLayoutInflater());
    
    public TipDialog(Context context) {
        super(context);
        setContentView(binding.getRoot());
    
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // The width is the screen width minus 80 dp.
            params.width = DensityUtil.getScreenWidth(getContext()) - DensityUtil.dpToPx(getContext(), 80);
            getWindow().setAttributes(params);
        }
        
        // Exactly one of the two checkboxes ends up selected.
        boolean isTimeFormat24 = FocusSettings.isTimeFormat24();
        if (isTimeFormat24) {
            binding.checkboxT12.setSelected(false);
            binding.checkboxT24.setSelected(true);
        } else {
            binding.checkboxT12.setSelected(true);
            binding.checkboxT24.setSelected(false);
        }
        
        binding.rlT12.setOnClickListener(this);
        binding.rlT24.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View view) {
        // Both stores get the same value, false for 12-hour and true for 24-hour, and the event
        // carries the same flag. Views change first, then preferences, then the event, so
        // subscribers that read the settings see the new format.
        if (view == binding.rlT12) {
            binding.checkboxT12.setSelected(true);
            binding.checkboxT24.setSelected(false);
            FocusSettings.setTimeFormat24(false);
            AppPrefs.set24HourFormat(getContext(), false);
            EventBus.getDefault().post(new LoginStateEvent(false));
        } else if (view == binding.rlT24) {
            binding.checkboxT12.setSelected(false);
            binding.checkboxT24.setSelected(true);
            FocusSettings.setTimeFormat24(true);
            AppPrefs.set24HourFormat(getContext(), true);
            EventBus.getDefault().post(new LoginStateEvent(true));
        }
    }
}
