// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: a point,
// or an anchor given as fractions of a label's size.
package com.github.mikephil.charting.utils;

public class MPPointF {

    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
