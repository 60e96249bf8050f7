// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: a y
// axis on the left or right of the chart, labelled at round steps.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency axisDependency;

    public YAxis(AxisDependency axisDependency) {
        this.axisDependency = axisDependency;
    }

    public AxisDependency getAxisDependency() {
        return axisDependency;
    }

    /** The range of the data with a tenth of room above and below, unless set by the caller. */
    public void calculate(float dataMin, float dataMax) {
        float space = Math.abs(dataMax - dataMin) / 10f;
        calculate(dataMin, dataMax, space, space);
        // Label values are worked out here in calculate, unlike MPAndroidChart, where the y axis
        // renderer's computeAxis fills mEntries.
        computeEntries();
    }

    /**
     * Label values at a round step (1 to 10 times a power of ten) that gives about the label count
     * over the range: 0 to 125 with 5 labels gives 0, 30, 60, 90 and 120.
     */
    private void computeEntries() {
        float range = mAxisMaximum - mAxisMinimum;
        double magnitude = Math.pow(10, Math.floor(Math.log10(range / getLabelCount())));
        double step = Math.ceil(range / getLabelCount() / magnitude) * magnitude;
        double first = Math.ceil(mAxisMinimum / step) * step;
        int count = (int) Math.floor((mAxisMaximum - first) / step + 1e-6) + 1;
        mEntries = new float[Math.max(0, count)];
        for (int i = 0; i < mEntries.length; i++) {
            mEntries[i] = (float) (first + i * step);
        }
    }
}
