/*
 * Holds the focus plans in memory and answers scheduling questions about them: loadPlans or
 * setPlans fill the list, addPlan, removePlan and updatePlan keep it in step with edits, and the
 * query methods read it. Start and end are HH:mm strings that the queries anchor to today's date.
 * A plan counts today when it was edited today or its repeat mode holds today's weekday digit, it
 * is open, and it was not completed inside today's window.
 */
package com.wl.quitphone.analytics;

import android.content.Context;

import com.wl.quitphone.dao.FocusPlan;
import com.wl.quitphone.dao.base.BaseRoomDatabase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class FocusPlanManager {
    /**
     * getPlans returns this list itself, so a caller's changes to it change the cache.
     */
    private static List<FocusPlan> plans = new ArrayList<>();

    public static void addPlan(FocusPlan plan) {
        plans.add(plan);
    }

    public static void removePlan(FocusPlan plan) {
        plans.remove(plan);
    }

    public static List<FocusPlan> getPlans() {
        return plans;
    }


    public static void loadPlans(Context ctx) {
        plans = BaseRoomDatabase.getInstance(ctx).getFocusPlanDao().getAll();
    }

    public static FocusPlan getCurrentPlan(long ts) {
        if (plans == null || plans.isEmpty()) {
            return null;
        }
        for (FocusPlan plan : plans) {
            String curDate = com.blankj.utilcode.util.TimeUtils.date2String(new Date(), "yyyy-MM-dd");
            long startTs = com.blankj.utilcode.util.TimeUtils.string2Date(curDate+" "+plan.getStartTime(), "yyyy-MM-dd HH:mm").getTime();
            long endTs = com.blankj.utilcode.util.TimeUtils.string2Date(curDate+" "+plan.getEndTime(), "yyyy-MM-dd HH:mm").getTime();
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so this gives 0 for Sunday
            // through 6 for Saturday.
            int curDayOfWeek =  Calendar.getInstance().get(Calendar.DAY_OF_WEEK)-1;
            boolean isFitEditTime = com.blankj.utilcode.util.TimeUtils.date2String(new Date(plan.getEditTs()),"yyyy-MM-dd").equals(com.blankj.utilcode.util.TimeUtils.date2String(new Date(),"yyyy-MM-dd"));
            // Example: a plan for 09:00-10:00 that is open and was last completed yesterday, with
            // ts at 09:30 today. The completion falls before startTs and ts lies in [start, end),
            // so the plan is returned; at exactly 10:00 it is not.
            if ((isFitEditTime || plan.getRepeatMode().contains(String.valueOf(curDayOfWeek)))
                    && plan.isOpen() && (plan.getLastCompletedTime()<=startTs||plan.getLastCompletedTime()>endTs)
                    && (startTs<=ts && ts<endTs)) {
                return plan;
            }
        }
        return null;
    }

    public static boolean isNotOverlapping(FocusPlan plan) {
        if (plans == null || plans.isEmpty()){
            return true;
        }
        // Dropping the colon turns 09:30 into 930, a number that orders correctly within one day.
        int s2 = Integer.parseInt(plan.getStartTime().replace(":",""));
        int e2 = Integer.parseInt(plan.getEndTime().replace(":",""));
        for (FocusPlan savedPlan : plans) {
            if (savedPlan==null||savedPlan.getId()==plan.getId()){
                continue;
            }
            int s1 = Integer.parseInt(savedPlan.getStartTime().replace(":",""));
            int e1 = Integer.parseInt(savedPlan.getEndTime().replace(":",""));
            // Catches a new start or end inside a saved range, or a new range that covers a saved
            // end; the same id is skipped above so an edited plan does not clash with its own
            // copy. Shared endpoints count as overlap: 10:00-11:00 clashes with 09:00-10:00.
            if ((s2 >= s1 && s2 <= e1) || (e2 >= s1 && e2 <= e1) || (e2>=e1&&s2<e1)) {
                return false;
            }
        }
        return true;
    }

    public static FocusPlan getNextPlan() {
        if (plans == null || plans.isEmpty()) {
            return null;
        }
        // Sorts the shared list itself, so getPlans also returns it in start-time order
        // afterwards.
        Collections.sort(plans, new Comparator<FocusPlan>() {
            @Override
            public int compare(FocusPlan plan1, FocusPlan plan2) {
                String curDate = com.blankj.utilcode.util.TimeUtils.date2String(new Date(), "yyyy-MM-dd");
                long startTs1 = com.blankj.utilcode.util.TimeUtils.string2Date(curDate+" "+plan1.getStartTime(), "yyyy-MM-dd HH:mm").getTime();
                long startTs2 = com.blankj.utilcode.util.TimeUtils.string2Date(curDate+" "+plan2.getStartTime(), "yyyy-MM-dd HH:mm").getTime();
                return startTs1>startTs2?1:-1;
            }
        });
        for (FocusPlan plan : plans) {
            String curDate = com.blankj.utilcode.util.TimeUtils.date2String(new Date(), "yyyy-MM-dd");
            long startTs = com.blankj.utilcode.util.TimeUtils.string2Date(curDate+" "+plan.getStartTime(), "yyyy-MM-dd HH:mm").getTime();
            long endTs = com.blankj.utilcode.util.TimeUtils.string2Date(curDate+" "+plan.getEndTime(), "yyyy-MM-dd HH:mm").getTime();
            int curDayOfWeek =  Calendar.getInstance().get(Calendar.DAY_OF_WEEK)-1;
            boolean isFitEditTime = com.blankj.utilcode.util.TimeUtils.date2String(new Date(plan.getEditTs()),"yyyy-MM-dd").equals(com.blankj.utilcode.util.TimeUtils.date2String(new Date(),"yyyy-MM-dd"));
            if ((isFitEditTime || plan.getRepeatMode().contains(String.valueOf(curDayOfWeek)))
                    && plan.isOpen()&& (plan.getLastCompletedTime()<=startTs||plan.getLastCompletedTime()>endTs)) {
                long ts =  System.currentTimeMillis();
                // The first eligible plan in start order is returned if it is still ahead or
                // running; at 08:00 a 09:00 plan wins over an 11:00 one.
                if (ts<startTs || (ts>startTs && ts<endTs)) {
                    return plan;
                }
            }
        }
        return null;
    }

    /**
     * Null becomes an empty list, so this setter never leaves the list null. The list is copied,
     * so sorting it here leaves the caller's order alone.
     */
    public static void setPlans(List<FocusPlan> newPlans) {
        plans = newPlans==null?new ArrayList<>():new ArrayList<>(newPlans);
    }

    public static void updatePlan(FocusPlan newPlan) {
        if (plans == null || plans.isEmpty()){
            return;
        }
        for (FocusPlan plan : plans) {
            // Copies onto the cached object with the same id, so references already held to it see
            // the change; without a match nothing happens.
            if (plan.getId() == newPlan.getId()) {
                plan.setTitle(newPlan.getTitle());
                plan.setTag(newPlan.getTag());
                plan.setOpen(newPlan.isOpen());
                plan.setRepeatMode(newPlan.getRepeatMode());
                plan.setRemindLaterOpen(newPlan.isRemindLaterOpen());
                plan.setRemindMinute(newPlan.getRemindMinute());
                plan.setStartTime(newPlan.getStartTime());
                plan.setEditTs(newPlan.getEditTs());
                plan.setEndTime(newPlan.getEndTime());
                plan.setLastCompletedTime(newPlan.getLastCompletedTime());
                break;
            }
        }
    }
}
