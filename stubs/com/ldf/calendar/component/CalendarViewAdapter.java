// Stand-in for SuperCalendar (com.ldf.calendar), which no registry serves: hands the month pager its
// pages. Three Calendar views take turns: page p is getPagers().get(p % 3) and shows this month moved
// by p - MonthPager.CURRENT_DAY_INDEX months. The selected day is shared by all pages.
package com.ldf.calendar.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;

import java.util.ArrayList;

public class CalendarViewAdapter extends PagerAdapter {

    private final ArrayList<Calendar> calendars = new ArrayList<>();
    // The page each view shows now.
    private final int[] positions = new int[3];
    private final CalendarDate today = new CalendarDate();

    public CalendarViewAdapter(Context context, OnSelectDateListener onSelectDateListener, CalendarAttr.WeekArrayType weekArrayType, IDayRenderer dayView) {
        OnSelectDateListener sharedSelection = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {
                for (Calendar calendar : calendars) {
                    calendar.setSelectedDate(date);
                }
                onSelectDateListener.onSelectDate(date);
            }

            @Override
            public void onSelectOtherMonth(int offset) {
                onSelectDateListener.onSelectOtherMonth(offset);
            }
        };
        for (int i = 0; i < positions.length; i++) {
            calendars.add(new Calendar(context, sharedSelection, weekArrayType, dayView.copy()));
            positions[i] = -1;
        }
    }

    public ArrayList<Calendar> getPagers() {
        return calendars;
    }

    /** This stand-in only shows months, so the calendar type never changes. */
    public void setOnCalendarTypeChangedListener(OnCalendarTypeChanged listener) {
    }

    public interface OnCalendarTypeChanged {
        void onCalendarTypeChanged(CalendarAttr.CalendarType type);
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int index = position % calendars.size();
        Calendar calendar = calendars.get(index);
        java.util.Calendar month = java.util.Calendar.getInstance();
        month.clear();
        month.set(today.getYear(), today.getMonth() - 1, 1);
        month.add(java.util.Calendar.MONTH, position - MonthPager.CURRENT_DAY_INDEX);
        calendar.showMonth(new CalendarDate(month.get(java.util.Calendar.YEAR), month.get(java.util.Calendar.MONTH) + 1, 1));
        positions[index] = position;
        // The view may still stand for the page three away, whose removal then comes later.
        if (calendar.getParent() != null) {
            ((ViewGroup) calendar.getParent()).removeView(calendar);
        }
        container.addView(calendar);
        return calendar;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Leaves a view that already shows another page.
        if (positions[position % calendars.size()] == position) {
            container.removeView((View) object);
            positions[position % calendars.size()] = -1;
        }
    }
}
