package com.q360.fastconnect.api.bean;

/**
 * A device the auto scan leaves out until expireTime (ms since the epoch).
 */
public class IgnoreDevice {
    public String id;
    public long expireTime;

    public IgnoreDevice(String id, long expireTime) {
        this.id = id;
        this.expireTime = expireTime;
    }
}
