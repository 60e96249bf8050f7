/*
 * Text button that draws its own rounded GradientDrawable background from XML attributes and dims
 * itself while pressed. applyAttributes runs once from the constructor: it reads radii, stroke and
 * fill, builds the drawable, and makes the view centered and clickable. Both color setters replace
 * the drawable with a fill-only one that keeps the stored corner radii but has no stroke.
 * onTouchEvent adjusts alpha before handing the event to normal text view handling.
 */
package com.wl.quitphone.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.wl.toolbox.quitphone.R;

import app.device.DensityUtil;

public class CommonButton extends AppCompatTextView {


    //圆角半径
    private int cornerRadius;
    /**
     * Per-corner radii in pixels; a value still 0 after reading counts as unset and takes
     * cornerRadius instead.
     */
    private  int  topLeftRadius;
    private  int  topRightRadius;
    private  int  bottomRightRadius;
    private  int  bottomLeftRadius;
    //背景渲染样式
    private int backgroundStyle;
    //描边颜色
    private int strokeColor;
    //描边的宽度
    private  int  strokeWidth;
    //填充色
    private int fillColor;
    //默认值0
    private int defaultValue = 0;

    //是否显示press的动画
    private boolean showPressAnim = true;

    /**
     * Current background; each color setter builds a new one instead of changing this instance.
     */
    private GradientDrawable backgroundDrawable;


    public boolean isShowPressAnim() {
        return showPressAnim;
    }

    public void setShowPressAnim(boolean showPressAnim) {
        this.showPressAnim = showPressAnim;
    }

    public CommonButton(Context context) {
        this(context, null);
    }

    public CommonButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(attrs);
    }

    /**
     * 应用属性
     *
     * @param attrs 属性
     */
    private void applyAttributes(AttributeSet attrs) {
        TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.CommonButton);
        cornerRadius = t.getDimensionPixelOffset(R.styleable.CommonButton_cornersRadius, defaultValue);
        // Stroke width defaults to the pixel value DensityUtil returns for 2 dp.
        strokeWidth = t.getDimensionPixelOffset(R.styleable.CommonButton_borderSize, DensityUtil.dpToPx(getContext(), 2));
        strokeColor = t.getColor(R.styleable.CommonButton_borderColor, getResources().getColor(R.color.colorPrimary));
        fillColor = t.getColor(R.styleable.CommonButton_fillColor, Color.TRANSPARENT);
        backgroundStyle = t.getInt(R.styleable.CommonButton_backgroundStyle, 1);
        topLeftRadius = t.getDimensionPixelOffset(R.styleable.CommonButton_topLeftRadius, defaultValue);
        topRightRadius = t.getDimensionPixelOffset(R.styleable.CommonButton_topRightRadius, defaultValue);
        bottomRightRadius = t.getDimensionPixelOffset(R.styleable.CommonButton_bottomRightRadius, defaultValue);
        bottomLeftRadius = t.getDimensionPixelOffset(R.styleable.CommonButton_bottomLeftRadius, defaultValue);

        // Fallback example: with cornersRadius 8 px and only topLeftRadius 4 px set, the corners
        // become 4, 8, 8, 8 clockwise from top left.
        if (defaultValue == topLeftRadius) topLeftRadius = cornerRadius;
        if (defaultValue == topRightRadius) topRightRadius = cornerRadius;
        if (defaultValue == bottomRightRadius) bottomRightRadius = cornerRadius;
        if (defaultValue == bottomLeftRadius) bottomLeftRadius = cornerRadius;

        //释放资源
        t.recycle();

        backgroundDrawable = new GradientDrawable();
        // GradientDrawable takes eight values, an x and a y radius per corner in the order
        // top-left, top-right, bottom-right, bottom-left, so each radius appears twice to give
        // circular corners.
        backgroundDrawable.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});

        switch (backgroundStyle) {
            case 0: // 只有描边
                backgroundDrawable.setStroke(strokeWidth, strokeColor);
                break;
            case 1: //只有填充
                backgroundDrawable.setColor(fillColor);
                break;
            case 2: //描边和填充
                backgroundDrawable.setStroke(strokeWidth, strokeColor);
                backgroundDrawable.setColor(fillColor);
                break;
        }

        setGravity(Gravity.CENTER);
        setBackground(backgroundDrawable);
        // Clickable makes the superclass consume ACTION_DOWN, so the later ACTION_UP or
        // ACTION_CANCEL that restores full alpha is delivered here.
        setClickable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isShowPressAnim()) {
            // getAction is compared without masking, so pointer-down and pointer-up actions from
            // multi-touch match no case and leave alpha unchanged.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    setAlpha(0.5f);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    setAlpha(1f);
                    break;
            }
        }
        // The press effect only changes alpha; click handling and the return value come from the
        // superclass.
        return super.onTouchEvent(event);
    }

    //设置背景色
    public void setBackGroundColor(int color){
        backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
        // Expects a color resource id, which getResources resolves to a value; the new drawable is
        // fill-only, so any stroke from XML is gone.
        backgroundDrawable.setColor(getResources().getColor(color));
        setBackground(backgroundDrawable);
    }

    //设置背景色(传入字符串)
    public void setBackGroundColorStr(String colorStr){
        backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on others; for example "#80000000" gives a half-transparent
        // black fill.
        backgroundDrawable.setColor(Color.parseColor(colorStr));
        setBackground(backgroundDrawable);
    }

}
