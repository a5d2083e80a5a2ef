/*
 * Holds one product's two service flags next to its product key as plain get/set fields; both
 * flags read false until set.
 */
package com.q360.fastconnect.api.bean;

/**
 * Which SDK services a product may use: offline firmware upload and device log upload.
 */
public class ServiceInfo {
    private String pk;
    private boolean offlineOTA;
    private boolean uploadLog;

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public boolean isOfflineOTA() {
        return offlineOTA;
    }

    public void setOfflineOTA(boolean offlineOTA) {
        this.offlineOTA = offlineOTA;
    }

    public boolean isUploadLog() {
        return uploadLog;
    }

    public void setUploadLog(boolean uploadLog) {
        this.uploadLog = uploadLog;
    }

    @Override
    public String toString() {
        return "ServiceInfo{pk='" + pk + "', offlineOTA=" + offlineOTA + ", uploadLog=" + uploadLog + '}';
    }
}
