// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: what
// an axis holds: its range, label values and formatter, colours, lines and limit lines.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase {

    private boolean enabled = true;
    private int textColor = Color.BLACK;
    private boolean drawAxisLine = true;
    private boolean drawGridLines = true;
    private boolean customAxisMin;
    private boolean customAxisMax;
    private int labelCount = 6;
    private IAxisValueFormatter valueFormatter;
    private final List<LimitLine> limitLines = new ArrayList<>();

    /** The range the axis spans, set by the caller or by {@link #calculate}. */
    public float mAxisMinimum;
    public float mAxisMaximum;
    /** The values that get a label, in axis order. */
    public float[] mEntries = new float[0];

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setAxisMinimum(float min) {
        customAxisMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        customAxisMax = true;
        mAxisMaximum = max;
    }

    /** The number of labels wanted, kept within 2 to 25. */
    public void setLabelCount(int count) {
        labelCount = Math.max(2, Math.min(25, count));
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** The label of a value: the formatter's text, or the number itself when none is set. */
    public String getFormattedLabel(float value) {
        if (valueFormatter != null) {
            // This takes the value itself, unlike MPAndroidChart, where getFormattedLabel takes an
            // index into mEntries and a missing formatter gives a default decimal formatter.
            return valueFormatter.getFormattedValue(value, this);
        }
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }

    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
    }

    public void removeAllLimitLines() {
        limitLines.clear();
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }

    /**
     * Sets the range from the data's minimum and maximum, widened by the given space on each side;
     * a minimum or maximum set by the caller stays.
     */
    protected void calculate(float dataMin, float dataMax, float spaceMin, float spaceMax) {
        float min = customAxisMin ? mAxisMinimum : dataMin - spaceMin;
        float max = customAxisMax ? mAxisMaximum : dataMax + spaceMax;
        // Here only one side moves by 1, and a max below min is caught too, unlike MPAndroidChart,
        // which widens a zero range by 1 on both sides.
        if (max <= min) {
            // A flat range still needs some height to map values to pixels.
            if (customAxisMin) {
                max = min + 1f;
            } else {
                min = max - 1f;
            }
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
    }
}
