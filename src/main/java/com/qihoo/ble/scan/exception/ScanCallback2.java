package com.qihoo.ble.scan.exception;

/**
 * A BLE failure with its code: 100 timeout, 101 GATT, 102 retryable.
 */
public class ScanCallback2 extends Exception {
    private final int code;
    private final String description;

    public ScanCallback2(int code, String description) {
        super(description);
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "BleException{code=" + code + ", description='" + description + "'}";
    }
}
