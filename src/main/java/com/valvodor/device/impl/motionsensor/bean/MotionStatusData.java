/*
 * Plain holder for a motion sensor's reported status: device type and id, movement flag,
 * timestamp, and the brightness, distance range, light and cloud settings. Everything is exposed
 * through getters and setters with no logic.
 */
package com.valvodor.device.impl.motionsensor.bean;

public class MotionStatusData {
    private String deviceType;
    private String deviceID;
    /**
     * A boxed Boolean, so it stays null until setIsMove is called, and callers that unbox it must
     * handle that case.
     */
    private Boolean isMove;
    private long time;

    /**
     * The string settings start as empty strings rather than null, while deviceType and deviceID
     * start as null and time starts at 0.
     */
    private String brightness = "";

    private String distanceRange = "";
    private String lightEnable = "";
    private String cloudEnable = "";

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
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

    public String getLightEnable() {
        return lightEnable;
    }

    public void setLightEnable(String lightEnable) {
        this.lightEnable = lightEnable;
    }

    public String getCloudEnable() {
        return cloudEnable;
    }

    public void setCloudEnable(String cloudEnable) {
        this.cloudEnable = cloudEnable;
    }

    public Boolean getIsMove() {
        return isMove;
    }

    public void setIsMove(Boolean isMove) {
        this.isMove = isMove;
    }

    public String getDistanceRange() {
        return distanceRange;
    }

    public void setDistanceRange(String distanceRange) {
        this.distanceRange = distanceRange;
    }
}
