/*
 * Checks how the permission screen's cards reflect the permissions held and how tapping a missing
 * one requests it. start runs the full setup, so the cards are drawn from the grant state at that
 * moment. Any grant state must therefore be arranged before start, or fed in afterwards through
 * the activity-result or permission-result callbacks followed by TestState.idle.
 */
package com.wl.quitphone.modules.activity;

import com.wl.quitphone.TestState;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.wl.toolbox.quitphone.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

/**
 * The permission screen: each card shows whether its permission is held; a card for a missing
 * permission asks for it (runtime ones through the system, special ones on their settings page)
 * and marks itself once the permission comes back granted.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionSettingActivityTest {
    @Rule public TestState state = new TestState();

    /**
     * The pair the calendar card is expected to request, in this order; assertArrayEquals compares
     * the order as well as the content.
     */
    private static final String[] CALENDAR = {"android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"};

    private PermissionSettingActivity start() {
        return Robolectric.buildActivity(PermissionSettingActivity.class).setup().get();
    }

    @Test
    public void cardsShowThePermissionsHeld() {
        // Granted before start, so the cards already see the permissions when they are first
        // drawn.
        TestState.grantAll();

        PermissionSettingActivity activity = start();

        assertTrue(activity.findViewById(R.id.card_float_win).isSelected());
        assertTrue(activity.findViewById(R.id.card_use_data).isSelected());
        // This system doesn't declare the ROM's app-list permission, so every app may list apps.
        assertTrue(activity.findViewById(R.id.card_read_app_list).isSelected());
        assertFalse(activity.findViewById(R.id.card_keep_background).isSelected());
        assertFalse(activity.findViewById(R.id.card_calendar_permission).isSelected());
    }

    @Test
    public void overlayCardOpensItsSettingsPageAndMarksTheGrant() {
        PermissionSettingActivity activity = start();
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.card_float_win).performClick();
        ShadowActivity.IntentForResult opened = shadow.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, opened.intent.getAction());
        // The settings page must be scoped to this app through a package: data URI.
        assertEquals("package:" + activity.getPackageName(), opened.intent.getDataString());

        // Turns the overlay grant on before the result comes back, as if the user had allowed it
        // on the settings page.
        ShadowSettings.setCanDrawOverlays(true);
        // Delivers a cancelled result, yet the card is still expected to turn selected, so it must
        // recheck the overlay permission rather than rely on the result code.
        shadow.receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        TestState.idle();

        assertTrue(activity.findViewById(R.id.card_float_win).isSelected());
        assertTrue(activity.findViewById(R.id.checkbox_float_win).isSelected());
    }

    @Test
    public void calendarCardAsksTheSystemAndMarksTheGrant() {
        PermissionSettingActivity activity = start();

        activity.findViewById(R.id.card_calendar_permission).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(CALENDAR, request.requestedPermissions);

        // Grants the permissions in the shadow package state too, so a later check by the activity
        // agrees with the results passed to the callback.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CALENDAR);
        activity.onRequestPermissionsResult(request.requestCode, CALENDAR,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        TestState.idle();

        assertTrue(activity.findViewById(R.id.card_calendar_permission).isSelected());
        assertTrue(activity.findViewById(R.id.checkbox_calendar).isSelected());
    }
}
