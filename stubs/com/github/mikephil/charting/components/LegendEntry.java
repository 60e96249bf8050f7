// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: one
// legend entry (the app only makes an empty array of them).
package com.github.mikephil.charting.components;

/**
 * Empty, unlike MPAndroidChart's, which holds a label, form and colour.
 */
public class LegendEntry {
}
