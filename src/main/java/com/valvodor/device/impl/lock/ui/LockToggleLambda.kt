/*
 * Chooses what one toggle tap does: no command while either lock is moving, emergency unlock when
 * uncalibrated, bleControl action 0 or 1 from the run status, or a latch dialog for a locked
 * night-latch lock.
 */
package com.valvodor.device.impl.lock.ui

import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.impl.lock.enums.LockStatus
import kotlinx.coroutines.CoroutineScope

internal class LockToggleLambda(private val activity: LockControlActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        this.activity.retryTimes = 0
        // A group with an online slave counts as calibrated only when both locks report
        // calibration; otherwise only the master's flag counts.
        val isCalibrated = if (this.activity.isLockGroup && this.activity.slaveOnline) {
            this.activity.device!!.getRunBoolValue(RunDataType.WO_LOCK_IS_CALIBRATION) && this.activity.slaveDevice!!.getRunBoolValue(RunDataType.WO_LOCK_IS_CALIBRATION)
        } else {
            this.activity.device!!.getRunBoolValue(RunDataType.WO_LOCK_IS_CALIBRATION)
        }
        var shouldLock = false

        val lockStatus = this.activity.device!!.getRunIntValue(RunDataType.WO_LOCK_LOCK_STATUS)
        val slaveStatus = this.activity.slaveDevice?.getRunIntValue(RunDataType.WO_LOCK_LOCK_STATUS)
        // Returns without any command while either lock reports a status found in
        // movingStatusList.
        if (this.activity.movingStatusList.contains(lockStatus) || this.activity.movingStatusList.contains(slaveStatus)) {
            return
        }
        if (!isCalibrated) {
            this.activity.unlockEmergency()
        } else if (this.activity.isLockGroup && this.activity.slaveOnline) {
            if (this.activity.movingStatusList.contains(lockStatus) || this.activity.movingStatusList.contains(slaveStatus)) {
                return
            } else {
                // Action 0 when a lock is blocked while locking or the group is only unlocked, otherwise action 1
                if (listOf(lockStatus, slaveStatus).contains(LockStatus.LOCKING_BLOCKED.code) || (!listOf(lockStatus, slaveStatus).contains(LockStatus.UNLOCKING_BLOCKED.code) && !listOf(lockStatus, slaveStatus).contains(LockStatus.LOCKED.code) && listOf(lockStatus, slaveStatus).contains(LockStatus.UNLOCKED.code))) {
                    shouldLock = true
                }
                // Example: master UNLOCKED and slave UNLOCKING_BLOCKED gives action 1, because the
                // unlocking block rules out the unlocked-only case; LOCKING_BLOCKED on either lock
                // gives 0.
                this.activity.bleControl((if (shouldLock) 0 else 1))
            }
        } else if (!this.activity.isNightLatchLock || !listOf(LockStatus.LOCKED.code, LockStatus.LATCH_LOCKED.code, LockStatus.UNLOCKING_BLOCKED.code).contains(lockStatus)) {
            // A status in neither list, such as LATCH_LOCKED on a lock that is not a night latch,
            // sends no command.
            if (listOf(LockStatus.LOCKED.code, LockStatus.UNLOCKING_BLOCKED.code).contains(lockStatus)) {
                this.activity.bleControl(1)
            } else if (listOf(LockStatus.UNLOCKED.code, LockStatus.LOCKING_BLOCKED.code).contains(lockStatus)) {
                this.activity.bleControl(0)
            }
        } else {
            // Reached only by a night-latch lock that is LOCKED, LATCH_LOCKED or
            // UNLOCKING_BLOCKED; the dialog gets the raw status.
            this.activity.showLatchLockDialog(lockStatus)
        }
    }
}
