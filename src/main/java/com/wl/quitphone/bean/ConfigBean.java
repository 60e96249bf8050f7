/*
 * Holds a flat set of settings as private fields, each with a getter and a setter, and extends
 * BaseBean. Most accessors pass values straight through, so an unset String reads as null, an int
 * or long as 0 and a boolean as false; showXInPreVideo is the one field with an initializer. Seven
 * numeric getters treat a stored zero or negative value as unset and return a fixed fallback
 * instead. Of these, only getsQestionTimeCost also writes its fallback back into the field. Fields
 * are declared throughout the class, some after the accessors that use them, which Java allows for
 * instance fields.
 */
package com.wl.quitphone.bean;

import com.wl.quitphone.network.BaseBean;

public class ConfigBean extends BaseBean {
    /**
     * The String settings start as null, and none of their getters substitutes a default, so
     * callers must handle null for every one of them.
     */
    private String appstartip;
    private String ips;
    private String pointout;
    private String mssptype;
    private String zhifubao;
    private String wechatId;
    private String serverQQ;
    private String serverQrCode;
    private String serverWechat;
    private String qqGroupKey;

    private String share;
    private String downUrl32;
    private String downUrl64;
    private String banner;
    private String Topbanner;
    private String support64Url;
    private String Alert64bit;
    private String Aboutlink;
    private String shareLink;


    /**
     * bdfy, bdyy, sndecimal and js are opaque Strings here: stored and returned without parsing,
     * trimming or defaults.
     */
    private String bdfy;
    private String bdyy;
    private String sndecimal;
    private String js;
    /**
     * auditMode and the other int flags are returned exactly as stored, so an absent value reads
     * as 0; the class never checks which values are allowed.
     */
    private int auditMode;
    private String contactService;
    private String helpUrl;
    /**
     * countdownTime has no fallback in its getter, unlike queryAnswerInterval and maxConvTimeOut
     * below, so it reads as 0 until set.
     */
    private long countdownTime;
    private String preferential;
    /**
     * queryAnswerInterval, maxConvCount, maxInputLength and maxConvTimeOut are stored raw but read
     * through getters that swap zero or negative values for fixed fallbacks; the fields themselves
     * keep whatever was set.
     */
    private long queryAnswerInterval;
    private int maxConvCount;
    private int maxInputLength;
    private long maxConvTimeOut;

    /**
     * forcedLogin through clientServerTranslation are mostly int flags plus a few Strings; none
     * has a fallback, so each reads 0 or null until set.
     */
    private int forcedLogin;
    private int loginFirstIfNeed;
    private String firstChargePrice;
    private int clientFreeUseCount;
    private String connectwechat;
    private int onlyFakeCall;
    private int guidePage;
    private String oaidCert;
    private int clientServerTranslation;

    /**
     * Capitalised like several fields further down; its getter returns the stored int with no
     * fallback, so an unset value reads as 0.
     */
    private int SimplePaintingWaitingTime;
    private int forcePayMode;
    private String callUsUrl;
    private String tiktokAnalysisUrl;
    private String faq;
    private String faq_heixia;
    private int adChannel;
    /**
     * Read through getWhiteAppProtectSec, which reports 2 in place of any stored 0 or negative
     * value.
     */
    private int whiteAppProtectSec;

    /**
     * The two boolean fields use is-prefixed getters and default to false; vipDisDialog next to
     * them is an int, not a boolean.
     */
    private boolean showVipDialog;
    private boolean vipDisVisible;
    private int vipDisDialog;

    private int isFreeVideo;
    private String purVideoUrl;
    private int rechargeCdSec;
    private int cdMinutes;
    private int freeTrialOnRechargeBottom;

