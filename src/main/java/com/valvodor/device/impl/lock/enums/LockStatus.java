/*
 * Lock states, each tied to an integer code for converting to and from a numeric form.
 */
package com.valvodor.device.impl.lock.enums;

public enum LockStatus {
    LOCKED(0),
    UNLOCKED(1),
    LOCKING(2),
    UNLOCKING(3),
    LOCKING_BLOCKED(4),
    UNLOCKING_BLOCKED(5),
    LATCH_LOCKED(6);
    private int code;

    LockStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Linear scan over values(); an unknown code such as 9 falls back to LOCKED instead of
     * throwing or returning null.
     */
    public static LockStatus fromCode(int code) {
        for (LockStatus type : LockStatus.values()) {
            if (type.code == code) {
                return type;
            }
        }
        return LOCKED;
    }
}
