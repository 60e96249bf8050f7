/*
 * Draws a fixed yearly bar chart from twelve sample points. Any constructor leads to initView,
 * which inflates layout_chart_year, configures ChartProgressBar and calls build(). Unlike the
 * other charts, this one uses a maximum of 5 and an average of 3. These place the dashed divider,
 * size the y-axis frame and fill the five axis labels.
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
 * 年账单样式
 *
 */
public class ChartYear extends RelativeLayout {

    public ChartYear(Context context) {
        this(context, null);
    }

    public ChartYear(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors delegate here, so initView runs once per instance.
     */
    public ChartYear(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        View v = View.inflate(getContext(), R.layout.layout_chart_year, this);

        // data
        ArrayList<ChartDataPoint> data = new ArrayList<>();
        // Twelve points with values from 1.4 to 3.4, all below the maximum of 5.
        data.add(new ChartDataPoint("", 2.4f, "3.4€"));
        data.add(new ChartDataPoint("", 1.4f, "3.4€"));
        data.add(new ChartDataPoint("", 3.4f, "3.4€"));
        data.add(new ChartDataPoint("", 3.4f, "3.4€"));
        data.add(new ChartDataPoint("", 3.4f, "3.4€"));
        data.add(new ChartDataPoint("", 3.4f, "3.4€"));
        data.add(new ChartDataPoint("", 2.4f, "3.4€"));
        data.add(new ChartDataPoint("", 3.4f, "3.4€"));
        data.add(new ChartDataPoint("", 3.4f, "3.4€"));
        data.add(new ChartDataPoint("", 2.4f, "3.4€"));
        data.add(new ChartDataPoint("", 3.4f, "3.4€"));
        data.add(new ChartDataPoint("", 1.4f, "3.4€"));

        // initialize the components
        ChartProgressBar chartProgressBar = v.findViewById(R.id.chart);
        int barHeight = DensityUtil.dpToPx(getContext(), 114);
        int pinMarginBottom = DensityUtil.dpToPx(getContext(), 20);
        // The divider and the y-axis frame share this offset: the pin drawable's intrinsic height
        // plus half of pinMarginBottom.
        int margin = getResources().getDrawable(chartProgressBar.getPinDrawable()).getIntrinsicHeight() + pinMarginBottom / 2;
        DashView dvAvgDivider = v.findViewById(R.id.average_divider);
        // (int)(5 - 3) = 2, and 2 / 5 = 0.4, so the divider sits at the same relative height as in
        // the other charts. The inner int cast would drop a fractional difference such as 5 - 2.5.
        int devTopMargin = (int) ((int) (getMaxVal() - getAverageVal()) * 1.0f / getMaxVal() * barHeight) + margin;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dvAvgDivider.getLayoutParams();
        params.topMargin = devTopMargin;
        dvAvgDivider.setLayoutParams(params);

        FrameLayout flY = v.findViewById(R.id.chart_y);
        LinearLayout.LayoutParams flYParams = (LinearLayout.LayoutParams) flY.getLayoutParams();
        flYParams.topMargin = margin;
        flYParams.height = barHeight;
        flY.setLayoutParams(flYParams);

        chartProgressBar.setBarHeight(barHeight);
        chartProgressBar.setPinMarginBottom(pinMarginBottom);
        chartProgressBar.setAverageLine(getAverageVal(), Color.parseColor("#FFFB8375"), Color
                .parseColor("#FF73A1EF"));
        chartProgressBar.setMaxValue(getMaxVal());
        chartProgressBar.setDataList(data);
        // build() runs after every setter.
        chartProgressBar.build();

        TextView tvY0 = v.findViewById(R.id.data_0);
        TextView tvY1 = v.findViewById(R.id.data_1);
        TextView tvY2 = v.findViewById(R.id.data_2);
        TextView tvY3 = v.findViewById(R.id.data_3);
        TextView tvY4 = v.findViewById(R.id.data_4);
        // The labels here are 1, 2, 3, 4 and 5. With a maximum such as 7, the int cast would turn
        // 1.4 into 1.
        tvY0.setText((int) (getMaxVal() * 1.0f / 5) + "");
        tvY1.setText((int) (getMaxVal() * 1.0f / 5 * 2) + "");
        tvY2.setText((int) (getMaxVal() * 1.0f / 5 * 3) + "");
        tvY3.setText((int) (getMaxVal() * 1.0f / 5 * 4) + "");
        tvY4.setText((int) getMaxVal() + "");
    }

    /**
     * These fixed values scale the divider, the axis labels and the progress bar together.
     */
    private float getMaxVal() {
        return 5f;
    }

    private float getAverageVal() {
        return 3f;
    }
}
