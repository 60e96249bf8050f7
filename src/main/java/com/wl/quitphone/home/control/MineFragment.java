/*
 * Profile and settings tab that shows the user ID, membership state, a discount label and a
 * running countdown for a limited offer. It also holds rows that open other screens or dialogs and
 * share or feedback actions. UserInfoViewModel loads user info and recharge items, and LiveData
 * observers fill the views. User info reloads on resume, when the tab is shown again, and on every
 * TimerTickEvent. EventBus events update the week-start and time-format labels. The fragment also
 * serves as the QR code dialog's share listener and saves the image once storage permission is
 * held. A self-reposting runnable redraws the countdown each second until onDestroy clears the
 * handler.
 */
package com.wl.quitphone.home.control;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.AppUtils;
import com.wl.quitphone.analytics.TimeUtils;
import com.wl.quitphone.analytics.FocusSettings;
import com.wl.quitphone.analytics.MediaSaver;
import com.wl.quitphone.analytics.UsageEventReporter;
import com.wl.quitphone.base.BaseActivity;
import com.wl.quitphone.base.BaseVmFragment;
import com.wl.quitphone.base.SettingStore;
import com.wl.quitphone.bean.Recharge;
import com.wl.quitphone.dialog.QrCodeDialog;
import com.wl.quitphone.dialog.RechargeDialog;
import com.wl.quitphone.dialog.TipDialog;
import com.wl.quitphone.event.DurationEvent;
import com.wl.quitphone.event.FocusStateEvent;
import com.wl.quitphone.event.LoginStateEvent;
import com.wl.quitphone.event.TimerTickEvent;
import com.wl.quitphone.dialog2.EarlyFinishDialog;
import com.wl.quitphone.viewmodel.UserInfoViewModel;
import com.wl.quitphone.modules.activity.LoginActivity;
import com.wl.quitphone.modules.activity.PermissionSettingActivity;
import com.wl.quitphone.modules.activity.ProfileActivity;
import com.wl.quitphone.modules.activity.StyleListActivity;
import com.wl.quitphone.modules.activity.VipCenterActivity;
import com.wl.quitphone.modules.activity.WebActivity;
import com.wl.toolbox.quitphone.R;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import app.ui.binding.FragmentMineBinding;

import app.device.AppPrefs;
import app.device.PolicyNavigator;
import app.device.VipStatus;
import com.wl.quitphone.dialog.ConfirmDialog;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements Runnable for the countdown tick and QrCodeDialog.ShareListener for saving the QR
 * image.
 */
