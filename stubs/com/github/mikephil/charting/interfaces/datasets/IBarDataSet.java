// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: what
// the renderers read from a set of bars.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;

public interface IBarDataSet {

    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    /** The colour of the bar at index; the colours repeat when there are fewer than bars. */
    int getColor(int index);

    IValueFormatter getValueFormatter();
}
