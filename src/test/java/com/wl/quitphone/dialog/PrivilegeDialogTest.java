/*
 * Checks each privilege tile in VipCenterActivity. Tapping a tile must open a PrivilegeDialog
 * titled with the matching string, and its confirm button must close it. One activity serves all
 * six tiles, and getLatestDialog picks up each new dialog in turn.
 */
package com.wl.quitphone.dialog;

import android.app.Dialog;
import android.widget.TextView;

import com.wl.quitphone.TestState;
import com.wl.quitphone.modules.activity.VipCenterActivity;
import com.wl.quitphone.network.TestServer;
import com.wl.toolbox.quitphone.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The membership feature explanations, opened from the VIP centre's privilege tiles. */
@RunWith(RobolectricTestRunner.class)
public class PrivilegeDialogTest {
    @Rule
    public TestState state = new TestState();
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void eachTileExplainsItsFeature() {
        VipCenterActivity activity = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
        int[] tiles = {R.id.regular_static, R.id.daily_limit, R.id.focus_mode, R.id.more_styles, R.id.focus_record, R.id.more_privilege};
        // The two arrays are parallel, so tiles[i] must produce the title titles[i]. A new tile
        // needs its string at the same index. If titles were shorter, the loop would throw; if
        // longer, the extra titles would go unchecked.
        int[] titles = {R.string.regular_static, R.string.daily_limit, R.string.focus_mode, R.string.more_style, R.string.focus_record, R.string.more_privilege};
        for (int i = 0; i < tiles.length; i++) {
            activity.findViewById(tiles[i]).performClick();
            TestState.idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof PrivilegeDialog);
            assertEquals(activity.getString(titles[i]), ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
            // Confirm must dismiss the dialog; otherwise the next tile's dialog would open over
            // it.
            dialog.findViewById(R.id.btn_confirm).performClick();
            assertFalse(dialog.isShowing());
        }
    }
}
