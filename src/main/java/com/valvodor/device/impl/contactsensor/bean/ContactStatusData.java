package com.valvodor.device.impl.contactsensor.bean;

/**
 * A contact sensor's MQTT status report. The string fields start as "" so callers can test them
 * with isNotEmpty; setTimeOut and setSite carry the report's own key names.
 */
public class ContactStatusData {
    private String deviceType;
    private String deviceID;
    private long time;

    private String openState = "";
    private String brightness = "";
    private String lightEnable = "";
    private String setTimeOut = "";
    private String setSite = "";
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

    public String getOpenState() {
        return openState;
    }

    public void setOpenState(String openState) {
        this.openState = openState;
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

    public String getSetTimeOut() {
        return setTimeOut;
    }

    public void setSetTimeOut(String setTimeOut) {
        this.setTimeOut = setTimeOut;
    }

    public String getSetSite() {
        return setSite;
    }

    public void setSetSite(String setSite) {
        this.setSite = setSite;
    }

    public String getCloudEnable() {
        return cloudEnable;
    }

    public void setCloudEnable(String cloudEnable) {
        this.cloudEnable = cloudEnable;
    }
}
