// Stand-in for the Tuya SDK (not served): TimeRangeBean — a cloud-stored motion event.
package com.tuya.smart.camera.middleware.cloud.bean;

public class TimeRangeBean {
    public enum STATUS {
        SELECT, UN_SELECT
    }

    private int startTime;
    private int endTime;
    private int v;
    private String snapshotUrl;
    private String describe;
    private STATUS status = STATUS.UN_SELECT;

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getV() {
        return v;
    }

    public void setV(int v) {
        this.v = v;
    }

    public String getSnapshotUrl() {
        return snapshotUrl;
    }

    public void setSnapshotUrl(String snapshotUrl) {
        this.snapshotUrl = snapshotUrl;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public STATUS getStatus() {
        return status;
    }

    public void setStatus(STATUS status) {
        this.status = status;
    }
}
