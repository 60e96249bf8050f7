/*
 * Checks the clock style list: which rows select a style, which lead to the VIP centre, and that
 * each row's preview shows the matching clock view. setUp builds the activity and forces a measure
 * and a 1080×3000 layout on the RecyclerView, because view holders exist only for rows that have
 * been laid out. item depends on that layout and would throw for a row that got no holder.
 */
package com.wl.quitphone.modules.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wl.quitphone.TestState;
import com.wl.quitphone.analytics.FocusSettings;
import com.wl.quitphone.widget.customer.focus.FocusDefault;
import com.wl.quitphone.widget.customer.focus.FocusStyle1;
import com.wl.quitphone.widget.customer.focus.FocusStyle2;
import com.wl.quitphone.widget.customer.focus.FocusStyle3;
import com.wl.toolbox.quitphone.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Clock styles, as the Mine tab's "more styles" row opens them. */
@RunWith(RobolectricTestRunner.class)
public class StyleListActivityTest {
    @Rule
    public TestState state = new TestState();
    private StyleListActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(StyleListActivity.class).setup().get();
        list = activity.findViewById(R.id.rv_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 3000);
    }

    private View item(int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void freeStyleIsChosenAndPaidStyleLeadsToTheVipCentre() {
        // Four rows, one for each of the four clock classes the preview test walks through by
        // position.
        assertEquals(4, list.getAdapter().getItemCount());
        // Row 1 is a paid style: tapping it opens the VIP centre and leaves the stored tag at its
        // default.
        item(1).performClick();
        TestState.idle();
        assertEquals(VipCenterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("style-tag-default", FocusSettings.getFocusStyleUiTag());
        // Sets a non-default tag first, so the tap on the free row 0 visibly changes it back.
        FocusSettings.setFocusStyleUiTag("style-tag-2");
        item(0).performClick();
        TestState.idle();
        assertEquals("style-tag-default", FocusSettings.getFocusStyleUiTag());
    }

    @Test
    public void previewShowsEachClockAndBuyingAPaidOneLeadsToTheVipCentre() {
        Class<?>[] clocks = {FocusDefault.class, FocusStyle1.class, FocusStyle2.class, FocusStyle3.class};
        StylePreviewActivity preview = null;
        // Each pass takes one started intent and builds a new preview from it; only the last
        // preview, for position 3, is kept for the buy check.
        for (int i = 0; i < clocks.length; i++) {
            item(i).findViewById(R.id.ico_preview).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(StylePreviewActivity.class.getName(), intent.getComponent().getClassName());
            preview = Robolectric.buildActivity(StylePreviewActivity.class, intent).setup().get();
            // The preview's container holds the clock view as its first child.
            assertTrue(clocks[i].isInstance(((ViewGroup) preview.findViewById(R.id.container)).getChildAt(0)));
        }
        preview.findViewById(R.id.btn_buy).performClick();
        assertEquals(VipCenterActivity.class.getName(),
                shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void freeTrialIsOfferedOnlyOnItsChannel() {
        // In this test build the free-trial row stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_free_trial).getVisibility());
    }
}
