/*
 * An exception that carries a numeric code beside its message. Subclasses fix the code, as
 * RetryableException does with 102.
 */
package com.qihoo.ble.scan.exception;

/**
 * A BLE failure with its code: 100 timeout, 101 GATT, 102 retryable.
 */
public class BleException extends Exception {
    private final int code;
    private final String description;

    public BleException(int code, String description) {
        // The description also becomes the exception message, so getMessage and toString show the
        // same text.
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
