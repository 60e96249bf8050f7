// Stand-in for the contrarywind WheelView library (com.contrarywind.listener), which no registry
// serves: told the index of the item a WheelView stops on after the user moved it.
package com.contrarywind.listener;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
