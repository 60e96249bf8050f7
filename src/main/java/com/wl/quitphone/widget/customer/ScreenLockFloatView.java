/*
 * Fills the screen with a lock notice, today's date and a whitelist button. The notice embeds a
 * time string that is colored on its own. The button opens WhiteAppDialog2 only when checkUseLimit
 * allows it; otherwise a VIP prompt can lead to the VIP center. Running this view as a Runnable
 * lifts the watcher's check suppression.
 */
package com.wl.quitphone.widget.customer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hjq.toast.Toaster;

import com.ui.app.layout.binding.ScreenLockLayoutBinding;

import com.blankj.utilcode.util.TimeUtils;
import com.wl.quitphone.analytics.SpanUtils;
import com.wl.quitphone.base.BaseDialog;
import com.wl.quitphone.base.SettingStore;
import com.wl.quitphone.dialog.FocusTipDialog;
import com.wl.quitphone.dialog.WhiteAppDialog2;
import com.wl.quitphone.service.CoreWatcherService;
import com.wl.toolbox.quitphone.R;

import app.device.PolicyNavigator;
import app.device.VipStatus;

import java.util.Date;

public class ScreenLockFloatView extends FrameLayout implements Runnable, View.OnClickListener {

    private ScreenLockLayoutBinding binding;

    public ScreenLockFloatView(Context context) {
        this(context, null);
    }

    public ScreenLockFloatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScreenLockFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    /**
     * 检查强制充值必要条件，返回是否允许继续
     */
    private boolean checkUseLimit(boolean isEarly) {
        // VIP level 1 always passes. For everyone else, modes 0 and 2 pass, while mode 1 and any
        // other value show the VIP prompt and return false.
        if (VipStatus.getVipLevel() != 1) {
            int mode = SettingStore.getConfig().getUseLimitForceCharge();
            if (mode == 2) {
                return true;
            } else if (mode == 1) {
                showVipPrompt();
                return false;
            } else if (mode == 0) {
                return true;
            } else {
                showVipPrompt();
                return false;
            }
        }
        return true;
    }

    private void launchVipCenter() {
        String ourName = PolicyNavigator.getAppContext().getPackageName();
        // The app's own package and two other packages are put on the watcher's temporary
        // whitelist before the VIP center opens.
        CoreWatcherService.addTempWhitelist(ourName, "com.eg.android.AlipayGphone", "com.tencent.mm");
        Intent localIntent;
        try {
            // If no launch intent exists, getLaunchIntentForPackage returns null; that failure,
            // like any other here, lands in the catch and shows a toast.
            localIntent = getContext().getPackageManager().getLaunchIntentForPackage(ourName);
            localIntent.setClassName(getContext(), "com.wl.quitphone.modules.activity.VipCenterActivity");
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(localIntent);
        } catch (Exception e) {
            Toaster.show(PolicyNavigator.getAppContext().getString(R.string.launch_app_error));
        }
    }

    private void setupView() {
        // The binding must exist before bindTimeText writes to its views.
        inflateBinding();
        bindTimeText();
    }

    private void inflateBinding() {
        // The layout is inflated without a parent, so its root normally has no layout params, and
        // the fallback makes it fill this view.
        binding = ScreenLockLayoutBinding.inflate(LayoutInflater.from(getContext()));
        ViewGroup.LayoutParams p = binding.getRoot().getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                           ViewGroup.LayoutParams.MATCH_PARENT);
        }
        addView(binding.getRoot(), p);
    }

    private void bindTimeText() {
        String time = getContext().getString(R.string.zero_point);
        String tipText = getContext().getString(R.string.tip_screen_lock, time);
        // The time string is both the format argument and the span target, so only that part of
        // the tip gets the separate color.
        binding.tipText.setText(SpanUtils.colorSpans(Color.parseColor("#FF2C8BEB"), tipText, time));

        Date now = new Date();
        binding.dateText.setText(TimeUtils.date2String(now,"yyyy-MM-dd") + " " + TimeUtils.getChineseWeek(now));
        binding.whitelistButton.setOnClickListener(this);

    }

    @Override
    public void run() {
        // This reverses setSuppressChecks(true), which the focus overlay calls when a session
        // ends.
        CoreWatcherService.setSuppressChecks(false);
    }

    private void showVipPrompt() {
        FocusTipDialog focusTipDialog = new FocusTipDialog(getContext(), new FocusTipDialog.ActionListener() {
            @Override
            public void onConfirm() {
                launchVipCenter();
            }

            @Override
            public void onCancel() {
            }
        });
        focusTipDialog.setOverlayWindowType();
        focusTipDialog.show();
    }

    private void showWhiteAppDialog() {
        // A new dialog is built on each click and is not kept, so nothing here dismisses it later.
        BaseDialog whiteAppDialog = new WhiteAppDialog2(getContext(), false);
        whiteAppDialog.setOverlayWindowType();
        whiteAppDialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.whitelistButton) {
            // The result depends only on the VIP level and the configured mode.
            if (checkUseLimit(true)) {
                showWhiteAppDialog();

            }

        }
    }


}
