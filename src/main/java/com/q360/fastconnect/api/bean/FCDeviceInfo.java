package com.q360.fastconnect.api.bean;

/**
 * What a device reports about itself when the phone connects to it: serial, product key, firmware
 * version, its BLE packet length and extra data passed on to the bind.
 */
public class FCDeviceInfo {
    private String sn;
    private String pk;
    private String version;
    private int ble_len;
    private String ext;

    public String getSn() {
        return sn;
    }

    public String getPk() {
        return pk;
    }

    public String getVersion() {
        return version;
    }

    public int getBle_len() {
        return ble_len;
    }

    public String getExtString() {
        return ext;
    }
}
