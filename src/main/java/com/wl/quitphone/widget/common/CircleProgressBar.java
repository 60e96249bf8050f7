/*
 * Custom View that draws a circular progress ring: a full background circle, a rounded arc
 * sweeping clockwise from the top for progress out of max, and optionally the progress value as
 * centered text. Attributes are read once in the constructor into fields and three Paints.
 * onMeasure fixes the size and derives the radius when none was given, and onDraw rebuilds the arc
 * rectangle on every draw. The color and text-size setters redraw; the other setters only store.
 */
package com.wl.quitphone.widget.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.wl.toolbox.quitphone.R;

import app.device.DensityUtil;

public class CircleProgressBar extends View {

    private int max;    //最大进度
    private int progress;   //当前进度

    private int backColor;    //背景色
    private int frontColor;   //进度颜色
    private int viewWidth;    //控件的宽度
    private int viewHeight;   //控件的高度
    private float radius;     //圆的半径
    private float strokeWidth; //圆环的宽度
    private int textColor; //文字颜色
    private float textSize; //文字大小
    private boolean addText;

    private Paint backPaint;  //背景画笔
    private Paint frontPaint; //进度画笔
    private Paint textPaint; //文字画笔

    private RectF arcRect;    //用于绘制的矩形
    private float textOffset;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs before any measure or draw, so the Paints exist before a setter or onDraw uses
        // them.
        initFromAttributes(context, attrs);
    }

    /**
     * 获取参数
     */
    private void initFromAttributes(Context context, AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        //设置背景颜色,默认为白色
        backColor = array.getColor(R.styleable.CircleProgressBar_backColor, Color.WHITE);

        //设置进度条颜色,默认为浅蓝色
        frontColor = array.getColor(R.styleable.CircleProgressBar_frontColor, 0xff66ccff);

        //设置文字颜色
        textColor = array.getColor(R.styleable.CircleProgressBar_textColor, Color.RED);

        //设置文字大小
        textSize = array.getDimension(R.styleable.CircleProgressBar_textSize, 25f);

        //设置画笔粗细
        strokeWidth = array.getDimension(R.styleable.CircleProgressBar_ringWidth, 50f);

        //设置半径,默认为-1,表示自适应
        radius = array.getDimension(R.styleable.CircleProgressBar_radius, -1f);

        //设置当前进度
        progress = array.getInt(R.styleable.CircleProgressBar_progress, 0);

        //设置最大进度,默认为100%
        max = array.getInt(R.styleable.CircleProgressBar_max, 100);

        //是否展示文字
        addText = array.getBoolean(R.styleable.CircleProgressBar_addText, false);

        // Recycled only after every attribute is read; the TypedArray must not be touched
        // afterwards.
        array.recycle();

        //初始化背景的画笔
        backPaint = new Paint();
        backPaint.setColor(backColor);
        backPaint.setAntiAlias(true);
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(strokeWidth);

        //初始化进度画笔
        frontPaint = new Paint();
        frontPaint.setColor(frontColor);
        frontPaint.setAntiAlias(true);
        frontPaint.setStrokeCap(Paint.Cap.ROUND);
        frontPaint.setStyle(Paint.Style.STROKE);
        frontPaint.setStrokeWidth(strokeWidth);

        //初始化文字画笔
        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER); //文字居中
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics(); //返回字体的相关尺寸
        // ascent is negative, so descent - ascent is the full text height; with ascent -20 and
        // descent 5 the offset is 25 / 3 * 2 ≈ 16.7, and onDraw moves the baseline half of this
        // below the center.
        textOffset = (fontMetrics.descent - fontMetrics.ascent) / 3 * 2;

    }

    /**
     * 更新矩形的尺寸
     */
    private void updateArcRect() {
        //设置距离让矩形居中
        arcRect = new RectF();
        // Diameter is truncated to int and the square is centered: a 300x200 view with radius 75
        // gives left 75, top 25 and the rect (75, 25, 225, 175).
        int diameter = (int) (radius * 2);
        int leftWidth = (viewWidth - diameter) / 2;
        int topHeight = (viewHeight - diameter) / 2;
        arcRect.set(leftWidth, topHeight, leftWidth + diameter, diameter + topHeight);
    }

    /**
     * The arc starts at -90, the top, and runs clockwise; the sweep uses float division, so
     * progress 25 of max 100 gives 90 degrees, and max 0 gives Infinity, or NaN when progress is
     * also 0. The text is the raw progress value followed by a percent sign.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //绘制圆环
        updateArcRect();

        //计算扫过的角度
        float sweepAngle = (float) progress / max * 360;

        //绘制背景圆
        canvas.drawCircle(viewWidth / 2f, viewHeight / 2f, radius, backPaint);

        //绘制弧度
        canvas.drawArc(arcRect, -90, sweepAngle, false, frontPaint);

        //绘制文字
        if (addText)
            canvas.drawText(progress + "%", viewWidth / 2f, (viewHeight + textOffset) / 2, textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewWidth = measureSize(widthMeasureSpec);
        viewHeight = measureSize(heightMeasureSpec);

        //圆半径会超出控件边界,需要自适应或用户自定义
        if (radius <= 0) {
            // Only a non-positive radius is derived, so an attribute or setRadius value wins;
            // 200x300 with stroke 50 gives 100 - 50 = 50. Once positive, it stays fixed on later
            // measures even if the size changes.
            radius = Math.min(viewWidth, viewHeight) * 1.f / 2 - strokeWidth;
        }

        setMeasuredDimension(viewWidth, viewHeight);
    }

    /**
     * 测量模式
     */
    public int measureSize(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        // wrap_content or unbounded specs give a fixed 100dp, whatever limit an AT_MOST spec
        // carries; only EXACTLY uses the spec size.
        switch (specMode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                result = DensityUtil.dpToPx(getContext(), 100);
                break;
            default:
                result = MeasureSpec.getSize(measureSpec);
        }

        return result;
    }

    /**
     * 更新进度
     */
    public void updateProgress(int progress) {
        this.progress = progress;
        // Stores the value and redraws at once, unlike setProgress.
        invalidate();
    }

    /**
     * 设置最大值
     */
    public void setMax(int max) {
        // Takes effect on the next draw; no redraw is requested.
        this.max = max;
    }

    public void setRadius(float radius) {
        // A value of 0 or less is replaced by the derived radius on the next measure.
        this.radius = radius;
    }

    public void setBackColor(int backColor) {
        this.backColor = backColor;
        backPaint.setColor(backColor);
        invalidate();
    }

    public void setFrontColor(int frontColor) {
        this.frontColor = frontColor;
        frontPaint.setColor(frontColor);
        invalidate();
    }

    public void setAddText(boolean addText) {
        this.addText = addText;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        textPaint.setColor(textColor);
        invalidate();
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        textPaint.setTextSize(textSize);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Recomputed as at construction, so the text stays centered at the new size.
        textOffset = (fontMetrics.descent - fontMetrics.ascent) / 3 * 2;
        invalidate();
    }
}
