/*
 * Runs the home screen of a screen-use limiter: it shows today's usage or the remaining allowance
 * against a daily limit, lets the user switch the limit on or off, and opens the stats,
 * white-list, time-limit and battery screens. initView wires every click to onClick, registers on
 * EventBus and observes the view model's usage LiveData, and each valid update starts the timer
 * services and redraws through refreshUi. Feature clicks pass through checkAccess first, which
 * uses the login state and remote config to decide whether to proceed, open login or VIP screens,
 * or show a paid-feature prompt. The FocusSettings flags for "limit switched on" and "limit mode"
 * are shared state, read by refreshUi and getProgress and written by setLimitEnabled and
 * toggleLimitMode.
 */
package com.wl.quitphone.home.control;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.HomeFragmentBinding;

import app.device.VipStatus;

import com.wl.quitphone.BaseApp;
import com.wl.quitphone.analytics.FocusSettings;
import com.wl.quitphone.analytics.PermissionUtils;
import com.wl.quitphone.analytics.UsageEventReporter;
import com.wl.quitphone.base.BaseActivity;
import com.wl.quitphone.base.BaseFragment;
import com.wl.quitphone.base.SettingStore;
import com.wl.quitphone.backend.service.AliveService;
import com.wl.quitphone.backend.service.JobHandlerService;
import com.wl.quitphone.backend.service.UsageTimerService;
import com.wl.quitphone.home.HomeViewModel;
import com.wl.quitphone.home.UsageRecord;
import com.wl.quitphone.usage.DurationFormatter;
import com.wl.quitphone.dialog.BatterySettingDialog;
import com.wl.quitphone.dialog.FocusTipDialog;
import com.wl.quitphone.dialog.MonthCalendarDialog;
import com.wl.quitphone.dialog.VipDialog;
import com.wl.quitphone.dialog.WhiteAppDialog2;
import com.wl.quitphone.event.DurationSettingEvent;
import com.wl.quitphone.event.ResetEvent;
import com.wl.quitphone.dialog2.TimeLimitDialog;
import com.wl.quitphone.modules.activity.BatterySettingActivity;
import com.wl.quitphone.modules.activity.LoginActivity;
import com.wl.quitphone.modules.activity.PermissionSettingActivity;
import com.wl.quitphone.modules.activity.VipCenterActivity;
import com.wl.toolbox.quitphone.R;

