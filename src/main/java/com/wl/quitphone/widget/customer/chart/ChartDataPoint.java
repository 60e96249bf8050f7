/*
 * Immutable holder read directly by ChartProgressBar. value sets the bar's height and colour;
 * valueText is only drawn beside the pin.
 */
package com.wl.quitphone.widget.customer.chart;

/**
 * One bar of a ChartProgressBar: its label, its value and the text shown for the value.
 */
public class ChartDataPoint {
    final String label;
    final float value;
    final String valueText;

    public ChartDataPoint(String label, float value, String valueText) {
        this.label = label;
        this.value = value;
        this.valueText = valueText;
    }
}
