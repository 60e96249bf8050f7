/*
 * Sends named usage events to AdEventReporter.reportEvent, one static method per event. Each
 * method builds a fresh map holding one entry and passes it with the context from
 * PolicyNavigator.getAppContext(), a numeric event id rendered as text, and a description. The
 * only input is isVip, which picks the map key: "1" when true, "2" when false. The value is a
 * short label naming the event. Related events share an id; for example, 102002 is used by the
 * focus-mode setup events and 102007 by the membership-center events. No state is kept between
 * calls, and the methods may be called in any order.
 */
package com.wl.quitphone.analytics;

import app.device.AdEventReporter;
import app.device.PolicyNavigator;
import java.util.HashMap;
import java.util.Map;

/**
 * 软件使用统计事件上报类
 * 负责上报软件使用过程中的各种统计事件，包括界面跳转、按钮点击、参数修改等
 */
public class UsageEventReporter {

    // 出现会员弹窗
    public static void reportVipPopupShown(boolean isVip) {
        // A new map is made on every call, so no parameters carry over from one event to the next.
        // The map only ever receives the single put below.
        Map<String, Object> params = new HashMap<>();
        // The membership flag lives in the key, not the value. isVip true produces the entry "1"
        // -> "会员弹窗", and false produces "2" -> "会员弹窗". A consumer learns membership from which key
        // is present; the label is the same either way.
        params.put(String.valueOf(isVip ? 1 : 2), "会员弹窗");
        // String.valueOf(102001) gives the text "102001". That id is shared with the other popup,
        // quota, statistics and home-page methods below, so the label and the description are what
        // separate these events from each other.
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102001), "出现会员弹窗", params);
    }

    // 成为会员-弹窗-好的
    public static void reportVipPopupOkClick(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        // This event shares id 102001 with reportVipPopupShown. Only the label ("成为会员-弹窗" versus
        // "会员弹窗") and the description tell the popup being shown apart from its OK button being
        // pressed.
        params.put(String.valueOf(isVip ? 1 : 2), "成为会员-弹窗");
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102001), "用户点击会员弹窗中的“好的”按钮", params);
    }

    // 修改限额时间
    public static void reportQuotaTimeChanged(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "修改限额时间");
        // Only the membership flag is sent. Neither the old nor the new quota time reaches the
        // report.
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102001), "用户修改限额时间", params);
    }

    // 关闭限额
    public static void reportQuotaDisableClick(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "关闭使用限额");
        // Disabling and enabling the quota are two separate events with their own labels, not one
        // event that carries the new state. Each toggle direction is therefore counted on its own.
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102001), "用户关闭使用限额", params);
    }

    // 开启限额
    public static void reportQuotaEnableClick(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "开启使用限额");
        // This is the counterpart of reportQuotaDisableClick above. It uses the same id and the
        // same map layout, and differs only in label and description.
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102001), "用户开启使用限额", params);
    }

    // 点击剩余限额
    public static void reportRemainingQuotaClick(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "点击剩余限额");
        // A plain click event under 102001. Nothing about the remaining amount is included.
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102001), "用户点击剩余限额", params);
    }

    // 点击屏幕使用时间
    public static void reportScreenUsageTimeClick(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "点击屏幕使用时间");
        // A plain click event under 102001. No usage figures are attached.
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102001), "用户点击屏幕使用时间", params);
    }

    // 月度专注统计
    public static void reportMonthlyFocusStatsClick(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "月度专注统计");
        // Opening the monthly statistics is reported here. The become-member and other-month
        // actions on that page have their own methods below.
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102001), "用户点击月度专注统计", params);
    }

    // 成为会员-月度统计 成为会员
    public static void reportMonthlyStatsBecomeMemberClick(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "成为会员-月度统计");
        // Both the label and the description name the monthly statistics page. That separates this
        // event from reportDataStatsBecomeMemberClick, which shares id 102001 but is labelled for
        // the data statistics page.
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102001), "用户点击月度专注统计中的成为会员按钮", params);
    }

    // 成为会员-月度统计 查看其他月份
    public static void reportViewOtherMonthClick(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "查看其他月份");
        // Only the "查看其他月份" label is sent. Which month the user moves to is not included.
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102001), "用户点击月度统计中的查看其他月份", params);
    }

    // 成为会员-数据统计 成为会员
    public static void reportDataStatsBecomeMemberClick(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "成为会员-数据统计");
        // This is the data-statistics counterpart of reportMonthlyStatsBecomeMemberClick. The two
        // differ only in label and description.
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102001), "用户点击查看数据统计中的成为会员按钮", params);
    }

    // 查看数据统计
    public static void reportDataStatsViewClick(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "查看数据统计");
        // Viewing data statistics and pressing its become-member button are separate events, both
        // under 102001.
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102001), "用户点击查看数据统计", params);
    }

    // 分享应用
    public static void reportShareAppClick(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "分享应用");
        // The id changes here to 102006, which is shared with the settings, dial, QR-code,
        // paywall-banner and early-end-count events. The chosen share target is not passed on.
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102006), "用户点击分享给好友，并选择任意一个分享应用", params);
    }

    // 保存客服二维码
    public static void reportQrCodeSaveClick(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "保存二维码");
        // This sends only the fact that the save button was pressed. Whether the image was
        // actually stored is not reported.
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102006), "用户点击保存客服二维码", params);
    }

    // 专注模式, 进入专注模式功能页
    public static void reportFocusModePageEntered(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "专注模式功能页");
        // The first of the 102002 events, used for the focus-mode page and its duration, plan,
        // tag, timing and whitelist controls.
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102002), "用户进入专注模式功能页面", params);
    }

    // 专注模式, 用户修改专注时长
    public static void reportFocusDurationChanged(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "修改专注时长");
        // As with the quota time, the new focus duration itself is not sent.
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102002), "用户修改专注时长", params);
    }

    // 专注模式, 点击添加新计划
    public static void reportAddNewPlanClick(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "点击添加新计划");
        // A plain click event. No detail about the plan being added is included.
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102002), "用户点击添加新计划", params);
    }

    // 专注模式, 专注标签 点击专注标签
    public static void reportFocusTagClick(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "点击专注标签");
        // Clicking the tag control is reported separately from a successful tag set
        // (reportFocusTagSetSuccess). A click with no later success event shows an attempt that
        // was not completed.
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102002), "用户点击设置专注标签", params);
    }

    // 专注模式, 专注标签 设置标签成功
    public static void reportFocusTagSetSuccess(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "设置标签成功");
        // Callers should send this only once the tag has actually been applied. Nothing here
        // checks that.
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102002), "用户设置专注标签成功", params);
    }

    // 专注模式, 定时专注
    public static void reportScheduledFocusClick(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "定时专注");
        // A plain click under 102002. No schedule details are attached.
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102002), "用户点击定时专注", params);
    }

    // 专注模式, 创建自定义标签
    public static void reportCustomTagCreated(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "创建自定义标签");
        // The tag's name is not sent, only that a custom tag was created.
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102002), "用户创建自定义标签", params);
    }

    // 专注模式, 应用白名单
    public static void reportWhitelistAppClick(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "应用白名单");
        // This uses the same label "应用白名单" and the same description as reportWhitelistAppSelected,
        // but with id 102002 instead of 102001. Only the id separates the two events.
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102002), "用户点击应用白名单", params);
    }

    // 日历
    public static void reportCalendarClick(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "点击日历");
        // 102003 marks the permission events. Each permission has a click method here and a
        // matching success method further down; for the calendar that is reportCalendarEnabled.
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102003), "用户点击日历", params);
    }

    // 使用情况数据
    public static void reportUsageDataClick(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "点击使用情况数据");
        // The matching success event is reportUsageDataEnabled, which uses the same id.
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102003), "用户点击使用情况数据", params);
    }

    // 上层显示
    public static void reportOverlayDisplayClick(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "点击上层显示");
        // The matching success event is reportOverlayDisplayEnabled.
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102003), "用户点击上层显示", params);
    }

    // 后台运行
    public static void reportBackgroundRunClick(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "点击后台运行");
        // The matching success event is reportBackgroundRunEnabled.
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102003), "用户点击后台运行", params);
    }

    // 读取应用列表
    public static void reportAppListReadClick(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "点击读取应用列表");
        // The matching success event is reportAppListReadEnabled.
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102003), "用户点击读取应用列表", params);
    }

    // 权限设置
    public static void reportPermissionSettingsEntered(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "权限设置");
        // Pairs with reportPermissionSettingsExited, which is also sent under 102003, so entries
        // and exits can be matched.
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102003), "用户进入权限设置页面", params);
    }

    // 进行专注
    public static void reportFocusStateEntered(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "专注状态");
        // 102005 covers the running focus session: entering it, ending early, completing normally,
        // whitelist use and white noise.
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102005), "用户进入专注状态", params);
    }

    // 提前结束
    public static void reportEarlyEndClick(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "点击提前结束");
        // Pressing the early-end button and confirming the early end are two separate events. A
        // press without a later reportFocusEndEarlyConfirm shows as this event alone.
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102005), "用户点击提前结束按钮", params);
    }

    // 使用白名单应用
    public static void reportWhitelistAppUsed(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "使用白名单应用");
        // This shares the label "使用白名单应用" with reportWhitelistLaunchUnderQuota, which uses id
        // 102004. Only the id separates focus-time use from quota-time use.
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102005), "用户使用白名单应用", params);
    }

    // 白噪音
    public static void reportWhiteNoiseOn(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "开启白噪音");
        // Turning white noise on and off are separate events. The sound that was chosen is not
        // sent.
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102005), "用户开启使用白噪音", params);
    }
    /**
     * The off event's description speaks of muting, while its label says the noise was turned off.
     * Both are sent under 102005.
     */
    public static void reportWhiteNoiseOff(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "关闭白噪音");
        // Same id as reportWhiteNoiseOn. A consumer tells them apart by the label "关闭白噪音" versus
        // "开启白噪音".
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102005), "用户将白噪音静音", params);
    }

    // 减少提前结束次数/增加提前结束次数
    public static void reportEarlyEndCountDecreased(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "减少提前结束次数");
        // The description mentions fewer than three, but no count is passed in. Callers therefore
        // decide when a change counts as a decrease. Unlike the other early-end events, this one
        // uses 102006 rather than 102005.
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102006), "用户修改提前结束次数小于三次", params);
    }
    /**
     * This is the increase counterpart of reportEarlyEndCountDecreased. It also uses 102006 and
     * also relies on the caller to judge the direction of the change.
     */
    public static void reportEarlyEndCountIncreased(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "增加提前结束次数");
        // The description states "more than three", and again the method neither takes nor checks
        // a count.
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102006), "用户修改提前结束次数大于三次", params);
    }

    // 正常完成专注（专注完成）
    public static void reportFocusCompletedNormally(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "正常完成专注");
        // Normal completion and a confirmed early end (reportFocusEndEarlyConfirm) are distinct
        // 102005 events. Each finished session should produce one or the other.
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102005), "用户正常完成专注状态", params);
    }

    // 确认提前结束
    public static void reportFocusEndEarlyConfirm(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "确认提前结束");
        // Sent after the user confirms, as opposed to reportEarlyEndClick, which is sent on the
        // first press.
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102005), "用户确认提前结束专注状态", params);
    }

    // 倒计时/正计时
    public static void reportCountdownClick(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "点击倒计时");
        // Countdown and stopwatch selection are separate 102002 events. The chosen mode is not
        // passed as a parameter.
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102002), "用户点击倒计时", params);
    }
    /**
     * This mirrors reportCountdownClick, with only the label "点击正计时" and the description changed.
     */
    public static void reportStopwatchClick(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "点击正计时");
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102002), "用户点击正计时", params);
    }

    // 应用白名单
    public static void reportWhitelistAppSelected(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "应用白名单");
        // The label and description match reportWhitelistAppClick, but the id is 102001.
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102001), "用户点击应用白名单", params);
    }


    // 进入限额状态
    public static void reportQuotaStateEntered(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "限额状态");
        // 102004 marks events that happen while the quota state is active.
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102004), "用户进入限额状态", params);
    }
    /**
     * Nothing here checks that the quota state is actually active. Callers must invoke this only
     * while it is.
     */
    public static void reportCallDialUnderQuota(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "拨打电话");
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102004), "用户限额状态下拨打电话", params);
    }
    /**
     * The label matches reportWhitelistAppUsed; the id 102004 is what marks it as a quota-time
     * launch.
     */
    public static void reportWhitelistLaunchUnderQuota(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "使用白名单应用");
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102004), "用户限额状态下启动白名单应用", params);
    }
    /**
     * Although this method sits among the quota-state events, it sends id 102001, not 102004.
     */
    public static void reportPopupCloseClick(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "关闭弹窗");
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102001), "用户点击关闭弹窗", params);
    }

    // 进入首页
    public static void reportHomePageEntered(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "首页");
        // This sends id 102001, the same as the popup and quota events, so the label "首页" is what
        // identifies a home-page visit.
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102001), "用户进入首页", params);
    }

    // 付费促销横幅
    public static void reportPaywallBannerClick(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "点击付费横幅");
        // A paywall-banner click is sent under 102006, not under the membership-center id 102007.
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102006), "用户点击付费促销横幅", params);
    }

    // 预览表盘2
    public static void reportDialPreview2Entered(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "预览表盘2");
        // The dial number appears only in the label and the description. Preview events for dials
        // 1, 3 and 4 follow the same pattern in their own methods.
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102006), "用户进入表盘2的预览效果", params);
    }

    // 设置界面
    public static void reportSettingsPageEntered(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "设置");
        // Entering the settings page is reported under 102006, the id also used by the settings
        // actions below.
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102006), "用户进入设置页面", params);
    }

    // 表盘类型
    public static void reportMoreDialsClick(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "点击更多表盘");
        // Opening more dials and applying a dial are separate events. Which dial is applied is not
        // sent.
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102006), "用户点击更多表盘", params);
    }
    /**
     * Records applying a dial, with the same single-entry map as every other method.
     */
    public static void reportUseDialClick(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "点击使用表盘");
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102006), "用户点击使用表盘", params);
    }
    /**
     * This is the dial-1 counterpart of reportDialPreview2Entered. Adding a dial preview means
     * adding a method like this one.
     */
    public static void reportDialPreview1Entered(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "预览表盘1");
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102006), "用户进入表盘1的预览效果", params);
    }
    /**
     * The dial-3 preview, sent under 102006 with label "预览表盘3".
     */
    public static void reportDialPreview3Entered(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "预览表盘3");
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102006), "用户进入表盘3的预览效果", params);
    }
    /**
     * The dial-4 preview, sent under 102006 with label "预览表盘4".
     */
    public static void reportDialPreview4Entered(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "预览表盘4");
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102006), "用户进入表盘4的预览效果", params);
    }
    /**
     * Each direction of the time-format switch is its own event. The description assumes the
     * previous format was 24-hour, and nothing here checks that.
     */
    public static void reportSwitchTo12HourClick(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "设置12小时制");
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102006), "用户从24小时制切换为12小时制", params);
    }
    /**
     * The reverse of reportSwitchTo12HourClick. It assumes the previous format was 12-hour.
     */
    public static void reportSwitchTo24HourClick(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "设置24小时制");
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102006), "用户从12小时制切换为24小时制", params);
    }
    /**
     * A plain click event under 102006.
     */
    public static void reportAddSupportWechatClick(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "添加客服微信");
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102006), "用户点击添加客服微信", params);
    }
    /**
     * Only the click on feedback is reported. No feedback content is sent.
     */
    public static void reportFeedbackClick(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "意见反馈");
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102006), "用户点击意见反馈", params);
    }
    /**
     * The new first day of the week is not included, only the fact that it changed.
     */
    public static void reportWeekStartChanged(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "修改每周开始");
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102006), "用户修改每周开始时间", params);
    }

    // 会员中心
    public static void reportMembershipCenterEntered(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "会员中心");
        // 102007 covers the membership center. Entry here pairs with reportMembershipCenterExited.
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102007), "用户进入会员中心", params);
    }
    /**
     * Records a press of the buy button. The outcome is reported separately by
     * reportPurchaseSucceeded or reportPurchaseFailed.
     */
    public static void reportBuyMembershipClick(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "点击购买会员");
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102007), "用户点击购买会员按钮", params);
    }
    /**
     * Privileges are numbered 1 to 5, one method each. The number exists only in the label and the
     * description.
     */
    public static void reportPrivilege1Click(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "查看特权1");
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102007), "用户点击查看特权1", params);
    }
    /**
     * The privilege-2 view, under 102007.
     */
    public static void reportPrivilege2Click(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "查看特权2");
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102007), "用户点击查看特权2", params);
    }
    /**
     * The privilege-3 view, under 102007.
     */
    public static void reportPrivilege3Click(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "查看特权3");
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102007), "用户点击查看特权3", params);
    }
    /**
     * The privilege-4 view, under 102007.
     */
    public static void reportPrivilege4Click(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "查看特权4");
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102007), "用户点击查看特权4", params);
    }
    /**
     * The privilege-5 view, under 102007. This is the last of the numbered privilege methods.
     */
    public static void reportPrivilege5Click(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "查看特权5");
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102007), "用户点击查看特权5", params);
    }
    /**
     * Plans are numbered 1 to 4, one method each. No price or plan data is attached.
     */
    public static void reportPlan1Click(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "点击套餐1");
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102007), "用户点击套餐1", params);
    }
    /**
     * The plan-2 click, under 102007.
     */
    public static void reportPlan2Click(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "点击套餐2");
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102007), "用户点击套餐2", params);
    }
    /**
     * The plan-3 click, under 102007.
     */
    public static void reportPlan3Click(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "点击套餐3");
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102007), "用户点击套餐3", params);
    }
    /**
     * The plan-4 click, under 102007.
     */
    public static void reportPlan4Click(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "点击套餐4");
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102007), "用户点击套餐4", params);
    }

    /**
     * Callers should send this only after payment has succeeded. Nothing here checks the payment
     * result.
     */
    public static void reportPurchaseSucceeded(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "购买成功");
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102007), "用户点击购买后，付费成功", params);
    }
    /**
     * The description covers both a failed payment and a cancelled one, so the two cannot be told
     * apart from this event.
     */
    public static void reportPurchaseFailed(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "购买失败");
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102007), "用户点击购买后，付费失败或取消", params);
    }
    /**
     * The exit counterpart of reportMembershipCenterEntered, under the same id 102007.
     */
    public static void reportMembershipCenterExited(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "退出会员中心");
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102007), "用户退出会员中心", params);
    }

    // 权限设置
    public static void reportPermissionBannerClick(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "点击权限横幅");
        // Although this sits with the permission methods, the banner click is sent under 102001,
        // not 102003.
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102001), "用户点击“请完成权限设置”的横幅", params);
    }
    /**
     * The exit counterpart of reportPermissionSettingsEntered. Both use 102003.
     */
    public static void reportPermissionSettingsExited(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "退出权限设置");
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102003), "用户退出权限设置页面", params);
    }
    /**
     * The success counterpart of reportAppListReadClick. Callers must send it only once the
     * permission is actually granted.
     */
    public static void reportAppListReadEnabled(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "成功开启读取应用列表");
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102003), "用户成功开启读取应用列表", params);
    }
    /**
     * The success counterpart of reportOverlayDisplayClick.
     */
    public static void reportOverlayDisplayEnabled(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "成功开启上层显示");
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102003), "用户成功开启上层显示", params);
    }
    /**
     * The success counterpart of reportBackgroundRunClick.
     */
    public static void reportBackgroundRunEnabled(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "成功开启后台运行");
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102003), "用户成功开启后台运行", params);
    }
    /**
     * The success counterpart of reportCalendarClick.
     */
    public static void reportCalendarEnabled(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "成功开启日历");
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102003), "用户成功开启日历", params);
    }
    /**
     * The success counterpart of reportUsageDataClick, and the last of the 102003 permission
     * events.
     */
    public static void reportUsageDataEnabled(boolean isVip) {
        Map<String, Object> params = new HashMap<>();
        params.put(String.valueOf(isVip ? 1 : 2), "成功开启使用情况数据");
        AdEventReporter.reportEvent(PolicyNavigator.getAppContext(), String.valueOf(102003), "用户成功开启使用情况数据", params);
    }
}
