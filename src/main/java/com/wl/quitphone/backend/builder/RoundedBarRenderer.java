/*
 * Draws bars in two passes. The stock BarChartRenderer first paints every bar. A second pass then
 * walks the same screen-coordinate buffer, overpaints chosen bars with a top-rounded path and may
 * place a 16-pixel check icon under them. Every choice comes from the BarChartBuilder passed in,
 * read through its getters at draw time. drawDataSet fixes the order: reset the buffers, draw the
 * base bars, then draw the overlay.
 */
package com.wl.quitphone.backend.builder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import com.github.mikephil.charting.data.BarEntry;
import com.wl.toolbox.quitphone.R;

/**
 * 圆角条形图渲染器。
 *
 * <p>
 * 在超过限制的柱体上叠加绘制顶部圆角的渐变柱体，并可在柱体下方绘制勾号图标；
 * 圆角幅度随数据量变化。
 * </p>
 */
public class RoundedBarRenderer extends com.github.mikephil.charting.renderer.BarChartRenderer {
    // 图表构建器引用
    private final BarChartBuilder builder;

    /**
     * 构造函数
     *
     * @param builder 图表构建器
     */
    public RoundedBarRenderer(BarChartBuilder builder) {
        // The base class gets the chart's own animator and viewport, so the mAnimator phase and
        // mViewPortHandler bounds used below are the chart's.
        super(builder.getChart(), builder.getChart().getAnimator(), builder.getChart().getViewPortHandler());
        this.builder = builder;
    }

    /**
     * 绘制高亮区域（如超过限制的条目）。
     *
     * @param c         画布
     * @param dataSet   当前数据集
     * @param dataIndex 当前数据下标
     */
    private void drawHighlightedBars(Canvas c, com.github.mikephil.charting.interfaces.datasets.IBarDataSet dataSet, int dataIndex) {
        // 加载勾号图标
        Bitmap checkIcon = loadCheckIcon();
        // The icon is decoded and scaled each time this method runs, which is once per data set
        // per draw.
        int iconWidth = checkIcon.getWidth();
        int iconWidthHalf = iconWidth / 2;
        // Each bar takes four floats in the buffer, so j steps by 4 and j / 4 is the entry index.
        // Multiplying the length by the X phase limits the pass to bars already revealed by an X
        // animation.
        for (int j = 0; j < mBarBuffers[dataIndex].buffer.length * mAnimator.getPhaseX(); j += 4) {
            float left = mBarBuffers[dataIndex].buffer[j];
            float right = mBarBuffers[dataIndex].buffer[j + 2];
            float bottom = mBarBuffers[dataIndex].buffer[j + 1];
            float top = mBarBuffers[dataIndex].buffer[j + 3];
            float xPosition = (left + right) / 2f;
            // Bars are laid out left to right, so the first centre past the right edge ends the
            // loop. Bars left of the viewport are only skipped.
            if (!mViewPortHandler.isInBoundsRight(xPosition)) {
                break;
            }
            // 检查可见性
            if (mViewPortHandler.isInBoundsY(bottom) && mViewPortHandler.isInBoundsLeft(xPosition)) {
                // 绘制圆角条形
                BarEntry barEntry = dataSet.getEntryForIndex(j / 4);

                // 检查是否超过limit
                if (builder.isHighlightAboveLimit() && builder.getValues()[Math.round(barEntry.getX() - 1)] > builder.getLimit()) {
                    // This branch runs only when highlightAboveLimit is set and the builder value
                    // exceeds the limit. Both gradient stops come from
                    // dataSet.getColor(dataIndex), so the overlay is one flat colour.
                    int color = dataSet.getColor(dataIndex);
                    // 创建渐变
                    Shader gradient = new LinearGradient(
                            left, bottom, right, top,
                            color,
                            dataSet.getColor(dataIndex),
                            Shader.TileMode.CLAMP
                    );
                    // 创建画笔
                    Paint gradientPaint = new Paint();
                    gradientPaint.setShader(gradient);
                    gradientPaint.setAntiAlias(true);

                    // 绘制圆角矩形（上方圆角）
                    if (builder.getValues().length <= 35) {
                        // Up to 35 bars use a corner radius of 4, and more bars use 8. The locals
                        // are passed in the order left, bottom, right, top into
                        // createRoundedPath's (left, top, right, bottom) parameters, so the
                        // rounded edge is buffer[j+1].
                        c.drawPath(createRoundedPath(left, bottom, right, top, 4, 4, true), gradientPaint);
                    } else {
                        c.drawPath(createRoundedPath(left, bottom, right, top, 8, 8, true), gradientPaint);
                    }

                    // The icon is centred on the bar by subtracting half its width and sits 8
                    // pixels past the buffer[j+1] edge.
                    if (barEntry.getY() <= builder.getLimit()) {
                        if (builder.isShowValueLabels()) {
                            if (builder.isShowIcon()) {
                                // 绘制勾号图标
                                c.drawBitmap(checkIcon, xPosition - iconWidthHalf, bottom + 8, null);
                            } else {
                                // When showIcon is false, the bar at x = 7 gets no icon. drawIcon
                                // also skips a null bitmap.
                                if (barEntry.getX() != 7f) {
                                    drawIcon(c, checkIcon, xPosition - iconWidthHalf, bottom + 8);
                                }
                            }
                        }
                    }
                }
                // 创建渐变
                Shader gradient = new LinearGradient(
                        left, bottom, right, top,
                        builder.getHighColor(),
                        builder.getLowColor(),
                        Shader.TileMode.CLAMP
                );
                // 创建画笔
                Paint gradientPaint = new Paint();
                gradientPaint.setShader(gradient);
                gradientPaint.setAntiAlias(true);
            }
        }
    }

