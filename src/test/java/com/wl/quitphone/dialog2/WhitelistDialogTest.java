/*
 * Installs three apps, shows the whitelist picker inside a bare FragmentActivity and waits for its
 * list adapter, then flattens the adapter's rows into strings to check that each app comes right
 * after its letter's title. It then taps the side bar at a height from letterY through touch and
 * reads the location hint, which keeps the last letter that had apps.
 */
package com.wl.quitphone.dialog2;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.wl.quitphone.TestState;
import com.wl.quitphone.adapter.multi.impl.MultiTextAdapter;
import com.wl.quitphone.bean.multi.text.MultiText;
import com.wl.quitphone.bean.multi.text.TextPinnedTitle;
import com.wl.quitphone.bean.multi.text.TextSimple;
import com.wl.toolbox.quitphone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The app picker: apps are listed under the initial of their name's pinyin, and touching a letter
 * on the side bar jumps to that letter's section.
 */
@RunWith(RobolectricTestRunner.class)
public class WhitelistDialogTest {

    /**
     * Sends a whole tap, DOWN then UP at one point with the same uptime stamp, centred across the
     * view's width.
     */
    private static void touch(View view, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, view.getWidth() / 2f, y, 0));
    }

    /** The y of the side bar's letter (A..Z then #). */
    private static float letterY(View sideBar, char letter) {
        // Only 'A' to 'Z' and '#' are valid input: 'A' maps to slot 0, 'Z' to 25 and '#' to 26,
        // giving 27 slots.
        int index = letter == '#' ? 26 : letter - 'A';
        // Returns the middle of the letter's slot, taking the 27 slots as equal shares of the bar:
        // with a 540 px bar each slot is 20 px, so 'W' (slot 22) gives 22.5 × 20 = 450.
        return (index + 0.5f) * sideBar.getHeight() / 27f;
    }

    @Test
    public void appsAreGroupedByPinyinInitialAndTheSideBarJumpsToALetter() {
        TestState.installApp("com.tencent.mm", "微信");
        TestState.installApp("com.eg.android.AlipayGphone", "支付宝");
        TestState.installApp("org.example.alarm", "Alarm");
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // Set before setup() so the activity, and the picker shown in it, use the app's theme.
        controller.get().setTheme(R.style.AppTheme);
        FragmentActivity host = controller.setup().get();

        WhitelistDialog dialog = WhitelistDialog.newInstance(true, false, host.getSupportFragmentManager());
        // The adapter is attached later than the view, so both are awaited before the list is
        // read.
        TestState.waitFor(() -> dialog.getView() != null
                && ((RecyclerView) dialog.getView().findViewById(R.id.rv_app_list)).getAdapter() != null);
        RecyclerView appList = dialog.getView().findViewById(R.id.rv_app_list);

        List<String> rows = new ArrayList<>();
        // A pinned title contributes its letter; any other row is cast to TextSimple and
        // contributes its app's name.
        for (MultiText row : ((MultiTextAdapter) appList.getAdapter()).getData()) {
            rows.add(row instanceof TextPinnedTitle ? ((TextPinnedTitle) row).getTitle()
                    : ((TextSimple) row).getAppBean().getAppName());
        }
        // Each app must be the row right after its letter's title, not merely somewhere in the
        // same section.
        assertEquals(rows.indexOf("A") + 1, rows.indexOf("Alarm"));
        assertEquals(rows.indexOf("W") + 1, rows.indexOf("微信"));
        assertEquals(rows.indexOf("Z") + 1, rows.indexOf("支付宝"));

        View sideBar = dialog.getView().findViewById(R.id.side_bar);
        TextView hint = dialog.getView().findViewById(R.id.tv_location_title);
        touch(sideBar, letterY(sideBar, 'W'));
        assertEquals("W", hint.getText().toString());
        // Besides setting the hint text, the touch makes the index overlay visible.
        assertEquals(View.VISIBLE, dialog.getView().findViewById(R.id.fl_index).getVisibility());

        // A letter no app starts with is passed over.
        touch(sideBar, letterY(sideBar, 'B'));
        assertEquals("W", hint.getText().toString());
    }
}
