/*
 * Covers two whitelist dialogs on MainActivity. The first is WhiteAppDialog from the focus tab,
 * whose last tile opens WhitelistDialog for adding apps to the focus whitelist. The second is
 * WhiteAppDialog2 from the home tab, which lists limit whitelist apps and launches the one tapped.
 * setUp installs one app labelled "Reader" under READER and builds the activity. The tests differ
 * only in what they seed in AppWhiteListManager before opening a dialog. laidOut measures and lays
 * out a dialog's rv_list by hand so its view holders exist to be clicked.
 */
package com.wl.quitphone.dialog;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.wl.quitphone.TestState;
import com.wl.quitphone.analytics.AppWhiteListManager;
import com.wl.quitphone.bean.multi.text.TextSimple;
import com.wl.quitphone.dialog2.WhitelistDialog;
import com.wl.quitphone.modules.activity.MainActivity;
import com.wl.quitphone.network.TestServer;
import com.wl.toolbox.quitphone.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The focus and limit whitelists, opened from the focus and home tabs. */
@RunWith(RobolectricTestRunner.class)
public class WhiteAppDialogTest {
    @Rule
    public TestState state = new TestState();
    @Rule
    public TestServer server = new TestServer();
    private static final String READER = "com.example.reader";
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;

    @Before
    public void setUp() {
        TestState.grantAll();
        TestState.installApp(READER, "Reader");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestState.idle();
    }

    private static RecyclerView laidOut(Dialog dialog) {
        RecyclerView list = dialog.findViewById(R.id.rv_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return list;
    }

    @Test
    public void addTileListsAppsAndTickingOneAllowsIt() {
        activity.findViewById(R.id.rl_tab_focus).performClick();
        TestState.idle();
        activity.findViewById(R.id.fl_app_whitelist).performClick();
        TestState.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WhiteAppDialog);
        RecyclerView tiles = laidOut(dialog);
        // The add tile is the last adapter position, so its index is the item count minus one.
        // With nothing whitelisted yet, that is position 0.
        int add = tiles.getAdapter().getItemCount() - 1;
        tiles.findViewHolderForAdapterPosition(add).itemView.performClick();
        TestState.idle();
        // WhitelistDialog is a fragment, so it is found through the fragment manager. Its list
        // fills later, hence the wait for a non-empty adapter before laying it out.
        RecyclerView apps = TestState.find(activity.getSupportFragmentManager(), WhitelistDialog.class).getDialog().findViewById(R.id.rv_app_list);
        TestState.waitFor(() -> apps.getAdapter() != null && apps.getAdapter().getItemCount() > 0);
        apps.measure(0, 0);
        apps.layout(0, 0, 1080, 2000);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) apps.getAdapter();
        int row = -1;
        for (int i = 0; i < adapter.getData().size(); i++) {
            Object item = adapter.getData().get(i);
            // The adapter mixes row types, and only TextSimple items carry an app bean. row stays
            // -1 if Reader is not listed, and the position computed below is then wrong.
            if (item instanceof TextSimple && READER.equals(((TextSimple) item).getAppBean().getPkgName())) {
                row = i;
            }
        }
        // Adapter data indexes skip header views, so the header count is added to get the
        // RecyclerView position. For example, one header with Reader at data index 3 gives
        // position 4.
        apps.findViewHolderForAdapterPosition(row + adapter.getHeaderLayoutCount()).itemView.performClick();
        TestState.idle();
        // Ticking the row must add the package to the focus whitelist, not the limit list used by
        // the other tests.
        assertTrue(AppWhiteListManager.getFocusWhiteList().contains(READER));
    }

    @Test
    public void tappingAnAllowedAppLaunchesIt() {
        // Seeding the limit list before opening makes Reader the only tile, at position 0.
        AppWhiteListManager.addLimitApp(READER);
        activity.findViewById(R.id.ll_white_applist).performClick();
        TestState.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WhiteAppDialog2);
        laidOut(dialog).findViewHolderForAdapterPosition(0).itemView.performClick();
        TestState.idle();
        // The launch is read from the application's recorded starts, and its component must belong
        // to READER's package.
        Intent launched = shadowOf(app).getNextStartedActivity();
        assertEquals(READER, launched.getComponent().getPackageName());
        assertFalse(dialog.isShowing());
    }

    /** The tile shows the app's own icon, loaded by Glide through the app's AppIcon loader. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void allowedAppShowsItsOwnIcon() {
        // The package manager shadow returns this color drawable as Reader's icon. NATIVE graphics
        // mode makes the draw below produce real pixels.
        shadowOf(app.getPackageManager()).setApplicationIcon(READER, new ColorDrawable(0xFF2E7D32));
        AppWhiteListManager.addLimitApp(READER);
        activity.findViewById(R.id.ll_white_applist).performClick();
        TestState.idle();
        View icon = laidOut(ShadowDialog.getLatestDialog()).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.icon);
        // The icon loads asynchronously, so the view is drawn into a new bitmap until the centre
        // pixel equals the color set above. A placeholder or empty view keeps the wait going.
        TestState.waitFor(() -> {
            Bitmap shot = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
            icon.draw(new Canvas(shot));
            return shot.getPixel(icon.getWidth() / 2, icon.getHeight() / 2) == 0xFF2E7D32;
        });
    }
}
