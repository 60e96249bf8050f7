/*
 * Exercises the dialogs the permission centre shows and where their buttons lead. A fresh
 * PermissionSettingActivity is built before each test. click taps a view and then lets
 * TestState.idle run posted work, so dialogs and started activities are recorded before the
 * assertions. refuseCalendar is shared setup for the two refusal tests: it requests calendar
 * access, answers every requested permission with a denial, and returns the explanation dialog
 * that follows.
 */
package com.wl.quitphone.modules.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import com.wl.quitphone.TestState;
import com.wl.quitphone.dialog.ConfirmDialog;
import com.wl.toolbox.quitphone.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The permission centre's dialogs and its battery guide row (the cards themselves: PermissionSettingActivityTest). */
@RunWith(RobolectricTestRunner.class)
public class PermissionDialogsTest {
    @Rule
    public TestState state = new TestState();
    private PermissionSettingActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(PermissionSettingActivity.class).setup().get();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Without idling, a dialog or activity start posted by the click might not exist yet when
        // the test looks for it.
        TestState.idle();
    }

    @Test
    public void backgroundCardExplainsThenAsksForTheExemption() {
        click(R.id.card_keep_background);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConfirmDialog);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.tip_allow_background_run_title),
                ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.btn_agree).performClick();
        TestState.idle();
        assertFalse(dialog.isShowing());
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    /** A refused calendar request: the dialog's confirm button leads on, its cancel button does nothing. */
    private Dialog refuseCalendar() {
        click(R.id.card_calendar_permission);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The system's permission screen the request opened.
        shadowOf(activity).getNextStartedActivity();
        // Builds one denial for each permission the activity actually requested, whatever their
        // number. For the calendar pair checked in PermissionSettingActivityTest this gives
        // {DENIED, DENIED}.
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        // Feeds the denial straight into the activity's callback with the request code it used,
        // since no system answers the request under Robolectric.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        TestState.idle();
        assertFalse(activity.findViewById(R.id.card_calendar_permission).isSelected());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConfirmDialog);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.tip_deny_perm_title),
                ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        return dialog;
    }

    @Test
    public void refusedPermissionDialogLeadsToItsSettings() {
        Dialog dialog = refuseCalendar();
        dialog.findViewById(R.id.btn_agree).performClick();
        TestState.idle();
        // The agree button has to start the app-details settings screen, where a refused
        // permission can be turned on by hand.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
    }

    @Test
    public void refusedPermissionDialogCancelDoesNothing() {
        Dialog dialog = refuseCalendar();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.cancel),
                ((TextView) dialog.findViewById(R.id.btn_deny)).getText().toString());
        dialog.findViewById(R.id.btn_deny).performClick();
        TestState.idle();
        assertFalse(dialog.isShowing());
        // Null here proves that cancel started nothing, because refuseCalendar already took the
        // permission-screen intent off the queue.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void batteryGuideRowOpensTheVendorList() {
        click(R.id.ll_battery_course);
        // The guide row leads to the vendor list covered in BatterySettingActivityTest, not
        // straight to a single guide.
        assertEquals(BatterySettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
