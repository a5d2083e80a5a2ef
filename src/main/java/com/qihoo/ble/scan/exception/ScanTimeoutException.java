/*
 * Timeout failure with code 100; the source string is appended to its message.
 */
package com.qihoo.ble.scan.exception;

/**
 * 超时失败的异常
 */

public class ScanTimeoutException extends BleException {

    public ScanTimeoutException(String source) {
        super(100,"Timeout Exception Occurred! src:" + source);
    }
}
