package com.q360.fastconnect.api.bean;

/**
 * A bind code from the cloud; the device sends it back when it comes online.
 */
public class FCResDeviceCodeInfo {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
