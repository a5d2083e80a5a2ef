package com.q360.common.module.api;

/**
 * Ways a device can be paired. The number is what the product config and the guide pages use.
 */
public enum SupportMode {
    AP(1),
    BLE(2),
    BLE_AP(3),
    SOUND_RECEIVE(4),
    QR_CODE_RECEIVE(5),
    SOUND_SEND(6);

    private final int mode;

    SupportMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    /** The mode with this number, or null. */
    public static SupportMode fromMode(int mode) {
        for (SupportMode value : values()) {
            if (value.mode == mode) {
                return value;
            }
        }
        return null;
    }
}
