/*
 * Plain mutable holder for a camera's reported values: battery, batteryRemainTime,
 * wirelessPowermode, deviceType, deviceID, sdStatus, basicPrivate, isOnline and moveDetect. It
 * does no validation, and each setter stores its value as given.
 */
package com.valvodor.device.impl.camera.dto;

public class TuyaCamData {
    /**
     * Starts at 100 rather than 0, so an object that has not been filled in reads as a full
     * battery.
     */
    private int battery = 100;
    /**
     * Holds -1 until a remaining time is set.
     */
    private int batteryRemainTime = -1;
    private int wirelessPowermode = 0;
    private String deviceType;
    private String deviceID;
    /**
     * sdStatus, basicPrivate, isOnline and moveDetect start at Java defaults of 0, false, false
     * and 0L, and deviceType and deviceID start as null.
     */
    private int sdStatus;
    private boolean basicPrivate;
    private boolean isOnline;
    private long moveDetect;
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

    public int getSdStatus() {
        return sdStatus;
    }

    public void setSdStatus(int sdStatus) {
        this.sdStatus = sdStatus;
    }

    public boolean isBasicPrivate() {
        return basicPrivate;
    }

    public void setBasicPrivate(boolean basicPrivate) {
        this.basicPrivate = basicPrivate;
    }

    public long getMoveDetect() {
        return moveDetect;
    }

    public void setMoveDetect(long moveDetect) {
        this.moveDetect = moveDetect;
    }

    public boolean isIsOnline() {
        return isOnline;
    }

    public void setIsOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public int getWirelessPowermode() {
        return wirelessPowermode;
    }

    public void setWirelessPowermode(int wirelessPowermode) {
        this.wirelessPowermode = wirelessPowermode;
    }

    public int getBatteryRemainTime() {
        return batteryRemainTime;
    }

    public void setBatteryRemainTime(int batteryRemainTime) {
        this.batteryRemainTime = batteryRemainTime;
    }
}
