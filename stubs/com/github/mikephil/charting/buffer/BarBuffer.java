// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: the
// pixel rectangles of one set's bars, four floats a bar: left, top, right, bottom.
package com.github.mikephil.charting.buffer;

public class BarBuffer {

    public final float[] buffer;

    public BarBuffer(int size) {
        // The library's buffer also fills itself from a data set through feed.
        buffer = new float[size];
    }
}
