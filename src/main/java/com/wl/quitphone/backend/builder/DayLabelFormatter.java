/*
 * Maps an x-axis position to a date label. Position n shows labels[n-1], and positions at or
 * beyond the two ends show nothing. A label equal to today's formatted month-day text is replaced
 * by the localized "today" string.
 */
package com.wl.quitphone.backend.builder;

import android.content.Context;

import com.wl.quitphone.usage.Comparisons;
import com.wl.quitphone.usage.DateUtils;
import com.wl.toolbox.quitphone.R;

import java.util.Date;
import java.util.List;

/**
 * X 轴标签格式化器
 * <p>
 * 在图表 X 轴上将数值索引转换为对应的日期标签，并在首尾空出一格以保证布局美观。
 * 与今天日期相同的标签显示为"今天"。
 * </p>
 */
public class DayLabelFormatter implements com.github.mikephil.charting.formatter.IAxisValueFormatter {
    // 标签列表
    private final List<String> labels;

    // 上下文（用于获取"今天"文案）
    private final Context context;

    /**
     * 创建标签格式化器。
     *
     * @param labels  X 轴标签列表
     * @param context 用于读取"今天"字符串资源
     */
    public DayLabelFormatter(List<String> labels, Context context) {
        this.labels = labels;
        this.context = context;
    }

    @Override
    public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {
        String formattedValue = "";
        // size + 1 is the right-hand margin position that BarChartBuilder leaves empty.
        float totalValue = labels.size() + 1;
        try {
            // The today check runs before the range check. For an out-of-range position,
            // labels.get throws and the catch leaves the label empty. With 7 labels, value 0 or 8
            // gives "" and value 3 gives labels[2].
            if (Comparisons.equalsNullSafe(labels.get((int) value - 1), DateUtils.formatMonthDay(new Date(), context))) {
                formattedValue = context.getString(R.string.today);
            } else if (value <= 0 || value >= totalValue) {
                formattedValue = "";
            } else {
                formattedValue = labels.get((int) value - 1);
            }
        } catch (Exception ignored) {
        }
        return formattedValue;
    }
}
