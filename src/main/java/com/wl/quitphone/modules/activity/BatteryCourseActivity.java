/*
 * Shows a course image chosen by an integer type code from the launch Intent. One button opens the
 * system Settings screen, and two others leave the screen. BatterySettingActivity launches it
 * through start() with the codes 2000 to 2003.
 */
package com.wl.quitphone.modules.activity;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import app.ui.binding.BatteryCourseBinding;

import com.wl.quitphone.base.BaseActivity;
import com.wl.toolbox.quitphone.R;

public class BatteryCourseActivity extends BaseActivity<BatteryCourseBinding> implements View.OnClickListener {

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, BatteryCourseActivity.class);
        // This extra key must match the one initView reads; both use "extra_type".
        intent.putExtra("extra_type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        binding.back.setOnClickListener(this);
        binding.cancelButton.setOnClickListener(this);
        binding.goToSetPermission.setOnClickListener(this);
        // A missing extra falls back to 2000, which shows that code's image. A code outside
        // 2000–2003 matches no case, and this code then sets no image.
        int type = getIntent().getIntExtra("extra_type", 2000);
        switch (type) {
            case 2000:
                binding.courseImage.setImageResource(R.drawable.course_huawei);
                break;
            case 2001:
                binding.courseImage.setImageResource(R.drawable.course_oppo);
                break;
            case 2002:
                binding.courseImage.setImageResource(R.drawable.course_vivo);
                break;
            case 2003:
                binding.courseImage.setImageResource(R.drawable.course_xiaomi);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.back) {
            onBackPressed();
        } else if (v == binding.cancelButton) {
            onBackPressed();
        } else if (v == binding.goToSetPermission) {
            // Opens the top-level system Settings screen, not a specific permission page.
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            startActivity(intent);
        }
    }

    @Override
    protected BatteryCourseBinding createBinding() {
        return BatteryCourseBinding.inflate(getLayoutInflater());
    }
}
