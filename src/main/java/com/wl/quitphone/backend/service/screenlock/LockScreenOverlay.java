/*
 * Shows a full-screen view over other apps and removes it depending on which app package is
 * reported. The constructor inflates the layout once and caches its views and a package list.
 * applyAppSettings decides for each AppSettings item whether to call showOverlay or hideOverlay,
 * and both keep overlayShown in step, so a repeated decision does nothing. showOverlay refreshes
 * the text, wires the whitelist button, then adds the same rootView using createLayoutParams plus
 * its own flags.
 */
package com.wl.quitphone.backend.service.screenlock;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.wl.quitphone.analytics.AppWhiteListManager;
import com.wl.quitphone.analytics.FocusSettings;
import com.wl.quitphone.analytics.SpanUtils;
import com.wl.quitphone.analytics.SystemUtils;
import com.wl.quitphone.analytics.UsageEventReporter;
import com.wl.quitphone.backend.model.AppSettings;
import com.wl.quitphone.base.BaseDialog;
import com.wl.quitphone.dialog.FirstFocusDialog;
import com.wl.quitphone.dialog.WhiteAppDialog2;
import com.wl.quitphone.usage.AppHelper;
import com.wl.quitphone.usage.Comparisons;
import com.wl.toolbox.quitphone.R;

import app.device.VipStatus;

import java.util.Date;
import java.util.List;

public class LockScreenOverlay {

    private final Context context;
    private final View rootView;
    private final WindowManager windowManager;
    /**
     * Set at the end of showOverlay's try block and cleared by hideOverlay; applyAppSettings reads
     * it so the same rootView is not added to the window twice.
     */
    private boolean overlayShown;
    private final View whitelistView;
    private final TextView tipText;
    private final List<String> whitelist;
    private FirstFocusDialog unlockDialog;
    /**
     * Starts true; the first click that takes the unlock-dialog branch clears it, and nothing here
     * sets it back, so later clicks open WhiteAppDialog2 instead.
     */
    private boolean clickArmed;

    public LockScreenOverlay(Context context) {
        this.context = context;
        this.clickArmed = true;
        rootView = View.inflate(context, R.layout.layout_screen_lock, null);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        whitelistView = rootView != null ? rootView.findViewById(R.id.fl_app_whitelist) : null;
        tipText = rootView != null ? rootView.findViewById(R.id.tv_lock_tip) : null;
        // The package list is read once here and is not refreshed anywhere in this class.
        whitelist = AppHelper.getDialerPackages(context);
    }

    /**
     * Picks the window type by API level: TYPE_APPLICATION_OVERLAY from API 26, TYPE_SYSTEM_ALERT
     * on API 24 and 25, and TYPE_TOAST below that; flags are left for the caller to set.
     */
    public static WindowManager.LayoutParams createLayoutParams(Context context) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_TOAST;
        }

        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.alpha = 1f;
        params.gravity = Gravity.CENTER;
        params.packageName = context.getPackageName();
        return params;
    }

    private void showOverlay() {
        if (rootView != null) {
            TextView tvDateWeek = rootView.findViewById(R.id.tv_date_week);
            Date date = new Date();
            // The date line is set each time the overlay is shown, so it shows that day.
            tvDateWeek.setText(TimeUtils.date2String(date, "yyyy-MM-dd") + " " + TimeUtils.getChineseWeek(date));
        }
        if (tipText != null) {
            String content = getContext().getString(R.string.zero_point);
            String tip = getContext().getString(R.string.tip_screen_lock, content);
            // The same content string is formatted into the tip and also handed to
            // SpanUtils.colorSpans together with the ARGB color.
            tipText.setText(SpanUtils.colorSpans(Color.parseColor("#FF2C8BEB"), tip, content));
        }
        if (whitelistView != null) {
            // The listener is set anew on every show, replacing the previous one.
            whitelistView.setOnClickListener(view -> {
                if (clickArmed && SystemUtils.isVivo() && FocusSettings.isNoShowWhiteAppTip()) {
                    showUnlockDialog();
                    clickArmed = false;
                } else {
                    BaseDialog dialog = new WhiteAppDialog2(getContext(), false);
                    dialog.setOverlayWindowType();
                    dialog.show();
                }
            });
        }

        try {
            if (windowManager != null) {
                WindowManager.LayoutParams params = createLayoutParams(context);
                // FLAG_NOT_FOCUSABLE keeps key focus with the window underneath, while the
                // full-screen size still receives touches inside its bounds; FLAG_DIM_BEHIND dims
                // what lies behind.
                params.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                windowManager.addView(rootView, params);
                UsageEventReporter.reportQuotaStateEntered(VipStatus.getVipLevel() == 1);
            }
            // If addView throws, this line is skipped and overlayShown stays false, so the next
            // non-exempt applyAppSettings call tries to show again.
            this.overlayShown = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showUnlockDialog() {
        unlockDialog = new FirstFocusDialog(getContext());
        unlockDialog.setOverlayWindowType();
        unlockDialog.show();
    }

    public Context getContext() {
        return context;
    }

    public final void hideOverlay() {
        try {
            if (rootView != null) {
                if (windowManager != null) {
                    // removeView throws on a view that was never added, so check first. The parent
                    // is set by addView itself, before the first layout pass attaches the view.
                    if (rootView.getParent() != null) {
                        windowManager.removeView(rootView);
                    }
                }
                this.overlayShown = false;
            }
        } catch (Exception ex) {
            // Cleared even on failure so that a later showOverlay can run again.
            this.overlayShown = false;
        }
    }

    public boolean isShowing() {
        return this.overlayShown;
    }

    // Hide the overlay for exempt packages, show it for all others.
    public void applyAppSettings(AppSettings item) {
        // Exempt if any check matches; the incallui and securitycenter tests are substring
        // matches, while android must match exactly. Example: com.android.incallui hides a showing
        // overlay, and com.example.game shows it if it is hidden.
        if (whitelist.contains(item.packageName) || item.packageName.contains("incallui") || item.packageName.contains("com.miui.securitycenter") ||
                AppWhiteListManager.getLimitWhiteList().contains(item.packageName) || Comparisons.equalsNullSafe(item.packageName, "android")) {
            if (isShowing()) {
                hideOverlay();
            }
        } else {
            if (!isShowing()) {
                showOverlay();
            }
        }
    }
}
