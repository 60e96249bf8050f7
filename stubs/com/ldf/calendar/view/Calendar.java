// Stand-in for SuperCalendar (com.ldf.calendar), which no registry serves: one month page, six rows of
// seven day cells from the week holding the month's first day, drawn by the day renderer. A tap on a
// day of the month selects it; a tap on a day of the month before or after is reported as such.
package com.ldf.calendar.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.model.Day;

@SuppressLint("ViewConstructor")
public class Calendar extends View {

    private static final int ROWS = 6;
    private static final int COLUMNS = 7;

    private final OnSelectDateListener onSelectDateListener;
    private final CalendarAttr.WeekArrayType weekArrayType;
    private final IDayRenderer dayRenderer;
    private final Day[][] days = new Day[ROWS][COLUMNS];
    private CalendarDate seedDate = new CalendarDate();
    private CalendarDate selectedDate = new CalendarDate();
    private float downX;
    private float downY;

    public Calendar(Context context, OnSelectDateListener onSelectDateListener, CalendarAttr.WeekArrayType weekArrayType, IDayRenderer dayRenderer) {
        super(context);
        this.onSelectDateListener = onSelectDateListener;
        this.weekArrayType = weekArrayType;
        this.dayRenderer = dayRenderer;
        fillDays();
    }

    /** A date in the month this page shows. */
    public CalendarDate getSeedDate() {
        return seedDate;
    }

    public void showMonth(CalendarDate seedDate) {
        this.seedDate = seedDate;
        fillDays();
    }

    public void setSelectedDate(CalendarDate selectedDate) {
        this.selectedDate = selectedDate;
        fillDays();
    }

    private void fillDays() {
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.clear();
        cal.set(seedDate.getYear(), seedDate.getMonth() - 1, 1);
        int firstWeekday = weekArrayType == CalendarAttr.WeekArrayType.Monday ? java.util.Calendar.MONDAY : java.util.Calendar.SUNDAY;
        // Back to the first day of the week that holds the 1st.
        cal.add(java.util.Calendar.DAY_OF_MONTH, -((cal.get(java.util.Calendar.DAY_OF_WEEK) - firstWeekday + 7) % 7));
        int seedMonth = seedDate.getYear() * 12 + seedDate.getMonth();
        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < COLUMNS; col++) {
                CalendarDate date = new CalendarDate(cal.get(java.util.Calendar.YEAR), cal.get(java.util.Calendar.MONTH) + 1, cal.get(java.util.Calendar.DAY_OF_MONTH));
                int month = date.getYear() * 12 + date.getMonth();
                State state;
                if (month < seedMonth) {
                    state = State.PAST_MONTH;
                } else if (month > seedMonth) {
                    state = State.NEXT_MONTH;
                } else {
                    state = date.equals(selectedDate) ? State.SELECT : State.CURRENT_MONTH;
                }
                days[row][col] = new Day(state, date, row, col);
                cal.add(java.util.Calendar.DAY_OF_MONTH, 1);
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / (float) COLUMNS;
        float cellHeight = getHeight() / (float) ROWS;
        for (Day[] row : days) {
            for (Day day : row) {
                int saveId = canvas.save();
                canvas.translate(cellWidth * (day.getPosCol() + 0.5f), cellHeight * (day.getPosRow() + 0.5f));
                dayRenderer.drawDay(canvas, day);
                canvas.restoreToCount(saveId);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop && getWidth() > 0 && getHeight() > 0) {
                int col = Math.min(COLUMNS - 1, Math.max(0, (int) (event.getX() * COLUMNS / getWidth())));
                int row = Math.min(ROWS - 1, Math.max(0, (int) (event.getY() * ROWS / getHeight())));
                Day day = days[row][col];
                if (day.getState() == State.PAST_MONTH) {
                    onSelectDateListener.onSelectOtherMonth(-1);
                } else if (day.getState() == State.NEXT_MONTH) {
                    onSelectDateListener.onSelectOtherMonth(1);
                } else {
                    onSelectDateListener.onSelectDate(day.getDate());
                }
            }
        }
        return true;
    }
}
