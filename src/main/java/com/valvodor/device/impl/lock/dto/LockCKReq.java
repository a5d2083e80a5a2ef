/*
 * Request body that names a device by MAC and the kind of key asked for; Gson writes the MAC field
 * under the JSON name device_mac.
 */
package com.valvodor.device.impl.lock.dto;

import com.google.gson.annotations.SerializedName;

public class LockCKReq {
    @SerializedName("device_mac")
    private String mac;
    /**
     * Intended values for keyType; nothing in this class checks that keyType holds one of them.
     */
    public static final String USER = "user";
    public static final String CLOUD_SERVICE = "cloudService";
    private String keyType;

    public LockCKReq() {
    }

    public LockCKReq(String mac, String keyType) {
        this.mac = mac;
        this.keyType = keyType;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getKeyType() {
        return keyType;
    }

    public void setKeyType(String keyType) {
        this.keyType = keyType;
    }
}
