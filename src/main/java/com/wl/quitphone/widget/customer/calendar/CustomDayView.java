/*
 * Renders one day of the calendar library. refreshContent sets the text, background, colour and
 * alpha from the day's state, then lets DayView finish, and copy makes a fresh cell from the same
 * layout.
 */
package com.wl.quitphone.widget.customer.calendar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.DayView;
import com.wl.toolbox.quitphone.R;

/**
 * Day cell of the month calendar: the day of the month, faded on the days of the months before and
 * after, in the accent colour for today and in white on the accent colour when selected.
 */
public class CustomDayView extends DayView {
    private final TextView dayText;
    private final ColorStateList normalColor;
    /**
     * Set when the cell is built, then compared by equals against each day the cell shows.
     */
    private final CalendarDate today = new CalendarDate();

    public CustomDayView(Context context, int layoutResource) {
        super(context, layoutResource);
        dayText = findViewById(R.id.tv_day);
        // The layout's own text colours, kept so a day that is neither selected nor today goes
        // back to them after being recoloured.
        normalColor = dayText.getTextColors();
    }

    @Override
    public void refreshContent() {
        int accent = ContextCompat.getColor(context, R.color.time_line_color);
        boolean selected = day.getState() == State.SELECT;
        dayText.setText(String.valueOf(day.getDate().getDay()));
        dayText.setBackgroundColor(selected ? accent : Color.TRANSPARENT);
        // Selection wins over today, so a selected today shows white on the accent colour rather
        // than accent on accent.
        if (selected) {
            dayText.setTextColor(Color.WHITE);
        } else if (day.getDate().equals(today)) {
            dayText.setTextColor(accent);
        } else {
            dayText.setTextColor(normalColor);
        }
        // Fading depends on state alone, so a selected day from a neighbouring month is still
        // drawn at 0.3 alpha.
        dayText.setAlpha(day.getState() == State.PAST_MONTH || day.getState() == State.NEXT_MONTH ? 0.3f : 1f);
        super.refreshContent();
    }

    @Override
    public IDayRenderer copy() {
        return new CustomDayView(context, layoutResource);
    }
}
