/*
 * Exercises the focus lock overlay that FloatLockManager.showLockFloat adds as a window. show()
 * starts a session of the given length from now, idles, and takes the most recently added window
 * view as the overlay. tap() clicks a view on it, idles, and returns the latest dialog, so each
 * test follows a click to the dialog it opens. Permissions are granted before each test, and
 * startLock(true) in tearDown ends the session so no overlay or lock carries into the next test.
 */
package com.wl.quitphone.widget.customer;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lzf.easyfloat.EasyFloat;
import com.wl.quitphone.TestState;
import com.wl.quitphone.analytics.AppWhiteListManager;
import com.wl.quitphone.analytics.FloatLockManager;
import com.wl.quitphone.analytics.FocusSettings;
import com.wl.quitphone.base.SettingStore;
import com.wl.quitphone.bean.ConfigBean;
import com.wl.quitphone.dialog.ConfirmDialog;
import com.wl.quitphone.dialog.CountdownDialog;
import com.wl.quitphone.dialog.FirstFocusDialog;
import com.wl.quitphone.dialog.FocusTipDialog;
import com.wl.quitphone.dialog.InfoDialog;
import com.wl.quitphone.dialog.MusicBellDialog;
import com.wl.quitphone.dialog.WhiteAppDialog;
import com.wl.quitphone.modules.activity.MainActivity;
import com.wl.quitphone.modules.activity.VipCenterActivity;
import com.wl.toolbox.quitphone.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The focus lock overlay, as FloatLockManager shows it when a session starts. */
@RunWith(RobolectricTestRunner.class)
public class FocusLockOverlayTest {
    @Rule
    public TestState state = new TestState();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept from show() so tests can rebuild the time-slot label from the same instants the overlay
     * received.
     */
    private long start;
    private long end;
    /**
     * The overlay root found by show(); every tap and text lookup starts from it.
     */
    private View lock;

    @Before
    public void setUp() {
        TestState.grantAll();
    }

    @After
    public void tearDown() {
        FloatLockManager.startLock(true);
    }

    /**
     * Example: show(25) sets end = start + 1,500,000 ms, giving a 25-minute session that starts
     * now.
     */
    private void show(long minutes) {
        start = System.currentTimeMillis();
        end = start + TimeUnit.MINUTES.toMillis(minutes);
        FloatLockManager.showLockFloat(app, start, end);
        TestState.idle();
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
        // The overlay is taken to be the view added last, since showLockFloat is the most recent
        // call to add a window.
        lock = views.get(views.size() - 1);
    }

