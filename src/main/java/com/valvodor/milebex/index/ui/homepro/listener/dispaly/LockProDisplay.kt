/*
 * Builds the home card for a lock device. onRenderStart takes a snapshot of the lock state and
 * sets the switch and enable flags that iconRes then reads; that snapshot may come from a pending
 * temporary state instead of the reported one. deviceDes and desTextColor ignore any temporary
 * state and read the reported state afresh on every call. getLockState is the one place that
 * assembles a LockCardInfo, either from the temporary values or from the WoLockProDevice wrapper
 * built over the same device.
 */
package com.valvodor.milebex.index.ui.homepro.listener.dispaly

import cn.valvodor.milebex.R

import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.ext.resIdToString
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.lock.connect.LockConnector
import com.valvodor.device.impl.lock.enums.LockStatus
import com.valvodor.device.impl.lock.pro.WoLockProDevice
import com.valvodor.devicemodel.core.DeviceCacheManager
import com.valvodor.milebex.index.ui.homepro.bean.LockCardInfo
import com.valvodor.milebex.index.ui.homepro.utilis.HomeExecuteUtils

class LockProDisplay(device: IDevice) : ControlDisplayBase(device) {
    /**
     * Holds the snapshot from the last onRenderStart and stays null until then, so notifyHandle
     * before the first render returns the text "null".
     */
    private var lockInfo: LockCardInfo? = null
    /**
     * The cast requires the device to be a PhysicalDevice; any other IDevice throws
     * ClassCastException when the display is constructed.
     */
    private var lock = WoLockProDevice(device as PhysicalDevice)

    override fun onRenderStart() {
        lockInfo = getLockState(needTempState = true)
        // The card counts as on only for a calibrated lock in one of four statuses: unlocking,
        // unlocked, locking blocked or latch locked. For example, a calibrated lock reporting
        // LOCKED stays off, and an uncalibrated lock stays off whatever its status.
        val isOff = lockInfo!!.isCalibration && (lockInfo!!.lockStatus == LockStatus.UNLOCKING.code || lockInfo!!.lockStatus == LockStatus.UNLOCKED.code || lockInfo!!.lockStatus == LockStatus.LOCKING_BLOCKED.code || lockInfo!!.lockStatus == LockStatus.LATCH_LOCKED.code)
        isSwitchOn = isOff
        // Control is enabled only when the lock is calibrated and its slave is reported online.
        isControlEnable = lockInfo!!.isCalibration && lockInfo!!.isSlaveOnline
    }

    override fun iconRes() =  if (isSwitchOn){
        R.mipmap.icon_32pt_lock_highlight
    }else{
        super.iconRes()
    }

    override fun notifyHandle(): String {
        return lockInfo.toString()
    }

    override fun deviceDes(): String {
        // This reads the reported state, so while a temporary state is pending the text can
        // disagree with the switch flag set in onRenderStart.
        val lock = getLockState(needTempState = false)
        // The first matching condition wins, so a lock whose slave is offline and that is also
        // charging shows the offline text.
        return when {
            !lock.isSlaveOnline -> resIdToString(R.string.device_common_slave_offline)
            !lock.isCalibration -> resIdToString(R.string.home_pro_state_no_correct)
            lock.isCharging -> resIdToString(R.string.lockpro_block_charging)
            lock.isNotLockedAll -> resIdToString(R.string.lockpro_homecard_dual_notlockedall)
            lock.isLowTemperature -> resIdToString(R.string.lockpro_homecard_low_temp)
            lock.isLackMotivation -> resIdToString(R.string.lockpro_homecard_battery_low)

            else -> when (lock.lockStatus) {
                LockStatus.LOCKING.code -> resIdToString(R.string.smart_lock_locking)
                LockStatus.LOCKED.code ->  resIdToString(R.string.smart_lock_locked)
                LockStatus.UNLOCKING.code -> resIdToString(R.string.smart_lock_unlocking)
                LockStatus.UNLOCKED.code -> resIdToString(R.string.smart_lock_unlocked)
                LockStatus.UNLOCKING_BLOCKED.code -> resIdToString(R.string.lockpro_unlock_jammed)
                LockStatus.LOCKING_BLOCKED.code -> resIdToString(R.string.lockpro_lock_jammed)
                LockStatus.LATCH_LOCKED.code -> resIdToString(R.string.smartlock_locked_latch)
                else -> resIdToString(R.string.smart_lock_locked)
            }
        }
    }

    override fun desTextColor(): Int {
        return if (getLockState(needTempState = false).isAbNormal()) resIdToColor(R.color.home_card_offline) else super.desTextColor()
    }

    private fun getLockState(needTempState: Boolean = false) : LockCardInfo {

        val tempState = HomeExecuteUtils.getTempState(device)

        // A pending temporary state takes precedence over the device's reported state
        if (tempState != null && needTempState) {
            // The temporary branch sets calibration to true and block to false, reads charging
            // live from the device, and takes status and slave-online from the temporary map;
            // every other field keeps the LockCardInfo default. The casts need an Int and a
            // Boolean under those keys and throw otherwise.
            var cardInfo = LockCardInfo()
            with(cardInfo){
                this.isCalibration = true
                this.isBlock =  false
                this.isCharging = device.getRunBoolValue(RunDataType.WO_LOCK_BLOCK_CHARGING)
                this.lockStatus = tempState.newState[RunDataType.WO_LOCK_LOCK_STATUS] as Int
                this.isSlaveOnline = tempState.newState[RunDataType.WO_LOCK_SLAVE_ONLINE] as Boolean
            }
            return cardInfo
        }
        var cardInfo = LockCardInfo()
        with(cardInfo){
            this.isCalibration = lock.getCalibration()
            this.lockStatus = lock.getCombineLockStatus()
            // Block is derived from the combined status being one of the codes in
            // LockConnector.blockStatus.
            this.isBlock = LockConnector.blockStatus.contains(lockStatus)
            this.isNotLockedAll = lock.notLockedAll()
            this.isSlaveOnline = !lock.isSlaveOffline()
            this.isCharging = lock.getCombinedChargeStatus()
            this.isLackMotivation = lock.isLackMotivation()
            this.isLowTemperature = lock.isLowTemp()
        }

        return cardInfo
    }

    /**
     * The reified T makes the as? check a real runtime type test, so a missing property, a null
     * value or a value of another type all return defaultValue.
     */
    private inline fun <reified T> getPropertyValue(deviceId: String, propertyId: String, defaultValue: T): T {
        val property = DeviceCacheManager.getProperty(deviceId, propertyId)?.value
        return property as? T ?: defaultValue
    }

    override fun controlRawResId() = R.raw.home_card_control2

    override fun iconRawResId() = R.raw.home_lock_icon
}
