/*
 * Full-screen overlay shown during a focus session. It shows a per-second clock, the planned time
 * slot, the date, the focus tag and a slogan that can rotate, plus buttons to end early, pick
 * music or open allowed apps. The view is itself the Runnable that a main-thread handler reposts
 * every second until endTs. At that point it reports normal completion, and finishFocus records
 * statistics and shows a summary dialog whose callback ends the plan. Ending early passes through
 * checkCharge, a monthly quota check, a confirm dialog and onConfirm, which repeats the quota
 * check. Detaching from the window cancels both handlers.
 */
package com.wl.quitphone.widget.customer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hjq.toast.Toaster;
import app.ui.binding.FocusLockBinding;

import com.blankj.utilcode.util.TimeUtils;
import com.wl.quitphone.dialog.FocusTipDialog;
import com.wl.quitphone.dialog.FirstFocusDialog;
import com.wl.quitphone.dialog.WhiteAppDialog;
import com.wl.quitphone.dialog.CountdownDialog;
import com.wl.quitphone.dialog.InfoDialog;
import com.wl.quitphone.dialog.MusicBellDialog;
import com.wl.quitphone.analytics.SpanUtils;
import com.wl.quitphone.audio.AudioPlayer;
import com.wl.quitphone.audio.PlayerListener;
import com.wl.quitphone.audio.PlayerUtils;
import com.wl.quitphone.base.SettingStore;
import com.wl.quitphone.dao.FocusStatic;
import com.wl.quitphone.analytics.FocusSettings;
import com.wl.quitphone.analytics.FloatLockManager;
import com.wl.quitphone.analytics.SystemUtils;
import com.wl.quitphone.analytics.FocusStatistics;
import com.wl.quitphone.analytics.UsageEventReporter;
import com.wl.quitphone.modules.activity.MainActivity;
import com.wl.quitphone.service.CoreRemindService;
import com.wl.quitphone.service.CoreWatcherService;
import com.wl.toolbox.quitphone.R;

