/*
 * Holds no behaviour; each value is only a mode for the pager to read.
 */
package common.widget.pager.swipe;

/**
 * Which swipes CustomerMonthPager lets through: all, none, or all but the finger moving left or
 * right.
 */
public enum SwipeDirection {
    all, none, left, right
}
