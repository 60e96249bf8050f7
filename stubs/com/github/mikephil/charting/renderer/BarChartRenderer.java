// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: lays out
// and draws the bars and their value texts. Subclasses draw over the bars in drawDataSet, reading the
// pixel rectangles from mBarBuffers.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer {

    protected final BarChart mChart;
    protected final ChartAnimator mAnimator;
    protected final ViewPortHandler mViewPortHandler;
    protected BarBuffer[] mBarBuffers;
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChartRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mChart = chart;
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        mValuePaint.setColor(Color.DKGRAY);
        mValuePaint.setTextSize(Utils.convertDpToPixel(9f));
        mValuePaint.setTextAlign(Paint.Align.CENTER);
    }

    /** One buffer per data set, four floats for each of its bars. */
    public void initBuffers() {
        BarData data = mChart.getBarData();
        mBarBuffers = new BarBuffer[data.getDataSetCount()];
        for (int i = 0; i < mBarBuffers.length; i++) {
            mBarBuffers[i] = new BarBuffer(data.getDataSetByIndex(i).getEntryCount() * 4);
        }
    }

    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        for (int i = 0; i < data.getDataSetCount(); i++) {
            drawDataSet(c, data.getDataSetByIndex(i), i);
        }
    }

    /**
     * Fills the set's buffer with the pixel rectangle of each bar (bar width wide around its x, from
     * 0 to its value times the animation phase) and draws the bars that are in view.
     */
    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        float[] buffer = mBarBuffers[index].buffer;
        float halfWidth = mChart.getBarData().getBarWidth() / 2f;
        for (int j = 0; j < dataSet.getEntryCount(); j++) {
            BarEntry e = dataSet.getEntryForIndex(j);
            float y = e.getY() * mAnimator.getPhaseY();
            buffer[j * 4] = e.getX() - halfWidth;
            buffer[j * 4 + 1] = Math.max(y, 0f);
            buffer[j * 4 + 2] = e.getX() + halfWidth;
            buffer[j * 4 + 3] = Math.min(y, 0f);
        }
        // All sets are drawn against the left axis.
        mChart.getTransformer(YAxis.AxisDependency.LEFT).pointValuesToPixel(buffer);
        for (int j = 0; j < buffer.length; j += 4) {
            if (!mViewPortHandler.isInBoundsLeft(buffer[j + 2])) {
                continue;
            }
            if (!mViewPortHandler.isInBoundsRight(buffer[j])) {
                break;
            }
            mRenderPaint.setColor(dataSet.getColor(j / 4));
            c.drawRect(buffer[j], buffer[j + 1], buffer[j + 2], buffer[j + 3], mRenderPaint);
        }
    }

    /** Writes each bar's value, through its set's formatter, just above the bar. */
    public void drawValues(Canvas c) {
        BarData data = mChart.getBarData();
        float gap = Utils.convertDpToPixel(4.5f);
        // Values are always written here, unlike MPAndroidChart, which skips them when value
        // drawing is off for the set or too many entries are in view.
        for (int i = 0; i < data.getDataSetCount() && i < mBarBuffers.length; i++) {
            IBarDataSet dataSet = data.getDataSetByIndex(i);
            float[] buffer = mBarBuffers[i].buffer;
            for (int j = 0; j < buffer.length; j += 4) {
                float x = (buffer[j] + buffer[j + 2]) / 2f;
                if (!mViewPortHandler.isInBoundsX(x)) {
                    continue;
                }
                BarEntry e = dataSet.getEntryForIndex(j / 4);
                String text = dataSet.getValueFormatter() != null
                        ? dataSet.getValueFormatter().getFormattedValue(e.getY(), e, i, mViewPortHandler)
                        : String.valueOf(e.getY());
                // The text goes above the bar's top even for a negative value, whose bar ends at
                // the zero line, unlike MPAndroidChart, which writes a negative value below its
                // bar.
                c.drawText(text, x, buffer[j + 1] - gap, mValuePaint);
            }
        }
    }
}
