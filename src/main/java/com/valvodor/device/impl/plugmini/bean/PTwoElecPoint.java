package com.valvodor.device.impl.plugmini.bean;

/**
 * One point of PlugTwoElecChartView: a value at a day index, its label, and the screen
 * coordinates the chart computes for it.
 */
public class PTwoElecPoint {
    private float value;
    private int xIndex;
    private String text;
    private float xAxis;
    private float yAxis;

    public PTwoElecPoint() {
    }

    public PTwoElecPoint(float value, int xIndex) {
        this.value = value;
        this.xIndex = xIndex;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public int getxIndex() {
        return xIndex;
    }

    public void setxIndex(int xIndex) {
        this.xIndex = xIndex;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public float getxAxis() {
        return xAxis;
    }

    public void setxAxis(float xAxis) {
        this.xAxis = xAxis;
    }

    public float getyAxis() {
        return yAxis;
    }

    public void setyAxis(float yAxis) {
        this.yAxis = yAxis;
    }
}
