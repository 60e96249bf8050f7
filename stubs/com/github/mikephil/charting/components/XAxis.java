// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: the x
// axis, with its labels above or below the bars.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        /**
         * Two positions only; MPAndroidChart also has BOTH_SIDED, TOP_INSIDE and BOTTOM_INSIDE.
         */
        TOP, BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }

    /** Half a unit of room on each side, so the first and last bars show whole. */
    public void calculate(float dataMin, float dataMax) {
        calculate(dataMin, dataMax, 0.5f, 0.5f);
    }
}
