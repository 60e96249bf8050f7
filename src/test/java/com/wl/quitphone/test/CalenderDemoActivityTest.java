/*
 * Opens the calendar demo activity, presses its delete button five times and collects the ids of
 * the event URIs the content resolver was asked to delete. The ids must differ across presses and
 * stay inside the range the button draws from.
 */
package com.wl.quitphone.test;

import android.content.ContentUris;
import android.net.Uri;

import com.wl.quitphone.TestState;
import com.wl.toolbox.quitphone.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The calendar demo screen: its delete button removes a calendar event of a random id. */
@RunWith(RobolectricTestRunner.class)
public class CalenderDemoActivityTest {
    @Rule
    public TestState state = new TestState();

    @Test
    public void deleteTargetsRandomEvents() {
        CalenderDemoActivity activity = Robolectric.buildActivity(CalenderDemoActivity.class).setup().get();
        // Five draws make a repeat of a single id across all presses very unlikely.
        for (int i = 0; i < 5; i++) {
            activity.findViewById(R.id.deleteEventButton).performClick();
        }
        Set<Long> ids = new HashSet<>();
        // The shadow resolver records every URI passed to delete; parseId reads the numeric last
        // path segment as the event id.
        for (Uri uri : shadowOf(activity.getContentResolver()).getDeletedUris()) {
            ids.add(ContentUris.parseId(uri));
        }
        // Ids run from 1 to 999: five draws all giving 1 is next to impossible.
        assertTrue(ids.toString(), ids.size() > 1 && ids.stream().allMatch(id -> id >= 1 && id <= 999));
    }
}
