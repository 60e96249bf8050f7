/*
 * Draws a fixed monthly bar chart from 31 identical sample points. All three constructors end in
 * initView, which inflates layout_chart_month into this RelativeLayout and wires the chart once.
 * ChartProgressBar receives the bar height, pin spacing, average line, maximum and data, and then
 * build() runs. The same maximum of 50 and average of 30 also set where the dashed divider sits,
 * how tall the y-axis frame is, and which numbers its five labels show, so these stay aligned with
 * the bars.
 */
package com.wl.quitphone.widget.customer.chart.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fang.dashview.DashView;
import com.wl.quitphone.widget.customer.chart.ChartDataPoint;
import com.wl.quitphone.widget.customer.chart.ChartProgressBar;
import com.wl.toolbox.quitphone.R;

import app.device.DensityUtil;

import java.util.ArrayList;

/**
 * 月账单样式
 *
 */
public class ChartMonth extends RelativeLayout {

    public ChartMonth(Context context) {
        this(context, null);
    }

    public ChartMonth(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors both reach this one, so initView runs once per
     * instance.
     */
    public ChartMonth(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the inflated contents to this view, so every
        // findViewById below searches inside this chart.
        View v = View.inflate(getContext(), R.layout.layout_chart_month, this);

        // data
        ArrayList<ChartDataPoint> data = new ArrayList<>();
        data.add(new ChartDataPoint("", 3.4f, "3.4€"));
        data.add(new ChartDataPoint("", 3.4f, "3.4€"));
        data.add(new ChartDataPoint("", 3.4f, "3.4€"));
        data.add(new ChartDataPoint("", 3.4f, "3.4€"));
        data.add(new ChartDataPoint("", 3.4f, "3.4€"));
        data.add(new ChartDataPoint("", 3.4f, "3.4€"));
        data.add(new ChartDataPoint("", 3.4f, "3.4€"));
        data.add(new ChartDataPoint("", 3.4f, "3.4€"));
        data.add(new ChartDataPoint("", 3.4f, "3.4€"));
        data.add(new ChartDataPoint("", 3.4f, "3.4€"));
        data.add(new ChartDataPoint("", 3.4f, "3.4€"));
        data.add(new ChartDataPoint("", 3.4f, "3.4€"));
        data.add(new ChartDataPoint("", 3.4f, "3.4€"));
        data.add(new ChartDataPoint("", 3.4f, "3.4€"));
        data.add(new ChartDataPoint("", 3.4f, "3.4€"));
        data.add(new ChartDataPoint("", 3.4f, "3.4€"));
        data.add(new ChartDataPoint("", 3.4f, "3.4€"));
        data.add(new ChartDataPoint("", 3.4f, "3.4€"));
        data.add(new ChartDataPoint("", 3.4f, "3.4€"));
        data.add(new ChartDataPoint("", 3.4f, "3.4€"));
        data.add(new ChartDataPoint("", 3.4f, "3.4€"));
        data.add(new ChartDataPoint("", 3.4f, "3.4€"));
        data.add(new ChartDataPoint("", 3.4f, "3.4€"));
        data.add(new ChartDataPoint("", 3.4f, "3.4€"));
        data.add(new ChartDataPoint("", 3.4f, "3.4€"));
        data.add(new ChartDataPoint("", 3.4f, "3.4€"));
        data.add(new ChartDataPoint("", 3.4f, "3.4€"));
        data.add(new ChartDataPoint("", 3.4f, "3.4€"));
        data.add(new ChartDataPoint("", 3.4f, "3.4€"));
        data.add(new ChartDataPoint("", 3.4f, "3.4€"));
        data.add(new ChartDataPoint("", 3.4f, "3.4€"));

        // initialize the components
        ChartProgressBar chartProgressBar = v.findViewById(R.id.chart);
        int barHeight = DensityUtil.dpToPx(getContext(), 114);
        int pinMarginBottom = DensityUtil.dpToPx(getContext(), 20);
        // This offset is shared by the divider and the y-axis frame. It is the pin drawable's
        // intrinsic height plus half of pinMarginBottom (integer division, so an odd value loses
        // one pixel).
        int margin = getResources().getDrawable(chartProgressBar.getPinDrawable()).getIntrinsicHeight() + pinMarginBottom / 2;
        DashView dvAvgDivider = v.findViewById(R.id.average_divider);
        // The divider's distance from the top is the share of the range above the average.
        // (int)(50 - 30) / 50 = 0.4, so a barHeight of 342 px gives (int) 136.8 = 136, plus
        // margin.
        int devTopMargin = (int) ((int) (getMaxVal() - getAverageVal()) * 1.0f / getMaxVal() * barHeight) + margin;
        // The cast requires the divider to sit directly in a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dvAvgDivider.getLayoutParams();
        params.topMargin = devTopMargin;
        dvAvgDivider.setLayoutParams(params);

        FrameLayout flY = v.findViewById(R.id.chart_y);
        LinearLayout.LayoutParams flYParams = (LinearLayout.LayoutParams) flY.getLayoutParams();
        flYParams.topMargin = margin;
        // Matching barHeight keeps the y-axis labels over the same height as the bars.
        flYParams.height = barHeight;
        flY.setLayoutParams(flYParams);

        chartProgressBar.setBarHeight(barHeight);
        chartProgressBar.setPinMarginBottom(pinMarginBottom);
        chartProgressBar.setAverageLine(getAverageVal(), Color.parseColor("#FFFB8375"), Color
                .parseColor("#FF73A1EF"));
        chartProgressBar.setMaxValue(getMaxVal());
        chartProgressBar.setDataList(data);
        // build() comes after every setter, so it uses the values configured above.
        chartProgressBar.build();

        TextView tvY0 = v.findViewById(R.id.data_0);
        TextView tvY1 = v.findViewById(R.id.data_1);
        TextView tvY2 = v.findViewById(R.id.data_2);
        TextView tvY3 = v.findViewById(R.id.data_3);
        TextView tvY4 = v.findViewById(R.id.data_4);
        // Fifths of the maximum are cast to int: 50 yields labels 10, 20, 30, 40 and 50.
        tvY0.setText((int) (getMaxVal() * 1.0f / 5) + "");
        tvY1.setText((int) (getMaxVal() * 1.0f / 5 * 2) + "");
        tvY2.setText((int) (getMaxVal() * 1.0f / 5 * 3) + "");
        tvY3.setText((int) (getMaxVal() * 1.0f / 5 * 4) + "");
        tvY4.setText((int) getMaxVal() + "");
    }

    private float getMaxVal() {
        return 50f;
    }

    private float getAverageVal() {
        return 30f;
    }
}