    /**
     * 绘制图标（位图为空时跳过）。
     *
     * @param c   画布
     * @param icon 图标位图
     * @param x    X坐标
     * @param y    Y坐标
     */
    private void drawIcon(Canvas c, Bitmap icon, float x, float y) {
        if (icon != null) {
            c.drawBitmap(icon, x, y, null);
        }
    }

    /**
     * 创建可自定义圆角的条形 Path。
     *
     * @param left         左坐标
     * @param top          顶部坐标
     * @param right        右坐标
     * @param bottom       底部坐标
     * @param radiusX      横向圆角半径
     * @param radiusY      纵向圆角半径
     * @param topRounded   是否仅顶部圆角（否则四角均为圆角）
     * @return Path 对象
     */
    private Path createRoundedPath(float left, float top, float right, float bottom,
                                   float radiusX, float radiusY, boolean topRounded) {
        // The radii are clamped to at least 0 and at most half the width or height, so opposite
        // arcs never overlap. A bar 6 wide with radius 4 gets radiusX 3. The outline starts below
        // the top-right corner and runs anticlockwise over the top and down the left side. It then
        // closes the bottom either square (topRounded) or with two more arcs, and returns up the
        // right side.
        Path path = new Path();
        radiusX = Math.max(radiusX, 0);
        radiusX = radiusX > (right - left) / 2f ? (right - left) / 2f : radiusX;
        radiusY = Math.max(radiusY, 0);
        radiusY = Math.min(radiusY, (bottom - top) / 2f);
        // 右上角
        path.moveTo(right, top + radiusY);
        path.arcTo(right - 2 * radiusX, top, right, top + 2 * radiusY, 0, -90, false);
        path.rLineTo(-(right - left - 2 * radiusX), 0); // 顶部直线

        // 左上角
        path.arcTo(left, top, left + 2 * radiusX, top + 2 * radiusY, 270, -90, false);
        path.rLineTo(0, bottom - top - 2 * radiusY); // 左侧直线

        if (topRounded) {
            // 底部直角
            path.rLineTo(0, radiusY);
            path.rLineTo(right - left, 0);
            path.rLineTo(0, -radiusY);
        } else {
            // 左下角
            path.arcTo(left, bottom - 2 * radiusY, left + 2 * radiusX, bottom, 180, -90, false);
            path.rLineTo(right - left - 2 * radiusX, 0); // 底部直线

            // 右下角
            path.arcTo(right - 2 * radiusX, bottom - 2 * radiusY, right, bottom, 90, -90, false);
        }

        path.rLineTo(0, -(bottom - top - 2 * radiusY)); // 右侧直线
        path.close();
        return path;
    }

    /**
     * 加载勾号图标并缩放到固定尺寸。
     *
     * @return 缩放后的勾号位图
     */
    private Bitmap loadCheckIcon() {
        // 加载并缩放图标
        Bitmap original = BitmapFactory.decodeResource(builder.getChart().getContext()
                .getResources(), R.drawable.ic_bar_check);
        // The size is 16 raw pixels, so the icon has the same pixel size on every screen density.
        int targetSize = 16; // 目标尺寸（像素）
        return Bitmap.createScaledBitmap(original, targetSize, targetSize, false);
    }

    /**
     * 绘制数据集：
     * <ol>
     *     <li>调用父类绘制默认柱状</li>
     *     <li>叠加高亮/圆角绘制</li>
     * </ol>
     *
     * @param c     画布
     * @param dataSet 当前数据集
     * @param index 序列索引
     */
    @Override
    public void drawDataSet(Canvas c, com.github.mikephil.charting.interfaces.datasets.IBarDataSet dataSet, int index) {
        // initBuffers runs first so that mBarBuffers matches the current data. super.drawDataSet
        // then fills mBarBuffers[index] with this data set's bar rectangles, which
        // drawHighlightedBars reads, so the overlay has to come after the base draw.
        initBuffers();
        super.drawDataSet(c, dataSet, index);
        drawHighlightedBars(c, dataSet, index);
    }
}
