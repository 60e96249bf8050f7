/*
 * Builds a full-screen focus-lock overlay. It inflates the layout, fills in the title, date,
 * planned time slot and tag, and adds one of three style views with matching colors. It then ticks
 * once a second on the main looper until endTime passes. The stop, music and widget buttons each
 * pass through checkForceCharge before opening their dialogs, and stopping early is also capped by
 * a monthly count kept in FocusSettings. An early quit in onConfirm and a natural finish via the
 * CountdownDialog callback both end the current plan, stop audio, open MainActivity and call
 * FloatLockManager.startLock(true).
 */
package com.wl.quitphone.widget.customer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.hjq.toast.Toaster;

import app.ui.binding.FocusLockLayoutBinding;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.BarUtils;
import com.wl.quitphone.analytics.FloatLockManager;
import com.wl.quitphone.analytics.FocusSettings;
import com.wl.quitphone.analytics.FocusStatistics;
import com.wl.quitphone.analytics.SpanUtils;
import com.wl.quitphone.analytics.SystemUtils;
import com.wl.quitphone.analytics.UsageEventReporter;
import com.wl.quitphone.audio.AudioPlayer;
import com.wl.quitphone.audio.PlayerListener;
import com.wl.quitphone.audio.PlayerUtils;
import com.wl.quitphone.base.SettingStore;
import com.wl.quitphone.dao.FocusStatic;
import com.wl.quitphone.dialog.CountdownDialog;
import com.wl.quitphone.dialog.FirstFocusDialog;
import com.wl.quitphone.dialog.FocusTipDialog;
import com.wl.quitphone.dialog.InfoDialog;
import com.wl.quitphone.dialog.MusicBellDialog;
import com.wl.quitphone.dialog.WhiteAppDialog;
import com.wl.quitphone.modules.activity.MainActivity;
import com.wl.quitphone.service.CoreRemindService;
import com.wl.quitphone.service.CoreWatcherService;
import com.wl.quitphone.widget.customer.focus.FocusStyle1;
import com.wl.quitphone.widget.customer.focus.FocusStyle2;
import com.wl.quitphone.widget.customer.focus.FocusStyle3;
import com.wl.toolbox.quitphone.R;

import com.wl.quitphone.dialog.ConfirmDialog;
import app.device.PolicyNavigator;
import app.device.VipStatus;

import java.util.Calendar;
import java.util.Date;

/**
 * One instance serves as its own one-second Runnable, the click listener for three buttons, the
 * player listener and the listener for the music and quit dialogs, so every callback lands here.
 */
public class FocusLockFloatView2 extends FrameLayout implements PlayerListener, MusicBellDialog.MusicSelectListener, Runnable, View.OnClickListener, ConfirmDialog.ConfirmListener {

    /**
     * Set once in inflateBinding; every later view access goes through it, so inflation has to
     * happen before anything else in initViews.
     */
    private FocusLockLayoutBinding binding;

    /**
     * These dialog fields are kept so finishFocus can dismiss whichever one is still showing when
     * the session ends.
     */
    private InfoDialog promptDialog;
    private WhiteAppDialog whiteAppDialog;
    private MusicBellDialog listDialog;
    private ConfirmDialog quitDialog;
    private FirstFocusDialog firstFocusDialog;
    /**
     * Bound to the main looper so the tick runs on the UI thread; removeCallbacksAndMessages(null)
     * on it stops the tick loop and is called on early quit, on finish and on detach.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Lets the first-time tip on the widget button appear at most once per overlay; later clicks
     * show the white-app dialog.
     */
    private boolean canShowFirstTip = true;
    
    // 专注开始和结束时间
    private long startTime;
    /**
     * Both are epoch milliseconds; run compares endTime with System.currentTimeMillis, so a value
     * of zero or less ends the session at the first tick.
     */
    private long endTime;

    public FocusLockFloatView2(Context context, long startTime, long endTime) {
        super(context, null, 0);
        // Both must be assigned before initViews, because bindData formats them into the time slot
        // text.
        this.startTime = startTime;
        this.endTime = endTime;
        FocusSettings.isCdInFocusMode();
        initViews();
    }