    /**
     * Read through getMaxAnswerPostLength, which turns a stored value of 0 or less into 200.
     */
    private int maxAnswerPostLength;  // 最大回答字符限制
   private int trialOnVideoTools;   // 开始使用
   private int trialOnFullStar;
   private int trialOnSetting;      // 设置页的开始测试
   private int trialOnRecharge;     // 充值页的开始测试
    private int showVipPayDialog;
    private int tabTiktok;           // 是否可使用tiktok功能
    private int trialAddress;
    private int StatForceCharge;     // 是否强制充值
    private int LoginOrNot;    // 是否登录后
    private int UseLimitForceCharge;     // （使用次数受限时）是否强制充值
    private int FocusForceCharge;     // 是否强制充值
    private int MonthStatForceCharge;     // （月度统计界面）是否强制充值
    private int FreeTrialEntry;    // 免费试用页入口

    private int freeexPerience;    // 免费体验入口

    private String rechargeTopText;

    private String UserAppSharePage;
    private String UserAppShareMessage;

    private String seaSchoolUrl;
    private String tabShowConfig;

    /**
     * Its setter sits apart from its getter, after opengiftcode's accessors, but the pair behaves
     * like the other pass-through accessors.
     */
    private int userPaymentMode;

    /**
     * Read through getsQestionTimeCost, which replaces 0 or less with 2 and stores that 2 back
     * into this field.
     */
    private int sQestionTimeCost;

    private int logDialog;

    private int showPageGuide;
    private int showSplashClose;

    private int isFreeDownLoadTikTok; // tiktok免费下载
    private String downTiktokUrl; // tiktok下载Url

    private String pageGuideCover1;
    private String pageGuideCover2;
    private String pageGuideCover3;

    private int showPageGuideColse;

    public int getShowPageGuideColse() {
        return showPageGuideColse;
    }

    public void setShowPageGuideColse(int showPageGuideColse) {
        this.showPageGuideColse = showPageGuideColse;
    }

    public String getPageGuideCover1() {
        return pageGuideCover1;
    }

    public void setPageGuideCover1(String pageGuideCover1) {
        this.pageGuideCover1 = pageGuideCover1;
    }

    public String getPageGuideCover2() {
        return pageGuideCover2;
    }

    public void setPageGuideCover2(String pageGuideCover2) {
        this.pageGuideCover2 = pageGuideCover2;
    }

    public String getPageGuideCover3() {
        return pageGuideCover3;
    }

    public void setPageGuideCover3(String pageGuideCover3) {
        this.pageGuideCover3 = pageGuideCover3;
    }

    /**
     * Returns the int exactly as stored; nothing in this class maps it to a boolean.
     */
    public int getIsFreeDownLoadTikTok() {
        return isFreeDownLoadTikTok;
    }

    public void setIsFreeDownLoadTikTok(int isFreeDownLoadTikTok) {
        this.isFreeDownLoadTikTok = isFreeDownLoadTikTok;
    }

    public String getDownTiktokUrl() {
        return downTiktokUrl;
    }

    public void setDownTiktokUrl(String downTiktokUrl) {
        this.downTiktokUrl = downTiktokUrl;
    }

    public int getShowPageGuide() {
        return showPageGuide;
    }

    public void setShowPageGuide(int showPageGuide) {
        this.showPageGuide = showPageGuide;
    }

    public int getShowSplashClose() {
        return showSplashClose;
    }

    public void setShowSplashClose(int showSplashClose) {
        this.showSplashClose = showSplashClose;
    }

    public int getLogDialog() {
        return logDialog;
    }

    public void setLogDialog(int logDialog) {
        this.logDialog = logDialog;
    }

    /**
     * Unlike the other defaulting getters, this one mutates state: a stored 0 or negative value is
     * overwritten with 2 before returning, so the fallback persists in the field. For example,
     * after setsQestionTimeCost(0), the first call sets the field to 2 and returns 2, and later
     * calls return 2 without taking the branch.
     */
    public int getsQestionTimeCost() {
        if (sQestionTimeCost <= 0) {
            sQestionTimeCost = 2;
        }
        return sQestionTimeCost;
    }

    /**
     * Stores the value unchecked, including 0 or negatives; the next getsQestionTimeCost call
     * replaces those with 2.
     */
    public void setsQestionTimeCost(int sQestionTimeCost) {
        this.sQestionTimeCost = sQestionTimeCost;
    }

