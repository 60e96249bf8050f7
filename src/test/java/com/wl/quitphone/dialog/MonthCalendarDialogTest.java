package com.wl.quitphone.dialog;

import android.app.Dialog;
import android.view.View;

import com.wl.quitphone.TestState;
import com.wl.quitphone.analytics.FocusSettings;
import com.wl.quitphone.base.SettingStore;
import com.wl.quitphone.bean.ConfigBean;
import com.wl.quitphone.modules.activity.MainActivity;
import com.wl.quitphone.modules.activity.VipCenterActivity;
import com.wl.quitphone.network.TestServer;
import com.wl.toolbox.quitphone.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The monthly focus calendar's paywall, opened from the home tab's statistics icon. */
@RunWith(RobolectricTestRunner.class)
public class MonthCalendarDialogTest {
    @Rule
    public TestState state = new TestState();
    @Rule
    public TestServer server = new TestServer();
    private MainActivity activity;
    private Dialog dialog;


    private void open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestState.idle();
        activity.findViewById(R.id.ico_static).performClick();
        TestState.idle();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MonthCalendarDialog);
    }

    private void firstLaunchTwoMonthsAgo() {
        Calendar first = Calendar.getInstance();
        first.add(Calendar.MONTH, -2);
        FocusSettings.setFirstLaunchApp(first.get(Calendar.YEAR) + "-" + (first.get(Calendar.MONTH) + 1));
    }

    @Test
    public void paywallLeadsToTheVipCentre() {
        ConfigBean config = new ConfigBean();
        config.setMonthStatForceCharge(2);
        SettingStore.saveConfig(config);
        firstLaunchTwoMonthsAgo();
        open();
        dialog.findViewById(R.id.preMonth).performClick();
        TestState.idle();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.layoutVip).getVisibility());
        dialog.findViewById(R.id.btn_become_member).performClick();
        TestState.idle();
        assertEquals(VipCenterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
