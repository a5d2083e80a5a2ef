/*
 * Data holder for one motion-sensor log entry: the type, movement flag, timestamp, brightness,
 * value and open state are set and read through plain accessors. Entries sort newest first by time
 * via compareTo. clone gives a shallow copy via Object.clone, so the copy and the original share
 * the same string fields.
 */
package com.valvodor.device.impl.motionsensor.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MotionSceneServiceLog implements Parcelable, Comparable<MotionSceneServiceLog>, Cloneable {
    private String logType;
    /**
     * Starts at 0 until setIsMove is called, and is stored as an int rather than a boolean.
     */
    private int isMove = 0;
    private long time;
    private String brightness;
    private String logValue;
    private String openState;

    public static final Parcelable.Creator<MotionSceneServiceLog> CREATOR = new Parcelable.Creator<MotionSceneServiceLog>() {
        @Override
        public MotionSceneServiceLog createFromParcel(Parcel source) {
            return new MotionSceneServiceLog(source);
        }

        @Override
        public MotionSceneServiceLog[] newArray(int size) {
            return new MotionSceneServiceLog[size];
        }
    };
    /**
     * Public and not read or written by any method in this class, so callers set and read it
     * directly.
     */
    public String headTime;

    public MotionSceneServiceLog() {
    }

    protected MotionSceneServiceLog(Parcel in) {
    }

    public static Creator<MotionSceneServiceLog> getCREATOR() {
        return CREATOR;
    }

    public String getLogType() {
        return logType;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public int getIsMove() {
        return isMove;
    }

    public void setIsMove(int isMove) {
        this.isMove = isMove;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getBrightness() {
        return brightness;
    }

    public void setBrightness(String brightness) {
        this.brightness = brightness;
    }

    public String getLogValue() {
        return logValue;
    }

    public void setLogValue(String logValue) {
        this.logValue = logValue;
    }

    public String getOpenState() {
        return openState;
    }

    public void setOpenState(String openState) {
        this.openState = openState;
    }

    /**
     * The arguments are swapped so that larger times come first. With this.time 100 and o.time
     * 200, Long.compare(200, 100) is positive, so this entry sorts after o. Long.compare also
     * avoids the overflow that subtracting two longs could hit.
     */
    @Override
    public int compareTo(MotionSceneServiceLog o) {
        // newest first
        return Long.compare(o.getTime(), this.getTime());
    }

    @Override
    public Object clone() {
        // The class implements Cloneable, so super.clone succeeds and the catch branch, which
        // would leave this null, is not reached.
        MotionSceneServiceLog motionSceneServiceLog = null;
        try {
            motionSceneServiceLog = (MotionSceneServiceLog) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return motionSceneServiceLog;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
