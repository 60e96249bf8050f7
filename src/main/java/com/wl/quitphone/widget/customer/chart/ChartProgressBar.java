/*
 * Draws a bar chart from values given through its setters. Callers set the data, bar height, pin
 * margin, average line and maximum, then call build, which remeasures and redraws. onMeasure sets
 * the height from barTop and barHeight. onDraw draws each bar, tracks the highest one and places
 * the pin and its text above it. Nothing is drawn until there is data and a positive maximum.
 */
package com.wl.quitphone.widget.customer.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * Bar chart of evenly spaced bars scaled to a maximum value. Bars above the average take one
 * colour, the others a second one. A pin with the value text marks the highest bar. The top of the
 * bar area lies the pin's height plus half of pinMarginBottom below the view's top.
 */
public class ChartProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * setDataList stores the caller's list itself, so later changes to that list appear on the
     * next draw.
     */
    private ArrayList<ChartDataPoint> dataList = new ArrayList<>();
    private int barHeight;
    private int pinMarginBottom;
    private float average;
    private int aboveColor;
    private int belowColor;
    private float maxValue;

    public ChartProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getPinDrawable() {
        return android.R.drawable.arrow_down_float;
    }

    public void setBarHeight(int barHeight) {
        this.barHeight = barHeight;
    }

    public void setPinMarginBottom(int pinMarginBottom) {
        this.pinMarginBottom = pinMarginBottom;
    }

    public void setAverageLine(float average, int aboveColor, int belowColor) {
        this.average = average;
        this.aboveColor = aboveColor;
        this.belowColor = belowColor;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public void setDataList(ArrayList<ChartDataPoint> dataList) {
        this.dataList = dataList;
    }

    public void build() {
        requestLayout();
        invalidate();
    }

    private int barTop() {
        // Integer division: a pinMarginBottom of 9 adds 4 pixels.
        return getResources().getDrawable(getPinDrawable()).getIntrinsicHeight() + pinMarginBottom / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent's spec; height is always barTop plus barHeight, whatever the
        // spec asks for.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), barTop() + barHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (dataList.isEmpty() || maxValue <= 0) {
            return;
        }
        int top = barTop();
        // Each bar gets an equal slot of the width and fills the middle half of it, from a quarter
        // to three quarters of the slot. With 7 bars on 700px a slot is 100px, and bar 2 spans 225
        // to 275.
        float slot = getWidth() / (float) dataList.size();
        int highest = 0;
        for (int i = 0; i < dataList.size(); i++) {
            ChartDataPoint point = dataList.get(i);
            // Values are capped at maxValue, so no bar rises above the bar area. With max 100 and
            // barHeight 200, a value of 150 draws 200px tall and 50 draws 100px.
            float height = Math.min(point.value, maxValue) / maxValue * barHeight;
            // The test is strict, so a value equal to the average takes belowColor.
            paint.setColor(point.value > average ? aboveColor : belowColor);
            canvas.drawRect(i * slot + slot / 4, top + barHeight - height, i * slot + slot * 3 / 4, top + barHeight, paint);
            // The strict comparison keeps the first of equal values, so a tie puts the pin on the
            // leftmost bar.
            if (point.value > dataList.get(highest).value) {
                highest = i;
            }
        }
        ChartDataPoint point = dataList.get(highest);
        Drawable pin = getResources().getDrawable(getPinDrawable());
        // The pin's bottom sits half the margin above the top of the highest bar. For a
        // full-height bar and an even margin, the pin's top meets the view's top, filling the room
        // barTop reserved.
        float pinBottom = top + barHeight - Math.min(point.value, maxValue) / maxValue * barHeight - pinMarginBottom / 2f;
        int pinLeft = (int) (highest * slot + slot / 2 - pin.getIntrinsicWidth() / 2f);
        pin.setBounds(pinLeft, (int) pinBottom - pin.getIntrinsicHeight(), pinLeft + pin.getIntrinsicWidth(), (int) pinBottom);
        pin.draw(canvas);
        paint.setColor(aboveColor);
        // The value text is drawn in aboveColor at 80% of the pin's height. It starts at the pin's
        // right edge, with its baseline at the pin's bottom.
        paint.setTextSize(pin.getIntrinsicHeight() * 0.8f);
        canvas.drawText(point.valueText, pinLeft + pin.getIntrinsicWidth(), pinBottom, paint);
    }
}
