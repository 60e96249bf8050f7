package com.wl.quitphone.backend.builder;

import com.wl.quitphone.usage.DurationFormatter;

/**
 * 分钟轴标签格式化器。
 *
 * <p>
 * 将分钟数转换为时长文本，便于柱状图 Y 轴展示。
 * </p>
 */
public class MinuteAxisFormatter implements com.github.mikephil.charting.formatter.IAxisValueFormatter {

    @Override
    public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {
        try {
            // Zero and negative values show "0" rather than a formatted duration.
            if (value <= 0) {
                return "0";
            }
            // The fraction is dropped first, so 90.5 minutes gives 5400000 ms.
            long millis = (long) value * 60 * 1000;
            return DurationFormatter.formatCompactDuration(millis);
        } catch (Exception e) {
            return "";
        }
    }
}
