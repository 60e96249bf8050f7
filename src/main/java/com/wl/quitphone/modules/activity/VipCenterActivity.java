/*
 * Runs the membership purchase screen: it lists plans and payment methods from PaymentViewModel,
 * creates an order for the chosen pair and hands that order to the Alipay or WeChat SDK. initView
 * wires both lists and all click handlers, registers the LiveData observers and asks the view
 * model for payment info. The buy button leads to submitOrder and createOrder. The order observer
 * then picks Alipay when the selected method's name contains "支付宝", and WeChat otherwise. The
 * Alipay result comes back as a what == 1 message on the main-thread handler. The WeChat result is
 * read from the SPUtils key "wepay_result_code" in onResume. On success both paths report the
 * purchase, show a toast and, after 500 ms, route to login or main before finishing.
 */
package com.wl.quitphone.modules.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ActivityVipCenterBinding;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.Toaster;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.SPUtils;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wl.quitphone.adapter.PayModeAdapter;
import com.wl.quitphone.adapter.RechargeAdapter;
import com.wl.quitphone.analytics.SpanUtils;
import com.wl.quitphone.analytics.UsageEventReporter;
import com.wl.quitphone.base.BaseActivity;
import com.wl.quitphone.base.BaseVmActivity;
import com.wl.quitphone.base.SettingStore;
import com.wl.quitphone.network.BaseBean;
import com.wl.quitphone.bean.AliPayBean;
import com.wl.quitphone.bean.PayMent;
import com.wl.quitphone.bean.Recharge;
import com.wl.quitphone.dialog.PrivilegeDialog;
import com.wl.quitphone.viewmodel.PaymentViewModel;
import com.wl.quitphone.pay.PayResult;
import com.wl.quitphone.service.CoreWatcherService;
import com.wl.toolbox.quitphone.R;

