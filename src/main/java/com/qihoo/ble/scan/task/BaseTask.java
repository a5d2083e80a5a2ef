package com.qihoo.ble.scan.task;

/**
 * Base of the BLE scan and GATT tasks.
 */
public abstract class BaseTask {
}
