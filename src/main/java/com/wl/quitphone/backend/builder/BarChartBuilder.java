/*
 * Turns an array of minute values into a styled MPAndroidChart bar chart. Callers chain the
 * setters, then call build(). build() applies a shared base style, overrides part of it, adds a
 * dashed limit line, colours each bar against the limit, installs the data and swaps in
 * RoundedBarRenderer. That renderer keeps this builder and reads values, limit, colours and flags
 * back through the getters on every draw, so the builder's state still matters after build()
 * returns.
 */
package com.wl.quitphone.backend.builder;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.wl.quitphone.usage.Comparisons;
import com.wl.toolbox.quitphone.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 构建条形图，支持圆角、限制线与自定义配色。
 */
public class BarChartBuilder {
    private final BarChart chart; // 条形图组件

    private boolean animated; // 是否播放入场动画
    private int[] values; // 图表数值
    private int limit; // 限制线数值
    private Integer lowColor; // 限制以下颜色
    private Integer baseColor; // 默认颜色/限制线颜色
    private Integer highColor; // 限制以上颜色
    private List<String> labels; // X 轴标签
    private boolean showIcon; // 为 false 时第 7 根柱子不绘制勾号
    private boolean showValueLabels; // 限制以下是否绘制勾号
    private boolean highlightAboveLimit; // 超出限制是否高亮

    public BarChartBuilder(BarChart chart) {
        super();
        this.chart = chart;
    }

    /**
     * The dash pattern is 16 on, 8 off, with phase 0. The method is static, so the same dashed
     * style can be made without a builder.
     */
    public static LimitLine createLimitLine(int number, int baseColor) {
        LimitLine line = new LimitLine(number);
        line.enableDashedLine(16f, 8f, 0f);
        line.setLineColor(baseColor);
        return line;
    }

    /**
     * 应用统一的基础样式
     */
    private void applyBaseStyle(BarChart chart) {
        // An empty description text keeps the library's default description label from showing in
        // the chart corner.
        chart.setDescription(new com.github.mikephil.charting.components.Description());
        chart.getDescription().setText("");
        chart.setTouchEnabled(true);

        // X轴在底部
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getXAxis().setTextColor(androidx.core.content.ContextCompat.getColor(chart.getContext(), R.color.secondary_text));
        chart.getXAxis().setDrawAxisLine(false); // 隐藏X轴线
        // 左侧 Y 轴
        chart.getAxisLeft().setTextColor(androidx.core.content.ContextCompat.getColor(chart.getContext(), R.color.secondary_text));
        chart.getAxisLeft().setDrawAxisLine(false); // 隐藏 Y 轴线
        chart.getAxisLeft().setAxisMinimum(0); // 最小值从 0 开始
        // build() later sets the label count to 5 and turns fit-bars off. It runs after this
        // method, so its values are the ones that take effect.
        chart.getAxisLeft().setLabelCount(0);
        // 右侧 Y 轴
        chart.getAxisRight().setEnabled(false); // 隐藏右侧Y轴

        // 禁用缩放
        chart.setPinchZoom(false);
        chart.setScaleEnabled(false); // 禁用所有缩放
        chart.setDoubleTapToZoomEnabled(false); // 禁用双击缩放

        // 禁用点击事件
        chart.setOnClickListener(null);

        // 隐藏边框和网格
        chart.getAxisRight().setDrawGridLines(false);
        chart.getAxisLeft().setDrawGridLines(false); // 隐藏Y轴网格
        chart.getXAxis().setDrawGridLines(false); // 隐藏X轴网格

        // 柱形之间的间距
        chart.setFitBars(true);
        // 自定义的 MarkView
        chart.setMarker(new CustomMarkerView(chart.getContext(), R.layout.custom_marker_view_layout));
    }

    public BarChartBuilder setAnimated(boolean animated) {
        this.animated = animated;
        return this;
    }

    public int[] getValues() {
        return values;
    }

    public BarChart getChart() {
        return chart;
    }

    public boolean isHighlightAboveLimit() {
        return highlightAboveLimit;
    }

    public boolean isShowIcon() {
        return showIcon;
    }

    public int getLimit() {
        return limit;
    }

    public Integer getHighColor() {
        return highColor;
    }

    public Integer getLowColor() {
        return lowColor;
    }

    public boolean isShowValueLabels() {
        return showValueLabels;
    }

