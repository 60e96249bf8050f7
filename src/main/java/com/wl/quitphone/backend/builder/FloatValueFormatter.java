/*
 * Formats bar value labels with Java's default float text, so 45 becomes "45.0".
 */
package com.wl.quitphone.backend.builder;

import com.github.mikephil.charting.utils.ViewPortHandler;

import com.github.mikephil.charting.data.Entry;

public class FloatValueFormatter implements com.github.mikephil.charting.formatter.IValueFormatter {

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return value + "";
    }
}
