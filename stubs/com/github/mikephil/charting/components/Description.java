// Stand-in for MPAndroidChart (not served, a renderer): the chart's description text, drawn
// at the bottom right.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "Description Label";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
