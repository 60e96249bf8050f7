/*
 * Tests the focus plan list dialog opened from the focus tab and the FocusPlanEditDialog it
 * launches. Plans are seeded either straight into the Room FocusPlanDao or through
 * FocusPlanManager.setPlans. Results are read back through the DAO, the visible dialogs, the
 * content resolver's recorded inserts and the started services. openList builds MainActivity,
 * opens the list and waits until it has rows; openEditor continues through the add button.
 * DeviceCalendar is a ContentProvider registered under the calendar authority by one test.
 * widenWindow and saveError drive the editor's hour wheels and read the error dialog it shows.
 */
package com.wl.quitphone.dialog2;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wl.quitphone.TestState;
import com.wl.quitphone.analytics.FocusPlanManager;
import com.wl.quitphone.dao.FocusPlan;
import com.wl.quitphone.dao.FocusPlanDao;
import com.wl.quitphone.dao.base.BaseRoomDatabase;
import com.wl.quitphone.dialog.AutoDismissDialog;
import com.wl.quitphone.dialog.ConfirmDialog;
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
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Focus plans: the list opened from the focus tab and its editor (the service that starts them: CoreRemindServiceTest). */
@RunWith(RobolectricTestRunner.class)
public class FocusPlanListFragmentTest {
    @Rule
    public TestState state = new TestState();
    @Rule
    public TestServer server = new TestServer();
    private final Application app = RuntimeEnvironment.getApplication();
    private FocusPlanDao dao;
    private MainActivity activity;

    @Before
    public void setUp() {
        TestState.grantAll();
        // Calendar permissions are granted on top of grantAll so that the calendar writes on the
        // save path are allowed.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // This is the same database instance the app reads, so plans inserted here are the ones
        // the list shows.
        dao = BaseRoomDatabase.getInstance(app).getFocusPlanDao();
    }

    private static FocusPlan plan(String start, String end) {
        FocusPlan plan = new FocusPlan();
        plan.setTag("Reading");
        plan.setStartTime(start);
        plan.setEndTime(end);
        // The repeat mode lists all seven day indexes, each followed by a semicolon.
        plan.setRepeatMode("0;1;2;3;4;5;6;");
        plan.setOpen(true);
        return plan;
    }