public class MineFragment extends BaseVmFragment<FragmentMineBinding, UserInfoViewModel> implements
        QrCodeDialog.ShareListener, Runnable, View.OnClickListener {

    /**
     * Carries only the countdown runnable; onDestroy clears everything on it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private void showDiscount(Recharge optimalCouponItem) {
        // Converts the price ratio to tenths, floored at 0.1 and shown with one decimal. Example:
        // cost 30 and original price 100 give 30/100*10 = 3.0, and a tiny ratio still shows 0.1.
        // Multiplying by 1.f forces float division.
        binding.discountText.setText(String.format("%.1f",
                Math.max(
                        0.1f,
                        1.f * optimalCouponItem.getCost() / optimalCouponItem.getOriginalPrice() * 10)) + "折");
    }

    private void showStartWeekDialog() {
        new RechargeDialog(getContext()).show();
    }

    private void showTimeFormatDialog() {
        new TipDialog(getContext()).show();
    }

    private void refreshUserData() {
        viewModel.loadUserInfo();
    }

    private void refreshPurchaseInfo() {
        viewModel.loadRechargeItems();
    }

    private String formatCountdown(long millis) {
        return TimeUtils.formatDuration(millis);
    }

    /**
     * 申请存储权限
     */
    private void requestStoragePermission() {
        // Asks for the storage permission group in one request. The result arrives in the callback
        // below.
        XXPermissions requester = XXPermissions.with(this);
        requester.permission(Permission.Group.STORAGE);
        requester.request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> granted, boolean all) {
                        // Toasts success only when every requested permission was granted; a
                        // partial grant stays silent.
                        if (!all) {
                            return;
                        }
                        Toaster.show(getString(R.string.storage_perm_request_success));
                    }

                    @Override
                    public void onDenied(List<String> denied, boolean never) {
                        // When the system will no longer prompt, the only remaining path is the
                        // app's permission settings page.
                        if (never) {
                            // 跳转到权限设置界面
                            XXPermissions.startPermissionActivity(getContext(), denied);
                        }
                    }
                });
    }

    private boolean hasStoragePermission() {
        // Both read and write must be granted for a true result.
        final String[] PERMISSIONS_STORAGE = {
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"};
        return XXPermissions.isGranted(getContext(), PERMISSIONS_STORAGE);
    }

    private void observeViewModel() {
        viewModel.getUserBean().observe(this, userBean -> {
            // Pads the numeric ID to at least five digits. Example: id "42" shows as 00042, while
            // 123456 stays as is.
            binding.userIdText.setText("用户ID：" + String.format("%05d", Long.parseLong(userBean.getId())));
            // Only a flag value of 1 counts as member; any other value shows the buy panel.
            if (userBean.getIsVip() == 1) {
                // 会员面板
                binding.vipPanel.setVisibility(View.VISIBLE);
                binding.buyPanel.setVisibility(View.GONE);
            } else {
                binding.vipPanel.setVisibility(View.GONE);
                binding.buyPanel.setVisibility(View.VISIBLE);
            }
            // The expiry date is formatted and shown whether or not the user is a member.
            Date date = new Date(userBean.getEtm());
            binding.vipExpireText.setText(getString(R.string.text_vip_expire, com.blankj.utilcode.util.TimeUtils.date2String(date, "yyyy-MM-dd")));
        });

        viewModel.getRechargeList().observe(this, rechargeCouponItems -> {
            // Only the first recharge item drives the discount label. An empty or null list leaves
            // the label unchanged.
            if (rechargeCouponItems != null && !rechargeCouponItems.isEmpty()) {
                showDiscount(rechargeCouponItems.get(0));
            }
        });
    }

    private void shareApp() {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, SettingStore.getConfig().getShareLink());
        shareIntent.setType("text/plain");
        // A chooser with a null title lets the user pick the target app for the plain-text share
        // link.
        startActivity(Intent.createChooser(shareIntent, null));
    }

    private void openFeedback() {
        WebActivity.start(getActivity(), getString(R.string.feedback), SettingStore.getConfig().getFeedbackCenterUrl());
    }

    /**
     * Confirming leads to the system permission request. Cancel does nothing, so the save is
     * dropped.
     */
    protected void showPermissionDialog() {

        ConfirmDialog dialog = new ConfirmDialog(getActivity(), new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                requestStoragePermission();
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.setNegativeText(getString(R.string.cancel));
        dialog.setTitle(getString(R.string.storage_perm_request));
        dialog.setMessage(getString(R.string.tip_permission_storage));
        dialog.show();
    }

    @Override
    public void onShare(Bitmap bmp) {
        // The click is reported before any check, so it counts even when the save does not happen.
        UsageEventReporter.reportQrCodeSaveClick(VipStatus.getVipLevel() == 1);
        // Without permission, the save is abandoned, not queued; after granting, the user must tap
        // save again.
        if (!hasStoragePermission()) {
            showPermissionDialog();
            return;
        }
        if (bmp == null) {
            Toaster.show("图片加载中，请稍等");
        } else {
            // setup runs before each save, with this fragment's context.
            MediaSaver.setup(getContext());
            // The same file name is used on every save.
            if (MediaSaver.saveImage(bmp, "wechat-customer.jpg", "image/jpeg", Bitmap.CompressFormat.JPEG)) {
                Toast.makeText(getContext(), "保存成功，请您到 相册/图库 中查看", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), "保存失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSetStartWeek(FocusStateEvent event) {
        UsageEventReporter.reportWeekStartChanged(VipStatus.getVipLevel() == 1);
        binding.startWeekValueText.setText(getString(event.getFlag() ? R.string.monday : R.string.sunday));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSetTimeFormat(LoginStateEvent event) {
        // The enabled flag picks both the reported event and the label: true means 24-hour, false
        // means 12-hour.
        if (event.getEnabled()) {
            UsageEventReporter.reportSwitchTo24HourClick(VipStatus.getVipLevel() == 1);
        } else {
            UsageEventReporter.reportSwitchTo12HourClick(VipStatus.getVipLevel() == 1);
        }
        // 该事件的主要功能是展示时间的格式
        binding.timeFormatValueText.setText(getString(event.getEnabled() ? R.string.format_24 : R.string.format_12));
    }

    @Override
    protected void initView() {
        binding.userAheadIcon.setOnClickListener(this);
        binding.shareLayout.setOnClickListener(this);
        binding.feedbackLayout.setOnClickListener(this);
        binding.permissionSettingLayout.setOnClickListener(this);
        binding.customerCenterLayout.setOnClickListener(this);
        binding.privacyStatementLayout.setOnClickListener(this);
        binding.useAgreementLayout.setOnClickListener(this);
        binding.buyVipButton.setOnClickListener(this);
        binding.buyVipBtn.setOnClickListener(this);
        binding.buyPanel.setOnClickListener(this);
        binding.timeFormatLayout.setOnClickListener(this);
        binding.startWeekLayout.setOnClickListener(this);
        binding.moreStylesLayout.setOnClickListener(this);
        binding.earlyFinishLayout.setOnClickListener(this);

        // Labels start from stored settings; the EventBus handlers keep them current afterwards.
        binding.timeFormatValueText.setText(getString(FocusSettings.isTimeFormat24() ? R.string.format_24 : R.string.format_12));
        binding.startWeekValueText.setText(getString(FocusSettings.isStartWeekByMonday() ? R.string.monday : R.string.sunday));
        binding.appVersionText.setText(getString(R.string.app_version_tip, AppUtils.getAppVersionName()));
        // Loads start before the observers are attached. LiveData delivers the latest value to a
        // new active observer, so results are not lost.
        refreshUserData();
        refreshPurchaseInfo();
        observeViewModel();

        // The guard is needed because EventBus throws if a subscriber registers twice, and
        // initView can run again for a new view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Starts the countdown on the next loop turn. run() then reposts itself every second.
        mainHandler.post(this);
    }

    @Override
    protected Class<UserInfoViewModel> getViewModelClass() {
        return UserInfoViewModel.class;
    }

    @Override
    public void onClick(View v) {
        if (v == binding.customerCenterLayout) {
            UsageEventReporter.reportAddSupportWechatClick(VipStatus.getVipLevel() == 1);
            showQrCodeDialog();
        } else if (v == binding.privacyStatementLayout) {
            PolicyNavigator.openPrivacyPolicy(getActivity());
        } else if (v == binding.useAgreementLayout) {
            PolicyNavigator.openUserAgreement(getActivity());
        } else if (v == binding.permissionSettingLayout) {
            BaseActivity.startActivity(getContext(), PermissionSettingActivity.class);
        } else if (v == binding.timeFormatLayout) {
            showTimeFormatDialog();
        } else if (v == binding.startWeekLayout) {
            showStartWeekDialog();
        } else if (v == binding.buyVipButton || v == binding.buyVipBtn) {
            BaseActivity.startActivity(getContext(), VipCenterActivity.class);
        } else if (v == binding.userAheadIcon) {
            // Login state picks the target: the profile screen when logged in, otherwise the login
            // screen.
            if (AppPrefs.isLoggedIn()) {
                BaseActivity.startActivity(getContext(), ProfileActivity.class);
            } else {
                BaseActivity.startActivity(getContext(), LoginActivity.class);
            }
        } else if (v == binding.moreStylesLayout) {
            // 更多表盘
            UsageEventReporter.reportMoreDialsClick(VipStatus.getVipLevel() == 1);
            BaseActivity.startActivity(getContext(), StyleListActivity.class);
        } else if (v == binding.earlyFinishLayout) {
            // 提前完成
            EarlyFinishDialog.showDialog(new DurationEvent(FocusSettings.getEarlyFinishCount()), getChildFragmentManager());
        } else if (v == binding.shareLayout) {
            // 分享app
            UsageEventReporter.reportShareAppClick(VipStatus.getVipLevel() == 1);
            shareApp();
        } else if (v == binding.feedbackLayout) {
            // 反馈
            UsageEventReporter.reportFeedbackClick(VipStatus.getVipLevel() == 1);
            openFeedback();
        } else if (v == binding.buyPanel) {
            UsageEventReporter.reportPaywallBannerClick(VipStatus.getVipLevel() == 1);
            BaseActivity.startActivity(getContext(), VipCenterActivity.class);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus and clears the handler so neither events nor countdown ticks
        // reach the binding after destruction.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandleRefreshUserInfo(TimerTickEvent timerTickEvent) {
        refreshUserData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes only when shown again, since this fragment is hidden and shown, not recreated,
        // when switching tabs.
        if (!hidden) {
            refreshUserData();
            UsageEventReporter.reportSettingsPageEntered(VipStatus.getVipLevel() == 1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page-entry report is skipped while hidden, so the visit is counted once through
        // onHiddenChanged. The user data still refreshes either way.
        if (!isHidden()) {
            UsageEventReporter.reportSettingsPageEntered(VipStatus.getVipLevel() == 1);
        }
        refreshUserData();
        // The member tag is hidden only for level 1 and rechecked each resume, since membership
        // may change on other screens.
        binding.moreStylesVipTag.setVisibility(VipStatus.getVipLevel() == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected FragmentMineBinding createBinding() {
        return FragmentMineBinding.inflate(getLayoutInflater());
    }

    /**
     * 限时优惠倒计时，每秒刷新一次
     */
    @Override
    public void run() {
        // Remaining time may be zero or negative once the deadline passes; that value is formatted
        // and shown for this tick.
        long remaining = FocusSettings.getCdExpire() - System.currentTimeMillis();
        String countdown = formatCountdown(remaining);
        binding.countdownButton.setText(getString(R.string.limited_time_offer, countdown));
        // An expired offer gets a new deadline of now plus the configured minutes. Example: 30
        // minutes gives now + 1,800,000 ms, so the countdown restarts on the next tick.
        if (remaining <= 0) {
            FocusSettings.setCdExpire(SettingStore.getConfig().getCdMinutes() * 60 * 1000L + System.currentTimeMillis());
        }
        // Reposting makes a one-second loop that ends only when onDestroy clears the handler.
        mainHandler.postDelayed(this, 1000);
    }

    protected void showQrCodeDialog() {
        // Passes this fragment as the share listener, so the dialog's save action lands in
        // onShare.
        new QrCodeDialog(getContext(), this).show();
    }

}
