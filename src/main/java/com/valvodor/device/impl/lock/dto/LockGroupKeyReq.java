/*
 * Request body pairing a master device MAC with a slave device MAC. The no-argument constructor
 * leaves both null for setters or a serializer to fill, while the two-argument one sets both at
 * once.
 */
package com.valvodor.device.impl.lock.dto;

public class LockGroupKeyReq {
    private String masterMac;
    private String slaveMac;

    public LockGroupKeyReq() {
    }

    public LockGroupKeyReq(String masterMac, String slaveMac) {
        this.masterMac = masterMac;
        this.slaveMac = slaveMac;
    }

    public String getMasterMac() {
        return masterMac;
    }

    public void setMasterMac(String masterMac) {
        this.masterMac = masterMac;
    }

    public String getSlaveMac() {
        return slaveMac;
    }

    public void setSlaveMac(String slaveMac) {
        this.slaveMac = slaveMac;
    }
}
