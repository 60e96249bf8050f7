/*
 * Home screen for focus sessions: it shows the configured focus length, the two cdButton mode
 * buttons and the chosen focus tag, and sends every tap through canStartFocus before acting.
 * canStartFocus combines config values (login-first and the force-charge tier), the VIP level and
 * the login state, and either allows the action or redirects to login, the VIP center or a tip
 * dialog. Starting a session launches the watcher service and shows the floating lock from now
 * until now plus the configured seconds. The fragment registers with EventBus in initView, redraws
 * its views when duration or tag events arrive, and unregisters in onDestroy.
 */
package com.wl.quitphone.home.control;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.device.AppPrefs;
import app.device.VipStatus;
import app.ui.binding.FocusFragmentBinding;

import com.wl.quitphone.analytics.FloatLockManager;
import com.wl.quitphone.analytics.FocusSettings;
import com.wl.quitphone.analytics.PermissionUtils;
import com.wl.quitphone.analytics.ServiceLauncher;
import com.wl.quitphone.analytics.SpanUtils;
import com.wl.quitphone.analytics.UsageEventReporter;
import com.wl.quitphone.base.BaseActivity;
import com.wl.quitphone.base.BaseFragment;
import com.wl.quitphone.base.SettingStore;
import com.wl.quitphone.dialog.BatterySettingDialog;
import com.wl.quitphone.dialog.FocusTagDialog2;
import com.wl.quitphone.dialog.FocusTipDialog;
import com.wl.quitphone.dialog.WhiteAppDialog;
import com.wl.quitphone.event.DurationSettingEvent;
import com.wl.quitphone.event.FocusTagChangedEvent;
import com.wl.quitphone.dialog2.FocusPlanListFragment;
import com.wl.quitphone.dialog2.TimeLimitDialog;
import com.wl.quitphone.modules.activity.LoginActivity;
import com.wl.quitphone.modules.activity.PermissionSettingActivity;
import com.wl.quitphone.modules.activity.VipCenterActivity;
import com.wl.toolbox.quitphone.R;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FocusFragment extends BaseFragment<FocusFragmentBinding> implements FocusTipDialog.ActionListener,
        Runnable, View.OnClickListener, FocusTagDialog2.TagCallback {

    /**
     * Bound to the main looper; onDestroy removes everything still queued on it, so no posted
     * callback outlives the fragment.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    @Override
    public void run() {
    }

    private void showTipDialog() {
        FocusTipDialog dialog = new FocusTipDialog(getContext(), this);
        dialog.show();
    }

    /**
     * true highlights cdButton2 (white text on the accent background) and dims cdButton1; false
     * does the reverse. Callers pass the same value they store with setCdInFocusMode.
     */
    private void updateButtonColors(boolean isCdInFocusMode) {
        if (isCdInFocusMode) {
            binding.cdButton1.setTextColor(Color.parseColor("#FF09091E"));
            binding.cdButton1.setBackGroundColorStr("#FFDFE6E3");
            binding.cdButton2.setTextColor(Color.parseColor("#FFFFFFFF"));
            binding.cdButton2.setBackGroundColorStr("#FF7BC89F");
        } else {
            binding.cdButton1.setTextColor(Color.parseColor("#FFFFFFFF"));
            binding.cdButton1.setBackGroundColorStr("#FF7BC89F");
            binding.cdButton2.setTextColor(Color.parseColor("#FF09091E"));
            binding.cdButton2.setBackGroundColorStr("#FFDFE6E3");
        }
    }

    /**
     * Below one hour the tip shows whole minutes only; from one hour up it shows hours plus
     * leftover minutes, and seconds are dropped. Example: 5400 s gives hour 1, leftSec 1800,
     * minute 30; 150 s gives minute 2, so the extra 30 s appear only in the total text set at the
     * end.
     */
    private void refreshDuration() {
        long settingSec = FocusSettings.getFocusSettingDurationSec();
        if (settingSec < 3600) {
            int minute = (int) (settingSec / 60);
            String minuteText = String.valueOf(minute);
            String minuteTip = minute + getString(R.string.minutes);
            String formatString = getString(R.string.tip_focus_time_fmt, minuteTip);
            binding.focusTipText.setText(SpanUtils.colorAndScaleSpans(Color.parseColor("#FF2C8BEB"), formatString, 1.6f, minuteText, minuteTip));
        } else {
            int hour = (int) (settingSec / 3600);
            long leftSec = settingSec % 3600;
            // The cast applies to leftSec before the division; because leftSec is below 3600, the
            // int result is the same either way.
            int minute = (int) leftSec / 60;
            long second = leftSec % 60;
            String hourText = String.valueOf(hour);
            String minuteText = String.valueOf(minute);
            String hourAndMinute = hour + getString(R.string.hour) + minute + getString(R.string.minutes);
            String formatString = getString(R.string.tip_focus_time_fmt, hourAndMinute);
            binding.focusTipText.setText(SpanUtils.colorAndScaleTwoSpans(Color.parseColor("#FF2C8BEB"), formatString, 1.6f, hourText, minuteText, hourAndMinute));
        }
        binding.totalDurationText.setText(formatDuration(settingSec));
    }

    /**
     * Shows the tag layout once a tag has been set and the set-tag button otherwise; the icon and
     * name are reloaded from the stored tag id in both cases.
     */
    private void refreshStatusView() {
        if (AppPrefs.hasSetFocusTag()) {
            binding.customerFocusTagLayout.setVisibility(View.VISIBLE);
            binding.setCustomerTagButton.setVisibility(View.GONE);
        } else {
            binding.customerFocusTagLayout.setVisibility(View.GONE);
            binding.setCustomerTagButton.setVisibility(View.VISIBLE);
        }
        binding.focusTagIcon.setImageResource(FocusSettings.getTagIconRes(FocusSettings.getFocusTagId()));
        binding.focusTagText.setText(FocusSettings.getTagName(FocusSettings.getFocusTagId()));
    }

    /**
     * Uses the same tiers as checkForceCharge, except that VIP level 1 passes every feature
     * outright.
     */
    private boolean checkAllowed(int f) {
        return checkForceCharge(f, false);
    }

    // 按收费档位判断功能编号 f 是否可免费使用
    private boolean checkForceCharge(int f, boolean skipVipCheck) {
        if (VipStatus.getVipLevel() == 1 && !skipVipCheck) {
            return true;
        }
        // Tier 2 locks features 1000, 1001 and 1002; tier 1 locks 1000 and 1001; tier 0 locks
        // none; any other tier value locks every feature. Example: with f = 1002, tier 1 returns
        // true and tier 2 returns false.
        int forceCharge = SettingStore.getConfig().getFocusForceCharge();
        if (forceCharge == 2) {
            return !(f == 1000 || f == 1001 || f == 1002);
        } else if (forceCharge == 1) {
            return !(f == 1000 || f == 1001);
        } else if (forceCharge == 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns true only when the caller may proceed; when it returns false it has already opened
     * login, the VIP center or the tip dialog itself, so callers simply skip their action.
     */
    private boolean canStartFocus(int f) {
        boolean needLogin = needLogin();
        boolean canStartFocus = checkAllowed(f);
        boolean forceCharge = checkForceCharge(f, true);
        if (SettingStore.getConfig().getLoginFirstIfNeed() == 1) {
            if (needLogin) {
                // With login-first on and a login needed, level 1 goes to login and other users go
                // to the VIP center only if the tier locks f. Example: level 0, tier 1, f 1000
                // gives forceCharge false, so the VIP center opens. A feature the tier allows
                // proceeds without a login.
                if (VipStatus.getVipLevel() == 1) {
                    BaseActivity.startActivity(getContext(), LoginActivity.class);
                    return false;
                } else if (!forceCharge) {
                    BaseActivity.startActivity(getContext(), VipCenterActivity.class);
                    return false;
                } else {
                    return true;
                }
            } else if (!canStartFocus) {
                showTipDialog();
                return false;
            }
        } else {
            // Without login-first, the tier is checked first; only an allowed feature then sends a
            // logged-out level 1 user to login when the config requires it.
            if (!canStartFocus) {
                showTipDialog();
                return false;
            } else {
                if (VipStatus.getVipLevel() == 1 && needLogin) {
                    BaseActivity.startActivity(getContext(), LoginActivity.class);
                    return false;
                } else {
                    return true;
                }
            }
        }
        // Reached only in the login-first branch, when no login is needed and the feature is
        // allowed.
        return true;
    }


    /**
     * Renders seconds as HH:MM:SS, and the hours field grows past two digits if needed; zero or
     * negative input gives all zeros. Example: 3725 gives 3725 / 3600 = 1, 3725 % 3600 / 60 = 2
     * and 3725 % 60 = 5, so 01:02:05.
     */
    public static String formatDuration(long second) {
        if (second <= 0) {
            return "00:00:00";
        } else if (second < 60) {
            return String.format(Locale.getDefault(), "00:00:%02d", second % 60);
        } else if (second < 3600) {
            return String.format(Locale.getDefault(), "00:%02d:%02d", second / 60, second % 60);
        } else {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", second / 3600,
                    second % 3600 / 60, second % 60);
        }
    }

    /**
     * The duration picker opens only while a fragment manager is available; otherwise the tap does
     * nothing.
     */
    private void showChooseDialog() {
        DialogFragment fragment = TimeLimitDialog.newInstance(getContext(), false);
        if (getFragmentManager() != null) {
            fragment.show(getFragmentManager(), TimeLimitDialog.TAG);
        }
    }

    /**
     * A login is required only when the user is logged out and the config's loginOrNot value is 1.
     */
    private boolean needLogin() {
        return !AppPrefs.isLoggedIn() && SettingStore.getConfig().getLoginOrNot() == 1;
    }

    @Override
    protected void initView() {
        uiHandler.post(this);
        updateButtonColors(FocusSettings.isCdInFocusMode());
        refreshDuration();
        binding.logoIcon.setOnClickListener(this);
        binding.focusTipText.setOnClickListener(this);
        binding.cdButton1.setOnClickListener(this);
        binding.cdButton2.setOnClickListener(this);
        binding.setCustomerTagButton.setOnClickListener(this);
        binding.customerFocusTagLayout.setOnClickListener(this);
        binding.startFocusButton.setOnClickListener(this);
        binding.focusPanel.setOnClickListener(this);
        binding.regularFocusLayout.setOnClickListener(this);
        binding.appWhitelistLayout.setOnClickListener(this);

        // The check stops a second initView call on the same fragment from registering it twice,
        // which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Acts only when the event's active flag is false: it reports the change, then redraws the tip
     * and the total from the stored duration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDurationSetting(DurationSettingEvent event) {
        if (!event.getActive()) {
            UsageEventReporter.reportFocusDurationChanged(VipStatus.getVipLevel() == 1);
            refreshDuration();
        }
    }

    @Override
    public void onConfirm() {
        BaseActivity.startActivity(getContext(), VipCenterActivity.class);
    }

    @Override
    public void onCancel() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSetFocusTag(FocusTagChangedEvent event) {
        refreshStatusView();
    }

    private void showWhiteAppDialog() {
        new WhiteAppDialog(getContext(), true).show();
    }

    private void showBatterySettingDialog() {
        new BatterySettingDialog(getContext()).show();
    }

    private void showFocusPlanList() {
        FocusPlanListFragment.show(getChildFragmentManager());
    }

    private void showFocusTagDialog() {
        new FocusTagDialog2(getActivity(), this).show();
    }

    /**
     * Each tapped view maps to a feature number checked by canStartFocus: 1003 for the mode
     * buttons, the duration views and the tag views, 1002 for starting, 1001 for the whitelist and
     * 1000 for regularFocusLayout.
     */
    @Override
    public void onClick(View v) {
        if (v == binding.cdButton1) {
            UsageEventReporter.reportStopwatchClick(VipStatus.getVipLevel() == 1);
            if (canStartFocus(1003)) {
                // The button colors and the stored mode change only after the check passes, so a
                // blocked tap leaves both as they were.
                updateButtonColors(false);
                FocusSettings.setCdInFocusMode(false);
            }
        } else if (v == binding.cdButton2) {
            UsageEventReporter.reportCountdownClick(VipStatus.getVipLevel() == 1);
            if (canStartFocus(1003)) {
                updateButtonColors(true);
                FocusSettings.setCdInFocusMode(true);
            }
        } else if (v == binding.startFocusButton) {
            if (canStartFocus(1002)) {
                // Level 1 users with isNoShowCourseTip set get the battery-setting dialog instead
                // of a session.
                if (VipStatus.getVipLevel() == 1 && FocusSettings.isNoShowCourseTip()) {
                    showBatterySettingDialog();
                } else {
                    // Permission group 8001 must be granted before a session can start; otherwise
                    // the permission screen opens.
                    if (!PermissionUtils.hasPermissionsFor(8001)) {
                        BaseActivity.startActivity(getContext(), PermissionSettingActivity.class);
                    } else {
                        // With no duration set, the duration picker opens instead of a session
                        // starting.
                        if (FocusSettings.getFocusSettingDurationSec() > 0) {
                            ServiceLauncher.startWatcherService(getContext(), true);
                            UsageEventReporter.reportFocusStateEntered(VipStatus.getVipLevel() == 1);
                            long startTime = System.currentTimeMillis();
                            // Example: a 1500 s setting started at t ms gives an end time of t +
                            // 1,500,000 ms.
                            long endTime = startTime + FocusSettings.getFocusSettingDurationSec() * 1000L;
                            FloatLockManager.showLockFloat(getActivity(), startTime, endTime);
                        } else {
                            showChooseDialog();
                        }
                    }
                }
            }
        } else if (v == binding.focusTipText || v == binding.focusPanel) {
            if (canStartFocus(1003)) {
                showChooseDialog();
            }
        } else if (v == binding.appWhitelistLayout) {
            UsageEventReporter.reportWhitelistAppClick(VipStatus.getVipLevel() == 1);
            if (canStartFocus(1001)) {
                // The whitelist dialog needs the installed-apps permission; without it the
                // permission screen opens.
                if (PermissionUtils.hasGetInstalledApps()) {
                    showWhiteAppDialog();
                } else {
                    BaseActivity.startActivity(getContext(), PermissionSettingActivity.class);
                }
            }
        } else if (v == binding.regularFocusLayout) {
            UsageEventReporter.reportScheduledFocusClick(VipStatus.getVipLevel() == 1);
            if (canStartFocus(1000)) {
                // Regular focus plans need the same 8001 permission group as starting a session.
                if (!PermissionUtils.hasPermissionsFor(8001)) {
                    BaseActivity.startActivity(getContext(), PermissionSettingActivity.class);
                } else {
                    showFocusPlanList();
                }
            }
        } else if (v == binding.setCustomerTagButton || v == binding.customerFocusTagLayout) {
            UsageEventReporter.reportFocusTagClick(VipStatus.getVipLevel() == 1);
            if (canStartFocus(1003)) {
                showFocusTagDialog();
            }
        } else if (binding.logoIcon == v) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending posts are cleared before unregistering, so neither a queued runnable nor an
        // event delivery reaches a destroyed fragment.
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected FocusFragmentBinding createBinding() {
        return FocusFragmentBinding.inflate(getLayoutInflater());
    }

    /**
     * A fragment that is shown again through a hide/show transaction does not get onResume, so the
     * page entry is also reported here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            UsageEventReporter.reportFocusModePageEntered(VipStatus.getVipLevel() == 1);
        }
    }

    /**
     * Page entry is reported only while the fragment is visible, but the tag views are refreshed
     * on every resume in case the tag changed in the meantime.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!this.isHidden()) {
            UsageEventReporter.reportFocusModePageEntered(VipStatus.getVipLevel() == 1);
        }
        refreshStatusView();
    }
}
