// Stand-in for the contrarywind WheelView (com.contrarywind.view, the wheel of Android-PickerView),
// which no registry serves: a vertical wheel of its adapter's items. The item on the centre row,
// between the two divider lines, is the selection; the label is written beside it. A drag moves the
// wheel, a fling throws it on, a tap on another row brings that row to the centre; when the wheel
// has settled on an item, the listener gets its index. A cyclic wheel wraps around.
package com.contrarywind.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {

    private static final int TEXT_COLOR_OUT = 0xFFA8A8A8;
    // How fast a flung wheel slows down, in dp per second squared.
    private static final float DECELERATION = 3000f;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final int touchSlop;
    private WheelAdapter<?> adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean cyclic = true;
    private int itemsVisibleCount = 5;
    private float lineSpacingMultiplier = 1.6f;
    private String label;
    private int textColorCenter = 0xFF2A2A2A;
    // The item on the centre line, between two items while the wheel moves; any whole number when
    // cyclic.
    private float position;
    private float downY;
    private float lastY;
    private boolean dragging;
    private VelocityTracker velocityTracker;
    private ValueAnimator settleAnimator;

    public WheelView(Context context, AttributeSet attrs) {
        // Only the context is used here; the library's WheelView also reads text size, colours,
        // gravity and line spacing from the XML attributes.
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(15 * density);
        dividerPaint.setColor(0xFFD5D5D5);
        dividerPaint.setStrokeWidth(density);
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /** The rows shown; an even count gets one more, so that one row is in the centre. */
    public void setItemsVisibleCount(int visibleCount) {
        itemsVisibleCount = visibleCount % 2 == 0 ? visibleCount + 1 : visibleCount;
        requestLayout();
        invalidate();
    }

    /** The text size in dp. */
    public void setTextSize(float size) {
        textPaint.setTextSize(size * density);
        requestLayout();
        invalidate();
    }

    /** Row height as a multiple of the text height, where the layout leaves the height open. */
    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        // No range check is made here; the library ignores 0 and keeps the multiplier between 1
        // and 4.
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        requestLayout();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        requestLayout();
        invalidate();
    }

    /** Puts the item at the centre without telling the listener. */
    public void setCurrentItem(int currentItem) {
        if (settleAnimator != null) {
            settleAnimator.cancel();
        }
        position = currentItem;
        invalidate();
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float getRowHeight() {
        return getHeight() / (float) itemsVisibleCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0f;
        for (int i = 0; i < getItemsCount(); i++) {
            widest = Math.max(widest, textPaint.measureText(String.valueOf(adapter.getItem(i))));
        }
        float labelWidth = label == null ? 0f : textPaint.measureText(label) + 4 * density;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int width = (int) Math.ceil(widest + 2 * labelWidth + 16 * density);
        int height = (int) Math.ceil((fm.descent - fm.ascent) * lineSpacingMultiplier * itemsVisibleCount);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        float rowHeight = getRowHeight();
        float centreX = getWidth() / 2f;
        float centreY = getHeight() / 2f;
        canvas.drawLine(0, centreY - rowHeight / 2, getWidth(), centreY - rowHeight / 2, dividerPaint);
        canvas.drawLine(0, centreY + rowHeight / 2, getWidth(), centreY + rowHeight / 2, dividerPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int first = (int) Math.floor(position) - itemsVisibleCount / 2 - 1;
        for (int i = first; i <= first + itemsVisibleCount + 2; i++) {
            int index = cyclic ? Math.floorMod(i, count) : i;
            if (index < 0 || index >= count) {
                continue;
            }
            String text = String.valueOf(adapter.getItem(index));
            // Rows sit evenly spaced on a flat face here; the library lays them on a curved drum,
            // so they shrink and close up towards the top and bottom.
            float baseline = centreY + (i - position) * rowHeight - (fm.ascent + fm.descent) / 2;
            boolean centre = Math.abs(i - position) < 0.5f;
            textPaint.setColor(centre ? textColorCenter : TEXT_COLOR_OUT);
            canvas.drawText(text, centreX, baseline, textPaint);
            if (centre && label != null) {
                textPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(label, centreX + textPaint.measureText(text) / 2 + 4 * density, baseline, textPaint);
                textPaint.setTextAlign(Paint.Align.CENTER);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float rowHeight = getRowHeight();
        if (getItemsCount() == 0 || rowHeight <= 0) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (settleAnimator != null) {
                    settleAnimator.cancel();
                }
                downY = event.getY();
                lastY = downY;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // A finger moving down brings the items above to the centre.
                    position = clamp(position - (event.getY() - lastY) / rowHeight);
                    invalidate();
                }
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float target;
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    // A fling runs on, slowing down evenly, as far as its speed carries it.
                    float velocity = velocityTracker.getYVelocity();
                    target = position - velocity * Math.abs(velocity) / (2 * DECELERATION * density) / rowHeight;
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    target = Math.round(position) + Math.round((event.getY() - getHeight() / 2f) / rowHeight);
                } else {
                    target = position;
                }
                settleTo(Math.round(clamp(target)));
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            default:
                break;
        }
        return true;
    }

    private float clamp(float value) {
        return cyclic ? value : Math.max(0, Math.min(getItemsCount() - 1, value));
    }

    /** Turns the wheel to the item, then reports where it stopped. */
    private void settleTo(int target) {
        settleAnimator = ValueAnimator.ofFloat(position, target);
        settleAnimator.setDuration((long) Math.min(600, 150 + 60 * Math.abs(target - position)));
        settleAnimator.setInterpolator(new DecelerateInterpolator());
        settleAnimator.addUpdateListener(animation -> {
            position = (float) animation.getAnimatedValue();
            if (animation.getAnimatedFraction() >= 1f) {
                int index = Math.floorMod(target, getItemsCount());
                position = index;
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(index);
                }
            }
            invalidate();
        });
        settleAnimator.start();
    }
}
