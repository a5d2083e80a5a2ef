package com.qihoo.ble.scan.exception;

/**
 * A BLE write that may succeed when sent again (the link was busy).
 */
public class RetryableException extends BleException {
    public RetryableException(String description) {
        super(102, description);
    }
}
