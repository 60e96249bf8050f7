// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: turns a
// bar's value into the text drawn over it.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

public interface IValueFormatter {

    String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler);
}
