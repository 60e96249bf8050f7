/*
 * Tests the VIP centre against the test server. It covers the plans and payment methods the centre
 * loads, an order placed when no payment completes, a failed plan request, and the payment result
 * handed back through WXPayEntryActivity. openVipCentre keeps the ActivityController so that a
 * later test can pause and resume the same screen. It also waits for both lists and the user id,
 * so every test starts after the server has replied.
 */
package com.wl.quitphone.modules.activity;

import com.wl.quitphone.TestState;

import static com.wl.quitphone.TestState.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.wl.quitphone.base.SettingStore;
import com.wl.quitphone.network.TestServer;
import com.wl.quitphone.viewmodel.PaymentViewModel;
import com.wl.toolbox.quitphone.R;
import com.wl.toolbox.quitphone.wxapi.WXPayEntryActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The VIP centre against the replacement server: plans, payment methods, an unpaid order. */
@RunWith(RobolectricTestRunner.class)
public class VipCenterActivityTest {
    @Rule public TestState state = new TestState();
    @Rule
    public TestServer test = new TestServer();
    private ActivityController<VipCenterActivity> controller;
    private VipCenterActivity activity;

    @Before
    public void openVipCentre() {
        controller = Robolectric.buildActivity(VipCenterActivity.class).setup();
        activity = controller.get();
        RecyclerView plans = activity.findViewById(R.id.rv_package);
        RecyclerView methods = activity.findViewById(R.id.rv_pay_mode);
        // Waiting on the user id as well means later checks of SettingStore.getUser read the
        // server's user rather than an empty one.
        waitFor(() -> plans.getAdapter().getItemCount() == 4 && methods.getAdapter().getItemCount() == 2
                && SettingStore.getUser().getId() != null);
    }

    @Test
    public void showsThePlansAndPaymentMethodsFromTheServer() {
        RecyclerView plans = activity.findViewById(R.id.rv_package);
        RecyclerView methods = activity.findViewById(R.id.rv_pay_mode);
        // RecyclerView creates child views only after measure and layout; without these calls
        // getChildAt would return null.
        plans.measure(0, 0);
        plans.layout(0, 0, 1080, 600);
        methods.measure(0, 0);
        methods.layout(0, 0, 1080, 600);

        assertEquals("月度会员", ((TextView) plans.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("年度会员", ((TextView) plans.getChildAt(2).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("微信支付", ((TextView) methods.getChildAt(0).findViewById(R.id.tv_pay_name)).getText().toString());
        assertEquals("支付宝支付", ((TextView) methods.getChildAt(1).findViewById(R.id.tv_pay_name)).getText().toString());
        // The first payment method is selected by default, and the buy label carries a price
        // before any plan has been tapped.
        assertTrue(methods.getChildAt(0).findViewById(R.id.checkbox).isSelected());
        assertEquals("立即开通 ¥12", ((TextView) activity.findViewById(R.id.btn_buy)).getText().toString());
        assertEquals(0, SettingStore.getUser().getIsVip());
    }

    @Test
    public void anOrderEndsUnpaidWhenNoPaymentCompletes() {
        activity.findViewById(R.id.btn_buy).performClick();
        waitFor(() -> !test.server.getOrders().isEmpty() && ShadowToast.getLatestToast() != null);

        JSONObject order = test.server.getOrders().get(0);
        assertEquals(1, order.getIntValue("paymentId"));
        assertEquals(101, order.getIntValue("rechargeItemId"));
        // The order is recorded on the server but never marked paid, and the screen stays open
        // with the user still not a VIP.
        assertFalse(order.getBooleanValue("paid"));
        assertEquals("当前设备未安装微信，请更换其他支付方式", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(0, SettingStore.getUser().getIsVip());
    }

    @Test
    public void aFailedPlanRequestIsReported() {
        // Stopping the server before building a fresh screen makes that screen's plan request
        // fail.
        test.server.stop();
        VipCenterActivity offline = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
        // ViewModelProviders scopes the view model to the offline activity, so the test watches
        // the same instance that screen uses.
        PaymentViewModel payment = ViewModelProviders.of(offline).get(PaymentViewModel.class);
        waitFor(() -> payment.getErrorMessage().getValue() != null);
        // A failed request must leave the plan list null rather than empty.
        assertEquals(null, payment.getRechargeItems().getValue());
    }

    /** WeChat hands its result to WXPayEntryActivity while the centre waits in the background. */
    private void weChatAnswers(int errCode) {
        // The result toast is expected only after the resume, so onResp has to happen between this
        // pause and the resume below.
        controller.pause();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        entry.onResp(resp);
        // The entry activity must finish itself after handing on the result.
        assertTrue(entry.isFinishing());
        controller.resume();
    }

    @Test
    public void theWeChatResultIsShownWhenTheCentreComesBack() {
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        assertEquals(activity.getString(R.string.pay_success), ShadowToast.getTextOfLatestToast());
        // The close after a successful payment is checked only after half a second of main-looper
        // time has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // membership comes only from the server, which nothing has told of a payment
        assertEquals(0, SettingStore.getUser().getIsVip());
    }
}