    /**
     * Returns whatever dialog is latest, which may be an older one if the click opened none;
     * callers check its type.
     */
    private Dialog tap(int id) {
        lock.findViewById(id).performClick();
        TestState.idle();
        return ShadowDialog.getLatestDialog();
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void overlayShowsTheSession() {
        show(25);
        assertTrue(lock instanceof FocusLockFloatView);
        assertTrue(EasyFloat.isShow("tag_lock_focus"));
        // HH:mm in the default zone, so a 25-minute session started at 09:00 reads "09:00-09:25".
        SimpleDateFormat hhmm = new SimpleDateFormat("HH:mm");
        assertEquals(hhmm.format(new Date(start)) + "-" + hhmm.format(new Date(end)), text(lock, R.id.tv_time_slot));
        // With no style set, the overlay is FocusLockFloatView and shows the first focus title.
        assertEquals(app.getString(R.string.tip_focus_title_1), text(lock, R.id.tv_title_focus_mode));
    }

    @Test
    public void styledOverlayShowsTheModeTitle() {
        // A style tag set with the countdown mode off makes showLockFloat use FocusLockFloatView2,
        // which shows the second title.
        FocusSettings.setFocusStyleUiTag("style-tag-1");
        FocusSettings.setCdInFocusMode(false);
        show(25);
        assertTrue(lock instanceof FocusLockFloatView2);
        assertEquals(app.getString(R.string.tip_focus_title_2), text(lock, R.id.tv_focus_time_title));
    }

    @Test
    public void endEarlyAsksWithACountdownThenEndsTheSession() {
        show(25);
        Dialog dialog = tap(R.id.btn_stop_focus);
        assertTrue(dialog instanceof ConfirmDialog);
        View quit = dialog.findViewById(R.id.btn_agree);
        // The quit button starts disabled with a 10-second countdown in its label.
        assertFalse(quit.isEnabled());
        assertTrue(text(dialog, R.id.btn_agree).endsWith("(10s)"));
        // Ten one-second steps of the looper clock, so each countdown tick runs and the count
        // reaches zero.
        for (int second = 0; second < 10; second++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertTrue(quit.isEnabled());
        quit.performClick();
        TestState.idle();
        assertFalse(dialog.isShowing());
        // Quitting early counts against this month's quits, which go from 0 to 1.
        assertEquals(1, FocusSettings.getHasQuitFocusCountMonth());
        assertFalse(EasyFloat.isShow("tag_lock_focus"));
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Quitting hides the overlay and brings MainActivity back on the page value 1092, which
        // opens the focus tab.
        assertEquals(1092, main.getIntExtra("extra_show_page", 0));
    }

    @Test
    public void cancellingTheQuitKeepsTheSession() {
        show(25);
        Dialog dialog = tap(R.id.btn_stop_focus);
        // Deny closes the dialog without counting a quit, and the overlay stays shown.
        dialog.findViewById(R.id.btn_deny).performClick();
        TestState.idle();
        assertFalse(dialog.isShowing());
        assertEquals(0, FocusSettings.getHasQuitFocusCountMonth());
        assertTrue(EasyFloat.isShow("tag_lock_focus"));
    }

    @Test
    public void endEarlyPastTheMonthlyAllowanceOnlyInforms() {
        // With an allowance of zero early finishes, the stop button only opens an InfoDialog and
        // the session goes on.
        FocusSettings.setEarlyFinishCount(0);
        show(25);
        assertTrue(tap(R.id.btn_stop_focus) instanceof InfoDialog);
        assertTrue(EasyFloat.isShow("tag_lock_focus"));
    }

    @Test
    public void musicIconPicksASound() {
        show(25);
        Dialog sounds = tap(R.id.icon_music);
        assertTrue(sounds instanceof MusicBellDialog);
        ((RecyclerView) sounds.findViewById(R.id.rv_music)).findViewHolderForAdapterPosition(2).itemView.performClick();
        TestState.idle();
        // That row stores 1006 as the last music and the dialog title switches to the thunder
        // sound's name.
        assertEquals(1006, FocusSettings.getLastMusic());
        assertEquals(app.getString(R.string.music_thunder), text(sounds, R.id.tv_title));
    }

    @Test
    public void aSoundThatFailsToPlayIsReported() {
        // A 60-second clip with no preparation delay that raises an error 500 ms into playback;
        // the provider hands it out for every source.
        ShadowMediaPlayer.MediaInfo broken = new ShadowMediaPlayer.MediaInfo(60_000, 0);
        broken.scheduleErrorAtOffset(500, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_MALFORMED);
        ShadowMediaPlayer.setMediaInfoProvider(source -> broken);
        show(25);
        Dialog sounds = tap(R.id.icon_music);
        ((RecyclerView) sounds.findViewById(R.id.rv_music)).findViewHolderForAdapterPosition(2).itemView.performClick();
        // Advancing 1 s passes the 500 ms error offset, so the error callback fires and shows a
        // toast naming the failing android.resource URI.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("onPLayError:android.resource://"));
    }

    @Test
    @Config(qualifiers = "w400dp-xhdpi")
    public void quitConfirmKeepsFortyDpEachSide() {
        // The screen's physical dpi is not its density bucket's 320.
        app.getResources().getDisplayMetrics().xdpi = 403.4f;
        show(25);
        // On a 400 dp wide screen at xhdpi density 2, a margin of 40 dp per side leaves 320 dp, or
        // 640 px; this holds only if the dialog converts dp by density and not by the xdpi set
        // above.
        assertEquals((400 - 80) * 2, tap(R.id.btn_stop_focus).getWindow().getAttributes().width);
    }

    @Test
    public void widgetIconTipsOnceOnVivoThenLaunchesAnAllowedApp() {
        // With the brand set to vivo, the first widget tap shows FirstFocusDialog instead of the
        // app list.
        ShadowBuild.setBrand("vivo");
        TestState.installApp("com.example.reader", "Reader");
        AppWhiteListManager.addFocusApp("com.example.reader");
        show(25);
        Dialog tip = tap(R.id.icon_widget);
        assertTrue(tip instanceof FirstFocusDialog);
        tip.findViewById(R.id.ll_checkbox_noshow).performClick();
        // The flag is still unset right after the checkbox click; the second widget tap below goes
        // straight to WhiteAppDialog.
        assertFalse(FocusSettings.isNoShowWhiteAppTip());
        tip.findViewById(R.id.btn_ok).performClick();

        Dialog apps = tap(R.id.icon_widget);
        assertTrue(apps instanceof WhiteAppDialog);
        ((RecyclerView) apps.findViewById(R.id.rv_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        TestState.idle();
        assertEquals("com.example.reader", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        // Opening an allowed app takes the overlay down.
        assertFalse(EasyFloat.isShow("tag_lock_focus"));
    }

    @Test
    public void sessionEndShowsTheSummaryAndCompleteReturnsToTheApp() throws Exception {
        start = System.currentTimeMillis();
        // A 300 ms session; the 400 ms sleep lets the wall clock pass its end, and the 2-second
        // idle runs the overlay's timers so the end is noticed.
        FloatLockManager.showLockFloat(app, start, start + 300);
        Thread.sleep(400);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Dialog summary = ShadowDialog.getLatestDialog();
        // At the natural end the overlay shows a CountdownDialog summary; Complete hides the
        // overlay and reopens MainActivity.
        assertTrue(summary instanceof CountdownDialog);
        summary.findViewById(R.id.btn_complete).performClick();
        TestState.idle();
        assertFalse(EasyFloat.isShow("tag_lock_focus"));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void blockedOverlayActionLeadsToTheVipCentre() {
        ConfigBean config = new ConfigBean();
        // With forced charge set in the saved config, the stop button opens FocusTipDialog, whose
        // confirm button opens the VIP centre.
        config.setFocusForceCharge(1);
        SettingStore.saveConfig(config);
        show(25);
        Dialog tip = tap(R.id.btn_stop_focus);
        assertTrue(tip instanceof FocusTipDialog);
        tip.findViewById(R.id.btn_confirm).performClick();
        TestState.idle();
        assertEquals(VipCenterActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
