// Stand-in for the Tuya SDK (not served): CloudStatusBean — the cloud-storage service state of a camera.
package com.tuya.smart.android.camera.sdk.bean;

public class CloudStatusBean {
    private int status;
    private String key;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
