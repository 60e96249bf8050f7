/*
 * Draws a fixed weekly bar chart. Any constructor leads to initView, which inflates
 * layout_chart_week, passes seven sample points to ChartProgressBar and builds it. Before that, it
 * labels the seven day slots according to FocusSettings.isStartWeekByMonday(). The maximum of 50
 * and average of 30 set the dashed divider's offset, the y-axis frame's size and the five y-axis
 * labels together, and they match the values given to the progress bar.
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
import com.wl.quitphone.analytics.FocusSettings;
import com.wl.quitphone.widget.customer.chart.ChartDataPoint;
import com.wl.quitphone.widget.customer.chart.ChartProgressBar;
import com.wl.toolbox.quitphone.R;

import app.device.DensityUtil;

import java.util.ArrayList;

/**
 * 周账单样式
 *
 */
public class ChartWeek extends RelativeLayout {

    public ChartWeek(Context context) {
        this(context, null);
    }

    public ChartWeek(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain to this one, so initView runs once for each instance.
     */
    public ChartWeek(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        View v = View.inflate(getContext(), R.layout.layout_chart_week, this);

        // data
        ArrayList<ChartDataPoint> data = new ArrayList<>();
        // Seven points, one for each weekday label set below.
        data.add(new ChartDataPoint("", 3.4f, "3.4€"));
        data.add(new ChartDataPoint("", 3.4f, "3.4€"));
        data.add(new ChartDataPoint("", 3.4f, "3.4€"));
        data.add(new ChartDataPoint("", 3.4f, "3.4€"));
        data.add(new ChartDataPoint("", 3.4f, "3.4€"));
        data.add(new ChartDataPoint("", 3.4f, "3.4€"));
        data.add(new ChartDataPoint("", 3.4f, "3.4€"));

        TextView tvWeek0 = v.findViewById(R.id.tv_week_0);
        TextView tvWeek1 = v.findViewById(R.id.tv_week_1);
        TextView tvWeek2 = v.findViewById(R.id.tv_week_2);
        TextView tvWeek3 = v.findViewById(R.id.tv_week_3);
        TextView tvWeek4 = v.findViewById(R.id.tv_week_4);
        TextView tvWeek5 = v.findViewById(R.id.tv_week_5);
        TextView tvWeek6 = v.findViewById(R.id.tv_week_6);
        // The setting decides which weekday takes the first slot. Monday-first fills tv_week_0 to
        // tv_week_6 with Monday through Sunday. Otherwise Sunday takes tv_week_0, and Monday
        // through Saturday move one slot right into tv_week_1 to tv_week_6.
        if (FocusSettings.isStartWeekByMonday()) {
            tvWeek0.setText(getContext().getString(R.string.monday));
            tvWeek1.setText(getContext().getString(R.string.tuesday));
            tvWeek2.setText(getContext().getString(R.string.wednesday));
            tvWeek3.setText(getContext().getString(R.string.thursday));
            tvWeek4.setText(getContext().getString(R.string.friday));
            tvWeek5.setText(getContext().getString(R.string.saturday));
            tvWeek6.setText(getContext().getString(R.string.sunday));
        } else {
            tvWeek1.setText(getContext().getString(R.string.monday));
            tvWeek2.setText(getContext().getString(R.string.tuesday));
            tvWeek3.setText(getContext().getString(R.string.wednesday));
            tvWeek4.setText(getContext().getString(R.string.thursday));
            tvWeek5.setText(getContext().getString(R.string.friday));
            tvWeek6.setText(getContext().getString(R.string.saturday));
            tvWeek0.setText(getContext().getString(R.string.sunday));
        }

        // initialize the components
        ChartProgressBar chartProgressBar = v.findViewById(R.id.chart);
        int barHeight = DensityUtil.dpToPx(getContext(), 114);
        int pinMarginBottom = DensityUtil.dpToPx(getContext(), 20);
        // The pin drawable's intrinsic height plus half of pinMarginBottom. Both the divider and
        // the y-axis frame use this offset so they share a vertical starting point.
        int margin = getResources().getDrawable(chartProgressBar.getPinDrawable()).getIntrinsicHeight() + pinMarginBottom / 2;
        DashView dvAvgDivider = v.findViewById(R.id.average_divider);
        // With a maximum of 50 and an average of 30, (int)(50 - 30) / 50 = 0.4. The divider
        // therefore lands 0.4 of barHeight below that starting point; for example, (int)(0.4 *
        // 228) = 91 px plus margin.
        int devTopMargin = (int) ((int) (getMaxVal() - getAverageVal()) * 1.0f / getMaxVal() * barHeight) + margin;
        // The divider's parent must be a RelativeLayout for this cast to work.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dvAvgDivider.getLayoutParams();
        params.topMargin = devTopMargin;
        dvAvgDivider.setLayoutParams(params);

        FrameLayout flY = v.findViewById(R.id.chart_y);
        LinearLayout.LayoutParams flYParams = (LinearLayout.LayoutParams) flY.getLayoutParams();
        flYParams.topMargin = margin;
        // The axis frame is given the bars' height so its labels line up with them.
        flYParams.height = barHeight;
        flY.setLayoutParams(flYParams);

        chartProgressBar.setBarHeight(barHeight);
        chartProgressBar.setPinMarginBottom(pinMarginBottom);
        chartProgressBar.setAverageLine(getAverageVal(), Color.parseColor("#FFFB8375"), Color
                .parseColor("#FF73A1EF"));
        chartProgressBar.setMaxValue(getMaxVal());
        chartProgressBar.setDataList(data);
        // Every setter above runs before build().
        chartProgressBar.build();

        TextView tvY0 = v.findViewById(R.id.data_0);
        TextView tvY1 = v.findViewById(R.id.data_1);
        TextView tvY2 = v.findViewById(R.id.data_2);
        TextView tvY3 = v.findViewById(R.id.data_3);
        TextView tvY4 = v.findViewById(R.id.data_4);
        // Labels show truncated fifths of the maximum, here 10, 20, 30, 40 and 50.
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