    /**
     * Offers the VIP upgrade: confirming opens the VIP center and cancelling does nothing.
     */
    private void showConfirmDialog() {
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
        // A new dialog is built on each click; the field only lets finishFocus dismiss the latest
        // one.
        whiteAppDialog = new WhiteAppDialog(getContext(), false);
        whiteAppDialog.setOverlayWindowType();
        whiteAppDialog.show();
    }

    private void showFirstFocusDialog() {
        firstFocusDialog = new FirstFocusDialog(getContext());
        firstFocusDialog.setOverlayWindowType();
        firstFocusDialog.show();
    }

    private void stopPlayer() {
        AudioPlayer.getInstance().stop();
    }

    private void addStyleView() {
        // The stored tag maps to an index from 0 to 2, which picks the style view;
        // applyStyleColors repeats the same mapping, so a new style has to be added in both
        // places.
        ViewGroup styleView = null;
        String styleTag = FocusSettings.getFocusStyleUiTag();
        int flag = -1;
        switch (styleTag) {
            case "style-tag-1":
                flag = 0;
                break;
            case "style-tag-2":
                flag = 1;
                break;
            case "style-tag-3":
                flag = 2;
                break;
        }
        switch (flag) {
            case 0:
                styleView = new FocusStyle1(getContext());
                break;
            case 1:
                styleView = new FocusStyle2(getContext());
                break;
            case 2:
                styleView = new FocusStyle3(getContext());
                break;
        }
        // The chosen style view keeps its own size and is centered inside timeLayout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        binding.timeLayout.addView(styleView, layoutParams);
    }

    private void applyStyleColors() {
        Activity activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        // The status bar is only touched while the top activity is still alive; passing false
        // turns light status-bar mode off.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            BarUtils.setStatusBarLightMode(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), false);
        }

