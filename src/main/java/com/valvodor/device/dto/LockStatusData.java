/*
 * Holds one lock device's reported status as plain bean fields and turns the textual lock state
 * into a numeric code from LockStatus. getCode maps each of six known state strings to its enum
 * code. Null and any unrecognised string both fall back to the locked code, so a caller always
 * gets a code back. The boolean flags are only stored and returned.
 */
package com.valvodor.device.dto;

import com.valvodor.device.impl.lock.enums.LockStatus;

public class LockStatusData {

    private String deviceType;
    private String deviceID;
    private String lockState;
    private boolean isLowBattery;

    /**
     * Matching is exact and case-sensitive, so "Locked" with a capital letter takes the default
     * path and reports LOCKED.
     */
    public int getCode(){
        if (null == lockState)
            return LockStatus.LOCKED.getCode();
        switch( lockState){
            case "locked":
                // 锁定
                return LockStatus.LOCKED.getCode();
            case "locking":
                //正在上锁
                return LockStatus.LOCKING.getCode();
            case "lockingStop":
                //锁阻
                return LockStatus.LOCKING_BLOCKED.getCode();
            case "unlocking":
                //正在开锁
                return LockStatus.UNLOCKING.getCode();
            case "unlocked":
                //解锁
                return LockStatus.UNLOCKED.getCode();
            case "unlockingStop":
                //解锁阻止
                return LockStatus.UNLOCKING_BLOCKED.getCode();
            default:
        }
        // Reached by any string none of the six cases match; for example, "jammed" gives the same
        // code as "locked".
        return LockStatus.LOCKED.getCode();
    }
    private boolean isCalibrate;
    private boolean isSlaveOnline;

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

    public String getLockState() {
        return lockState;
    }

    public void setLockState(String lockState) {
        this.lockState = lockState;
    }

    public boolean isCalibrate() {
        return isCalibrate;
    }

    public void setCalibrate(boolean calibrate) {
        isCalibrate = calibrate;
    }

    public boolean isSlaveOnline() {
        return isSlaveOnline;
    }

    public void setSlaveOnline(boolean slaveOnline) {
        isSlaveOnline = slaveOnline;
    }

    public boolean isLowBattery() {
        return isLowBattery;
    }

    public void setLowBattery(boolean lowBattery) {
        isLowBattery = lowBattery;
    }
}
