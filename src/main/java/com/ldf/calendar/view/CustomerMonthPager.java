/*
 * Limits which horizontal drags a MonthPager responds to. onInterceptTouchEvent and onTouchEvent
 * both call shouldIntercept first. They hand the event to MonthPager only when it returns true,
 * and return false otherwise. shouldIntercept keeps the x of each ACTION_DOWN and judges later
 * ACTION_MOVE events against it.
 */
package com.ldf.calendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import common.widget.pager.swipe.SwipeDirection;

public class CustomerMonthPager extends MonthPager {

    private float touchStartX;

    private SwipeDirection allowedSwipeDirection = SwipeDirection.all;

    public CustomerMonthPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean shouldIntercept(MotionEvent ev) {
        if (allowedSwipeDirection == SwipeDirection.all) {
            return true;
        } else if (allowedSwipeDirection == SwipeDirection.none) {
            return false;
        }

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchStartX = ev.getX();
            return true;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            try {
                float touchCurrentX = ev.getX();
                float spanX = touchCurrentX - touchStartX;

                // A positive span is a move to the right of the down point. Down at 100 and a move
                // to 140 give 40, which is refused when the setting is right. Left refuses
                // negative spans instead.
                if (spanX > 0 && allowedSwipeDirection == SwipeDirection.right) {
                    return false;
                }

                if (spanX < 0 && allowedSwipeDirection == SwipeDirection.left) {
                    return false;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return true;

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // && short-circuits, so a refused event never reaches the MonthPager handler.
        return shouldIntercept(ev) && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return shouldIntercept(ev) && super.onTouchEvent(ev);
    }

    public void setAllowedSwipeDirection(SwipeDirection direction) {
        allowedSwipeDirection = direction;
    }
}
