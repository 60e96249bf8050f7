/*
 * Checks that the profile screen's logout button clears the logged-in flag and closes the screen.
 */
package com.wl.quitphone.modules.activity;

import com.wl.quitphone.TestState;
import com.wl.toolbox.quitphone.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.device.AppPrefs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The profile screen the Mine tab's avatar opens once logged in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    @Rule
    public TestState state = new TestState();


    @Test
    public void logoutForgetsTheLoginAndCloses() {
        // The flag is set before the activity is built, so the screen opens as it would for a
        // logged-in user.
        AppPrefs.setLoggedIn();
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        activity.findViewById(R.id.btn_quit_login).performClick();
        // The click takes effect at once, so no idling is needed before these checks.
        assertFalse(AppPrefs.isLoggedIn());
        assertTrue(activity.isFinishing());
    }
}