    private FocusPlanListFragment openList() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestState.idle();
        activity.findViewById(R.id.rl_tab_focus).performClick();
        TestState.idle();
        activity.findViewById(R.id.fl_regular_focus).performClick();
        TestState.idle();
        FocusPlanListFragment list = TestState.find(activity.getSupportFragmentManager(), FocusPlanListFragment.class);
        // openEditor also calls this on an empty database, so the adapter must report at least one
        // item even when no plan is saved.
        TestState.waitFor(() -> ((RecyclerView) list.getDialog().findViewById(R.id.rv_list)).getAdapter().getItemCount() > 0);
        return list;
    }

    private FocusPlanEditDialog openEditor() {
        FocusPlanListFragment list = openList();
        list.getDialog().findViewById(R.id.addPlan).performClick();
        TestState.idle();
        return TestState.find(activity.getSupportFragmentManager(), FocusPlanEditDialog.class);
    }

    @Test
    public void deleteIconAsksThenRemovesThePlan() throws Exception {
        dao.insert(plan("9:00", "10:00"));
        FocusPlanListFragment list = openList();
        RecyclerView rv = list.getDialog().findViewById(R.id.rv_list);
        // With one plan inserted, child 0 is that plan's row.
        assertEquals("Reading", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_plan)).getText().toString());
        rv.getChildAt(0).findViewById(R.id.icon_delete).performClick();
        TestState.idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof ConfirmDialog);
        confirm.findViewById(R.id.btn_agree).performClick();
        // The delete is checked by waiting until the DAO reports no plans, not right after the
        // click.
        TestState.waitFor(() -> dao.getAll().isEmpty());
    }

    @Test
    public void deleteAfterAToggleRemovesTheTappedRow() throws Exception {
        dao.insert(plan("8:00", "9:00"));
        FocusPlan later = plan("22:00", "23:00");
        later.setTag("Later");
        dao.insert(later);
        // The list shows the newest plan first: Later, then Reading.
        RecyclerView rv = openList().getDialog().findViewById(R.id.rv_list);
        rv.getChildAt(0).findViewById(R.id.checkbox).performClick();
        // In DAO order Later is index 1, the reverse of the list, so this waits for the toggled
        // row's plan to be switched off.
        TestState.waitFor(() -> !dao.getAll().get(1).isOpen());
        // After the toggle refreshes the list, row 1 must still be Reading. The delete therefore
        // targets the tapped plan, and Later must survive.
        assertEquals("Reading", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_plan)).getText().toString());
        rv.getChildAt(1).findViewById(R.id.icon_delete).performClick();
        TestState.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree).performClick();
        TestState.waitFor(() -> dao.getAll().size() == 1);
        assertEquals("Later", dao.getAll().get(0).getTag());
    }

    /** The device's calendar: one local calendar of the app's account; the resolver records what is inserted. */
    public static class DeviceCalendar extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores its arguments and always returns one calendar row with id 1 and account type
         * "FocusMode", so any calendar lookup finds it.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor calendars = new MatrixCursor(new String[]{CalendarContract.Calendars._ID, CalendarContract.Calendars.ACCOUNT_TYPE});
            calendars.addRow(new Object[]{1, "FocusMode"});
            return calendars;
        }
        /**
         * Every insert reports id 1 under the given uri. Delete and update below always report one
         * row changed.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return ContentUris.withAppendedId(uri, 1); }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 1; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 1; }
    }

    @Test
    public void aSavedPlanShowsItsTagInTheNotificationAndTheCalendarEvent() throws Exception {
        TestState.awayFromMidnight();
        // The provider is registered before the save so the calendar path can find a calendar and
        // insert an event.
        Robolectric.setupContentProvider(DeviceCalendar.class, CalendarContract.AUTHORITY);
        FocusPlan allDay = plan("0:00", "23:59");
        allDay.setRemindLaterOpen(true);
        // The plan runs from 0:00 to 23:59 with the remind-later flag on. Saving it must add a
        // calendar event and start a service.
        dao.insert(allDay);
        ((RecyclerView) openList().getDialog().findViewById(R.id.rv_list)).getChildAt(0).performClick();
        TestState.idle();
        TestState.find(activity.getSupportFragmentManager(), FocusPlanEditDialog.class).getDialog().findViewById(R.id.btn_save).performClick();
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(app.getContentResolver()).getInsertStatements();
        TestState.waitFor(() -> inserts.stream().anyMatch(i -> i.getUri().equals(CalendarContract.Events.CONTENT_URI)));
        ContentValues event = inserts.stream().filter(i -> i.getUri().equals(CalendarContract.Events.CONTENT_URI))
                .findFirst().get().getContentValues();
        assertEquals("Reading", event.getAsString("title"));
        assertEquals(TimeZone.getDefault().getID(), event.getAsString(CalendarContract.Events.EVENT_TIMEZONE));
        List<Intent> started = shadowOf(app).getAllStartedServices();
        // The most recently started service must carry a description whose text ends with the tag.
        assertTrue(started.get(started.size() - 1).getCharSequenceExtra("extra_desc").toString().endsWith("Reading"));
    }

    @Test
    public void editorSavesANewPlan() throws Exception {
        FocusPlanEditDialog editor = openEditor();
        Dialog sheet = editor.getDialog();
        // Without widening, start and end sit on the same hour and the window is empty.
        widenWindow(sheet);
        // The tag and remind pickers hand their values back when they close.
        sheet.findViewById(R.id.ll_tag).performClick();
        TestState.idle();
        Dialog tag = TestState.find(activity.getSupportFragmentManager(), FocusTagDialog.class).getDialog();
        ((EditText) tag.findViewById(R.id.et)).setText("Reading");
        tag.findViewById(R.id.back).performClick();
        TestState.idle();
        sheet.findViewById(R.id.ll_remind).performClick();
        TestState.idle();
        Dialog remind = TestState.find(activity.getSupportFragmentManager(), RemindDurationDialog.class).getDialog();
        // This wheel shows five rows, so the tap lands two rows on: 15 -> 25 minutes.
        TestState.tapRow(remind.findViewById(R.id.wheelview), 1);
        remind.findViewById(R.id.back).performClick();
        TestState.idle();
        // The tag picker hands its text back to the editor when its back button closes it.
        assertEquals("Reading", ((TextView) sheet.findViewById(R.id.tv_tag_val)).getText().toString());
        assertEquals(app.getString(R.string.tip_focus_remind_me, 25),
                ((TextView) sheet.findViewById(R.id.tv_remind_val)).getText().toString());
        // Robolectric has no calendar provider, so the calendar reminder stays off here.
        if (sheet.findViewById(R.id.switch_remind_later).isSelected()) {
            sheet.findViewById(R.id.switch_remind_later).performClick();
        }
        sheet.findViewById(R.id.btn_save).performClick();
        // Saving writes to the DAO asynchronously, hence the wait for the row.
        TestState.waitFor(() -> dao.getAll().size() == 1);
        FocusPlan saved = dao.getAll().get(0);
        assertTrue(saved.isOpen());
        assertEquals("Reading", saved.getTag());
        // The saved remind minute is the 25 picked on the wheel.
        assertEquals(25, saved.getRemindMinute());
    }

    /** Start and end open on the current time; moves one of them an hour so the window is not empty. */
    private static void widenWindow(Dialog sheet) {
        // From noon on, the start hour moves back one; before noon, the end hour moves forward
        // one. For example, at 14:xx the start becomes 13, and at 9:xx the end becomes 10. Both
        // stay within 0–23, even at hour 23 or 0.
        if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 12) {
            TestState.tapRow(sheet.findViewById(R.id.start_hour), -1);
        } else {
            TestState.tapRow(sheet.findViewById(R.id.end_hour), 1);
        }
    }

    /** Saves a window and returns the error the editor shows. */
    private String saveError(FocusPlanEditDialog editor) {
        widenWindow(editor.getDialog());
        editor.getDialog().findViewById(R.id.btn_save).performClick();
        TestState.idle();
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error instanceof AutoDismissDialog);
        // The error dialog must still be showing when it is read, since it dismisses itself.
        assertTrue(error.isShowing());
        ViewGroup content = error.findViewById(android.R.id.content);
        // The message is taken as the first child of the first child of the content frame, so this
        // breaks if that dialog's layout changes.
        return ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString();
    }

    @Test
    public void editorRefusesAnOverlapAndAPlanPastTheLimitOfEight() throws Exception {
        FocusPlanEditDialog editor = openEditor();
        FocusPlan allDay = plan("0:00", "23:59");
        // id 1 makes the all-day plan an existing, separate plan. It goes into FocusPlanManager
        // rather than the DAO, so the DAO stays empty while the editor checks against it.
        allDay.setId(1);
        FocusPlanManager.setPlans(new ArrayList<>(Collections.singletonList(allDay)));
        // The expected message is the one shown when the new window collides with the all-day
        // plan.
        assertEquals("该时间段已有专注计划", saveError(editor));

        List<FocusPlan> eight = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            eight.add(plan(i + ":00", i + ":30"));
        }
        // setPlans replaces the all-day list with eight half-hour plans from 0:00 to 7:30, and
        // saving must then give the second message.
        FocusPlanManager.setPlans(eight);
        assertEquals("最多只能添加8个专注计划", saveError(editor));
        // Neither refused save may write to the database.
        assertTrue(dao.getAll().isEmpty());
    }

    private Dialog openRepeat(FocusPlanEditDialog editor) {
        editor.getDialog().findViewById(R.id.ll_repeat).performClick();
        TestState.idle();
        return TestState.find(activity.getSupportFragmentManager(), RepeatModeDialog.class).getDialog();
    }

    @Test
    public void repeatPickerTogglesTheDaysItSaves() throws Exception {
        FocusPlanEditDialog editor = openEditor();
        TextView repeat = editor.getDialog().findViewById(R.id.tv_repeat_val);
        Dialog days = openRepeat(editor);
        // The day row's id is used as spelled. Closing with back hands the ticked days to the
        // editor's repeat label.
        days.findViewById(R.id.rl_wedneseday).performClick();
        days.findViewById(R.id.back).performClick();
        TestState.idle();
        assertEquals(app.getString(R.string.wednesday), repeat.getText().toString());

        // Reopened, Wednesday starts ticked; one tap clears it.
        days = openRepeat(editor);
        assertTrue(days.findViewById(R.id.checkbox_wednesday).isSelected());
        days.findViewById(R.id.rl_wedneseday).performClick();
        assertFalse(days.findViewById(R.id.checkbox_wednesday).isSelected());
        days.findViewById(R.id.back).performClick();
        TestState.idle();
        // With no day ticked, the label falls back to R.string.forever_no.
        assertEquals(app.getString(R.string.forever_no), repeat.getText().toString());
    }
}
