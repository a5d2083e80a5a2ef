package com.q360.fastconnect.api.bean;

/**
 * Whether the auto scan may open the pairing page for a device it finds.
 */
public enum PopWindowType {
    ALLOW, NOT_ALLOW
}
