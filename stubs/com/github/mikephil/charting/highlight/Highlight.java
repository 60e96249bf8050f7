// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: the
// entry a tap has highlighted (MarkerView.refreshContent's type; the chart here highlights none).
package com.github.mikephil.charting.highlight;

/**
 * Empty, unlike MPAndroidChart's, which holds the x, y and data set index.
 */
public class Highlight {
}
