/*
 * Shows a list of permission cards and lets the user grant each permission or open its system
 * settings page. A card tap first reports a click event with a VIP flag (VIP level 1). It then
 * either requests the permission through XXPermissions, with this activity as the callback, or
 * opens the matching settings screen when the permission is already held. onGranted marks the card
 * and reports an enabled event; onDenied shows a dialog that asks again or leads to settings.
 * onResume rechecks the permissions and refreshes the card states, which picks up changes the user
 * made in system settings.
 */
package com.wl.quitphone.modules.activity;

import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.view.View;

import app.device.VipStatus;
import app.ui.binding.PermissionSettingBinding;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import com.wl.quitphone.analytics.PermissionUtils;
import com.wl.quitphone.analytics.SpanUtils;
import com.wl.quitphone.analytics.SystemUtils;
import com.wl.quitphone.analytics.UsageEventReporter;
import com.wl.quitphone.base.BaseActivity;
import com.wl.toolbox.quitphone.R;

import com.wl.quitphone.dialog.ConfirmDialog;

import java.util.List;

/**
 * 权限设置
 */
public class PermissionSettingActivity extends BaseActivity<PermissionSettingBinding>
        implements View.OnClickListener, OnPermissionCallback {

    /**
     * The calendar card's state comes from PermissionUtils.hasDefaultPermission, both when a tap
     * is handled and when onResume refreshes the cards.
     */
    private boolean hasCalendarPermission() {
        return PermissionUtils.hasDefaultPermission();
    }

    /**
     * A null or empty argument does nothing. Otherwise the result comes back through onGranted or
     * onDenied on this activity.
     */
    private void requestPermissions(String... permissions) {
        if (permissions == null || permissions.length == 0) {
            return;
        }
        XXPermissions checker = XXPermissions.with(getContext());
        checker.permission(permissions);
        checker.request(this);
    }

    /**
     * Explains the need to run in the background before asking for the battery-optimization
     * exemption. Only the confirm button requests it; cancel leaves the permission unrequested.
     */
    private void showBackgroundRunDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this, new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                requestPermissions("android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.setTitle(getContext().getString(R.string.tip_allow_background_run_title));

        String appName = getString(R.string.app_name_);
        String content1 = getString(R.string.content_background_run_1, appName);
        // Highlights the app name inside the first paragraph in green.
        CharSequence content1Span = SpanUtils.colorSpans(Color.parseColor("#FF54AF7F"), content1, new String[]{appName});

        String setting = getString(R.string.setting);
        String app = getString(R.string.app_and_notification);
        // The second paragraph names the settings path, and both of its parts are highlighted. The
        // two paragraphs are then joined with a blank line between them.
        String content2 = getString(R.string.content_background_run_2, setting, app);
        CharSequence content2Span = SpanUtils.colorSpans(Color.parseColor("#FF54AF7F"), content2, new String[]{setting, app});

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(content1Span);
        builder.append("\n\n");
        builder.append(content2Span);
        dialog.setMessage(builder);
        dialog.setType(10);
        dialog.show();
    }

    /**
     * goSetting picks the confirm button's action: open the system settings page for the
     * permission, or request it again. The cancel button does nothing.
     */
    private void showDeniedDialog(String permission, boolean goSetting) {
        ConfirmDialog dialog = new ConfirmDialog(this, new ConfirmDialog.ConfirmListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                // The flag is the boolean that onDenied received. When it is true, the
                // permission's settings page opens. Otherwise the same permission is requested
                // again, which leads back to onGranted or onDenied.
                if (goSetting) {
                    XXPermissions.startPermissionActivity(getContext(), permission);
                } else {
                    requestPermissions(permission);
                }
            }
        });
        dialog.setTitle(getContext().getString(R.string.tip_deny_perm_title));
        String appName = getString(R.string.app_name_);
        String content1 = getString(R.string.content_deny_perm_1, appName);
        CharSequence content1Span = SpanUtils.colorSpans(Color.parseColor("#FF54AF7F"), content1, new String[]{appName});
        // Both paragraphs insert the app name and highlight it. Unlike the background-run dialog,
        // this dialog sets an explicit label for the cancel button.
        String content2 = getString(R.string.content_deny_perm_2, appName);
        CharSequence content2Span = SpanUtils.colorSpans(Color.parseColor("#FF54AF7F"), content2, new String[]{appName});
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(content1Span);
        builder.append("\n\n");
        builder.append(content2Span);
        dialog.setMessage(builder);
        dialog.setType(3);
        dialog.setNegativeText(getString(R.string.cancel));
        dialog.show();
    }

    @Override
    protected void initView() {

        // Each card label embeds the basic-permission phrase and highlights it in blue.
        // SpanUtils.colorSpans takes the color, the full text and the parts to color.
        String dataUsePerm = getString(R.string.basic_permission);
        String dataUseAll = getString(R.string.data_use_, dataUsePerm);
        int color = Color.parseColor("#FF2C8BEB");
        binding.tvAppUseData.setText(SpanUtils.colorSpans(color, dataUseAll, dataUsePerm));
        String floatWinPerm = getString(R.string.basic_permission);
        String floatWinAll = getString(R.string.float_win_app, dataUsePerm);
        binding.tvFloatWin.setText(SpanUtils.colorSpans(color, floatWinAll, floatWinPerm));
        String readAppListPerm = getString(R.string.basic_permission);
        String readAppListAll = getString(R.string.read_app_list, readAppListPerm);
        binding.tvReadApplist.setText(SpanUtils.colorSpans(color, readAppListAll, readAppListPerm));
        String bgStartupPerm = getString(R.string.basic_permission);
        String bgStartupAll = getString(R.string.background_startup, bgStartupPerm);
        binding.tvBackroundStartup.setText(SpanUtils.colorSpans(color, bgStartupAll, bgStartupPerm));
        String appName = getString(R.string.app_name_);
        String title = getString(R.string.tip_use_permission, appName);
        // Enlarges the app name within the title by this scale factor.
        CharSequence titleSpan = SpanUtils.scaleSpans(1.2162162f, title, appName);
        binding.tvTitle.setText(titleSpan);
        binding.cardUseData.setOnClickListener(this);
        binding.cardFloatWin.setOnClickListener(this);
        binding.cardReadAppList.setOnClickListener(this);
        binding.cardKeepBackground.setOnClickListener(this);
        binding.cardCalendarPermission.setOnClickListener(this);
        binding.cardBootStartup.setOnClickListener(this);
        binding.cardBackgroundStartup.setOnClickListener(this);
        binding.back.setOnClickListener(this);

        // The battery guide row opens BatterySettingActivity.
        binding.llBatteryCourse.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The usage-stats, overlay and installed-apps cards share one pattern: request the
        // permission when it is missing, otherwise open its settings page.
        if (v == binding.cardUseData) {
            UsageEventReporter.reportUsageDataClick(VipStatus.getVipLevel() == 1);
            if (!PermissionUtils.hasUsageStatsPermission()) {
                requestPermissions("android.permission.PACKAGE_USAGE_STATS");
            } else {
                XXPermissions.startPermissionActivity(getContext(), "android.permission.PACKAGE_USAGE_STATS");
            }
        } else if (v == binding.cardFloatWin) {
            UsageEventReporter.reportOverlayDisplayClick(VipStatus.getVipLevel() == 1);
            if (!PermissionUtils.hasOverlayPermission()) {
                requestPermissions("android.permission.SYSTEM_ALERT_WINDOW");
            } else {
                XXPermissions.startPermissionActivity(getContext(), "android.permission.SYSTEM_ALERT_WINDOW");
            }
        } else if (v == binding.cardReadAppList) {
            UsageEventReporter.reportAppListReadClick(VipStatus.getVipLevel() == 1);
            if (!PermissionUtils.hasGetInstalledApps()) {
                requestPermissions("com.android.permission.GET_INSTALLED_APPS");
            } else {
                XXPermissions.startPermissionActivity(getContext(), "com.android.permission.GET_INSTALLED_APPS");
            }
        } else if (v == binding.cardKeepBackground) {
            UsageEventReporter.reportBackgroundRunClick(VipStatus.getVipLevel() == 1);
            // When the exemption is missing, an explanation dialog appears first, and only its
            // confirm button requests the permission.
            if (!PermissionUtils.hasIgnoreBatteryPermission()) {
                showBackgroundRunDialog();
            } else {
                // When the exemption is held, this opens the system battery-optimization list. If
                // starting that screen throws, the exception is swallowed and the tap has no
                // visible effect.
                try {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                    startActivity(intent);
                } catch (Exception e) {

                }
            }
        } else if (v == binding.cardCalendarPermission) {
            UsageEventReporter.reportCalendarClick(VipStatus.getVipLevel() == 1);
            if (!hasCalendarPermission()) {
                // Requests the whole calendar group. onGranted treats the calendar as granted when
                // the first granted entry is either the read or the write permission.
                requestPermissions(Permission.Group.CALENDAR);
            } else {
                XXPermissions.startPermissionActivity(getContext(), Permission.Group.CALENDAR);
            }
        } else if (v == binding.back) {
            onBackPressed();
        } else if (v == binding.cardBootStartup) {
            // Boot startup and background startup are not checked here. These taps only open
            // system settings screens through SystemUtils.
            SystemUtils.openSettings();
        } else if (v == binding.cardBackgroundStartup) {
            SystemUtils.openSystemSettings();
        } else if (v == binding.llBatteryCourse) {
            BaseActivity.startActivity(getContext(), BatterySettingActivity.class);
        }
    }

    @Override
    protected PermissionSettingBinding createBinding() {
        return PermissionSettingBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        // Acts only when every requested permission was granted, and reads only the first entry to
        // pick the card. For example, a first entry of WRITE_CALENDAR maps to type 5, which
        // updates the calendar card just as type 4 does. A permission missing from the table
        // leaves type at -1 and changes nothing.
        if (permissions == null || permissions.isEmpty() || !all) {
            return;
        }
        int type = -1;
        String p = permissions.get(0);
        switch (p) {
            case "android.permission.PACKAGE_USAGE_STATS":
                type = 0;
                break;
            case "android.permission.SYSTEM_ALERT_WINDOW":
                type = 1;
                break;
            case "com.android.permission.GET_INSTALLED_APPS":
                type = 2;
                break;
            case "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS":
                type = 3;
                break;
            case "android.permission.READ_CALENDAR":
                type = 4;
                break;
            case "android.permission.WRITE_CALENDAR":
                type = 5;
                break;
        }
        switch (type) {
            case 0:
                UsageEventReporter.reportUsageDataEnabled(VipStatus.getVipLevel() == 1);
                // Unlike onResume, this also selects the card's checkbox.
                binding.cardUseData.setSelected(true);
                binding.checkboxUseData.setSelected(true);
                break;
            case 1:
                UsageEventReporter.reportOverlayDisplayEnabled(VipStatus.getVipLevel() == 1);
                binding.cardFloatWin.setSelected(true);
                binding.checkboxFloatWin.setSelected(true);
                break;
            case 2:
                UsageEventReporter.reportAppListReadEnabled(VipStatus.getVipLevel() == 1);
                binding.cardReadAppList.setSelected(true);
                binding.checkboxReadAppList.setSelected(true);
                break;
            case 3:
                UsageEventReporter.reportBackgroundRunEnabled(VipStatus.getVipLevel() == 1);
                binding.cardKeepBackground.setSelected(true);
                binding.checkboxKeepBackground.setSelected(true);
                break;
            case 4:
            case 5:
                UsageEventReporter.reportCalendarEnabled(VipStatus.getVipLevel() == 1);
                binding.cardCalendarPermission.setSelected(true);
                binding.checkboxCalendar.setSelected(true);
            default:
                break;
        }
    }

    @Override
    public void onDenied(List<String> permissions, boolean deny) {
        if (permissions == null || permissions.isEmpty()) {
            return;
        }
        // Shows the dialog for the first denied permission only, and passes the callback's flag on
        // as the dialog's choice between settings and a new request.
        showDeniedDialog(permissions.get(0), deny);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Entry is reported on every onResume, so one visit can report several entries but only
        // one exit.
        UsageEventReporter.reportPermissionSettingsExited(VipStatus.getVipLevel() == 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecks each permission on return to the screen. Only the cards are updated here, not
        // their checkboxes.
        binding.cardUseData.setSelected(PermissionUtils.hasUsageStatsPermission());
        binding.cardFloatWin.setSelected(PermissionUtils.hasOverlayPermission());
        binding.cardReadAppList.setSelected(PermissionUtils.hasGetInstalledApps());
        binding.cardKeepBackground.setSelected(PermissionUtils.hasIgnoreBatteryPermission());
        binding.cardCalendarPermission.setSelected(hasCalendarPermission());
        UsageEventReporter.reportPermissionSettingsEntered(VipStatus.getVipLevel() == 1);
    }
}
