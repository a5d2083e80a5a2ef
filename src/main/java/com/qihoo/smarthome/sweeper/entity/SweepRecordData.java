/*
 * Carries one cleaning record on top of the fields inherited from MapInfo: timing and counter
 * values, state flags, a list of track points and the areas cleaned. It has only plain getters and
 * setters with no checks. Getters hand out the stored list references. toString prints these
 * fields first and then appends MapInfo's own string.
 */
package com.qihoo.smarthome.sweeper.entity;

import java.util.List;

public class SweepRecordData extends MapInfo {


    /**
     * start is held as a long and end as an int. The setters store values unchanged and never
     * check that end follows start.
     */
    private long start;
    private int end;
    private int sweep;
    private int mop;
    private int cleanTime;
    /**
     * isDown, isError and curState are plain ints with no range check.
     */
    private int isDown;
    private int isError;
    private int curState;

    /**
     * Each entry is a float array whose length and layout are set by whoever fills the list;
     * nothing here checks them.
     */
    private List<float[]> posArray;
    /**
     * Both lists stay null until set, and changes made through the returned reference affect this
     * record.
     */
    private List<SweepArea> cleanArea;

    private int avoidCarpetNumber;
    private int kitchenToiletLastSweepOnceClean;
    private int mopOn;


    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public int getSweep() {
        return sweep;
    }

    public void setSweep(int sweep) {
        this.sweep = sweep;
    }

    public int getMop() {
        return mop;
    }

    public void setMop(int mop) {
        this.mop = mop;
    }

    public int getCleanTime() {
        return cleanTime;
    }

    public void setCleanTime(int cleanTime) {
        this.cleanTime = cleanTime;
    }

    public int getIsDown() {
        return isDown;
    }

    public void setIsDown(int isDown) {
        this.isDown = isDown;
    }

    public int getIsError() {
        return isError;
    }

    public void setIsError(int isError) {
        this.isError = isError;
    }

    public int getCurState() {
        return curState;
    }

    public void setCurState(int curState) {
        this.curState = curState;
    }

    public List<float[]> getPosArray() {
        return posArray;
    }

    public void setPosArray(List<float[]> posArray) {
        this.posArray = posArray;
    }

    public List<SweepArea> getCleanArea() {
        return cleanArea;
    }

    public void setCleanArea(List<SweepArea> cleanArea) {
        this.cleanArea = cleanArea;
    }

    public int getAvoidCarpetNumber() {
        return avoidCarpetNumber;
    }

    public void setAvoidCarpetNumber(int avoidCarpetNumber) {
        this.avoidCarpetNumber = avoidCarpetNumber;
    }

    public int getKitchenToiletLastSweepOnceClean() {
        return kitchenToiletLastSweepOnceClean;
    }

    public void setKitchenToiletLastSweepOnceClean(int kitchenToiletLastSweepOnceClean) {
        this.kitchenToiletLastSweepOnceClean = kitchenToiletLastSweepOnceClean;
    }

    public int getMopOn() {
        return mopOn;
    }

    public void setMopOn(int mopOn) {
        this.mopOn = mopOn;
    }

    @Override
    public String toString() {
        // posArray is left out of the string; a float[] would print only its type and hash code
        // anyway.
        return "SweepRecordData{" +
                "start=" + start +
                ", end=" + end +
                ", sweep=" + sweep +
                ", mop=" + mop +
                ", cleanTime=" + cleanTime +
                ", isDown=" + isDown +
                ", isError=" + isError +
                ", curState=" + curState +
                ", cleanArea=" + cleanArea +
                ", avoidCarpetNumber=" + avoidCarpetNumber +
                ", kitchenToiletLastSweepOnceClean=" + kitchenToiletLastSweepOnceClean +
                ", mopOn=" + mopOn +
                "} " + super.toString();
    }
}
