/*
 * Checks that each of the four vendor rows on the battery settings list opens the course screen
 * with that row's own guide image. guideFor builds a fresh list activity for every row and clicks
 * the row. It takes the intent Robolectric recorded in place of a real launch, builds the course
 * activity from that intent, and reads back which drawable resource the course image was created
 * from.
 */
package com.wl.quitphone.modules.activity;

import android.content.Intent;
import android.widget.ImageView;

import com.wl.quitphone.TestState;
import com.wl.toolbox.quitphone.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Vendor battery guides, as the home tab's course icon opens them. */
@RunWith(RobolectricTestRunner.class)
public class BatterySettingActivityTest {
    @Rule
    public TestState state = new TestState();


    /** Taps the vendor row and returns the guide image the opened screen shows. */
    private int guideFor(int row) {
        BatterySettingActivity list = Robolectric.buildActivity(BatterySettingActivity.class).setup().get();
        list.findViewById(row).performClick();
        Intent guide = shadowOf(list).getNextStartedActivity();
        // Fails early if the row started anything other than the course screen, so the later build
        // and image lookup run on the expected activity.
        assertEquals(BatteryCourseActivity.class.getName(), guide.getComponent().getClassName());
        BatteryCourseActivity course = Robolectric.buildActivity(BatteryCourseActivity.class, guide).setup().get();
        return shadowOf(((ImageView) course.findViewById(R.id.course_image)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void eachVendorRowOpensItsOwnGuide() {
        assertEquals(R.drawable.course_huawei, guideFor(R.id.tv_huawei));
        assertEquals(R.drawable.course_oppo, guideFor(R.id.tv_oppo));
        assertEquals(R.drawable.course_vivo, guideFor(R.id.tv_vivo));
        assertEquals(R.drawable.course_xiaomi, guideFor(R.id.tv_xiaomi));
    }
}
