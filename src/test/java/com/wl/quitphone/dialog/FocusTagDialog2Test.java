/*
 * Drives the focus tab's tag picker through MainActivity under Robolectric. setUp builds the
 * activity, switches to the focus tab, taps the tag button and keeps the newest dialog as the
 * picker, and every test relies on it. The tests then tap a tile through tapTag and read the focus
 * tab's tag label. One test picks a built-in tag. The other types a custom tag into the dialog
 * that the first tile opens.
 */
package com.wl.quitphone.dialog;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wl.quitphone.TestState;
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
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Focus tags, picked from the focus tab's tag button. */
@RunWith(RobolectricTestRunner.class)
public class FocusTagDialog2Test {
    @Rule
    public TestState state = new TestState();
    @Rule
    public TestServer server = new TestServer();
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;
    private Dialog picker;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestState.idle();
        activity.findViewById(R.id.rl_tab_focus).performClick();
        TestState.idle();
        // Checking visibility first means a hidden tag button fails here, not later as a wrong
        // dialog type in the instanceof check.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_set_customer_tag).getVisibility());
        activity.findViewById(R.id.btn_set_customer_tag).performClick();
        TestState.idle();
        picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof FocusTagDialog2);
    }

    private void tapTag(int position) {
        RecyclerView tags = picker.findViewById(R.id.rv_tag);
        // The tag list is measured and laid out by hand so its rows get bound. Without this,
        // findViewHolderForAdapterPosition returns null for the position and the click throws.
        tags.measure(0, 0);
        tags.layout(0, 0, 1080, 2000);
        tags.findViewHolderForAdapterPosition(position).itemView.performClick();
        TestState.idle();
    }

    @Test
    public void pickingATagShowsItOnTheFocusTab() {
        // Position 2 must hold the built-in tag whose label is R.string.fitness. Picking it closes
        // the picker and shows the tag row on the focus tab.
        tapTag(2);
        assertFalse(picker.isShowing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_customer_focus_tag).getVisibility());
        assertEquals(app.getString(R.string.fitness),
                ((TextView) activity.findViewById(R.id.tv_focus_tag)).getText().toString());
    }

    @Test
    public void addTileCreatesACustomTag() {
        tapTag(0);
        // Position 0 is the add tile. It opens a second dialog, a FocusTagDialog, which is now the
        // latest one.
        Dialog add = ShadowDialog.getLatestDialog();
        assertTrue(add instanceof FocusTagDialog);
        ((EditText) add.findViewById(R.id.et_tag)).setText("Reading");
        add.findViewById(R.id.btn_confirm).performClick();
        TestState.idle();
        assertFalse(add.isShowing());
        // After confirming, the typed text goes straight onto the focus tab label, with no further
        // selection in the picker.
        assertEquals("Reading", ((TextView) activity.findViewById(R.id.tv_focus_tag)).getText().toString());
    }
}
