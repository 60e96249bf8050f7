package com.wl.quitphone.backend.builder;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * 自定义多行 X 轴渲染器
 * <p>
 * 在默认 X 轴渲染基础上支持两行文本：标签含换行符时，前两行分别绘制在上下两行。
 * </p>
 */
public class MultiLineXAxisRenderer extends XAxisRenderer {

    /**
     * 创建渲染器。
     *
     * @param viewPortHandler 视口处理器
     * @param xAxis           X 轴模型
     * @param trans           坐标转换工具
     */
    public MultiLineXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angle) {
        // Only the first two lines are drawn and any further lines are dropped. The second line is
        // offset by mAxisLabelPaint.getTextSize() below the first.
        String[] lines = formattedLabel.split("\n");
        if (lines.length >= 2) {
            Utils.drawXAxisValue(c, lines[0], x, y, mAxisLabelPaint, anchor, angle);
            Utils.drawXAxisValue(c, lines[1], x, y + mAxisLabelPaint.getTextSize(), mAxisLabelPaint, anchor, angle);
        } else {
            // Labels without a newline, including empty ones, draw unchanged at y.
            Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angle);
        }
    }
}
