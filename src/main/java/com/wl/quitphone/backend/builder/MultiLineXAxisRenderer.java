package com.wl.quitphone.backend.builder;

import android.graphics.Canvas;

import c.i.a.a.g.q;
import c.i.a.a.h.g_2;
import c.i.a.a.h.i_2;
import c.i.a.a.h.j;

import com.github.mikephil.charting.components.h_2;

/**
 * 自定义多行 X 轴渲染器
 * <p>
 * 在默认 X 轴渲染基础上支持两行文本：标签含换行符时，前两行分别绘制在上下两行。
 * </p>
 */
public class MultiLineXAxisRenderer extends q {

    /**
     * 创建渲染器。
     *
     * @param viewPortHandler 视口处理器
     * @param xAxis           X 轴模型
     * @param trans           坐标转换工具
     */
    public MultiLineXAxisRenderer(j viewPortHandler, h_2 xAxis, g_2 trans) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    protected void f(Canvas c, String formattedLabel, float x, float y, c.i.a.a.h.e_2 anchor, float angle) {
        // Only the first two lines are drawn and any further lines are dropped. The second line is
        // offset by e.getTextSize() below the first.
        String[] lines = formattedLabel.split("\n");
        if (lines.length >= 2) {
            i_2.g(c, lines[0], x, y, e, anchor, angle);
            i_2.g(c, lines[1], x, y + e.getTextSize(), e, anchor, angle);
        } else {
            // Labels without a newline, including empty ones, draw unchanged at y.
            i_2.g(c, formattedLabel, x, y, e, anchor, angle);
        }
    }
}