import app.device.AppPrefs;
import app.device.DensityUtil;
import app.device.VipStatus;
import app.pay.wechat.WxConfig;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VipCenterActivity extends BaseVmActivity<ActivityVipCenterBinding, PaymentViewModel> implements View.OnClickListener {
    private RechargeAdapter rechargeAdapter;
    private PayModeAdapter payModeAdapter;
    /**
     * Set by the order observer just before payWithAlipay starts its worker thread, which reads it
     * from there.
     */
    protected String payBody;
    /**
     * Created in initView with WxConfig.appId, then replaced in payWithWeChat by an instance built
     * from the order's own appid.
     */
    private IWXAPI wxApi;
    /**
     * Holds the raw WeChat order JSON from the last order response.
     */
    private String wxPayData;
    /**
     * Bound to the main looper, so the Alipay result sent from the worker thread is handled on the
     * UI thread. The same handler runs the delayed navigation after a successful payment.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    // msg.obj is the map payV2 returned. Only what == 1 is sent, by payWithAlipay.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.parse();
                    // Only the status "9000" counts as success. Every other status, including a
                    // cancelled payment, goes to the failure branch.
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        UsageEventReporter.reportPurchaseSucceeded(VipStatus.getVipLevel() == 1);
                        Toaster.show(R.string.pay_success);
                        // After 500 ms this opens login if login is required and the user is not
                        // logged in. Otherwise it opens MainActivity when no MainActivity is in
                        // the activity stack. This screen finishes in every case.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Same condition as isLoginRequired: the user is not logged in and
                                // the config demands login.
                                if (!AppPrefs.isLoggedIn() && SettingStore.getConfig().getLoginOrNot() == 1) {
                                    BaseActivity.startActivity(getContext(), LoginActivity.class);
                                } else {
                                    if (!com.blankj.utilcode.util.ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
                                        BaseActivity.startActivity(getContext(), MainActivity.class);
                                    }
                                }
                                VipCenterActivity.this.finish();
                            }
                        }, 500);
                    } else {
                        UsageEventReporter.reportPurchaseFailed(VipStatus.getVipLevel() == 1);
                        Toaster.show("支付失败");
                    }
                }
            }
        }
    };

    @Override
    protected ActivityVipCenterBinding createBinding() {
        return ActivityVipCenterBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        wxApi = WXAPIFactory.createWXAPI(this, WxConfig.appId);
        // 描述一
        String postMark = String.valueOf(8);
        String content1 = getString(R.string.vip_tip_1, postMark);
        binding.tvVipTip1.setText(SpanUtils.colorSpans(Color.parseColor("#FFE62323"), content1, postMark));
        // 充值Adapter
        rechargeAdapter = new RechargeAdapter();
        // Positions 0 to 3 each report their own plan analytics event. Any position beyond that
        // only changes the selection.
        rechargeAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (position) {
                case 0:
                    UsageEventReporter.reportPlan1Click(VipStatus.getVipLevel() == 1);
                    break;
                case 1:
                    UsageEventReporter.reportPlan2Click(VipStatus.getVipLevel() == 1);
                    break;
                case 2:
                    UsageEventReporter.reportPlan3Click(VipStatus.getVipLevel() == 1);
                    break;
                case 3:
                    UsageEventReporter.reportPlan4Click(VipStatus.getVipLevel() == 1);
                    break;
            }
            rechargeAdapter.setSelectedPosition(position);
            // The buy button text follows the selected plan's getBtnContent.
            binding.btnBuy.setText(rechargeAdapter.getItem(position).getBtnContent());
        });
        binding.rvPackage.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.rvPackage.setAdapter(rechargeAdapter);
        // Adds 20 dp at both outer ends of the plan row and 12 dp between neighbouring plans; see
        // HorizontalSpacingDecoration.
        binding.rvPackage.addItemDecoration(new HorizontalSpacingDecoration());
        // 支付方式Adapter
        payModeAdapter = new PayModeAdapter();
        payModeAdapter.setOnItemClickListener((adapter, view, position) -> payModeAdapter.setSelectedPosition(position));
        binding.rvPayMode.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Two columns of payment methods with 20 dp spacing converted to pixels.
        binding.rvPayMode.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dpToPx(getContext(), 20), false));
        binding.rvPayMode.setAdapter(payModeAdapter);
        // 其他设置
        binding.regularStatic.setOnClickListener(this);
        binding.dailyLimit.setOnClickListener(this);
        binding.focusMode.setOnClickListener(this);
        binding.moreStyles.setOnClickListener(this);
        binding.focusRecord.setOnClickListener(this);
        binding.morePrivilege.setOnClickListener(this);
        binding.btnBuy.setOnClickListener(this);
        binding.back.setOnClickListener(this);
        // 观察ViewModel数据变化
        observeViewModel();
        loadPayData();
    }

    // 提交订单
    private void submitOrder() {
        // Login is forced before ordering only when getLoginFirstIfNeed is 1 and isLoginRequired
        // is true. Otherwise the order goes ahead even for a user who is not logged in.
        if(SettingStore.getConfig().getLoginFirstIfNeed()==1 &&isLoginRequired()) {
            BaseActivity.startActivity(getContext(), LoginActivity.class);
        } else {
            // An empty plan list or method list returns silently, with no loading indicator and no
            // order.
            if (rechargeAdapter == null || rechargeAdapter.getItemCount() <= 0) return;
            if (payModeAdapter == null || payModeAdapter.getItemCount() <= 0) return;
            // Both ids come from the currently selected items. The plan selection is reset to 0
            // whenever the plan list arrives.
            int payId = payModeAdapter.getItem(payModeAdapter.getSelectedPosition()).getId();
            int productId = rechargeAdapter.getItem(rechargeAdapter.getSelectedPosition()).getId();
            // The loading indicator is dismissed in the getOrderInfo observer when the response
            // arrives.
            showLoading();
            viewModel.createOrder(payId, productId);
        }
    }

    private void loadPayData() {
        viewModel.loadPaymentInfo();
    }

    private void handleWeChatResult() {
        // 0 means no pending result, -1 a cancel and 1 a success. Both handled codes are reset to
        // 0 so the next onResume does not process them again. Any other value is left stored.
        int resultCode = SPUtils.getInstance().getInt("wepay_result_code", 0);
        switch (resultCode) {
            case -1:
                UsageEventReporter.reportPurchaseFailed(VipStatus.getVipLevel() == 1);
                SPUtils.getInstance().put("wepay_result_code", 0);
                Toaster.show("支付取消");
                VipStatus.getVipLevel();
                break;
            case 1:
                UsageEventReporter.reportPurchaseSucceeded(VipStatus.getVipLevel() == 1);
                VipStatus.getVipLevel();
                SPUtils.getInstance().put("wepay_result_code", 0);
                Toaster.show(R.string.pay_success);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!AppPrefs.isLoggedIn() && SettingStore.getConfig().getLoginOrNot() == 1) {
                            BaseActivity.startActivity(getContext(), LoginActivity.class);
                        } else {
                            if (!com.blankj.utilcode.util.ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
                                BaseActivity.startActivity(getContext(), MainActivity.class);
                            }
                        }
                        VipCenterActivity.this.finish();
                    }
                }, 500);
                break;
        }
    }

    // 观察ViewModel中的LiveData
    private void observeViewModel() {
        viewModel.getRechargeItems().observe(this, new Observer<List<Recharge>>() {
            @Override
            public void onChanged(List<Recharge> list) {
                if (list != null && !list.isEmpty()) {
                    // Each new plan list selects the first plan, and the button text is then taken
                    // from it.
                    updateRecharges(list, 0);
                    if (rechargeAdapter != null && rechargeAdapter.getData().size() > 0) {
                        binding.btnBuy.setText(rechargeAdapter.getItem(0).getBtnContent());
                    }
                }
            }
        });
        viewModel.getPaymentMethods().observe(this, new Observer<List<PayMent>>() {
            @Override
            public void onChanged(List<PayMent> list) {
                if (list != null && !list.isEmpty()) {
                    updatePayModes(list);
                }
            }
        });
        viewModel.getOrderInfo().observe(this, new Observer<BaseBean>() {
            @Override
            public void onChanged(BaseBean response) {
                // Dismissed before the null check, so a null response still clears the loading
                // indicator.
                dismissLoading();
                if (response != null) {
                    // The payment route is chosen from the method selected when the response
                    // arrives, matched by a substring of its name.
                    if (payModeAdapter.getItem(payModeAdapter.getSelectedPosition()).getPaymentName().contains("支付宝")) {
                        // For Alipay the order data is parsed with fastjson into AliPayBean, and
                        // its body is what goes to payV2.
                        AliPayBean payBean = com.alibaba.fastjson.JSON.parseObject(response.getData(), AliPayBean.class);
                        // payWithAlipay passes this body to payV2.
                        payBody = payBean.getBody();
                        payWithAlipay();
                    } else {
                        wxPayData = response.getData();
                        payWithWeChat(wxPayData);
                    }
                }
            }
        });
    }

    /**
     * payV2 returns only after the payment flow ends, so it runs on its own thread. The result is
     * posted back as what == 1.
     */
    private void payWithAlipay() {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // PayTask is built with this activity as its context, on the worker thread.
                PayTask alipay = new PayTask((Activity) getContext());
                Map<String, String> result = alipay.payV2(payBody, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                // Hands the result map to the main-thread handler as message what == 1.
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Expects the JSON keys appid, partnerid, prepayid, noncestr, timestamp, package and sign. Any
     * missing key throws a JSONException, which is caught and printed, and no request is sent. The
     * appid also overwrites the static WxConfig.appId and replaces wxApi.
     */
    private void payWithWeChat(String payDataJson) {
        try {
            JSONObject json = new JSONObject(payDataJson);
            PayReq req = new PayReq();
            String appIdApi = json.getString("appid");
            WxConfig.appId = appIdApi;
            wxApi = WXAPIFactory.createWXAPI(this, appIdApi);
            wxApi.registerApp(appIdApi);
            // When WeChat is not installed, a toast is shown and no request is sent. The appid has
            // already been stored and registered by this point.
            if (!wxApi.isWXAppInstalled()) {
                Toaster.show("当前设备未安装微信，请更换其他支付方式");
                return;
            }
            req.appId = appIdApi;
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            req.nonceStr = json.getString("noncestr");
            req.timeStamp = json.getString("timestamp");
            req.packageValue = json.getString("package");
            req.sign = json.getString("sign");
            // The SDK returns here right away. The outcome arrives later through
            // "wepay_result_code", which handleWeChatResult reads in onResume.
            wxApi.sendReq(req);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void refreshVipStatus() {
        viewModel.loadUserInfo();
    }

    /**
     * True only when the user is not logged in and the config value getLoginOrNot equals 1.
     */
    private boolean isLoginRequired() {
        boolean isLogin = AppPrefs.isLoggedIn();
        int loginRequired = SettingStore.getConfig().getLoginOrNot();
        return !isLogin && (loginRequired == 1);
    }

    private void updatePayModes(List<PayMent> payModes) {
        if (payModeAdapter == null) return;
        payModeAdapter.setNewData(payModes);
    }

    private void showTipDialog(String type) {
        PrivilegeDialog dialog = new PrivilegeDialog(getContext());
        dialog.showFeature(type);
        dialog.show();
    }

    /**
     * Replaces the whole plan list and marks the given index as selected. The observer always
     * passes 0.
     */
    private void updateRecharges(List<Recharge> rechargeItems, int defaultSelectedIndex) {
        rechargeAdapter.setNewData(rechargeItems);
        rechargeAdapter.setSelectedPosition(defaultSelectedIndex);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.regularStatic) {
            UsageEventReporter.reportPrivilege1Click(VipStatus.getVipLevel() == 1);
            showTipDialog("regular_static");
        } else if (v == binding.dailyLimit) {
            UsageEventReporter.reportPrivilege2Click(VipStatus.getVipLevel() == 1);
            showTipDialog("daily_limit");
        } else if (v == binding.focusMode) {
            UsageEventReporter.reportPrivilege3Click(VipStatus.getVipLevel() == 1);
            showTipDialog("focus_mode");
        } else if (v == binding.moreStyles) {
            UsageEventReporter.reportPrivilege4Click(VipStatus.getVipLevel() == 1);
            showTipDialog("more_styles");
        } else if (v == binding.focusRecord) {
            UsageEventReporter.reportPrivilege5Click(VipStatus.getVipLevel() == 1);
            showTipDialog("focus_record");
        } else if (v == binding.morePrivilege) {
            // Unlike the other privilege entries, this one shows the dialog without reporting an
            // analytics event.
            showTipDialog("more_privilege");
        } else if (v == binding.btnBuy) {
            UsageEventReporter.reportBuyMembershipClick(VipStatus.getVipLevel() == 1);
            submitOrder();
        } else if (v == binding.back) {
            onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears CoreWatcherService's temporary whitelist when this screen is destroyed.
        CoreWatcherService.clearTempWhitelist();
        UsageEventReporter.reportMembershipCenterExited(VipStatus.getVipLevel() == 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checks for a stored WeChat result first, then asks the view model to reload user info,
        // then reports the entry.
        handleWeChatResult();
        refreshVipStatus();
        UsageEventReporter.reportMembershipCenterEntered(VipStatus.getVipLevel() == 1);
    }

    @Override
    protected void initStatusBar() {
        // isFitsSystemWindows returns false here, so statusBarDarkFont(false) keeps a light status
        // bar font over the transparent bar.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(isFitsSystemWindows()).fitsSystemWindows(false).init();
    }

    @Override
    protected Class<PaymentViewModel> getViewModelClass() {
        return PaymentViewModel.class;
    }

    @Override
    protected boolean isFitsSystemWindows() {
        return false;
    }

    /**
     * Gives the first plan a 20 dp left gap and every other plan 12 dp, and gives the last plan a
     * 20 dp right gap. With 4 plans the left gaps are 20, 12, 12 and 12, and only index 3 gets 20
     * on the right. A single plan is both first and last, so it gets 20 dp on each side.
     */
    public static class HorizontalSpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            RecyclerView.Adapter adapter = parent.getAdapter();
            if (adapter == null) return;
            int count = adapter.getItemCount();
            // getChildAdapterPosition can return -1 for a view being removed. Such a view falls
            // into the 12 dp branch.
            int index = parent.getChildAdapterPosition(view);
            if (index == 0) {
                outRect.left = DensityUtil.dpToPx(parent.getContext(), 20);
            } else {
                outRect.left = DensityUtil.dpToPx(parent.getContext(), 12);
            }
            if (index == count - 1) {
                outRect.right = DensityUtil.dpToPx(parent.getContext(), 20);
            }
        }
    }
}
