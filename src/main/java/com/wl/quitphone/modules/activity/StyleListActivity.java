/*
 * Lists the dial styles from Presets in a two-column grid and lets the user pick one, storing its
 * tag in FocusSettings. Non-VIP users who tap a paid style are sent to VipCenterActivity instead.
 * A free-trial row, shown to non-VIP users when a policy check passes, asks PaymentViewModel for
 * an ad-free trial. A successful trial posts a TimerTickEvent, opens MainActivity and closes this
 * screen. onResume highlights the stored style again.
 */
package com.wl.quitphone.modules.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.device.DensityUtil;
import app.device.PolicyNavigator;
import app.device.VipStatus;
import app.ui.binding.ActivityStyleListBinding;

import com.hjq.toast.Toaster;

import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.wl.quitphone.adapter.StyleListAdapter;
import com.wl.quitphone.analytics.FocusSettings;
import com.wl.quitphone.analytics.Presets;
import com.wl.quitphone.analytics.UsageEventReporter;
import com.wl.quitphone.base.BaseActivity;
import com.wl.quitphone.base.BaseVmActivity;
import com.wl.quitphone.bean.Style;
import com.wl.quitphone.event.TimerTickEvent;
import com.wl.quitphone.viewmodel.PaymentViewModel;
import com.wl.toolbox.quitphone.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StyleListActivity extends BaseVmActivity<ActivityStyleListBinding, PaymentViewModel> implements StyleListAdapter.OnStylePreviewListener {

    private StyleListAdapter adapter;

    private void observeViewModel() {
        // Errors from the view model are shown as toasts. A false trial result shows only the
        // failure toast and keeps this screen open.
        viewModel.getErrorMessage().observe(this, Toaster::show);
        viewModel.getTrialResult().observe(this, success -> {
            if (success) {
                EventBus.getDefault().post(new TimerTickEvent());
                Toaster.show(getString(R.string.get_free_trial_succ));
                BaseActivity.startActivity(getContext(), MainActivity.class);
                finish();
            } else {
                Toaster.show(getString(R.string.get_trial_fail));
            }
        });
    }

    @Override
    public void onPreviewClick(int position) {
        // Reports a preview event for positions 0 to 3 only. Every position then opens
        // StylePreviewActivity with its style.
        switch (position) {
            case 0:
                UsageEventReporter.reportDialPreview1Entered(VipStatus.getVipLevel() == 1);
                break;
            case 1:
                UsageEventReporter.reportDialPreview2Entered(VipStatus.getVipLevel() == 1);
                break;
            case 2:
                UsageEventReporter.reportDialPreview3Entered(VipStatus.getVipLevel() == 1);
                break;
            case 3:
                UsageEventReporter.reportDialPreview4Entered(VipStatus.getVipLevel() == 1);
                break;
        }
        StylePreviewActivity.start(getContext(), adapter.getItem(position));
    }

    @Override
    protected void initView() {
        binding.back.setOnClickListener(v -> onBackPressed());

        binding.rvList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The spacing is 7 * 2 = 14 dp converted to pixels, used between the two columns. The last
        // argument, false, leaves out the outer edges.
        int spaceWidth = DensityUtil.dpToPx(getContext(), 7 * 2);
        binding.rvList.addItemDecoration(new GridSpacingItemDecoration(2, spaceWidth, false));
        adapter = new StyleListAdapter(this);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            UsageEventReporter.reportUseDialClick(VipStatus.getVipLevel() == 1);
            // Paid styles need VIP
            if (VipStatus.getVipLevel() != 1 && !adapter.getItem(position).isFree()) {
                BaseActivity.startActivity(getContext(), VipCenterActivity.class);
            } else {
                adapter.setSelectedPosition(position);
                FocusSettings.setFocusStyleUiTag(adapter.getItem(position).getTag());
            }
        });
        binding.rvList.setAdapter(adapter);

        List<Style> styles = Presets.getStyles();
        adapter.setNewData(styles);

        // The trial row shows only when the policy check passes and the user is not VIP. The click
        // listener is set in both cases, but a gone row can't be tapped.
        if (PolicyNavigator.isTokenValid("huawei") && VipStatus.getVipLevel() != 1) {
            binding.rlFreeTrial.setVisibility(View.VISIBLE);
        } else {
            binding.rlFreeTrial.setVisibility(View.GONE);
        }
        binding.rlFreeTrial.setOnClickListener(v -> viewModel.applyAdFreeTrial());

        observeViewModel();
    }

    @Override
    protected Class<PaymentViewModel> getViewModelClass() {
        return PaymentViewModel.class;
    }

    @Override
    protected ActivityStyleListBinding createBinding() {
        return ActivityStyleListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected boolean isFitsSystemWindows() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        String tag = FocusSettings.getFocusStyleUiTag();
        // Selects the first style whose tag matches the stored tag. With no stored tag or no
        // match, the adapter keeps its current selection.
        if (!TextUtils.isEmpty(tag)) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                Style style = adapter.getItem(i);
                if (style != null && tag.equals(style.getTag())) {
                    adapter.setSelectedPosition(i);
                    break;
                }
            }
        }
    }
}
