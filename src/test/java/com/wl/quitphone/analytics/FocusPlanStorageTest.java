/*
 * Drives FocusPlanViewModel against Room and waits on its LiveData results with TestState.waitFor.
 * A plan for today's weekday from 9:00 to 15:30 is added and read back field by field, then
 * FocusPlanManager is reloaded to check which plan runs at noon and at 16:00. Stopping and
 * deleting the plan are checked the same way, each followed by a fresh load.
 */
package com.wl.quitphone.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;

import com.wl.quitphone.TestState;
import com.wl.quitphone.dao.FocusPlan;
import com.wl.quitphone.viewmodel.FocusPlanViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;

/**
 * Focus plans: added, edited and deleted through FocusPlanViewModel as the plan screens do, stored
 * in Room, and loaded into FocusPlanManager at process start, which picks the plan running now.
 */
@RunWith(RobolectricTestRunner.class)
public class FocusPlanStorageTest {

    /**
     * Waits for a different object by reference, not by equals; a result posted as the very
     * instance already held, such as the same boxed Boolean, is not seen and times out after
     * twenty seconds.
     */
    private static <T> T await(LiveData<T> data, Runnable action) {
        T before = data.getValue();
        action.run();
        TestState.waitFor(() -> data.getValue() != before);
        return data.getValue();
    }

    private static FocusPlan find(List<FocusPlan> plans, String title) {
        for (FocusPlan p : plans) {
            if (title.equals(p.getTitle())) {
                return p;
            }
        }
        return null;
    }

    @Test
    public void planIsStoredEditedAndDeleted() throws Exception {
        FocusPlanViewModel vm = new FocusPlanViewModel();
        FocusPlan plan = new FocusPlan();
        plan.setTitle("晨读");
        plan.setStartTime("9:00");
        plan.setEndTime("15:30");
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives 0 to 6: Wednesday is 4,
        // stored as "3". The repeat must name today for the plan to run at noon.
        plan.setRepeatMode(String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1));
        plan.setTag("学习");
        plan.setOpen(true);
        plan.setRemindMinute(5);
        plan.setRemindLaterOpen(true);
        plan.setEventId(77L);
        Calendar noon = Calendar.getInstance();
        noon.set(Calendar.HOUR_OF_DAY, 12);
        noon.set(Calendar.MINUTE, 0);
        long ts = noon.getTimeInMillis();

        assertTrue(await(vm.getAddResult(), () -> vm.addPlan(plan)));
        // The plan is fetched again so it carries the id Room gave it, which the stop and delete
        // below use.
        FocusPlan stored = find(await(vm.getPlans(), vm::loadPlans), "晨读");
        assertTrue(stored.getId() > 0);
        assertEquals("9:00", stored.getStartTime());
        assertEquals("15:30", stored.getEndTime());
        assertEquals("学习", stored.getTag());
        assertEquals(5, stored.getRemindMinute());
        assertTrue(stored.isRemindLaterOpen());
        assertEquals(77L, stored.getEventId());
        FocusPlanManager.loadPlans(RuntimeEnvironment.getApplication());
        FocusPlan running = FocusPlanManager.getCurrentPlan(ts);
        assertEquals("晨读", running.getTitle());
        // ts plus four hours is 16:00, past the 15:30 end, so no plan runs.
        assertNull(FocusPlanManager.getCurrentPlan(ts + 4 * 3600_000L));

        stored.setOpen(false);
        // Stopping is the open flag set to false and saved; after the reload the plan still exists
        // but is no longer picked at noon.
        assertTrue(await(vm.getStopResult(), () -> vm.stopPlan(stored)));
        FocusPlanManager.loadPlans(RuntimeEnvironment.getApplication());
        assertFalse(find(FocusPlanManager.getPlans(), "晨读").isOpen());
        assertNull(FocusPlanManager.getCurrentPlan(ts));

        assertTrue(await(vm.getDeleteResult(), () -> vm.deletePlan(stored)));
        // After the delete a fresh load no longer contains the plan.
        assertNull(find(await(vm.getPlans(), vm::loadPlans), "晨读"));
    }
}
