// Stand-in for Android-PickerView (com.bigkoo.pickerview.adapter), which no registry serves: a wheel
// of the whole numbers from min to max; item i is min + i.
package com.bigkoo.pickerview.adapter;

import com.contrarywind.adapter.WheelAdapter;

public class NumericWheelAdapter implements WheelAdapter<Integer> {

    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public Integer getItem(int index) {
        // Out of range, this still gives minValue + index, where the library's adapter returns 0.
        return minValue + index;
    }
}
