// Stand-in for the Tuya SDK (not served): TimerUpdateEnum.
package com.tuya.smart.home.sdk.constant;

public enum TimerUpdateEnum {
    OPEN, CLOSE, DELETE
}
