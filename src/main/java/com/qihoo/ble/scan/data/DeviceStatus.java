/*
 * Pairs an integer status, fixed at construction, with a mutable active flag that stays false
 * until setActive is called.
 */
package com.qihoo.ble.scan.data;

public class DeviceStatus {
    private int status;
    private boolean active;

    public DeviceStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
