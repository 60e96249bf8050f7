// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: a view
// made from a layout, to be drawn at a highlighted bar. The chart here highlights no bar (the app's
// sets turn highlights off), so it is never drawn.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /** Subclasses fill their views from the highlighted entry. */
    public void refreshContent(Entry e, Highlight highlight) {
    }

    /** Where the marker's top left corner goes, relative to the point it marks. */
    public MPPointF getOffset() {
        return new MPPointF(0f, 0f);
    }
}
