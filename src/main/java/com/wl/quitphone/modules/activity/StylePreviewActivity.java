/*
 * Shows a preview of one focus-screen style handed over in the launching Intent and lets a member
 * make it the active style. start() stores the Style as a serializable extra under "extra_style".
 * initView reads that extra back, builds the matching widget with createStyleView and centres it
 * in the container. The buy button sends anyone whose VIP level is not 1 to VipCenterActivity. For
 * level 1 it saves the style's tag through FocusSettings and closes the screen.
 */
package com.wl.quitphone.modules.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import app.ui.binding.ActivityStylePreviewBinding;

import com.wl.quitphone.analytics.FocusSettings;
import com.wl.quitphone.analytics.UsageEventReporter;
import com.wl.quitphone.base.BaseActivity;
import com.wl.quitphone.bean.Style;
import com.wl.quitphone.widget.customer.focus.FocusDefault;
import com.wl.quitphone.widget.customer.focus.FocusStyle1;
import com.wl.quitphone.widget.customer.focus.FocusStyle2;
import com.wl.quitphone.widget.customer.focus.FocusStyle3;
import com.wl.toolbox.quitphone.R;

import app.device.VipStatus;

public class StylePreviewActivity extends BaseActivity<ActivityStylePreviewBinding> {
    /**
     * Stays null when the Intent carried no "extra_style", which is why the buy handler checks it
     * before saving.
     */
    private Style style;

    public static void start(Context context, Style style) {
        Intent i = new Intent(context, StylePreviewActivity.class);
        i.putExtra("extra_style", style);
        context.startActivity(i);
    }

    @Override
    protected ActivityStylePreviewBinding createBinding() {
        return ActivityStylePreviewBinding.inflate(getLayoutInflater());
    }

    @Override
    protected boolean isFitsSystemWindows() {
        return false;
    }

    @Override
    protected void initView() {
        // Both conditions must hold before the cast, so a missing extra leaves the container empty
        // rather than failing the cast.
        if (getIntent() != null && getIntent().getSerializableExtra("extra_style") != null) {
            style = (Style) getIntent().getSerializableExtra("extra_style");
            View focusStyleTemplate = createStyleView(style.getTag());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            binding.container.addView(focusStyleTemplate, params);
        }
        binding.back.setOnClickListener(v -> onBackPressed());
        binding.btnBuy.setOnClickListener(v -> {
            // Level 1 is the only value treated as a member. Any other level opens the purchase
            // screen and saves nothing.
            if (VipStatus.getVipLevel() != 1) {
                startActivity(getContext(), VipCenterActivity.class);
            } else {
                // This branch is reached only at level 1, so the flag reported here is always
                // true.
                UsageEventReporter.reportUseDialClick(VipStatus.getVipLevel() == 1);
                if (style != null) {
                    FocusSettings.setFocusStyleUiTag(style.getTag());
                }
                finish();
            }
        });
        // The background is chosen once in initView from the level at that moment.
        binding.btnBuy.setBackgroundResource(VipStatus.getVipLevel() == 1 ? R.drawable.bg_vip_btn_3 : R.drawable.bg_vip_btn_3_0);
    }

    private View createStyleView(String tag) {
        View template = null;
        switch (tag) {
            case "style-tag-default":
                template = new FocusDefault(getContext());
                break;
            case "style-tag-1":
                template = new FocusStyle1(getContext());
                break;
            case "style-tag-2":
                template = new FocusStyle2(getContext());
                break;
            case "style-tag-3":
                template = new FocusStyle3(getContext());
                break;
            // Tags outside the four listed values fall through here, and the method returns null.
            default:
                break;
        }
        return template;
    }
}
