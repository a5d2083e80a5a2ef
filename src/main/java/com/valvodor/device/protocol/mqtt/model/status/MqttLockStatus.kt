/*
 * Carries a lock's MQTT-reported status, with every field nullable and null by default, and turns
 * the lockState text into a LockStatus code through the code getter.
 */
package com.valvodor.device.protocol.mqtt.model.status

import com.valvodor.device.impl.lock.enums.LockStatus
import java.io.Serializable

data class MqttLockStatus(
    val online: Boolean? = null,
    val lockState: String? = null,
    val isCalibrate: Boolean? = null,
    val isSlaveOnline: Boolean? = null,
    val isLowBattery: Boolean? = null,
    val isMasterUnlockManually: Boolean? = null,
    val isSlaveUnlockManually: Boolean? = null
) : Serializable {

    // Unknown or missing states are reported as locked
    val code: Int get() {
        // Matching is exact and case-sensitive, so "Locked" falls through to the else branch; the
        // getter recomputes on each read and stores nothing.
        return when (lockState) {
            "locking" -> LockStatus.LOCKING.code
            "unlocking" -> LockStatus.UNLOCKING.code
            "lockingStop" -> LockStatus.LOCKING_BLOCKED.code
            "unlockingStop" -> LockStatus.UNLOCKING_BLOCKED.code
            "locked" -> LockStatus.LOCKED.code
            "unlocked" -> LockStatus.UNLOCKED.code
            "latchBoltLocked" -> LockStatus.LATCH_LOCKED.code
            else -> LockStatus.LOCKED.code
        }
    }
}
