/*
 * Draws a fixed daily bar chart. Any constructor leads to initView, which inflates
 * layout_chart_day into this RelativeLayout. It then hands 24 sample points, a bar height, pin
 * spacing, an average line and a maximum to ChartProgressBar and calls build(). The same maximum
 * and average also set three other things that must agree with the bars: the dashed average
 * divider's top offset, the y-axis frame's offset and height, and the five y-axis labels.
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
 * 日账单样式
 *
 */
public class ChartDay extends RelativeLayout {

    public ChartDay(Context context) {
        this(context, null);
    }

    public ChartDay(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so initView runs exactly once per instance,
     * whichever constructor is used.
     */
    public ChartDay(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        View v = View.inflate(getContext(), R.layout.layout_chart_day, this);

        // data
        ArrayList<ChartDataPoint> data = new ArrayList<>();
        data.add(new ChartDataPoint("", 13.4f, "3.4€"));
        data.add(new ChartDataPoint("", 28f, "8€"));
        data.add(new ChartDataPoint("", 11.8f, "1.8€"));
        data.add(new ChartDataPoint("", 17.3f, "7.3€"));
        data.add(new ChartDataPoint("", 26.2f, "6.2€"));
        data.add(new ChartDataPoint("", 23.3f, "3.3€"));
        data.add(new ChartDataPoint("", 13.4f, "3.4€"));
        data.add(new ChartDataPoint("", 18.0f, "8€"));
        data.add(new ChartDataPoint("", 11.8f, "1.8€"));
        data.add(new ChartDataPoint("", 27.3f, "7.3€"));
        data.add(new ChartDataPoint("", 36.2f, "6.2€"));
        data.add(new ChartDataPoint("", 33.3f, "3.3€"));
        data.add(new ChartDataPoint("", 23.4f, "3.4€"));
        data.add(new ChartDataPoint("", 18.0f, "8€"));
        data.add(new ChartDataPoint("", 21.8f, "1.8€"));
        data.add(new ChartDataPoint("", 27.3f, "7.3€"));
        data.add(new ChartDataPoint("", 16.2f, "6.2€"));
        data.add(new ChartDataPoint("", 43.3f, "3.3€"));
        data.add(new ChartDataPoint("", 23.3f, "3.3€"));
        data.add(new ChartDataPoint("", 13.4f, "3.4€"));
        data.add(new ChartDataPoint("", 18.0f, "8€"));
        data.add(new ChartDataPoint("", 29.8f, "1.8€"));
        data.add(new ChartDataPoint("", 27.3f, "7.3€"));
        data.add(new ChartDataPoint("", 30f, "6.2€"));

        // initialize the components
        ChartProgressBar chartProgressBar = v.findViewById(R.id.chart);
        int barHeight = DensityUtil.dpToPx(getContext(), 114);
        int pinMarginBottom = DensityUtil.dpToPx(getContext(), 20);
        // The divider and the y-axis frame share this top offset, so both start at the same
        // height: the pin drawable's intrinsic height plus half of pinMarginBottom.
        int margin = getResources().getDrawable(chartProgressBar.getPinDrawable()).getIntrinsicHeight() + pinMarginBottom / 2;
        DashView dvAvgDivider = v.findViewById(R.id.average_divider);
        // Puts the divider at the average's height inside the bar area. (int)(50 - 30) = 20, and
        // 20 / 50 = 0.4, so if barHeight were 228 px the offset would be (int) 91.2 = 91, plus
        // margin. The inner cast drops any fraction of the difference.
        int devTopMargin = (int) ((int) (getMaxVal() - getAverageVal()) * 1.0f / getMaxVal() * barHeight) + margin;
        // Unqualified LayoutParams resolves to RelativeLayout.LayoutParams, which this class
        // inherits. The divider's parent in the layout must therefore be a RelativeLayout, or this
        // cast throws.
        LayoutParams params = (LayoutParams) dvAvgDivider.getLayoutParams();
        params.topMargin = devTopMargin;
        dvAvgDivider.setLayoutParams(params);

        FrameLayout flY = v.findViewById(R.id.chart_y);
        // chart_y's parent must be a LinearLayout for this cast. Giving the frame barHeight makes
        // the labels span the same range as the bars.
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
        // All chart settings are applied before build() is called.
        chartProgressBar.build();

        TextView tvY0 = v.findViewById(R.id.data_0);
        TextView tvY1 = v.findViewById(R.id.data_1);
        TextView tvY2 = v.findViewById(R.id.data_2);
        TextView tvY3 = v.findViewById(R.id.data_3);
        TextView tvY4 = v.findViewById(R.id.data_4);
        // The labels split getMaxVal() into fifths, giving 10, 20, 30, 40 and 50 for a maximum of
        // 50. Each is truncated to an int before it is shown.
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
