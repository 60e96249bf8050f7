// Stand-in for SuperCalendar (com.ldf.calendar), which no registry serves: what a day cell shows: a
// day of the page's month, of the month before or after, or the selected day.
package com.ldf.calendar.component;

public enum State {
    CURRENT_MONTH, PAST_MONTH, NEXT_MONTH, SELECT
}
