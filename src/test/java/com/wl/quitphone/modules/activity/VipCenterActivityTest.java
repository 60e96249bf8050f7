package com.wl.quitphone.modules.activity;

import com.wl.quitphone.TestState;

import static com.wl.quitphone.network.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.wl.quitphone.base.SettingStore;
import com.wl.quitphone.network.TestServer;
import com.wl.toolbox.quitphone.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The VIP centre against the replacement server: plans, payment methods, an unpaid order. */
@RunWith(RobolectricTestRunner.class)
public class VipCenterActivityTest {
    @Rule public TestState state = new TestState();
    @Rule
    public TestServer test = new TestServer();
    private VipCenterActivity activity;

    @Before
    public void openVipCentre() {
        activity = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
        RecyclerView plans = activity.findViewById(R.id.rv_package);
        RecyclerView methods = activity.findViewById(R.id.rv_pay_mode);
        waitFor(() -> plans.getAdapter().getItemCount() == 4 && methods.getAdapter().getItemCount() == 2
                && SettingStore.getUser().getId() != null);
    }

    @Test
    public void showsThePlansAndPaymentMethodsFromTheServer() {
        RecyclerView plans = activity.findViewById(R.id.rv_package);
        RecyclerView methods = activity.findViewById(R.id.rv_pay_mode);
        plans.measure(0, 0);
        plans.layout(0, 0, 1080, 600);
        methods.measure(0, 0);
        methods.layout(0, 0, 1080, 600);

        assertEquals("月度会员", ((TextView) plans.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("年度会员", ((TextView) plans.getChildAt(2).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("微信支付", ((TextView) methods.getChildAt(0).findViewById(R.id.tv_pay_name)).getText().toString());
        assertEquals("支付宝支付", ((TextView) methods.getChildAt(1).findViewById(R.id.tv_pay_name)).getText().toString());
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
        assertFalse(order.getBooleanValue("paid"));
        assertEquals("当前设备未安装微信，请更换其他支付方式", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(0, SettingStore.getUser().getIsVip());
    }
}
