/*
 * Opens MainActivity on the Mine tab before every test, then taps its rows and checks the screen
 * each one opens or the setting each dialog writes. Account data comes from the TestServer rule's
 * server, which the first test changes to make the device's user VIP; switching to Home and back
 * makes the tab show the new state. Clicks are followed by TestState.idle(), and started
 * activities are taken one at a time from the shadow's queue through next().
 */
package com.wl.quitphone.home.control;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.wl.quitphone.TestState;
import com.wl.quitphone.analytics.FocusSettings;
import com.wl.quitphone.dialog.ConfirmDialog;
import com.wl.quitphone.dialog.QrCodeDialog;
import com.wl.quitphone.dialog.RechargeDialog;
import com.wl.quitphone.dialog.TipDialog;
import com.wl.quitphone.dialog2.EarlyFinishDialog;
import com.wl.quitphone.modules.activity.LoginActivity;
import com.wl.quitphone.modules.activity.MainActivity;
import com.wl.quitphone.modules.activity.PermissionSettingActivity;
import com.wl.quitphone.modules.activity.ProfileActivity;
import com.wl.quitphone.modules.activity.StyleListActivity;
import com.wl.quitphone.modules.activity.VipCenterActivity;
import com.wl.quitphone.modules.activity.WebActivity;
import com.wl.quitphone.network.TestServer;
import com.wl.toolbox.quitphone.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import app.device.AppPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "Mine" tab, opened from the main screen's third tab button: the account the server knows for this device, and its rows. */
@RunWith(RobolectricTestRunner.class)
public class MineTabRowsTest {
    @Rule
    public TestState state = new TestState();
    @Rule
    public TestServer server = new TestServer();
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;
    private MineFragment mine;

    @Before
    public void setUp() {
        // Idles after building and again after the tab click, then checks that the Mine fragment
        // is shown rather than only attached.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestState.idle();
        activity.findViewById(R.id.rl_tab_mine).performClick();
        TestState.idle();
        mine = TestState.find(activity.getSupportFragmentManager(), MineFragment.class);
        assertFalse(mine.isHidden());
    }

    private void click(int id) {
        mine.getView().findViewById(id).performClick();
        TestState.idle();
    }

    private Intent next() {
        // Each call removes the returned intent from the queue, so consecutive clicks are checked
        // in order; with no start it returns null.
        return shadowOf(activity).getNextStartedActivity();
    }

