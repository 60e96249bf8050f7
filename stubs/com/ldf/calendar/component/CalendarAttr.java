// Stand-in for SuperCalendar (com.ldf.calendar), which no registry serves: the calendar's settings:
// the first day of the week, and month or week pages (this stand-in shows months).
package com.ldf.calendar.component;

public class CalendarAttr {

    public enum WeekArrayType {
        Sunday, Monday
    }

    public enum CalendarType {
        WEEK, MONTH
    }
}