        String styleTag = FocusSettings.getFocusStyleUiTag();
        int flag = -1;
        switch (styleTag) {
            case "style-tag-1":
                flag = 0;
                break;
            case "style-tag-2":
                flag = 1;
                break;
            case "style-tag-3":
                flag = 2;
                break;
        }
        // Each branch sets the same seven properties: background, stop icon, four text colors and
        // the warning icon. A tag that maps to no index leaves the layout's defaults.
        switch (flag) {
            case 0:
                binding.contentLayout.setBackgroundColor(Color.parseColor("#FF202020"));
                binding.stopFocusButton.setImageResource(R.drawable.icon_stop_focus);
                binding.focusTimeTitleText.setTextColor(Color.parseColor("#FFA4A4A4"));
                binding.timeSlotText.setTextColor(Color.parseColor("#ffffff"));
                binding.dateWeekText.setTextColor(Color.parseColor("#FFA0A5A2"));
                binding.tipText.setTextColor(Color.parseColor("#FFA0A5A2"));
                binding.warnIcon.setImageResource(R.drawable.icon_info);
                break;
            case 1:
                binding.contentLayout.setBackgroundColor(Color.parseColor("#FF3499D9"));
                binding.stopFocusButton.setImageResource(R.drawable.icon_stop_focus_2);
                binding.focusTimeTitleText.setTextColor(Color.parseColor("#ffffff"));
                binding.timeSlotText.setTextColor(Color.parseColor("#ffffff"));
                binding.dateWeekText.setTextColor(Color.parseColor("#FFA1D8FB"));
                binding.tipText.setTextColor(Color.parseColor("#FFAEDAF6"));
                binding.warnIcon.setImageResource(R.drawable.ico_warn_blue);
                break;
            case 2:
                binding.contentLayout.setBackgroundColor(Color.parseColor("#FFC77C5D"));
                binding.stopFocusButton.setImageResource(R.drawable.icon_stop_focus_3);
                binding.focusTimeTitleText.setTextColor(Color.parseColor("#FFFFEFC4"));
                binding.timeSlotText.setTextColor(Color.parseColor("#ffffff"));
                binding.dateWeekText.setTextColor(Color.parseColor("#FFFFEDBE"));
                binding.tipText.setTextColor(Color.parseColor("#FFFFEDBC"));
                binding.warnIcon.setImageResource(R.drawable.ico_warn_yellow);
                break;
        }

    }

    /**
     * Called by the quit ConfirmDialog, and the monthly limit is checked again here. With a count
     * of 2 and a limit of 3 the quit goes through and the count becomes 3; a count of 3 with the
     * same limit only shows the toast.
     */
    @Override
    public void onConfirm() {
        // 检查用户是否已达到提前结束专注的限制次数
        if (FocusSettings.getHasQuitFocusCountMonth() < FocusSettings.getEarlyFinishCountCopy()) {
            // 未达到限制，记录退出统计并执行退出操作
            recordQuitCount();
            // 创建专注记录用于统计
            buildFocusRecord();
            // 抑制监控检查并结束计划
            CoreWatcherService.setSuppressChecks(true);
            // These are the same teardown steps as the CountdownDialog callback in finishFocus,
            // except that here the pending ticks are cancelled last.
            CoreRemindService.endCurrentPlan();
            // 停止音乐播放
            stopPlayer();
            // 打开主页面并启动锁
            openMainActivity();
            FloatLockManager.startLock(true);
            // 移除 handler 中所有回调
            handler.removeCallbacksAndMessages(null);
            // The flag passed is true only for VIP level 1.
            UsageEventReporter.reportFocusEndEarlyConfirm(VipStatus.getVipLevel() == 1);
        } else {
            // 已达到限制，提示用户无法继续退出
            Toaster.show(getContext().getString(R.string.tip_quit_focus_count_reached_limit));
        }
    }

    @Override
    public void onMusicChanged(Uri uri) {
        // Passing this as the listener routes player state changes to onDurationKnown.
        AudioPlayer.getInstance().play(getContext(), uri, true, this);
    }

    @Override
    public void onCompletion(Uri uri) {
    }

    public void onNoMusicSelected() {
    }

    @Override
    public void onStop(Uri uri) {
    }

    @Override
    public void onDurationKnown(int duration) {
        // Forwards the reported duration to PlayerUtils together with this view.
        PlayerUtils.notifyState(this,duration);
    }

    @Override
    public void onStart(Uri uri) {
    }

    @Override
    public void onError(Uri uri) {
        Toaster.show("onPLayError:" + uri.toString());
    }

    /**
     * 检查强制充值必要条件，返回是否允许继续
     */
    private boolean checkForceCharge(boolean isEarly) {
        // VIP level 1 always passes. Otherwise the configured mode decides: 0 passes, 1 blocks
        // only early actions, and 2 or any other value always blocks, with every block showing the
        // upgrade dialog first. All callers pass isEarly as true, so mode 1 blocks them too.
        if (VipStatus.getVipLevel() != 1) {
            int mode = SettingStore.getConfig().getFocusForceCharge();
            if (mode == 2) {
                showConfirmDialog();
                return false;
            } else if (mode == 1) {
                boolean ret = !isEarly;
                if (!ret) {
                    showConfirmDialog();
                }
                return ret;
            } else if (mode == 0) {
                return true;
            } else {
                showConfirmDialog();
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
            // The launch intent is retargeted to the VIP center activity.
            // getLaunchIntentForPackage returns null when no launch activity exists; that case,
            // like any other failure here, lands in the catch and shows a toast.
            localIntent = getContext().getPackageManager().getLaunchIntentForPackage(ourName);
            localIntent.setClassName(getContext(), "com.wl.quitphone.modules.activity.VipCenterActivity");
            // NEW_TASK is required to start an activity from a context that is not an Activity.
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(localIntent);
        } catch (Exception e) {
            Toaster.show(PolicyNavigator.getAppContext().getString(R.string.launch_app_error));
        }
    }

    /**
     * 记录本月提前退出次数
     */
    private void recordQuitCount() {
        // Saves the quit time and raises the monthly count by one; within this view, this is the
        // only place the count grows.
        FocusSettings.setLastQuitFocusTs(System.currentTimeMillis());
        FocusSettings.setHasQuitFocusCountMonth(FocusSettings.getHasQuitFocusCountMonth() + 1);
    }

    private void initViews() {
        // The binding must exist before bindData and addStyleView reach into its views.
        inflateBinding();
        bindData();
        addStyleView();
        applyStyleColors();
    }

    private void inflateBinding() {
        // The layout is inflated without a parent, so its root normally has no layout params, and
        // the fallback makes it fill this view.
        binding = FocusLockLayoutBinding.inflate(LayoutInflater.from(getContext()));
        ViewGroup.LayoutParams p = binding.getRoot().getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                           ViewGroup.LayoutParams.MATCH_PARENT);
        }
        addView(binding.getRoot(), p);
    }

    private void bindData() {
        boolean is24 = FocusSettings.isTimeFormat24();
        // The title depends on whether countdown mode is on.
        binding.focusTimeTitleText.setText(getContext().getString(FocusSettings.isCdInFocusMode() ? R.string.tip_focus_title_1 : R.string.tip_focus_title_2));
        binding.dateWeekText.setText(TimeUtils.date2String(new Date(),"yyy-MM-dd") + " " + TimeUtils.getChineseWeek(new Date()));
        
        // 使用传入的开始和结束时间
        long startTs = startTime;
        long endTs = endTime;
        String pattern = is24 ? "HH:mm" : "hh:mm";
        // In 12-hour mode each time gets its own am or pm label. For example, a start of 14:05 and
        // an end of 15:30 format as 02:05 and 03:30, each prefixed with the pm string.
        if (is24) {
            binding.timeSlotText.setText(TimeUtils.date2String(new Date(startTs), pattern) + "-" + TimeUtils.date2String(new Date(endTs),pattern));
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(startTs);
            int startAm = calendar.get(Calendar.AM_PM);
            String startAmPm = getContext().getString(startAm == Calendar.AM ? R.string.am : R.string.pm);

            calendar = Calendar.getInstance();
            calendar.setTimeInMillis(endTs);
            int endAm = calendar.get(Calendar.AM_PM);
            String endAmPm = getContext().getString(endAm == Calendar.AM ? R.string.am : R.string.pm);
            binding.timeSlotText.setText(startAmPm + TimeUtils.date2String(new Date(startTs), pattern) + "-" + endAmPm + TimeUtils.date2String(new Date(endTs), pattern));

        }

        binding.stopFocusButton.setOnClickListener(this);
        binding.musicIcon.setOnClickListener(this);
        binding.widgetIcon.setOnClickListener(this);

        binding.focusTagIcon.setImageResource(FocusSettings.getTagIconRes(FocusSettings.getFocusTagId()));
        binding.focusTagText.setText(FocusSettings.getTagName(FocusSettings.getFocusTagId()));
        // Starts the tick loop; the first run comes one second later.
        startTicking();
    }

    private void openMainActivity() {
        Intent intent = new Intent(getContext(), MainActivity.class);
        // The page extra is a fixed value, and NEW_TASK is added because the start comes from the
        // overlay's context.
        intent.putExtra("extra_show_page", 1092);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    private void startTicking() {
        refreshClock();
        // run reposts itself, so this single post keeps the loop going until endTime.
        handler.postDelayed(this, 1000);
    }

    private void finishFocus() {
        // Every dialog that is still open is dismissed, so none stays over the countdown dialog.
        if (quitDialog != null && quitDialog.isShowing()) {
            quitDialog.dismiss();
        }
        if (promptDialog != null && promptDialog.isShowing()) {
            promptDialog.dismiss();
        }
        if (whiteAppDialog != null && whiteAppDialog.isShowing()) {
            whiteAppDialog.dismiss();
        }
        if (listDialog != null && listDialog.isShowing()) {
            listDialog.dismiss();
        }
        if (firstFocusDialog != null && firstFocusDialog.isShowing()) {
            firstFocusDialog.dismiss();
        }

        FocusStatic statics = buildFocusRecord();
        // The elapsed time is passed on in seconds: a 10:00:00 start and a 10:25:00 actual end
        // give 1,500,000 ms, which becomes 1500.
        long realTime = statics.getActualEndTs() - statics.getStartTs();
        new CountdownDialog(getContext(), statics.getStartTs(), statics.getPlanEndTs(), realTime/1000, () -> {
            // This teardown runs only when CountdownDialog invokes the callback.
            handler.removeCallbacksAndMessages(null);
            CoreWatcherService.setSuppressChecks(true);
            CoreRemindService.endCurrentPlan();
            stopPlayer();
            openMainActivity();
            FloatLockManager.startLock(true);

        }).show();
    }

    private void refreshClock() {
    }

    private void showInfoDialog() {
        promptDialog = new InfoDialog(getContext());
        promptDialog.setOverlayWindowType();
        promptDialog.setWindowAnimations(R.style.Dialog_AnimAlpha);
        promptDialog.show();
    }

    private void showListDialog() {
        // Created once and reused across clicks; setOverlayWindowType still runs before every show.
        if (listDialog == null) {
            listDialog = new MusicBellDialog(getContext(), this);
        }
        listDialog.setOverlayWindowType();
        listDialog.show();
    }

    @Override
    public void onClick(View v) {
        // The stop button reports the click first, then needs both the charge check and the
        // monthly limit.
        if (v == binding.stopFocusButton) {
            UsageEventReporter.reportEarlyEndClick(VipStatus.getVipLevel() == 1);
            if (checkForceCharge(true)) {
                // Below the monthly limit the quit confirmation opens; at or above it, InfoDialog
                // opens instead.
                if (FocusSettings.getHasQuitFocusCountMonth() < FocusSettings.getEarlyFinishCountCopy()) {
                    showQuitTipDialog();
                } else {
                    showInfoDialog();
                }
            }
        } else if (v == binding.musicIcon) {
            if (checkForceCharge(true)) {
                showListDialog();
            }
        } else if (v == binding.widgetIcon) {
            UsageEventReporter.reportWhitelistAppUsed(VipStatus.getVipLevel() == 1);
            if (checkForceCharge(true)) {
                // The tip appears only on Vivo devices, only while canShowFirstTip is true, and
                // only when the stored flag is set.
                if (canShowFirstTip && SystemUtils.isVivo() && FocusSettings.isNoShowWhiteAppTip()) {
                    showFirstFocusDialog();
                    canShowFirstTip = false;
                } else {
                    showWhiteAppDialog();
                }
            }
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops every pending tick, so run cannot fire after the overlay has left the window.
        handler.removeCallbacksAndMessages(null);

    }

    @Override
    public void run() {
        long endTime = this.endTime;
        // The tick reposts itself each second while endTime is positive and still ahead. The first
        // tick at or after endTime reports normal completion and finishes the session; it posts
        // nothing more, so this happens once.
        if (endTime > 0 && System.currentTimeMillis() < endTime) {
            handler.postDelayed(this, 1000);
        } else {
            UsageEventReporter.reportFocusCompletedNormally(VipStatus.getVipLevel() == 1);
            finishFocus();
        }
    }

    /**
     * Each call records a new entry with today's date, the planned start and end, and the current
     * time as the actual end, then returns it. Both onConfirm and finishFocus call it.
     */
    public FocusStatic buildFocusRecord() {
        FocusStatic statics = new FocusStatic();
        statics.setDate(TimeUtils.date2String(new Date(),"yyyy-MM-dd"));
        statics.setStartTs(startTime);
        statics.setPlanEndTs(endTime);
        statics.setActualEndTs(System.currentTimeMillis());
        FocusStatistics.record(statics);
        return statics;
    }

    private void showQuitTipDialog() {
        quitDialog = new ConfirmDialog(getContext(), this, true);
        quitDialog.setWindowAnimations(R.style.Dialog_AnimAlpha);
        quitDialog.setOverlayWindowType();
        quitDialog.setupButtons();
        quitDialog.setCountdown(10);
        quitDialog.setTitle(PolicyNavigator.getAppContext().getString(R.string.tip_quit_focus));
        // With has = 1 and limit = 3 the strings are 1次 and 2次. Math.max holds the remaining count
        // at 0 once has exceeds the limit, and both strings are passed to alternateColorSpans with
        // the two colors.
        int has = FocusSettings.getHasQuitFocusCountMonth();
        // 获取允许的退出限制次数
        int limit = FocusSettings.getEarlyFinishCountCopy();
        // 计算剩余可退出次数
        String hasTime = has + "次";
        String leaveTime = Math.max(limit - has, 0) + "次";
        String message = PolicyNavigator.getAppContext().getString(R.string.tip_quit_focus_desc, hasTime, leaveTime);
        quitDialog.setMessage(SpanUtils.alternateColorSpans(
                Color.parseColor("#FF54AF7F"), Color.parseColor("#FF5A605E"),
                message,
                hasTime, leaveTime));

        quitDialog.show();
    }

}