import com.wl.quitphone.dialog.ConfirmDialog;
import app.device.PolicyNavigator;
import app.device.VipStatus;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class FocusLockFloatView extends FrameLayout implements PlayerListener, MusicBellDialog.MusicSelectListener, Runnable, View.OnClickListener, ConfirmDialog.ConfirmListener {

    private FocusLockBinding binding;
    private ConfirmDialog confirmDialog;
    private InfoDialog infoDialog;
    private WhiteAppDialog whiteAppDialog;
    private MusicBellDialog musicBellDialog;
    private FirstFocusDialog firstFocusDialog;
    /**
     * Read once at construction: true shows time remaining until endTs, false shows time elapsed
     * since startTs.
     */
    private final boolean cdInFocusMode;
    private long startTs;
    private long endTs;
    /**
     * Drives the one-second clock tick by reposting this view's run(); onConfirm clears it without
     * touching sloganHandler.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept separate so slogan rotation can be cancelled independently of the clock tick.
     */
    private Handler sloganHandler = new Handler(Looper.getMainLooper());
    /**
     * Per-instance flag, so the first-focus dialog is shown at most once for each overlay created.
     */
    private boolean showFirstTip = true;

    public FocusLockFloatView(Context context, long startTs, long endTs) {
        super(context, null, 0);
        // The timestamps and cdInFocusMode must be set before init(), because initContent and the
        // first refreshTime read them.
        this.startTs = startTs;
        this.endTs = endTs;
        cdInFocusMode = FocusSettings.isCdInFocusMode();
        init();
    }

    private void showQuitConfirm() {
        confirmDialog = new ConfirmDialog(this.getContext(), this, true);
        confirmDialog.setWindowAnimations(R.style.Dialog_AnimAlpha);
        confirmDialog.setOverlayWindowType();
        confirmDialog.setupButtons();
        confirmDialog.setCountdown(10);
        confirmDialog.setTitle(PolicyNavigator.getAppContext().getString(R.string.tip_quit_focus));
        // Months are not handled here; the count is whatever FocusSettings stores as this month's
        // early exits.
        int usageCount = FocusSettings.getHasQuitFocusCountMonth();
        int maxCount = FocusSettings.getEarlyFinishCountCopy();
        String usageCountStr = usageCount + "次";
        // Remaining quota is clamped at zero: with a max of 3 and 1 used, the message shows 1 used
        // and 2 left, and with 4 used it shows 0 left rather than -1.
        String maxCountStr = Math.max(maxCount - usageCount, 0) + "次";
        String fullString = PolicyNavigator.getAppContext().getString(R.string.tip_quit_focus_desc,usageCountStr,maxCountStr);
        // The two count substrings are coloured inside the formatted message; the colours are
        // passed to SpanUtils.alternateColorSpans.
        CharSequence spannableString = SpanUtils.alternateColorSpans(Color.parseColor("#FF54AF7F"), Color.parseColor("#FF5A605E"),fullString,usageCountStr,maxCountStr);
        confirmDialog.setMessage(spannableString);
        confirmDialog.show();
    }

    private void showFocusTip() {
        FocusTipDialog focusTipDialog = new FocusTipDialog(this.getContext(), new FocusTipDialog.ActionListener() {
            @Override
            public void onConfirm() {
                // Confirming the tip opens the VIP center; cancelling does nothing.
                launchVipCenter();
            }

            @Override
            public void onCancel() {

            }
        });
        focusTipDialog.setOverlayWindowType();
        focusTipDialog.show();
    }

    private void showWhiteApp() {
        whiteAppDialog = new WhiteAppDialog(this.getContext(), false);
        whiteAppDialog.setOverlayWindowType();
        whiteAppDialog.show();
    }

    private void showFirstFocus() {
        firstFocusDialog = new FirstFocusDialog(this.getContext());
        firstFocusDialog.setOverlayWindowType();
        firstFocusDialog.show();
    }

    @Override
    public void onDurationKnown(int duration) {
        PlayerUtils.notifyState(this,duration);
    }

    private void stopMusic() {
        AudioPlayer.getInstance().stop();
    }

    private String getSlogan() {
        String slogan = "";
        // A random saying is used only when sayings are enabled and the list is non-empty;
        // otherwise, or if the chosen content is empty, the built-in slogan resource is used.
        if (FocusSettings.getSayingConfig().getIsEnable() == 1 && !FocusSettings.getSayingList().isEmpty()) {
            int randomInt = (new Random()).nextInt(FocusSettings.getSayingList().size());
            slogan = FocusSettings.getSayingList().get(randomInt).getContent();
        }
        if (TextUtils.isEmpty(slogan)) {
            slogan = getContext().getString(R.string.slogan);
        }
        return slogan;
    }

    private void refreshTime() {
        // Countdown mode clamps at 0 after endTs; elapsed mode caps now at endTs so the clock
        // stops growing. Example: startTs 0, endTs 600000, now 250000 gives 350 seconds remaining
        // or 250 seconds elapsed.
        long durationSecond = cdInFocusMode ?
                Math.max(0, (endTs - System.currentTimeMillis()) / 1000)
                : (Math.min(System.currentTimeMillis(), endTs) - startTs) / 1000;
        String timeStr = formatDuration(durationSecond);
        String[] splitStr = timeStr.split(":");
        // formatDuration always returns three two-digit fields for hours below 100, so each digit
        // goes into its own text view.
        if (splitStr.length == 3) {
            String hour = splitStr[0];
            String minute = splitStr[1];
            String second = splitStr[2];
            binding.hourL.setText(String.valueOf(hour.charAt(0)));
            binding.hourR.setText(String.valueOf(hour.charAt(1)));
            binding.minuteL.setText(String.valueOf(minute.charAt(0)));
            binding.minuteR.setText(String.valueOf(minute.charAt(1)));
            binding.secondL.setText(String.valueOf(second.charAt(0)));
            binding.secondR.setText(String.valueOf(second.charAt(1)));
        }
        boolean is24Hour = FocusSettings.isTimeFormat24();
        // The AM/PM label reflects the current wall-clock time, not the session, and is hidden in
        // 24-hour format.
        binding.tvM.setVisibility(is24Hour ? View.GONE : View.VISIBLE);
        Calendar calendar = Calendar.getInstance();
        int amPm = calendar.get(Calendar.AM_PM);
        if (amPm == Calendar.AM) {
            binding.tvM.setText(getContext().getString(R.string.am));
        } else {
            binding.tvM.setText(getContext().getString(R.string.pm));
        }
    }

    /**
     * @return true - 检查通过， false - 拦截操作
     */
    private boolean checkCharge(boolean isFloatWindow) {
        // VIP level 1 always passes. For other users the forceCharge config decides: 0 passes, 1
        // blocks only float-window actions, and 2 or any other value blocks; every blocked case
        // shows the focus tip.
        if (VipStatus.getVipLevel() == 1) {
            return true;
        } else {
            int forceCharge = SettingStore.getConfig().getFocusForceCharge();
            //非会员 检查是否充电
            if (forceCharge == 2) {
                showFocusTip();
                return false;
            } else if (forceCharge == 1) {
                // Every caller in this class passes true, so this branch blocks and shows the tip
                // whenever it is reached from here.
                boolean passed = !isFloatWindow;
                if (!passed) {
                    showFocusTip();
                }
                return passed;
            } else if (forceCharge == 0) {
                return true;
            } else {
                showFocusTip();
                return false;
            }
        }
    }

    public static String formatDuration(long totalSeconds) {
        // Zero or negative input yields all zeros, which is why refreshTime can clamp at 0 safely.
        if (totalSeconds <= 0) {
            return "00:00:00";
        }
        // Example: 3725 seconds gives 1 hour, 2 minutes and 5 seconds, formatted as "01:02:05"; 65
        // seconds gives "00:01:05".
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;

        if (hours == 0 && minutes == 0) {
            return String.format(Locale.getDefault(), "00:00:%02d", seconds);
        } else if (hours == 0) {
            return String.format(Locale.getDefault(), "00:%02d:%02d", minutes, seconds);
        } else {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        }
    }

    private void launchVipCenter() {
        String packageName = PolicyNavigator.getAppContext().getPackageName();
        // 临时放行本应用及支付应用
        CoreWatcherService.addTempWhitelist(packageName, "com.eg.android.AlipayGphone", "com.tencent.mm");
        try {
            // The launch intent is reused but redirected to the VIP center class. A null intent or
            // any start failure lands in the catch and shows a toast.
            Intent intent = getContext().getPackageManager().getLaunchIntentForPackage(packageName);
            intent.setClassName(getContext(), "com.wl.quitphone.modules.activity.VipCenterActivity");
            // NEW_TASK is needed because the view's context is not guaranteed to be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } catch (Exception e) {
            Toaster.show(PolicyNavigator.getAppContext().getString(R.string.launch_app_error));
        }
    }

    private void recordQuitFocus() {
        FocusSettings.setLastQuitFocusTs(System.currentTimeMillis());
        // This is the counter compared against getEarlyFinishCountCopy in onClick and onConfirm;
        // each confirmed early exit adds one.
        FocusSettings.setHasQuitFocusCountMonth(FocusSettings.getHasQuitFocusCountMonth() + 1);
    }

    private void init() {
        initBinding();
        initContent();
        // Rotation runs only when sayings are enabled with a positive interval. The first post
        // fires immediately, then the runnable reposts itself every interval minutes; for example,
        // 5 gives 300000 ms.
        if (FocusSettings.getSayingConfig().getIsEnable() == 1 && FocusSettings.getSayingConfig().getIntervalTime() > 0) {
            sloganHandler.post(new Runnable() {
                @Override
                public void run() {
                    binding.tvSlogan.setText(getSlogan());
                    long delayTime = FocusSettings.getSayingConfig().getIntervalTime() * 60 * 1000L;
                    sloganHandler.postDelayed(this, delayTime);
                }
            });
        }
    }


    private void initBinding() {
        binding = FocusLockBinding.inflate(LayoutInflater.from(getContext()));
        ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
        // When the inflated root has no layout params, it is given MATCH_PARENT in both directions
        // so it fills the overlay.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        addView(binding.getRoot(), layoutParams);
    }

    private void initContent() {
        boolean is24Hour = FocusSettings.isTimeFormat24();
        // Reads the mode setting again rather than using cdInFocusMode, so the title follows the
        // stored setting at this moment.
        binding.tvTitleFocusMode.setText(getContext().getString(FocusSettings.isCdInFocusMode() ? R.string.tip_focus_title_1 : R.string.tip_focus_title_2));
        binding.tvDateWeek.setText(TimeUtils.date2String(new Date(), "yyy-MM-dd") + " " + TimeUtils.getChineseWeek(new Date()));
        String hhmm = is24Hour ? "HH:mm" : "hh:mm";
        if (is24Hour) {
            binding.tvTimeSlot.setText(TimeUtils.date2String(new Date(startTs), hhmm) + "-" + TimeUtils.date2String(new Date(endTs), hhmm));
        } else {
            // In 12-hour mode the AM/PM label is computed separately for start and end, because a
            // session can cross noon; for example, 11:30 to 13:00 shows the morning label before
            // 11:30 and the afternoon label before 01:00.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(startTs);
            int startAmPm = calendar.get(Calendar.AM_PM);
            String startAmPmStr = getContext().getString(startAmPm == Calendar.AM ? R.string.am : R.string.pm);
            calendar = Calendar.getInstance();
            calendar.setTimeInMillis(endTs);
            int endAmPm = calendar.get(Calendar.AM_PM);
            String endAmPmStr = getContext().getString(endAmPm == Calendar.AM ? R.string.am : R.string.pm);
            binding.tvTimeSlot.setText(startAmPmStr + TimeUtils.date2String(new Date(startTs), hhmm) + "-" + endAmPmStr + TimeUtils.date2String(new Date(endTs), hhmm));
        }
        binding.btnStopFocus.setOnClickListener(this);

        binding.tvSlogan.setText(getSlogan());
        binding.iconMusic.setOnClickListener(this);
        binding.iconWidget.setOnClickListener(this);

        binding.icoFocusTag.setImageResource(FocusSettings.getTagIconRes(FocusSettings.getFocusTagId()));
        binding.tvFocusTag.setText(FocusSettings.getTagName(FocusSettings.getFocusTagId()));
        // Must run last, because refreshTime writes into the digit views bound above.
        startTicking();
    }

    private void openMain() {
        Intent intent = new Intent(getContext(), MainActivity.class);
        intent.putExtra("extra_show_page", 1092);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    private void startTicking() {
        // Draws once immediately so the digits are not empty during the first second.
        refreshTime();
        handler.postDelayed(this, 1000L);
    }

    private void finishFocus() {
        // Every dialog this view may have opened is dismissed before the summary dialog, so none
        // stays over it.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        if (infoDialog != null && infoDialog.isShowing()) {
            infoDialog.dismiss();
        }
        if (whiteAppDialog != null && whiteAppDialog.isShowing()) {
            whiteAppDialog.dismiss();
        }
        if (musicBellDialog != null && musicBellDialog.isShowing()) {
            musicBellDialog.dismiss();
        }
        if (firstFocusDialog != null && firstFocusDialog.isShowing()) {
            firstFocusDialog.dismiss();
        }
        FocusStatic focusStatic = new FocusStatic();
        focusStatic.setDate(TimeUtils.date2String(new Date(), "yyyy-MM-dd"));
        focusStatic.setStartTs(startTs);
        focusStatic.setPlanEndTs(endTs);
        focusStatic.setActualEndTs(System.currentTimeMillis());
        FocusStatistics.record(focusStatic);
        // Actual duration is measured from startTs to now in seconds and passed to the summary
        // dialog.
        long actualFocusDuration = (focusStatic.getActualEndTs() - focusStatic.getStartTs()) / 1000;
        CountdownDialog dialog = new CountdownDialog(this.getContext(), startTs, endTs, actualFocusDuration,
                () -> {
                    CoreWatcherService.setSuppressChecks(true);
                    CoreRemindService.endCurrentPlan();
                    stopMusic();
                    openMain();
                    FloatLockManager.startLock(true);
                });
        dialog.show();
    }

    private void showInfo() {
        infoDialog = new InfoDialog(getContext());
        infoDialog.setOverlayWindowType();
        infoDialog.setWindowAnimations(R.style.Dialog_AnimAlpha);
        infoDialog.show();
    }

    /**
     * The dialog is created once and reused, but setOverlayWindowType runs before every show.
     */
    private void showMusicBell() {
        if (musicBellDialog == null) {
            musicBellDialog = new MusicBellDialog(getContext(), this);
        }
        musicBellDialog.setOverlayWindowType();
        musicBellDialog.show();
    }

    @Override
    public void onConfirm() {
        // The quota is checked again here because the dialog is confirmed some time after the
        // click that opened it.
        if (FocusSettings.getHasQuitFocusCountMonth() < FocusSettings.getEarlyFinishCountCopy()) {
            // Unlike natural completion, this path records the early exit, stops the clock handler
            // itself and does the teardown immediately, without a summary dialog.
            recordQuitFocus();
            FocusStatic focusStatic = new FocusStatic();
            focusStatic.setDate(TimeUtils.date2String(new Date(), "yyyy-MM-dd"));
            focusStatic.setStartTs(startTs);
            focusStatic.setPlanEndTs(endTs);
            focusStatic.setActualEndTs(System.currentTimeMillis());
            FocusStatistics.record(focusStatic);
            CoreWatcherService.setSuppressChecks(true);
            CoreRemindService.endCurrentPlan();
            stopMusic();
            openMain();
            FloatLockManager.startLock(true);
            handler.removeCallbacksAndMessages(null);
            UsageEventReporter.reportFocusEndEarlyConfirm(VipStatus.getVipLevel() == 1);
        } else {
            Toaster.show(this.getContext().getString(R.string.tip_quit_focus_count_reached_limit));
        }
    }

    @Override
    public void onCompletion(Uri uri) {

    }

    @Override
    public void onError(Uri uri) {
        // Any playback error surfaces as a toast containing the failing URI.
        Toaster.show("onPLayError:" + uri.toString());
    }

    @Override
    public void onStart(Uri uri) {

    }

    public void onPrepared() {

    }

    @Override
    public void onStop(Uri uri) {

    }

    @Override
    public void onMusicChanged(Uri uri) {
        // A newly chosen track is handed straight to the shared player, with this view receiving
        // the playback callbacks.
        AudioPlayer.getInstance().play(getContext(), uri, true, this);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.btnStopFocus) {
            // The click is reported before checkCharge, so blocked attempts are counted too.
            UsageEventReporter.reportEarlyEndClick(VipStatus.getVipLevel() == 1);
            if (checkCharge(true)) {
                // Below the monthly limit the confirm dialog opens; at or above it only the info
                // dialog is shown.
                if (FocusSettings.getHasQuitFocusCountMonth() < FocusSettings.getEarlyFinishCountCopy()) {
                    showQuitConfirm();
                } else {
                    showInfo();
                }
            }
        } else if (v == binding.iconMusic) {
            if (checkCharge(true)) {
                showMusicBell();
            }
        } else if (v == binding.iconWidget) {
            UsageEventReporter.reportWhitelistAppUsed(VipStatus.getVipLevel() == 1);
            if (checkCharge(true)) {
                // The first-focus dialog replaces the allowed-apps dialog once per overlay, and
                // only when both the device check and the tip setting are true; later clicks open
                // the allowed-apps dialog.
                if (showFirstTip && SystemUtils.isVivo() && FocusSettings.isNoShowWhiteAppTip()) {
                    showFirstFocus();
                    showFirstTip = false;
                } else {
                    showWhiteApp();
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this, the clock and slogan runnables would keep reposting and updating a
        // detached view.
        handler.removeCallbacksAndMessages(null);
        sloganHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void run() {
        refreshTime();
        long currentTime = System.currentTimeMillis();
        // The tick reposts only while now is before endTs. Reaching endTs stops the loop, so this
        // path calls finishFocus once per session.
        if (currentTime < endTs) {
            handler.postDelayed(this, 1000L);
        } else {
            UsageEventReporter.reportFocusCompletedNormally(VipStatus.getVipLevel() == 1);
            finishFocus();
        }
    }
}
