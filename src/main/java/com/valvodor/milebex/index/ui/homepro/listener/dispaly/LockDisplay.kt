/*
 * Renders a smart lock's home card, optionally paired with a slave lock found through
 * LockConnector. Each render refreshes the slave and builds a LockCardInfo. The info comes from a
 * pending temporary state in HomeExecuteUtils if one exists, otherwise by merging the main and
 * slave locks' run data. It sets the on state and whether control is enabled, and later feeds the
 * notify string and the description.
 */
package com.valvodor.milebex.index.ui.homepro.listener.dispaly

import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToString
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.lock.connect.LockConnector
import com.valvodor.device.impl.lock.enums.LockStatus
import com.valvodor.milebex.index.ui.homepro.bean.LockCardInfo
import com.valvodor.milebex.index.ui.homepro.utilis.HomeExecuteUtils

/**
 * 锁显示效果
 */
class LockDisplay(device: IDevice) : ControlDisplayBase(device) {

    /**
     * 副锁
     */
    private var slaveLock: PhysicalDevice?

    private var lockInfo: LockCardInfo? = null

    /**
     * Holds the same object as device, typed as PhysicalDevice for run-data reads.
     */
    private var lock: PhysicalDevice

    init {
        lock = device as PhysicalDevice
        // Construction uses the cached slave lookup; onRenderStart replaces it with
        // getSlaveDevice.
        slaveLock =  LockConnector.getSlaveWithCache(lock)
    }

    override fun onRenderStart() {
        slaveLock = LockConnector.getSlaveDevice(lock)
        // Until this runs, notifyHandle returns "null" because lockInfo is unset.
        lockInfo = getLockState()

        // An uncalibrated lock is always off; when calibrated, unlocked, unlocking, latch locked
        // and blocked while locking count as on, all other codes as off.
        isSwitchOn = (
            if (lockInfo!!.isCalibration) {
                when (lockInfo!!.lockStatus){
                    LockStatus.UNLOCKED.code -> true
                    LockStatus.LOCKING_BLOCKED.code -> true
                    LockStatus.LOCKING.code -> false
                    LockStatus.UNLOCKING.code -> true
                    LockStatus.UNLOCKING_BLOCKED.code -> false
                    LockStatus.LOCKED.code -> false
                    LockStatus.LATCH_LOCKED.code -> true
                    else -> false
                }
            } else false)

        // Without a slave the control is enabled; with one it is enabled only when calibrated and
        // the slave is online.
        isControlEnable = if (lockInfo!!.isCalibration && lockInfo!!.isSlaveOnline && slaveLock != null) true else slaveLock == null
    }

    override fun iconRawResId(): Int {
        return R.raw.home_lock_icon
    }

    override fun iconRes(): Int =
        if (isSwitchOn) R.mipmap.icon_32pt_lock_highlight else super.iconRes()

    override fun notifyHandle(): String {
        return lockInfo.toString()
    }

    override fun controlRawResId(): Int {
        return R.raw.home_card_control2
    }

    override fun deviceDes(): String {
        // Falls back to a fresh read when no render has set lockInfo yet.
        val lockInfoTemp = lockInfo ?: getLockState()
        // An offline slave, missing calibration and charging each take precedence over the lock
        // status; an unrecognised status reads as locked.
        return when {
            slaveLock != null && !lockInfoTemp.isSlaveOnline -> resIdToString(R.string.device_common_slave_offline)
            !lockInfoTemp.isCalibration -> resIdToString(R.string.home_pro_state_no_correct)
            lockInfoTemp.isCharging -> resIdToString(R.string.lock_block_charging)
            lockInfoTemp.lockStatus == LockStatus.LOCKING.code
            || lockInfoTemp.lockStatus == LockStatus.LOCKED.code -> resIdToString(R.string.smart_lock_locked)
            lockInfoTemp.lockStatus == LockStatus.UNLOCKING.code
            || lockInfoTemp.lockStatus == LockStatus.UNLOCKED.code -> resIdToString(R.string.smart_lock_unlocked)
            lockInfoTemp.lockStatus == LockStatus.UNLOCKING_BLOCKED.code -> resIdToString(R.string.lock_status_blocked)
            lockInfoTemp.lockStatus == LockStatus.LOCKING_BLOCKED.code -> resIdToString(R.string.lock_status_blocked)
            lockInfoTemp.lockStatus == LockStatus.LATCH_LOCKED.code -> resIdToString(R.string.smartlock_locked_latch)
            else -> resIdToString(R.string.smart_lock_locked)
        }
    }