    /**
     * Precondition: values and baseColor must be set first, because values.length and the unboxed
     * baseColor are used on every path. labels feeds DayLabelFormatter.
     */
    public void build() {
        applyBaseStyle(chart);
        // 设置柱状图属性
        chart.getAxisLeft().setLabelCount(5);
        chart.setFitBars(false);

        // 设置多行X轴标签
        // Labels containing a newline are drawn on two lines by this renderer.
        chart.setXAxisRenderer(new MultiLineXAxisRenderer(
                chart.getViewPortHandler(),
                chart.getXAxis(),
                chart.getTransformer(YAxis.AxisDependency.LEFT)
        ));
        chart.getXAxis().setValueFormatter(new DayLabelFormatter(labels, chart.getContext()));
        // 关闭默认图例
        chart.getLegend().setCustom(new com.github.mikephil.charting.components.LegendEntry[0]);
        // 设置Y轴属性
        chart.getAxisLeft().removeAllLimitLines();
        Integer maxValue = Comparisons.maxOf(values);
        // The top of the axis leaves 5 units of headroom above the larger of the highest bar and
        // the limit. For example, values {30, 90, 45} with limit 60 give a maximum of 95. If maxOf
        // yields null, the maximum falls back to limit + 5.
        chart.getAxisLeft().setAxisMaximum((float) Math.max(maxValue != null ? maxValue : 0, limit) + 5);
        // 限制线
        if (limit > 0) {
            chart.getAxisLeft().addLimitLine(BarChartBuilder.createLimitLine(limit, baseColor));
        }
        // 格式化Y轴值（分钟转为时长文本）
        chart.getAxisLeft().setValueFormatter(new MinuteAxisFormatter());

        // 准备数据
        List<BarEntry> entries = new ArrayList<>();
        int[] colors = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            // Bar i sits at x = i + 1, so x = n maps back to labels[n-1] in DayLabelFormatter and
            // to values[n-1] in the renderer. x = 0 and x = size + 1 stay empty as margins.
            entries.add(new BarEntry(i + 1, values[i]));

            // 设置颜色
            if (limit > 0) {
                // Only a value strictly above the limit counts as high. With limit 60, a value of
                // 60 gets lowColor and 61 gets highColor.
                colors[i] = values[i] > limit ? highColor : lowColor;
            }
        }
        // 创建数据集
        com.github.mikephil.charting.data.BarDataSet dataSet = new com.github.mikephil.charting.data.BarDataSet(entries, "");
        // Without a positive limit, the colors array is never filled or used, and every bar gets
        // lowColor.
        if (limit > 0) {
            // 设置颜色
            dataSet.setColors(colors);
        } else {
            // 设置颜色
            dataSet.setColor(lowColor);
        }
        // The highlight colour is set even though highlighting is turned off just below.
        dataSet.setHighLightColor(baseColor);
        // 去除高亮时的覆盖效果
        dataSet.setHighlightEnabled(false);
        // 数值格式化
        dataSet.setValueFormatter(new FloatValueFormatter());

        // 配置数据
        com.github.mikephil.charting.data.BarData data = new com.github.mikephil.charting.data.BarData(dataSet);
        chart.setData(data);
        // Entries are 1 unit apart on x, so up to 7 bars fill 40% of each slot and longer series
        // fill 70%.
        chart.getData().setBarWidth(values.length <= 7 ? 0.4f : 0.7f);

        // 设置圆角
        chart.setRenderer(new RoundedBarRenderer(this));

        // 刷新图表
        chart.notifyDataSetChanged();
        chart.invalidate();

        // The Y animation starts after the data is set and invalidated, so the bars grow from the
        // axis over 1000 ms.
        if (animated) {
            // 添加动画
            chart.animateY(1000);
        }
    }

    public BarChartBuilder setValues(int[] values) {
        this.values = values;
        return this;
    }

    public BarChartBuilder setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
        return this;
    }

    public BarChartBuilder setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    /**
     * The low and high colours take the base colour only while they are still unset. An explicit
     * setLowColor or setHighColor therefore wins, whichever order the calls come in.
     */
    public BarChartBuilder setBaseColor(int color) {
        this.baseColor = color;
        if (lowColor == null) {
            lowColor = color;
        }
        if (highColor == null) {
            highColor = color;
        }
        return this;
    }

    public BarChartBuilder setHighColor(int color) {
        this.highColor = color;
        return this;
    }

    public BarChartBuilder setLowColor(int color) {
        this.lowColor = color;
        return this;
    }

    public BarChartBuilder setLabels(List<String> labels) {
        this.labels = labels;
        return this;
    }

    public BarChartBuilder setShowValueLabels(boolean showValueLabels) {
        this.showValueLabels = showValueLabels;
        return this;
    }
}
