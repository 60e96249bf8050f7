// Stand-in for SuperCalendar (com.ldf.calendar), which no registry serves: told when a day of the
// page's month is tapped, or a day of the month before (-1) or after (1).
package com.ldf.calendar.interf;

import com.ldf.calendar.model.CalendarDate;

public interface OnSelectDateListener {

    void onSelectDate(CalendarDate date);

    void onSelectOtherMonth(int offset);
}