    /**
     * 获取锁状态 锁信息
     */
    private fun getLockState(): LockCardInfo {
        // A pending temporary state overrides run data and is reported as calibrated and
        // unblocked; its newState map must hold an Int status and a Boolean slave flag for the
        // casts below.
        val lockAction = HomeExecuteUtils.getTempState(device)
        if ( lockAction != null) {
            return  LockCardInfo().apply {
                isCalibration = true
                isBlock = false
                isCharging = device.getRunBoolValue(RunDataType.WO_LOCK_BLOCK_CHARGING, false)
                lockStatus =  lockAction.newState[RunDataType.WO_LOCK_LOCK_STATUS] as Int
                isSlaveOnline =  lockAction.newState[RunDataType.WO_LOCK_SLAVE_ONLINE] as Boolean
            }
        }else {
            val  calibration: Boolean
            val lockBlock: Boolean
            val lockStatus: Int
            val isSlaveOnline: Boolean
            val isCharging: Boolean
            // With a slave, both locks must be calibrated, a blocked status on either marks the
            // pair blocked, and charging on either counts.
            if (slaveLock != null) {
                calibration = lock.getRunBoolValue(RunDataType.WO_LOCK_IS_CALIBRATION, false) && slaveLock!!.getRunBoolValue(RunDataType.WO_LOCK_IS_CALIBRATION, false)
                lockBlock =
                    LockConnector.blockStatus.contains(lock.getRunIntValue(RunDataType.WO_LOCK_LOCK_STATUS, 0))
                            || LockConnector.blockStatus.contains(slaveLock!!.getRunIntValue(RunDataType.WO_LOCK_LOCK_STATUS, 0))
                val lockAStatus = lock.getRunIntValue(RunDataType.WO_LOCK_LOCK_STATUS, 0)
                val slaveLockStatus = slaveLock!!.getRunIntValue(RunDataType.WO_LOCK_LOCK_STATUS, 0)
                // The main lock's transitional and blocked codes win; otherwise the pair is
                // unlocked only when both are unlocked, e.g. main unlocked and slave locked gives
                // locked.
                lockStatus = when {
                    lockAStatus == LockStatus.LOCKING.code -> {
                        LockStatus.LOCKING.code
                    }
                    lockAStatus == LockStatus.UNLOCKING.code -> {
                        LockStatus.UNLOCKING.code
                    }
                    lockAStatus == LockStatus.LOCKING_BLOCKED.code -> {
                        LockStatus.LOCKING_BLOCKED.code
                    }
                    lockAStatus == LockStatus.UNLOCKING_BLOCKED.code -> {
                        LockStatus.UNLOCKING_BLOCKED.code
                    }
                    lockAStatus == LockStatus.UNLOCKED.code && slaveLockStatus == LockStatus.UNLOCKED.code -> {
                        LockStatus.UNLOCKED.code
                    }
                    else -> {
                        LockStatus.LOCKED.code
                    }
                }
                // Slave online is read from the main lock's run data, not from the slave device.
                isSlaveOnline = lock.getRunBoolValue(RunDataType.WO_LOCK_SLAVE_ONLINE, false)
                isCharging = device.getRunBoolValue(RunDataType.WO_LOCK_BLOCK_CHARGING, false)
                        || slaveLock!!.getRunBoolValue(RunDataType.WO_LOCK_BLOCK_CHARGING, false)
            } else {
                // Without a slave the main lock's values pass through unchanged, and the false
                // slave-online value is ignored by deviceDes since it checks slaveLock first.
                calibration = lock.getRunBoolValue(RunDataType.WO_LOCK_IS_CALIBRATION, false)
                lockBlock =  LockConnector.blockStatus.contains(lock.getRunIntValue(RunDataType.WO_LOCK_LOCK_STATUS, 0))
                lockStatus = lock.getRunIntValue(RunDataType.WO_LOCK_LOCK_STATUS, 0)
                isSlaveOnline = false
                isCharging = device.getRunBoolValue(RunDataType.WO_LOCK_BLOCK_CHARGING, false)
            }
            return LockCardInfo().also {
                it.isCalibration = calibration
                it.isBlock = lockBlock
                it.lockStatus = lockStatus
                it.isSlaveOnline = isSlaveOnline
                it.isCharging = isCharging
            }
        }
    }
}
