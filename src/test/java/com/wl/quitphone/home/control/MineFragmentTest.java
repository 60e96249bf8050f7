package com.wl.quitphone.home.control;

import com.wl.quitphone.TestState;

import static com.wl.quitphone.network.TestServer.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.wl.quitphone.modules.activity.MainActivity;
import com.wl.quitphone.network.TestServer;
import com.wl.toolbox.quitphone.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Mine tab shows the account the server knows for this device, and its VIP state. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    @Rule public TestState state = new TestState();
    @Rule
    public TestServer test = new TestServer();

    @Test
    public void showsTheBuyPanelUntilTheServerMakesTheUserVip() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.rl_tab_mine).performClick();
        TextView userId = activity.findViewById(R.id.tv_user_id);
        waitFor(() -> "用户ID：00001".equals(userId.getText().toString()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buy_panel).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.vip_panel).getVisibility());

        long expiry = System.currentTimeMillis() + 30L * 24 * 3600 * 1000;
        test.server.setVip("1", expiry);
        activity.findViewById(R.id.rl_tab_home).performClick();
        activity.findViewById(R.id.rl_tab_mine).performClick();
        waitFor(() -> activity.findViewById(R.id.vip_panel).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.buy_panel).getVisibility());
        assertEquals("会员有效期至 " + new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(expiry)),
                ((TextView) activity.findViewById(R.id.tv_vip_expire)).getText().toString());
    }
}
