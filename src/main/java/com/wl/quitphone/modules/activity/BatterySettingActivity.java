/*
 * Lists four device choices. Tapping one opens BatteryCourseActivity with the matching type code
 * 2000, 2001, 2002 or 2003, and the back view closes the screen.
 */
package com.wl.quitphone.modules.activity;

import android.view.View;

import app.ui.binding.BatterySettingBinding;

import com.wl.quitphone.base.BaseActivity;

public class BatterySettingActivity extends BaseActivity<BatterySettingBinding> implements View.OnClickListener {

    @Override
    protected void initView() {
        binding.back.setOnClickListener(this);
        binding.tvHuawei.setOnClickListener(this);
        binding.tvOppo.setOnClickListener(this);
        binding.tvVivo.setOnClickListener(this);
        binding.tvXiaomi.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.back) {
            onBackPressed();
        } else if (v == binding.tvHuawei) {
            BatteryCourseActivity.start(getContext(), 2000);
        } else if (v == binding.tvOppo) {
            BatteryCourseActivity.start(getContext(), 2001);
        } else if (v == binding.tvVivo) {
            BatteryCourseActivity.start(getContext(), 2002);
        } else if (v == binding.tvXiaomi) {
            BatteryCourseActivity.start(getContext(), 2003);
        }
    }

    @Override
    protected BatterySettingBinding createBinding() {
        return BatterySettingBinding.inflate(getLayoutInflater());
    }
}
