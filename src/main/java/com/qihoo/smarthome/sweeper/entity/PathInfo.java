package com.qihoo.smarthome.sweeper.entity;

import java.util.List;

/**
 * The sweeper's track: points (x, y in map units) from startPos on, with the heading at each point
 * in thousandths of a radian.
 */
public class PathInfo {
    private long pathID;
    private long startPos;
    private int pointCounts;
    private int totalPoints;
    private int isDisplay;
    public List<float[]> posArray;
    private List<Integer> posAngle;

    public long getPathID() {
        return pathID;
    }

    public void setStartPos(long startPos) {
        this.startPos = startPos;
    }

    public void setPointCounts(int pointCounts) {
        this.pointCounts = pointCounts;
    }

    public void setTotalPoints(int totalPoints) {
        this.totalPoints = totalPoints;
    }

    /** 1 hides the track on the main page. */
    public int isDisplay() {
        return isDisplay;
    }

    public List<float[]> getPosArray() {
        return posArray;
    }

    public void setPosArray(List<float[]> posArray) {
        this.posArray = posArray;
    }

    public List<Integer> getPosAngle() {
        return posAngle;
    }

    public void setPosAngle(List<Integer> posAngle) {
        this.posAngle = posAngle;
    }
}
