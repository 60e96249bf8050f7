// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: draws
// the x axis: its line, grid lines and labels. Subclasses change how one label is drawn through
// drawLabel.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Has no renderLimitLines, unlike MPAndroidChart's, so limit lines added to the x axis are not
 * drawn by this renderer.
 */
public class XAxisRenderer {

    protected final ViewPortHandler mViewPortHandler;
    protected final XAxis mXAxis;
    protected final Transformer mTrans;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mAxisLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = trans;
        mAxisLabelPaint.setTextSize(Utils.convertDpToPixel(10f));
        mAxisLinePaint.setColor(Color.GRAY);
        mAxisLinePaint.setStrokeWidth(Utils.convertDpToPixel(1f));
    }

    /** The height the labels need: the most lines any label has, one text size apart. */
    public float getLabelsHeight() {
        int lines = 1;
        for (int x = (int) Math.ceil(mXAxis.mAxisMinimum); x <= mXAxis.mAxisMaximum; x++) {
            lines = Math.max(lines, mXAxis.getFormattedLabel(x).split("\n").length);
        }
        Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
        return (lines - 1) * mAxisLabelPaint.getTextSize() + fm.descent - fm.ascent;
    }

    /**
     * Picks the whole x values that get a label: every one, or every n-th where the widest label
     * would not fit in the room one value has.
     */
    public void computeAxis() {
        // The entries here depend on label widths, unlike MPAndroidChart, where computeAxis
        // spreads about the axis label count of values over the range at a rounded interval.
        int first = (int) Math.ceil(mXAxis.mAxisMinimum);
        float widest = 0f;
        for (int x = first; x <= mXAxis.mAxisMaximum; x++) {
            for (String line : mXAxis.getFormattedLabel(x).split("\n")) {
                widest = Math.max(widest, mAxisLabelPaint.measureText(line));
            }
        }
        float perValue = mViewPortHandler.contentWidth() / (mXAxis.mAxisMaximum - mXAxis.mAxisMinimum);
        int step = perValue > 0 ? Math.max(1, (int) Math.ceil((widest + Utils.convertDpToPixel(4f)) / perValue)) : 1;
        int count = first > mXAxis.mAxisMaximum ? 0 : (int) ((mXAxis.mAxisMaximum - first) / step) + 1;
        mXAxis.mEntries = new float[count];
        for (int i = 0; i < count; i++) {
            mXAxis.mEntries[i] = first + i * step;
        }
    }

    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        float offset = Utils.convertDpToPixel(5f);
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float y = top ? mViewPortHandler.contentTop() - offset - getLabelsHeight() : mViewPortHandler.contentBottom() + offset;
        MPPointF anchor = new MPPointF(0.5f, 0f);
        float[] pts = new float[2];
        for (float x : mXAxis.mEntries) {
            pts[0] = x;
            pts[1] = 0f;
            mTrans.pointValuesToPixel(pts);
            if (mViewPortHandler.isInBoundsX(pts[0])) {
                drawLabel(c, mXAxis.getFormattedLabel(x), pts[0], y, anchor, 0f);
            }
        }
    }

    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
    }

    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawAxisLineEnabled()) {
            return;
        }
        float y = mXAxis.getPosition() == XAxis.XAxisPosition.TOP ? mViewPortHandler.contentTop() : mViewPortHandler.contentBottom();
        c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mAxisLinePaint);
    }

    public void renderGridLines(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawGridLinesEnabled()) {
            return;
        }
        float[] pts = new float[2];
        for (float x : mXAxis.mEntries) {
            pts[0] = x;
            mTrans.pointValuesToPixel(pts);
            c.drawLine(pts[0], mViewPortHandler.contentTop(), pts[0], mViewPortHandler.contentBottom(), mAxisLinePaint);
        }
    }
}
