// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: a bar
// chart view. It lays the bars out from the data (x values, y range from the left axis) and draws
// them through the renderer set with setRenderer, the x labels through the one set with
// setXAxisRenderer, the y labels through the axis formatters, and the limit lines. No zoom, drag or
// highlight: the app's bar sets turn highlights off.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChart extends View {

    private BarData data;
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final ChartAnimator animator = new ChartAnimator(animation -> postInvalidateOnAnimation());
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Transformer leftAxisTransformer = new Transformer(viewPortHandler);
    private final Transformer rightAxisTransformer = new Transformer(viewPortHandler);
    /**
     * The legend is kept but never drawn here; the library draws it below the chart when it is
     * enabled.
     */
    private final Legend legend = new Legend();
    private Description description = new Description();
    private BarChartRenderer renderer;
    private XAxisRenderer xAxisRenderer;
    private boolean fitBars;
    private final Paint axisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        Utils.init(context);
        renderer = new BarChartRenderer(this, animator, viewPortHandler);
        xAxisRenderer = new XAxisRenderer(viewPortHandler, xAxis, leftAxisTransformer);
        axisLabelPaint.setTextSize(Utils.convertDpToPixel(10f));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(Utils.convertDpToPixel(1f));
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public ChartAnimator getAnimator() {
        return animator;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    // This chart has no zoom and no highlight: the settings that touch, zoom or mark a bar have
    // nothing to change.
    public void setTouchEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    /** With fit set, the x range also takes in half a bar's width at each end. */
    public void setFitBars(boolean enabled) {
        fitBars = enabled;
    }

    /** No bar is highlighted here, so the marker is never drawn. */
    public void setMarker(MarkerView marker) {
    }

    public void setRenderer(BarChartRenderer renderer) {
        this.renderer = renderer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        xAxisRenderer = renderer;
    }

    /** Shows the data; null clears the chart. */
    public void setData(BarData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public BarData getData() {
        return data;
    }

    public BarData getBarData() {
        return data;
    }

    public Transformer getTransformer(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? leftAxisTransformer : rightAxisTransformer;
    }

    /** Takes in changed data or settings: the axis ranges and the renderer's buffers. */
    public void notifyDataSetChanged() {
        if (data != null) {
            float halfBar = fitBars ? data.getBarWidth() / 2f : 0f;
            xAxis.calculate(data.getXMin() - halfBar, data.getXMax() + halfBar);
            // Both axes span every set here; the library gives each axis only the range of the
            // sets that depend on it.
            axisLeft.calculate(data.getYMin(), data.getYMax());
            axisRight.calculate(data.getYMin(), data.getYMax());
            renderer.initBuffers();
        }
        invalidate();
    }

    public void animateY(int durationMillis) {
        animator.animateY(durationMillis);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewPortHandler.setChartDimens(w, h);
    }

    /** Fits the content rectangle inside the axis labels and maps both axes' ranges onto it. */
    private void calculateOffsets() {
        float min = Utils.convertDpToPixel(10f);
        float gap = Utils.convertDpToPixel(5f);
        float left = axisLeft.isEnabled() ? Math.max(min, widestLabel(axisLeft) + 2 * gap) : min;
        float right = axisRight.isEnabled() ? Math.max(min, widestLabel(axisRight) + 2 * gap) : min;
        float top = min;
        float bottom = min;
        if (xAxis.isEnabled()) {
            float labels = xAxisRenderer.getLabelsHeight() + 2 * gap;
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom = Math.max(min, labels);
            } else {
                top = Math.max(min, labels);
            }
        }
        viewPortHandler.restrainViewPort(left, top, right, bottom);
        float xRange = xAxis.mAxisMaximum - xAxis.mAxisMinimum;
        leftAxisTransformer.prepareMatrixValuePx(xAxis.mAxisMinimum, xRange, axisLeft.mAxisMaximum - axisLeft.mAxisMinimum, axisLeft.mAxisMinimum);
        rightAxisTransformer.prepareMatrixValuePx(xAxis.mAxisMinimum, xRange, axisRight.mAxisMaximum - axisRight.mAxisMinimum, axisRight.mAxisMinimum);
        xAxisRenderer.computeAxis();
    }

    private float widestLabel(YAxis axis) {
        float widest = 0f;
        for (float value : axis.mEntries) {
            widest = Math.max(widest, axisLabelPaint.measureText(axis.getFormattedLabel(value)));
        }
        return widest;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An empty chart stays blank here; the library writes its no-data text in the middle.
        if (data == null) {
            return;
        }
        calculateOffsets();
        drawYAxis(canvas, axisLeft, leftAxisTransformer);
        drawYAxis(canvas, axisRight, rightAxisTransformer);
        xAxisRenderer.renderGridLines(canvas);
        xAxisRenderer.renderAxisLine(canvas);

        int saveId = canvas.save();
        canvas.clipRect(viewPortHandler.getContentRect());
        renderer.drawData(canvas);
        canvas.restoreToCount(saveId);

        drawLimitLines(canvas, axisLeft, leftAxisTransformer);
        drawLimitLines(canvas, axisRight, rightAxisTransformer);
        xAxisRenderer.renderAxisLabels(canvas);
        renderer.drawValues(canvas);
        String text = description.getText();
        if (text != null && !text.isEmpty()) {
            axisLabelPaint.setColor(Color.BLACK);
            axisLabelPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(text, getWidth() - Utils.convertDpToPixel(5f), getHeight() - Utils.convertDpToPixel(5f), axisLabelPaint);
        }
    }

    /** The axis line, grid lines and labels of a y axis, when it is enabled. */
    private void drawYAxis(Canvas canvas, YAxis axis, Transformer trans) {
        if (!axis.isEnabled()) {
            return;
        }
        boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        float edge = left ? viewPortHandler.contentLeft() : viewPortHandler.contentRight();
        // Lines are always grey here; the library uses the axis's own line and grid colours.
        linePaint.setColor(Color.GRAY);
        linePaint.setPathEffect(null);
        if (axis.isDrawAxisLineEnabled()) {
            canvas.drawLine(edge, viewPortHandler.contentTop(), edge, viewPortHandler.contentBottom(), linePaint);
        }
        axisLabelPaint.setColor(axis.getTextColor());
        axisLabelPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        Paint.FontMetrics fm = axisLabelPaint.getFontMetrics();
        float gap = Utils.convertDpToPixel(5f);
        float[] pts = new float[2];
        for (float value : axis.mEntries) {
            pts[0] = 0f;
            pts[1] = value;
            trans.pointValuesToPixel(pts);
            if (axis.isDrawGridLinesEnabled()) {
                canvas.drawLine(viewPortHandler.contentLeft(), pts[1], viewPortHandler.contentRight(), pts[1], linePaint);
            }
            // Centred on the value's height.
            canvas.drawText(axis.getFormattedLabel(value), left ? edge - gap : edge + gap, pts[1] - (fm.ascent + fm.descent) / 2f, axisLabelPaint);
        }
    }

    /** A line across the content at each limit line's value, dashed when the line asks for it. */
    private void drawLimitLines(Canvas canvas, YAxis axis, Transformer trans) {
        for (LimitLine line : axis.getLimitLines()) {
            float[] pts = {0f, line.getLimit()};
            trans.pointValuesToPixel(pts);
            if (!viewPortHandler.isInBoundsY(pts[1])) {
                continue;
            }
            // The stroke is the paint's 1dp here, not the limit line's own width, and the line's
            // label is not written, unlike the library.
            linePaint.setColor(line.getLineColor());
            linePaint.setPathEffect(line.getDashPathEffect());
            Path path = new Path();
            path.moveTo(viewPortHandler.contentLeft(), pts[1]);
            path.lineTo(viewPortHandler.contentRight(), pts[1]);
            canvas.drawPath(path, linePaint);
        }
        linePaint.setPathEffect(null);
    }
}