    private String text(int id) {
        // Reads a TextView in the Mine fragment's own view by id, as a plain string.
        return ((TextView) mine.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheBuyPanelUntilTheServerMakesTheUserVip() {
        // The user ID arrives from the server asynchronously, so it is awaited; until the server
        // changes, the buy panel shows and the VIP panel is hidden.
        TestState.waitFor(() -> "用户ID：00001".equals(text(R.id.tv_user_id)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buy_panel).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.vip_panel).getVisibility());

        // Thirty days in milliseconds: 30 × 24 × 3600 × 1000 = 2,592,000,000, which is beyond
        // int's 2,147,483,647, so the leading 30L keeps the product a long.
        long expiry = System.currentTimeMillis() + 30L * 24 * 3600 * 1000;
        server.server.setVip("1", expiry);
        // Leaving the tab and coming back brings in the new account state, after which the VIP
        // panel replaces the buy panel.
        activity.findViewById(R.id.rl_tab_home).performClick();
        activity.findViewById(R.id.rl_tab_mine).performClick();
        TestState.waitFor(() -> activity.findViewById(R.id.vip_panel).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.buy_panel).getVisibility());
        // The expiry text is a fixed prefix followed by the expiry formatted as yyyy-MM-dd in the
        // default locale.
        assertEquals("会员有效期至 " + new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(expiry)),
                text(R.id.tv_vip_expire));
    }

    @Test
    public void avatarOpensLoginOrProfile() {
        click(R.id.icon_user_ahead);
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        // Logged out, the avatar opens login; once AppPrefs from app.device marks the user as
        // logged in, it opens the profile.
        AppPrefs.setLoggedIn();
        click(R.id.icon_user_ahead);
        assertEquals(ProfileActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void buyButtonShowsTheDiscountAndOpensTheVipCentre() {
        // The first plan costs 12 of 18.
        TestState.waitFor(() -> "6.7折".equals(text(R.id.tv_discount)));
        // The discount awaited above is 12 / 18 × 10 = 6.67 tenths of the list price, shown to one
        // decimal as 6.7; the buy button then opens the VIP centre.
        click(R.id.buy_vip);
        assertEquals(VipCenterActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void earlyFinishRowSetsTheAllowance() {
        click(R.id.ll_early_finish);
        // The picker is a child fragment of the Mine fragment, not of the activity.
        EarlyFinishDialog picker = TestState.find(mine.getChildFragmentManager(), EarlyFinishDialog.class);
        // A tap on the row below the wheel's centre: 3 -> 4.
        TestState.tapRow(picker.getDialog().findViewById(R.id.wheelview), 1);
        // Closing with back commits the chosen value to FocusSettings.
        picker.getDialog().findViewById(R.id.back).performClick();
        TestState.idle();
        assertEquals(4, FocusSettings.getEarlyFinishCount());
    }

    @Test
    public void timeFormatRowSwitchesTo12Hours() {
        // The row starts on the 24-hour format.
        assertEquals(app.getString(R.string.format_24), text(R.id.tv_time_format_val));
        click(R.id.rl_time_format);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The format choices open in a TipDialog; picking rl_t12 turns off 24-hour time and
        // updates the row.
        assertTrue(dialog instanceof TipDialog);
        dialog.findViewById(R.id.rl_t12).performClick();
        TestState.idle();
        assertFalse(FocusSettings.isTimeFormat24());
        assertEquals(app.getString(R.string.format_12), text(R.id.tv_time_format_val));
    }

    @Test
    public void startWeekRowSwitchesToSunday() {
        click(R.id.rl_start_week);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Start-of-week choices open in a RechargeDialog; picking Sunday stores a start other than
        // Monday and updates the row.
        assertTrue(dialog instanceof RechargeDialog);
        dialog.findViewById(R.id.rl_sunday).performClick();
        TestState.idle();
        assertFalse(FocusSettings.isStartWeekByMonday());
        assertEquals(app.getString(R.string.sunday), text(R.id.tv_startweek_val));
    }

    @Test
    public void savingTheQrCodeAsksForStorageFirst() {
        click(R.id.ll_customer_center);
        Dialog qr = ShadowDialog.getLatestDialog();
        assertTrue(qr instanceof QrCodeDialog);
        // Saving the QR code first asks for storage in a ConfirmDialog; agreeing closes it and
        // requests WRITE_EXTERNAL_STORAGE from the activity.
        qr.findViewById(R.id.btn_save).performClick();
        TestState.idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof ConfirmDialog);
        assertEquals(app.getString(R.string.storage_perm_request),
                ((TextView) ask.findViewById(R.id.title)).getText().toString());
        ask.findViewById(R.id.btn_agree).performClick();
        TestState.idle();
        assertFalse(ask.isShowing());
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    @Test
    public void shareRowOpensTheShareChooser() {
        click(R.id.ll_share);
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent in its EXTRA_INTENT extra.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void feedbackAndPolicyRowsOpenWebPages() {
        click(R.id.ll_feedback);
        Intent feedback = next();
        // Feedback opens WebActivity with the feedback string as its TITLE extra; the policy rows
        // pass a URL extra, and only the final path of that URL is checked.
        assertEquals(WebActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals(app.getString(R.string.feedback), feedback.getStringExtra("TITLE"));
        click(R.id.ll_privacy_statement);
        assertTrue(next().getStringExtra("URL").endsWith("/yinsi.html"));
        click(R.id.ll_use_agreement);
        assertTrue(next().getStringExtra("URL").endsWith("/UserProtocol.html"));
    }

    @Test
    public void otherRowsOpenTheirScreens() {
        click(R.id.ll_more_styles);
        // Both rows open their activity directly.
        assertEquals(StyleListActivity.class.getName(), next().getComponent().getClassName());
        click(R.id.ll_permission_setting);
        assertEquals(PermissionSettingActivity.class.getName(), next().getComponent().getClassName());
    }
}
