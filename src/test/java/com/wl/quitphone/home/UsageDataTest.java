/*
 * Feeds synthetic screen and app events for yesterday into Robolectric's shadow UsageStatsManager,
 * runs HomeViewModel.loadUsage once or more through load, and then reads what the sync wrote
 * through the DAOs of the shared AppUsageDatabase and through the repositories. setUp waits for
 * GlobalFlags to allow a sync and empties every table, so totals never include rows from an
 * earlier test. App registration finishes after the load's record is posted, so tests that read
 * settings or details call awaitRegistered first.
 */
package com.wl.quitphone.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.wl.quitphone.TestState;
import com.wl.quitphone.backend.db.AppUsageDatabase;
import com.wl.quitphone.backend.model.AppSettings;
import com.wl.quitphone.backend.model.AppUsage;
import com.wl.quitphone.backend.model.PhoneUnlock;
import com.wl.quitphone.repository.AppSettingsRepository;
import com.wl.quitphone.repository.CategoryRepository;
import com.wl.quitphone.repository.UnlockRepository;
import com.wl.quitphone.usage.AppCategory;
import com.wl.quitphone.usage.AppHelper;
import com.wl.quitphone.usage.DateUtils;
import com.wl.quitphone.usage.GlobalFlags;
import com.wl.toolbox.quitphone.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Home tab's data jobs: usage events copied from the system into the usage database, the
 * daily digests, categories, weekly highlights and unlock counts, all through HomeViewModel.loadUsage.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UsageDataTest {
    private static final String READER = "com.example.reader";
    private static final String CHAT = "com.example.chat";
    private static final String NEWS = "com.example.news";
    /**
     * One minute in milliseconds; session and screenOn multiply their minute counts by it.
     */
    private static final long MIN = 60_000L;

    private Application app;
    private AppUsageDatabase db;

    @Before
    public void setUp() {
        // A sync still running from an earlier test holds the flag; the next one would be skipped.
        TestState.waitFor(GlobalFlags::getEnabled);
        app = RuntimeEnvironment.getApplication();
        db = AppUsageDatabase.getInstance(app);
        // Cleared only after the flag wait above, so a sync left over from an earlier test cannot
        // write rows after the clear.
        db.clearAllTables();
    }

    /**
     * Builds a local time on the previous calendar day; add rolls back across month and year ends,
     * and zeroed seconds and milliseconds keep sums exact, e.g. yesterdayAt(11, 0) + 5 * MIN
     * equals yesterdayAt(11, 5).
     */
    private static long yesterdayAt(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -1);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static String yesterday() {
        // Noon is arbitrary: any hour of the same day formats to the same date, which is compared
        // with the digest's date strings.
        return DateUtils.formatIsoDate(new Date(yesterdayAt(12, 0)));
    }

    private void installApp(String pkg, String label, int category) {
        TestState.installApp(pkg, label);
        // Writes the category into the shadow's stored package info, so the app reports it to code
        // reading ApplicationInfo.category.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(pkg).applicationInfo.category = category;
    }

    private void event(String pkg, long ts, int type) {
        // Events accumulate in the shadow for the whole test; the class name is derived from the
        // package.
        ShadowUsageStatsManager usm = shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE));
        usm.addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent()
                .setPackage(pkg).setClass(pkg + ".Main").setTimeStamp(ts).setEventType(type).build());
    }

    /**
     * Adds one foreground span: e.g. session(READER, 10:00, 20) resumes at 10:00 and pauses at
     * 10:20.
     */
    private void session(String pkg, long start, long minutes) {
        event(pkg, start, UsageEvents.Event.ACTIVITY_RESUMED);
        event(pkg, start + minutes * MIN, UsageEvents.Event.ACTIVITY_PAUSED);
    }

    /**
     * Screen-on spans are posted under the package name "android", with the same
     * start-plus-minutes rule as session.
     */
    private void screenOn(long start, long minutes) {
        event("android", start, UsageEvents.Event.SCREEN_INTERACTIVE);
        event("android", start + minutes * MIN, UsageEvents.Event.SCREEN_NON_INTERACTIVE);
    }

    /** Runs one load as the Home tab does, and waits until its record reaches the main thread. */
    private UsageRecord load(HomeViewModel vm) {
        // The wait compares by identity, so it ends only when loadUsage posts a different
        // UsageRecord object from the one held before the call.
        UsageRecord before = vm.getUsageLiveData().getValue();
        vm.loadUsage();
        TestState.waitFor(() -> vm.getUsageLiveData().getValue() != before);
        return vm.getUsageLiveData().getValue();
    }

    /** The installed apps are registered in the background after the copy; waits for one. */
    private void awaitRegistered(String pkg) {
        // Waits on the settings row, then asserts that the detail row already exists as well.
        TestState.waitFor(() -> !db.getAppSettingsDao().get(pkg).isEmpty());
        assertNotNull(db.getAppDetailDao().get(pkg));
    }

    private Map<String, AppUsage> storedUsage(long from, long to) {
        Map<String, AppUsage> rows = new HashMap<>();
        for (AppUsage u : db.getAppUsageDao().getUsagesBetween(from, to)) {
            // Keyed by package, so if a package has several rows in the range only the last one
            // returned is kept.
            rows.put(u.getPackageName(), u);
        }
        return rows;
    }

    @Test
    public void systemUsageIsCopiedIntoTheDatabaseWithDigestsAndAppLabels() throws Exception {
        installApp(READER, "阅读", ApplicationInfo.CATEGORY_NEWS);
        // The screen stays on from 9:58 to 11:10, covering both READER sessions.
        screenOn(yesterdayAt(9, 58), 72);
        session(READER, yesterdayAt(10, 0), 20);
        session(READER, yesterdayAt(11, 0), 5);

        HomeViewModel vm = new HomeViewModel(app);
        assertEquals(1, load(vm).getStatus());
        awaitRegistered(READER);

        // The whole of yesterday, from 00:00 to 23:59.
        Map<String, AppUsage> rows = storedUsage(yesterdayAt(0, 0), yesterdayAt(23, 59));
        // The two sessions merge into one of their summed length, ending where the later ends.
        assertEquals(yesterdayAt(11, 5), rows.get(READER).getStartTime() + rows.get(READER).getUsageTime());
        // Worked through: the stored start is 11:05 − 25 min = 10:40, so the merged row does not
        // begin at the first session's 10:00.
        assertEquals(25 * MIN, rows.get(READER).getUsageTime());
        // The screen-on span is stored as its own row under the key "Happy Time", starting at 9:58
        // and lasting 72 minutes.
        assertEquals(yesterdayAt(9, 58), rows.get("Happy Time").getStartTime());
        assertEquals(72 * MIN, rows.get("Happy Time").getUsageTime());
        assertEquals(yesterday(), db.getAppDigestDao().getLastDate());
        // Fully qualified because this package has its own UsageRecord, the type that load
        // returns.
        com.wl.quitphone.backend.model.UsageRecord digest = db.getAppDigestDao().getUsageStats(yesterday(), yesterday()).get(0);
        assertEquals(READER, digest.getPackageName());
        assertEquals(25 * MIN, digest.getUsageTime());
        // The digest holds one row for the app with count 1, although the events contain two
        // sessions.
        assertEquals(1, digest.getCount());
        // One screen-on span in the events counts as one unlock for the day.
        assertEquals(1, new UnlockRepository(app).countUnlocks(yesterdayAt(0, 0), yesterdayAt(23, 59)));

        // Removing the package afterwards shows that the label is still resolved, with a suffix
        // appended to the name.
        shadowOf(app.getPackageManager()).removePackage(READER);
        assertEquals("阅读 (未安装)", AppHelper.getAppLabel(app, READER));
    }

    @Test
    public void syncingTheSameEventsAgainAddsNothing() {
        // An app, the screen off and on again, the same app: 8 + 6 minutes of real use.
        screenOn(yesterdayAt(9, 0), 10);
        session(READER, yesterdayAt(9, 1), 8);
        // A SCREEN_INTERACTIVE with no matching NON_INTERACTIVE after it; the first span runs from
        // 9:00 to 9:10.
        event("android", yesterdayAt(9, 30), UsageEvents.Event.SCREEN_INTERACTIVE);
        session(READER, yesterdayAt(9, 31), 6);

        HomeViewModel vm = new HomeViewModel(app);
        // Three loads on one view model: the stored total stays 8 + 6 = 14 minutes each time, so a
        // repeated sync neither duplicates nor re-sums rows.
        for (int visit = 0; visit < 3; visit++) {
            load(vm);
            assertEquals(14 * MIN, storedUsage(yesterdayAt(0, 0), yesterdayAt(23, 59)).get(READER).getUsageTime());
        }
    }

    @Test
    public void weeklyHighlightsNameTheMostUsedAndTheMostOpenedApp() throws Exception {
        installApp(READER, "阅读", ApplicationInfo.CATEGORY_NEWS);
        installApp(CHAT, "聊天", ApplicationInfo.CATEGORY_SOCIAL);
        installApp(NEWS, "新闻", ApplicationInfo.CATEGORY_NEWS);
        // READER has one 40-minute session, CHAT three 2-minute opens (6 minutes) and NEWS two
        // 1-minute opens; READER leads on time and CHAT on opens.
        session(READER, yesterdayAt(10, 0), 40);
        session(CHAT, yesterdayAt(11, 0), 2);
        session(NEWS, yesterdayAt(11, 3), 1);
        session(CHAT, yesterdayAt(11, 5), 2);
        session(NEWS, yesterdayAt(11, 8), 1);
        session(CHAT, yesterdayAt(11, 10), 2);

        HomeViewModel vm = new HomeViewModel(app);
        // The first load copies the events and starts registration; after one package is
        // registered, the second load's record is the one checked.
        load(vm);
        awaitRegistered(NEWS);
        UsageRecord record = load(vm);

        // Here the label and subtitle carry package names: the most used app and the most opened
        // app.
        assertEquals(READER, record.getLabel());
        assertEquals(CHAT, record.getSubtitle());
    }

    @Test
    public void appsAreSortedIntoTheFiveCategoriesOnce() throws Exception {
        installApp(READER, "阅读", ApplicationInfo.CATEGORY_NEWS);
        installApp(CHAT, "聊天", ApplicationInfo.CATEGORY_SOCIAL);
        // The NEWS package is reused here with the game category.
        installApp(NEWS, "游戏", ApplicationInfo.CATEGORY_GAME);
        AppSettingsRepository settings = new AppSettingsRepository(app);
        // Settings rows exist before the load, created with the flag false and with no category
        // set by the test.
        settings.saveSettings(new AppSettings(CHAT, false));
        settings.saveSettings(new AppSettings(NEWS, false));

        load(new HomeViewModel(app));
        awaitRegistered(READER);

        Map<String, Integer> categories = new HashMap<>();
        for (AppSettings s : settings.getAllSettings()) {
            categories.put(s.packageName, s.category);
        }
        // The sync fills the category from ApplicationInfo: social becomes SOCIAL and game becomes
        // GAMES.
        assertEquals(AppCategory.SOCIAL.getCode(), (int) categories.get(CHAT));
        assertEquals(AppCategory.GAMES.getCode(), (int) categories.get(NEWS));
        CategoryRepository repository = new CategoryRepository(app);
        // The repository holds five categories, found by the fixed name "Others" or by the
        // localized string names.
        assertEquals(5, repository.getAllCategories().size());
        assertEquals(AppCategory.OTHERS.getCode(), repository.getCategoryId("Others"));
        assertEquals(AppCategory.GAMES.getCode(), repository.getCategoryId(app.getString(R.string.games)));
        assertEquals(AppCategory.SOCIAL.getCode(), repository.getCategoryId(app.getString(R.string.social)));
    }

    @Test
    public void unlocksCountedByTheSystemAreKeptWhenScreenSessionsAreFewer() throws Exception {
        UnlockRepository unlocks = new UnlockRepository(app);
        // Stored unlocks at 10:00, 10:20 and 10:40, while the events hold one screen-on span from
        // 10:00 to 10:50.
        for (int minute : new int[]{0, 20, 40}) {
            PhoneUnlock unlock = new PhoneUnlock();
            unlock.setUnlockTime(yesterdayAt(10, minute));
            unlocks.insertUnlock(unlock);
        }
        screenOn(yesterdayAt(10, 0), 50);

        load(new HomeViewModel(app));

        // The sync keeps the stored 3 instead of lowering the count to the 1 that the screen span
        // alone gives.
        assertEquals(3, unlocks.countUnlocks(yesterdayAt(0, 0), yesterdayAt(23, 59)));
    }
}
