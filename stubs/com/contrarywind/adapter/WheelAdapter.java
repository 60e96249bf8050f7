// Stand-in for the contrarywind WheelView library (com.contrarywind.adapter), which no registry
// serves: the items a WheelView shows.
package com.contrarywind.adapter;

/**
 * The library's interface also declares indexOf.
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);
}
