// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: the
// chart's legend. This chart draws no legend, which is what the app asks for by giving it no entries.
package com.github.mikephil.charting.components;

public class Legend {

    /**
     * Stores nothing, unlike MPAndroidChart, which then draws these entries.
     */
    public void setCustom(LegendEntry[] entries) {
    }
}
