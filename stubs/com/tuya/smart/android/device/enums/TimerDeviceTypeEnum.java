// Stand-in for the Tuya SDK (not served): TimerDeviceTypeEnum.
package com.tuya.smart.android.device.enums;

public enum TimerDeviceTypeEnum {
    DEVICE, GROUP
}
