// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: the text
// the chart writes in its lower right corner; empty text writes none.
package com.github.mikephil.charting.components;

public class Description {

    /**
     * Starts empty here; MPAndroidChart starts with "Description Label".
     */
    private String text = "";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