    /**
     * The only field given an initializer, so a fresh instance reads 1 here rather than 0.
     */
    private int showXInPreVideo = 1;

    /**
     * Returns the initial 1 until set; an explicit 0 is kept as 0, with no fallback like the max
     * getters apply.
     */
    public int getShowXInPreVideo() {
        return showXInPreVideo;
    }

    public void setShowXInPreVideo(int showXInPreVideo) {
        this.showXInPreVideo = showXInPreVideo;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public String getTabShowConfig() {
        return tabShowConfig;
    }

    public void setTabShowConfig(String tabShowConfig) {
        this.tabShowConfig = tabShowConfig;
    }

    public String getUserAppSharePage() {
        return UserAppSharePage;
    }

    /**
     * Assigns without this. because the field starts with a capital letter and the parameter does
     * not, so there is no shadowing; the same pattern recurs for LoginOrNot, the ForceCharge
     * fields, FreeTrialEntry, Alert64bit, Aboutlink, SimplePaintingWaitingTime and Topbanner.
     */
    public void setUserAppSharePage(String userAppSharePage) {
        UserAppSharePage = userAppSharePage;
    }

    public String getUserAppShareMessage() {
        return UserAppShareMessage;
    }

    public void setUserAppShareMessage(String userAppShareMessage) {
        UserAppShareMessage = userAppShareMessage;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public String getFaq_heixia() {
        return faq_heixia;
    }

    public void setFaq_heixia(String faq_heixia) {
        this.faq_heixia = faq_heixia;
    }

    public String getSeaSchoolUrl() {
        return seaSchoolUrl;
    }

    public void setSeaSchoolUrl(String seaSchoolUrl) {
        this.seaSchoolUrl = seaSchoolUrl;
    }

    public String getRechargeTopText() {
        return rechargeTopText;
    }

    public void setRechargeTopText(String rechargeTopText) {
        this.rechargeTopText = rechargeTopText;
    }

    public int getLoginOrNot() {
        return LoginOrNot;
    }

    public void setLoginOrNot(int loginOrNot) {
        LoginOrNot = loginOrNot;
    }

    public int getUseLimitForceCharge() {
        return UseLimitForceCharge;
    }

    public void setUseLimitForceCharge(int useLimitForceCharge) {
        UseLimitForceCharge = useLimitForceCharge;
    }

    public int getFocusForceCharge() {
        return FocusForceCharge;
    }

    public void setFocusForceCharge(int focusForceCharge) {
        FocusForceCharge = focusForceCharge;
    }

    public int getMonthStatForceCharge() {
        return MonthStatForceCharge;
    }

    public void setMonthStatForceCharge(int monthStatForceCharge) {
        MonthStatForceCharge = monthStatForceCharge;
    }

    public int getFreeTrialEntry() {
        return FreeTrialEntry;
    }

    public void setFreeTrialEntry(int freeTrialEntry) {
        FreeTrialEntry = freeTrialEntry;
    }

    public String getSupport64Url() {
        return support64Url;
    }

    public void setSupport64Url(String support64Url) {
        this.support64Url = support64Url;
    }

    public String getAlert64bit() {
        return Alert64bit;
    }

    public void setAlert64bit(String alert64bit) {
        Alert64bit = alert64bit;
    }

    public String getAboutlink() {
        return Aboutlink;
    }

    public void setAboutlink(String aboutlink) {
        Aboutlink = aboutlink;
    }


    /**
     * Reads a field declared a few lines below; Java resolves instance fields regardless of
     * declaration order, so this returns 0 until set.
     */
    public int getShowcontactus() {
        return showcontactus;
    }

    public void setShowcontactus(int showcontactus) {
        this.showcontactus = showcontactus;
    }

    private int showcontactus;


    public String getAppstartip() {
        return appstartip;
    }

    public void setAppstartip(String appstartip) {
        this.appstartip = appstartip;
    }

    // 微信
    private int weixinLogin;
    /**
     * smsLogin and weixinLogin are separate int settings, each 0 until set; nothing here ties one
     * to the other.
     */
    private int smsLogin;

    public int getShowVipPayDialog() {
        return showVipPayDialog;
    }

    public void setShowVipPayDialog(int showVipPayDialog) {
        this.showVipPayDialog = showVipPayDialog;
    }

    public int getTabTiktok() {
        return tabTiktok;
    }

    public void setTabTiktok(int tabTiktok) {
        this.tabTiktok = tabTiktok;
    }

    public int getTrialAddress() {
        return trialAddress;
    }

    public void setTrialAddress(int trialAddress) {
        this.trialAddress = trialAddress;
    }

    public int getStatForceCharge() {
        return StatForceCharge;
    }

    public void setStatForceCharge(int statForceCharge) {
        StatForceCharge = statForceCharge;
    }

    public int getTrialOnVideoTools() {
        return trialOnVideoTools;
    }

    public void setTrialOnVideoTools(int trialOnVideoTools) {
        this.trialOnVideoTools = trialOnVideoTools;
    }

    public int getTrialOnFullStar() {
        return trialOnFullStar;
    }

    public void setTrialOnFullStar(int trialOnFullStar) {
        this.trialOnFullStar = trialOnFullStar;
    }

    public int getTrialOnRecharge() {
        return trialOnRecharge;
    }

    public void setTrialOnRecharge(int trialOnRecharge) {
        this.trialOnRecharge = trialOnRecharge;
    }

    public int getTrialOnSetting() {
        return trialOnSetting;
    }

    public void setTrialOnSetting(int trialOnSetting) {
        this.trialOnSetting = trialOnSetting;
    }

    /**
     * Returns rechargeType, whose field is declared near the end of the class.
     */
    public int getRechargeType() {
        return rechargeType;
    }

    public void setRechargeType(int rechargeType) {
        this.rechargeType = rechargeType;
    }

    public String getPurVideoUrl() {
        return purVideoUrl;
    }

    public void setPurVideoUrl(String purVideoUrl) {
        this.purVideoUrl = purVideoUrl;
    }

    /**
     * A stored value of 0 or less counts as unset and yields 200, while a positive value passes
     * through: 0 gives 200, -5 gives 200, 350 gives 350. The field itself keeps the raw value.
     */
    public int getMaxAnswerPostLength() {
        return maxAnswerPostLength <= 0 ? 200 : maxAnswerPostLength;
    }

    /**
     * Stores any int, including 0 or negatives, which only the getter maps to 200.
     */
    public void setMaxAnswerPostLength(int maxAnswerPostLength) {
        this.maxAnswerPostLength = maxAnswerPostLength;
    }

    public boolean isShowVipDialog() {
        return showVipDialog;
    }

    public void setShowVipDialog(boolean showVipDialog) {
        this.showVipDialog = showVipDialog;
    }

    public boolean isVipDisVisible() {
        return vipDisVisible;
    }

    public void setVipDisVisible(boolean vipDisVisible) {
        this.vipDisVisible = vipDisVisible;
    }

    public int getVipDisDialog() {
        return vipDisDialog;
    }

    public void setVipDisDialog(int vipDisDialog) {
        this.vipDisDialog = vipDisDialog;
    }

    public int getIsFreeVideo() {
        return isFreeVideo;
    }

    public void setIsFreeVideo(int isFreeVideo) {
        this.isFreeVideo = isFreeVideo;
    }

    public int getFreeTrialOnRechargeBottom() {
        return freeTrialOnRechargeBottom;
    }

    public void setFreeTrialOnRechargeBottom(int freeTrialOnRechargeBottom) {
        this.freeTrialOnRechargeBottom = freeTrialOnRechargeBottom;
    }

    public int getRechargeCdSec() {
        return rechargeCdSec;
    }

    public void setRechargeCdSec(int rechargeCdSec) {
        this.rechargeCdSec = rechargeCdSec;
    }

    public int getCdMinutes() {
        return cdMinutes;
    }

    public void setCdMinutes(int cdMinutes) {
        this.cdMinutes = cdMinutes;
    }

    /**
     * Returns 2 when the stored value is 0 or less, otherwise the stored value: 0 gives 2, 1 gives
     * 1. Unlike getsQestionTimeCost, it does not write the fallback back, so the field stays 0.
     */
    public int getWhiteAppProtectSec() {
        return whiteAppProtectSec <= 0 ? 2 : whiteAppProtectSec;
    }

    /**
     * Stores the raw value; a 0 or negative set here is reported as 2 by the getter.
     */
    public void setWhiteAppProtectSec(int whiteAppProtectSec) {
        this.whiteAppProtectSec = whiteAppProtectSec;
    }

    public String getTiktokAnalysisUrl() {
        return tiktokAnalysisUrl;
    }

    public void setTiktokAnalysisUrl(String tiktokAnalysisUrl) {
        this.tiktokAnalysisUrl = tiktokAnalysisUrl;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }

    public int getWeixinLogin() {
        return weixinLogin;
    }

    public void setWeixinLogin(int weixinLogin) {
        this.weixinLogin = weixinLogin;
    }

    public int getSmsLogin() {
        return smsLogin;
    }

    public void setSmsLogin(int smsLogin) {
        this.smsLogin = smsLogin;
    }

    public String getZhifubao() {
        return zhifubao;
    }

    public void setZhifubao(String zhifubao) {
        this.zhifubao = zhifubao;
    }

    public String getWechatId() {
        return wechatId;
    }

    public void setWechatId(String wechatId) {
        this.wechatId = wechatId;
    }

    public String getServerQQ() {
        return serverQQ;
    }

    public void setServerQQ(String serverQQ) {
        this.serverQQ = serverQQ;
    }

    public String getServerQrCode() {
        return serverQrCode;
    }

    public void setServerQrCode(String serverQrCode) {
        this.serverQrCode = serverQrCode;
    }

    public String getServerWechat() {
        return serverWechat;
    }

    public void setServerWechat(String serverWechat) {
        this.serverWechat = serverWechat;
    }

    public String getQqGroupKey() {
        return qqGroupKey;
    }

    public void setQqGroupKey(String qqGroupKey) {
        this.qqGroupKey = qqGroupKey;
    }

    public String getIps() {
        return ips;
    }

    public void setIps(String ips) {
        this.ips = ips;
    }

    public String getMssptype() {
        return mssptype;
    }

    public void setMssptype(String mssptype) {
        this.mssptype = mssptype;
    }


    public String getPointout() {
        return pointout;
    }

    public void setPointout(String pointout) {
        this.pointout = pointout;
    }


    public String getConnectwechat() {
        return connectwechat;
    }

    public void setConnectwechat(String connectwechat) {
        this.connectwechat = connectwechat;
    }


    public String getOaidCert() {
        return oaidCert;
    }

    public void setOaidCert(String oaidCert) {
        this.oaidCert = oaidCert;
    }

    public int getClientServerTranslation() {
        return clientServerTranslation;
    }

    public void setClientServerTranslation(int clientServerTranslation) {
        this.clientServerTranslation = clientServerTranslation;
    }

    public int getClientFreeUseCount() {
        return clientFreeUseCount;
    }

    public void setClientFreeUseCount(int clientFreeUseCount) {
        this.clientFreeUseCount = clientFreeUseCount;
    }

    public String getFaq() {
        return faq;
    }

    public void setFaq(String faq) {
        this.faq = faq;
    }


    public String getCallUsUrl() {
        return callUsUrl;
    }

    public void setCallUsUrl(String callUsUrl) {
        this.callUsUrl = callUsUrl;
    }

    public int getSimplePaintingWaitingTime() {
        return SimplePaintingWaitingTime;
    }

    public void setSimplePaintingWaitingTime(int simplePaintingWaitingTime) {
        SimplePaintingWaitingTime = simplePaintingWaitingTime;
    }

    public int getForcePayMode() {
        return forcePayMode;
    }

    public void setForcePayMode(int forcePayMode) {
        this.forcePayMode = forcePayMode;
    }

    public int getAdChannel() {
        return adChannel;
    }

    public void setAdChannel(int adChannel) {
        this.adChannel = adChannel;
    }

    public String getFirstChargePrice() {
        return firstChargePrice;
    }

    public void setFirstChargePrice(String firstChargePrice) {
        this.firstChargePrice = firstChargePrice;
    }


    public int getForcedLogin() {
        return forcedLogin;
    }

    public void setForcedLogin(int forcedLogin) {
        this.forcedLogin = forcedLogin;
    }

    public int getLoginFirstIfNeed() {
        return loginFirstIfNeed;
    }

    public void setLoginFirstIfNeed(int loginFirstIfNeed) {
        this.loginFirstIfNeed = loginFirstIfNeed;
    }

    /**
     * Zero or negative stored values yield 5, and positive ones pass through unchanged, e.g. 3
     * gives 3. The field is not modified.
     */
    public int getMaxConvCount() {
        return maxConvCount <= 0 ? 5 : maxConvCount;
    }

    public void setMaxConvCount(int maxConvCount) {
        this.maxConvCount = maxConvCount;
    }

    /**
     * Same rule with a fallback of 200, e.g. 0 gives 200 and 120 gives 120. The fallback matches
     * getMaxAnswerPostLength's, but the two fields are set independently.
     */
    public int getMaxInputLength() {
        return maxInputLength <= 0 ? 200 : maxInputLength;
    }

    public void setMaxInputLength(int maxInputLength) {
        this.maxInputLength = maxInputLength;
    }

    /**
     * Returns a long: 0 or less yields 10000, otherwise the stored value, e.g. 3000 gives 3000.
     */
    public long getQueryAnswerInterval() {
        return queryAnswerInterval <= 0 ? 10000 : queryAnswerInterval;
    }

    public void setQueryAnswerInterval(long queryAnswerInterval) {
        this.queryAnswerInterval = queryAnswerInterval;
    }

    /**
     * The fallback 10 * 60 * 1000 is evaluated in int arithmetic as 600000 and then widened to
     * long by the conditional; a positive stored value such as 300000 passes through.
     */
    public long getMaxConvTimeOut() {
        return maxConvTimeOut <= 0 ? 10 * 60 * 1000 : maxConvTimeOut;
    }

    /**
     * Any long is stored as is; only the getter substitutes 600000 for values of 0 or less.
     */
    public void setMaxConvTimeOut(long maxConvTimeOut) {
        this.maxConvTimeOut = maxConvTimeOut;
    }

    public String getPreferential() {
        return preferential;
    }

    public void setPreferential(String preferential) {
        this.preferential = preferential;
    }


    public String getContactService() {
        return contactService;
    }

    public void setContactService(String contactService) {
        this.contactService = contactService;
    }

    public int getAuditMode() {
        return auditMode;
    }

    public void setAuditMode(int auditMode) {
        this.auditMode = auditMode;
    }

    public String getJs() {
        return js;
    }

    public void setJs(String js) {
        this.js = js;
    }

    public String getSndecimal() {
        return sndecimal;
    }

    public void setSndecimal(String sndecimal) {
        this.sndecimal = sndecimal;
    }

    public String getBdyy() {
        return bdyy;
    }

    public void setBdyy(String bdyy) {
        this.bdyy = bdyy;
    }

    public String getBdfy() {
        return bdfy;
    }

    public void setBdfy(String bdfy) {
        this.bdfy = bdfy;
    }

    public String getDownUrl32() {
        return downUrl32;
    }

    public void setDownUrl32(String downUrl32) {
        this.downUrl32 = downUrl32;
    }

    public String getDownUrl64() {
        return downUrl64;
    }

    public void setDownUrl64(String downUrl64) {
        this.downUrl64 = downUrl64;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getTopbanner() {
        return Topbanner;
    }

    public void setTopbanner(String topbanner) {
        Topbanner = topbanner;
    }

    /**
     * Plain pass-through: unlike the interval and timeout getters nearby, a stored 0 or negative
     * value is returned as is.
     */
    public long getCountdownTime() {
        return countdownTime;
    }

    public void setCountdownTime(long countdownTime) {
        this.countdownTime = countdownTime;
    }

    public int getFreeexPerience() {
        return freeexPerience;
    }

    public void setFreeexPerience(int freeexPerience) {
        this.freeexPerience = freeexPerience;
    }

    /**
     * getFreeTime, getBottomText and getBranchStarted read fields declared just after them.
     */
    public int getFreeTime() {
        return freeTime;
    }

    public void setFreeTime(int freeTime) {
        this.freeTime = freeTime;
    }

    public String getBottomText() {
        return bottomText;
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
    }

    public int getBranchStarted() {
        return branchStarted;
    }

    public void setBranchStarted(int branchStarted) {
        this.branchStarted = branchStarted;
    }

    private String bottomText;

    private int freeTime;

    private int branchStarted;

    public int getOnlyFakeCall() {
        return onlyFakeCall;
    }

    public void setOnlyFakeCall(int onlyFakeCall) {
        this.onlyFakeCall = onlyFakeCall;
    }

    public int getGuidePage() {
        return guidePage;
    }

    public void setGuidePage(int guidePage) {
        this.guidePage = guidePage;
    }

    public int getUserPaymentMode() {
        return userPaymentMode;
    }

    /**
     * opengiftcode is declared right after this accessor pair, between userPaymentMode's getter
     * and setter.
     */
    public int getOpengiftcode() {
        return opengiftcode;
    }

    public void setOpengiftcode(int opengiftcode) {
        this.opengiftcode = opengiftcode;
    }

    private int opengiftcode;

    public void setUserPaymentMode(int userPaymentMode) {
        this.userPaymentMode = userPaymentMode;
    }

    private int payGuideMode;


    public int getPayGuideMode() {
        return payGuideMode;
    }

    public void setPayGuideMode(int payGuideMode) {
        this.payGuideMode = payGuideMode;
    }


    private int isWakeUpThe;

    public int getIsWakeUpThe() {
        return isWakeUpThe;
    }

    public void setIsWakeUpThe(int isWakeUpThe) {
        this.isWakeUpThe = isWakeUpThe;
    }

    public int getIsFullVideo() {
        return isFullVideo;
    }

    public void setIsFullVideo(int isFullVideo) {
        this.isFullVideo = isFullVideo;
    }

    private int isFullVideo;

    public int getTkGuideCancelable() {
        return tkGuideCancelable;
    }

    public void setTkGuideCancelable(int tkGuideCancelable) {
        this.tkGuideCancelable = tkGuideCancelable;
    }

    private int tkGuideCancelable;

    private String tkGuideVideo;

    public String getTkGuideVideo() {
        return tkGuideVideo;
    }

    public void setTkGuideVideo(String tkGuideVideo) {
        this.tkGuideVideo = tkGuideVideo;
    }

    public int getShowTkGuideClose() {
        return showTkGuideClose;
    }

    public void setShowTkGuideClose(int showTkGuideClose) {
        this.showTkGuideClose = showTkGuideClose;
    }

    private int showTkGuideClose;

    private String feedbackCenterUrl;

    public String getFeedbackCenterUrl() {
        return feedbackCenterUrl;
    }

    public void setFeedbackCenterUrl(String feedbackCenterUrl) {
        this.feedbackCenterUrl = feedbackCenterUrl;
    }


    /**
     * Backs getRechargeType and setRechargeType, which appear much earlier in the class.
     */
    private int rechargeType;

    public int getShowPurchaseFail() {
        return showPurchaseFail;
    }

    public void setShowPurchaseFail(int showPurchaseFail) {
        this.showPurchaseFail = showPurchaseFail;
    }

    private int showPurchaseFail;

    public String getTkStartUpFailUrl() {
        return tkStartUpFailUrl;
    }

    public void setTkStartUpFailUrl(String tkStartUpFailUrl) {
        this.tkStartUpFailUrl = tkStartUpFailUrl;
    }

    /**
     * Last field; like the other Strings it reads as null until set.
     */
    private String tkStartUpFailUrl;
}
