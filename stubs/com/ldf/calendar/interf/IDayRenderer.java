// Stand-in for SuperCalendar (com.ldf.calendar), which no registry serves: draws the day cells of a
// month page; each page draws with its own copy.
package com.ldf.calendar.interf;

import android.graphics.Canvas;

import com.ldf.calendar.model.Day;

public interface IDayRenderer {

    void refreshContent();

    void drawDay(Canvas canvas, Day day);

    IDayRenderer copy();
}