import com.wl.quitphone.dialog.ConfirmDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment<HomeFragmentBinding> implements FocusTipDialog.ActionListener, View.OnClickListener {
    private final String tag = HomeFragment.class.getSimpleName();

    /**
     * Assigned only in initView through setViewModel, so onResume, onHiddenChanged, the event
     * handlers and the drawing code all rely on initView having run before they call getViewModel.
     */
    public HomeViewModel viewModel;

    private void openPermissionSettings() {
        BaseActivity.startActivity(getContext(), PermissionSettingActivity.class);
    }

    /**
     * Moves the view up to 15 px to the right for 200 ms; CycleInterpolator(10) repeats the offset
     * ten times in that span, giving a quick side-to-side shake with no lasting change.
     */
    private void shakeView(View view) {
        Animation shakeAnimation = new TranslateAnimation(0.0f, 15.0f, 0.0f, 0.0f);
        shakeAnimation.setDuration(200);
        shakeAnimation.setInterpolator(new CycleInterpolator(10));
        view.startAnimation(shakeAnimation);
    }

    /**
     * Login counts as required only when remote config sets getLoginOrNot to 1 and the user is not
     * logged in; with any other config value it is never required.
     */
    private boolean isLoginRequired() {
        boolean isLoggedIn = app.device.AppPrefs.isLoggedIn();
        boolean loginRequired = SettingStore.getConfig().getLoginOrNot() == 1;
        return !isLoggedIn && loginRequired;
    }

    private void showWhiteAppDialog() {
        new WhiteAppDialog2(getContext(), true).show();
    }

    private void showBatterySettingDialog() {
        new BatterySettingDialog(getContext()).show();
    }

    private void showMonthCalendarDialog() {
        new MonthCalendarDialog(getContext()).show();
    }

    private void showScreenUseLimitDialog() {
        // Confirming turns the limit on through setLimitEnabled(true); cancelling leaves the
        // switch and the stored goal as they were.
        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                setLimitEnabled(true);
            }

            @Override
            public void onCancel() {
            }
        });
        confirmDialog.setType(3);
        confirmDialog.setNegativeText(getString(R.string.cancel));
        confirmDialog.setTitle(getString(R.string.title_scree_use_limit));
        confirmDialog.setMessage(getString(R.string.content_screen_use_limit));
        confirmDialog.show();
    }

    private void showVipDialog() {
        new VipDialog(HomeFragment.this).show();
    }

    private void showTimeLimitDialog() {
        final DialogFragment fragment = TimeLimitDialog.newInstance(getContext(), true);
        // getFragmentManager is null when the fragment is not attached, and in that case the
        // dialog is skipped without notice.
        if (getFragmentManager() != null) {
            fragment.show(getFragmentManager(), TimeLimitDialog.TAG);
        }
    }

    // Feature codes: 1000 mode switch, 1100 monthly stats, 1200 data stats, 1300 usage limit, 1400 white apps
    private void handleFeatureClick(int featureType) {
        // Reached from checkAccess when a feature counts as charged: the use-limit features (1000,
        // 1300, 1400) show FocusTipDialog, whose buttons come back to onConfirm and onCancel here,
        // while 1100 and 1200 open their dialogs directly; any other code does nothing.
        switch (featureType) {
            case 1000:
            case 1300:
            case 1400:
                UsageEventReporter.reportVipPopupShown(VipStatus.getVipLevel() == 1);
                new FocusTipDialog(getContext(), HomeFragment.this).show();
                break;
            case 1100:
                showMonthCalendarDialog();
                break;
            case 1200:
                showVipDialog();
                break;
        }
    }

    private void startTimerServices() {
        // From API 21 on, only JobHandlerService is started, as a foreground service on API 26+
        // where background starts are restricted; older devices start the timer and keep-alive
        // services directly. This runs on every usage update, and a repeated start reaches a
        // service that is already running instead of creating a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent jobIntent = new Intent(BaseApp.getInstance(), JobHandlerService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                BaseApp.getInstance().startForegroundService(jobIntent);
            } else {
                BaseApp.getInstance().startService(jobIntent);
            }
        } else {
            Intent timerIntent = new Intent(BaseApp.getInstance(), UsageTimerService.class);
            Intent aliveIntent = new Intent(BaseApp.getInstance(), AliveService.class);
            BaseApp.getInstance().startService(timerIntent);
            BaseApp.getInstance().startService(aliveIntent);
        }
    }

    private void observeUsageState() {
        // Bound to the fragment's lifecycle, so updates stop once it is destroyed; a null record
        // or a status of -1 causes no service start and no redraw.
        getViewModel().getUsageLiveData().observe(this, state -> {
            if (state != null && state.getStatus() != -1) {
                startTimerServices();
                refreshUi();
            }
        });
    }

    private void refreshUi() {
        binding.limitHoursText.setText(getDurationText());
        boolean isLimitMode = FocusSettings.isScreenUseLimitMode();
        boolean isEnabled = FocusSettings.isScreenUseLimitModeSettingOpen();
        binding.limitHoursCheckbox.setSelected(isEnabled);

        // Red colours and the remaining-time text appear only when the limit is switched on and
        // limit mode is chosen; in every other combination the bar is green and the text shows
        // time used.
        if (isEnabled && isLimitMode) {
            binding.progressBar.setFrontColor(Color.parseColor("#FFFB5650"));
            binding.screenUseTimeText.setTextColor(Color.parseColor("#FFFB5650"));
            binding.timeModeDescText.setText(getString(R.string.tip_no_limit_time_mode));
            binding.screenUseTimeText.setText(getViewModel().getRemainingText());
        } else {
            binding.progressBar.setFrontColor(Color.parseColor("#FF77CB9E"));
            binding.screenUseTimeText.setTextColor(Color.parseColor("#FF09091E"));
            binding.timeModeDescText.setText(getString(R.string.tip_limit_time_mode));
            binding.screenUseTimeText.setText(getViewModel().getUsageText());
        }

        binding.progressBar.setProgress(getProgress());
    }

    private void setLimitEnabled(boolean enabled) {
        if (enabled) {
            UsageEventReporter.reportQuotaEnableClick(VipStatus.getVipLevel() == 1);
        } else {
            UsageEventReporter.reportQuotaDisableClick(VipStatus.getVipLevel() == 1);
        }
        binding.limitHoursCheckbox.setSelected(enabled);
        FocusSettings.setScreenUseLimitModeSettingOpen(enabled);
        // The daily goal is kept as a millisecond string: a 7200 s limit is stored as "7200000".
        // When switched off it becomes Long.MAX_VALUE, which no usage total can reach.
        String value = enabled ? String.valueOf(FocusSettings.getScreenUseLimitDurationSec() * 1000L) : String.valueOf(Long.MAX_VALUE);
        com.wl.quitphone.prefs.AppPrefs.setDailyGoalValue(getContext(), value);
        refreshUi();
    }

    private void toggleLimitMode() {
        // Changing the display mode only makes sense while the limit is on; otherwise the mode
        // stays unchanged and the layout shakes as feedback.
        if (FocusSettings.isScreenUseLimitModeSettingOpen()) {
            boolean isLimitMode = FocusSettings.isScreenUseLimitMode();
            if (isLimitMode) {
                UsageEventReporter.reportRemainingQuotaClick(VipStatus.getVipLevel() == 1);
                FocusSettings.setScreenUseLimitMode(false);
            } else {
                UsageEventReporter.reportScreenUsageTimeClick(VipStatus.getVipLevel() == 1);
                FocusSettings.setScreenUseLimitMode(true);
            }
            refreshUi();
        } else {
            shakeView(binding.changeTimeModeLayout);
        }
    }

    private boolean isForceCharge(int featureType) {
        // Passing false means a user at VIP level 1 skips the config rules and is always allowed.
        return checkForceCharge(featureType, false);
    }

    // Returns false when the remote config requires payment for this feature
    private boolean checkForceCharge(int featureType, boolean isVip) {
        // true means the feature is free to use. For 1000/1300/1400, config mode 1 charges only
        // 1400 and mode 2 charges 1300 and 1400, so with mode 2 a 1000 click returns true and a
        // 1300 click returns false. For 1200 and 1100, only mode 2 charges. Unknown modes and
        // unknown feature codes are free.
        if (VipStatus.getVipLevel() != 1 || isVip) {
            switch (featureType) {
                case 1000:
                case 1300:
                case 1400:
                    int mode = SettingStore.getConfig().getUseLimitForceCharge();
                    switch (mode) {
                        case 0:
                            return true;
                        case 1:
                            return featureType != 1400;
                        case 2:
                            return (featureType != 1300) && (featureType != 1400);
                        default:
                            return true;
                    }
                case 1200:
                    int limitMode = SettingStore.getConfig().getStatForceCharge();
                    switch (limitMode) {
                        case 0:
                            return true;
                        case 1:
                            return true;
                        case 2:
                            return false;
                        default:
                            return true;
                    }
                case 1100:
                    int permissionMode = SettingStore.getConfig().getMonthStatForceCharge();
                    switch (permissionMode) {
                        case 0:
                            return true;
                        case 1:
                            return true;
                        case 2:
                            return false;
                        default:
                            return true;
                    }
            }
        }
        return true;
    }

    /**
     * Returns true when the caller should go on with the feature; false means this method has
     * already sent the user elsewhere (login, VIP center or the charge prompt). forceChargeVip
     * applies the config rules even at VIP level 1, while forceCharge skips them at that level.
     */
    private boolean checkAccess(int featureType) {
        boolean loginRequired = isLoginRequired();
        boolean forceCharge = isForceCharge(featureType);
        boolean forceChargeVip = checkForceCharge(featureType, true);
        int policy = SettingStore.getConfig().getLoginFirstIfNeed();

        // With login-first policy 1, a required login is handled before charging: a level 1 user
        // goes to login, anyone else to the VIP center if the feature is charged. Under any other
        // policy the charge prompt comes first, and login is asked only of a level 1 user whose
        // feature is free.
        if (policy == 1) {
            if (loginRequired) {
                if (VipStatus.getVipLevel() == 1) {
                    BaseActivity.startActivity(getContext(), LoginActivity.class);
                    return false;
                } else if (!forceChargeVip) {
                    BaseActivity.startActivity(getContext(), VipCenterActivity.class);
                    return false;
                }
                return true;
            } else if (!forceCharge) {
                handleFeatureClick(featureType);
                return false;
            } else {
                return true;
            }
        } else if (!forceCharge) {
            handleFeatureClick(featureType);
            return false;
        } else if ((VipStatus.getVipLevel() == 1) && loginRequired) {
            BaseActivity.startActivity(getContext(), LoginActivity.class);
            return false;
        } else {
            return true;
        }
    }

    private void updatePermissionViews() {
        boolean hasAllPermissions = PermissionUtils.hasAllPermissions();
        // Without all permissions the banner replaces the white-list entry; the usage tip becomes
        // INVISIBLE rather than GONE so it keeps its space in the layout.
        if (!hasAllPermissions) {
            binding.permissionTipLayout.setVisibility(View.VISIBLE);
            binding.whiteAppListLayout.setVisibility(View.GONE);
            binding.usageLimitTipText.setVisibility(View.INVISIBLE);
        } else {
            binding.permissionTipLayout.setVisibility(View.INVISIBLE);
            binding.whiteAppListLayout.setVisibility(View.VISIBLE);
            binding.usageLimitTipText.setVisibility(View.VISIBLE);
        }
    }

    private String getDurationText() {
        // The limit is stored in seconds and the formatter takes milliseconds, so 5400 s is passed
        // as 5400000.
        long duration = FocusSettings.getScreenUseLimitDurationSec() * 1000L;
        return DurationFormatter.formatDuration(getContext(), duration);
    }

    private int getProgress() {
        boolean isLimitMode = FocusSettings.isScreenUseLimitMode();
        boolean isEnabled = FocusSettings.isScreenUseLimitModeSettingOpen();

        // Both non-zero paths return the same view-model percentage; the only difference is that a
        // switched-off limit shows an empty bar.
        if (isEnabled && isLimitMode) {
            return getMaxProgress();
        }

        return getCurrentProgress();
    }

    private int getMaxProgress() {
        return getViewModel().getProgressPercent();
    }

    private int getCurrentProgress() {
        boolean isEnabled = FocusSettings.isScreenUseLimitModeSettingOpen();

        if (!isEnabled) {
            return 0;
        }

        return getViewModel().getProgressPercent();
    }

    public void setViewModel(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onConfirm() {
        // Called when the user accepts FocusTipDialog, which handleFeatureClick shows for charged
        // use-limit features.
        UsageEventReporter.reportVipPopupOkClick(VipStatus.getVipLevel() == 1);
        BaseActivity.startActivity(getContext(), VipCenterActivity.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDurationSetting(DurationSettingEvent event) {
        // Events with getActive() false are ignored; an active one redraws with the new limit and
        // records the change.
        if (event.getActive()) {
            refreshUi();
            UsageEventReporter.reportQuotaTimeChanged(VipStatus.getVipLevel() == 1);
            binding.limitHoursText.setText(getDurationText());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefreshData(ResetEvent event) {
        // Reloading only asks the view model for data; the redraw happens when the observer from
        // observeUsageState receives the result.
        updatePermissionViews();
        getViewModel().loadUsage();
    }

    @Override
    protected void initView() {
        binding.limitHoursCheckbox.setOnClickListener(this);
        binding.setLimitTimeLayout.setOnClickListener(this);
        binding.watchStatisticsButton.setOnClickListener(this);
        binding.permissionTipLayout.setOnClickListener(this);
        binding.changeTimeModeLayout.setOnClickListener(this);
        binding.whiteAppListLayout.setOnClickListener(this);
        binding.staticIcon.setOnClickListener(this);
        binding.limitHoursText.setOnClickListener(this);
        binding.courseIcon.setOnClickListener(this);
        binding.settingTimeIcon.setOnClickListener(this);
        // EventBus rejects registering the same subscriber twice, so the check lets initView run
        // again without failing; onDestroy removes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The view model is scoped to this fragment, so it lives as long as the fragment does.
        setViewModel(new ViewModelProvider(this).get(HomeViewModel.class));
        observeUsageState();
    }

    @Override
    public void onCancel() {
        UsageEventReporter.reportPopupCloseClick(VipStatus.getVipLevel() == 1);
    }

    @Override
    public void onClick(View view) {
        // Battery settings take over from the switch only for a level 1 user who has the
        // course-tip flag set; all other users reach the permission check and the toggle.
        if (view == binding.limitHoursCheckbox) {
            if (checkAccess(1300)) {
                if ((VipStatus.getVipLevel() == 1) && FocusSettings.isNoShowCourseTip()) {
                    showBatterySettingDialog();
                } else {
                    if (PermissionUtils.hasAllPermissions()) {
                        // This is the state the switch is about to take. Turning the limit on when
                        // usage is already at or above the limit asks for confirmation first.
                        // Turning it off never asks. While off, the stored goal is Long.MAX_VALUE,
                        // so usage is compared with the limit the switch is about to store.
                        boolean isSelected = !binding.limitHoursCheckbox.isSelected();
                        UsageRecord record = getViewModel().getUsageLiveData().getValue();
                        // For example, with a 3600 s limit and 4000000 ms already used, 4000000 >=
                        // 3600000, so switching on asks for confirmation first; a null record
                        // switches on directly.
                        if (isSelected && record != null && record.getTotalUsage() >= FocusSettings.getScreenUseLimitDurationSec() * 1000L) {
                            showScreenUseLimitDialog();
                        } else {
                            setLimitEnabled(isSelected);
                        }
                    } else {
                        openPermissionSettings();
                    }
                }
            }
        } else if (view == binding.watchStatisticsButton) {
            UsageEventReporter.reportDataStatsViewClick(VipStatus.getVipLevel() == 1);
            if (checkAccess(1200)) {
                // Only the usage-stats permission is needed here, not the full set checked by
                // updatePermissionViews.
                if (PermissionUtils.hasUsageStatsPermission()) {
                    showVipDialog();
                } else {
                    openPermissionSettings();
                }
            }
        } else if (view == binding.setLimitTimeLayout) {
            if (checkAccess(1300)) {
                // This follows the same gate as the switch: feature 1300, then battery settings
                // for level 1 users with the course-tip flag, otherwise the time-limit dialog.
                if ((VipStatus.getVipLevel() == 1) && FocusSettings.isNoShowCourseTip()) {
                    showBatterySettingDialog();
                } else {
                    showTimeLimitDialog();
                }
            }
        } else if (view == binding.permissionTipLayout) {
            UsageEventReporter.reportPermissionBannerClick(VipStatus.getVipLevel() == 1);
            openPermissionSettings();
        } else if (view == binding.changeTimeModeLayout) {
            if (checkAccess(1000)) {
                toggleLimitMode();
            }
        } else if (view == binding.whiteAppListLayout) {
            UsageEventReporter.reportWhitelistAppSelected(VipStatus.getVipLevel() == 1);
            if (checkAccess(1400)) {
                // The white-list dialog needs the installed-apps permission; without it the user
                // goes to the permission screen.
                if (PermissionUtils.hasGetInstalledApps()) {
                    showWhiteAppDialog();
                } else {
                    BaseActivity.startActivity(getContext(), PermissionSettingActivity.class);
                }
            }
        } else if (view == binding.staticIcon) {
            UsageEventReporter.reportMonthlyFocusStatsClick(VipStatus.getVipLevel() == 1);
            if (checkAccess(1100)) {
                showMonthCalendarDialog();
            }
        } else if (view == binding.courseIcon) {
            // This and the following icon open battery settings with no access check.
            BaseActivity.startActivity(getContext(), BatterySettingActivity.class);
        } else if (view == binding.settingTimeIcon) {
            showBatterySettingDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so a destroyed fragment no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            updatePermissionViews();
            getViewModel().loadUsage();
            UsageEventReporter.reportHomePageEntered(VipStatus.getVipLevel() == 1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updatePermissionViews();
        getViewModel().loadUsage();
        // A hidden fragment still resumes with its activity; the check keeps it from reporting a
        // page visit that was never seen.
        if (!isHidden()) {
            UsageEventReporter.reportHomePageEntered(VipStatus.getVipLevel() == 1);
        }
    }

    @Override
    protected HomeFragmentBinding createBinding() {
        return HomeFragmentBinding.inflate(getLayoutInflater());
    }

    public HomeViewModel getViewModel() {
        return viewModel;
    }

}
