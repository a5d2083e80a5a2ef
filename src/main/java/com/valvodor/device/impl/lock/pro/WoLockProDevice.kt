/*
 * Wraps a physical lock as a "pro" lock that can be paired with a second (slave) lock, and merges
 * both locks' cached properties into single answers for the UI. Each combined query reads the main
 * lock's properties from DeviceCacheManager under uniqueId(). It finds the slave id in the list
 * cached under property "128", and consults the slave only when the device reports itself as
 * grouped and that id is non-blank. getCombineLockStatus picks the newer of the two lock-status
 * properties and can write the merged value back to the cache under a fixed local id. The page
 * methods refresh the IoT-connected flag before opening a named React Native page, and refreshPros
 * and refreshMacs list which properties and ids should be reloaded.
 */
package com.valvodor.device.impl.lock.pro

import android.content.Context

import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.getGroupName
import com.valvodor.device.abs.getLinkDevice
import com.valvodor.device.abs.isGroup
import com.valvodor.device.abs.setIotConnected
import com.valvodor.device.abs.type.IReactDevice
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.dm.IProRefresh
import com.valvodor.device.impl.lock.connect.LockConnector
import com.valvodor.device.impl.lock.dto.WoLockDevice
import com.valvodor.device.impl.lock.enums.LockStatus
import com.valvodor.device.util.navigateToRN
import com.valvodor.device.util.LowBatteryManager
import com.valvodor.devicemodel.revivificationMac
import com.valvodor.devicemodel.core.DeviceCacheManager
import com.valvodor.devicemodel.core.bean.DeviceProperty

import org.json.JSONObject

/**
 * 锁pro装饰器
 */
internal class WoLockProDevice(val physicalDevice: PhysicalDevice) :
    WoLockDevice(physicalDevice), IReactDevice, IProRefresh {
    /**
     * Exposes the wrapped physical device, so the IReactDevice side and the setIotConnected call
     * in toRNPage act on the same object.
     */
    override val device: PhysicalDevice
        get() = physicalDevice

    fun toControlPage(context: Context) {
        toRNPage(context, "HomePage")
    }

    fun toFirmwarePage(context: Context) {
        toRNPage(context, "LockProFirmBatteryPage")
    }

    fun toEmergencyResumePage(context: Context) {
        toRNPage(context, "BlockedPage")
    }

    fun toEmergencyUnlockPage(context: Context) {
        toRNPage(context, "EmergencyUnlockPage")
    }

    fun toGroupGuidePage(context: Context) {
        toRNPage(context, "GroupGuidePage")
    }

    fun toCalibrationPage(context: Context) {
        toRNPage(context, "CalibrationPage")
    }

    /**
     * Returns the element at index 1 of the list cached under "128", or null in three cases: the
     * property is missing, its value is not a list, or the list has fewer than two entries.
     * runCatching turns the failing cast into null.
     */
    fun getSlaveDeviceMac(): String? {
        return runCatching {
            DeviceCacheManager.getProperty(uniqueId(), "128")?.value as List<String>
        }.getOrNull()?.getOrNull(1)
    }

    /**
     * 是否绑定从锁
     */
    private val isGrouped get() = physicalDevice.isGroup()

    /**
     * 组合后的status
     * 如果主从锁状态一致，直接返回主锁状态
     * 如果不一致，获取最新的状态
     * 如果最新的状态是locking或者unlocking，直接取该状态
     * 其他情况通过combineStatus()方法做合并
     */
    fun getCombineLockStatus(notifyPropertyChange: Boolean = false): Int {
        // Computes the status shown for a possibly paired lock; with notifyPropertyChange set, it
        // also stores the result under LOCK_PRO_LOCAL_STATUS, so callers that only need the value
        // leave the default false.
        val mainLockDeviceId = uniqueId()
        val mainProperty = getProperty(mainLockDeviceId, "1600")
        // A missing lock-status property, or one whose value is not an Int, counts as LOCKED, both
        // here and for the slave below.
        val mainLockStatus = mainProperty?.value as? Int ?: LockStatus.LOCKED.code
        val slaveLockDeviceId = getSlaveDeviceMac()
        // Shadows the class property: grouping only counts when a slave id was actually found, so
        // a grouped device with no cached slave id behaves as a single lock.
        val isGrouped = isGrouped && !slaveLockDeviceId.isNullOrBlank()
        if (!isGrouped) {
            changeLocalProperty(mainProperty, notifyPropertyChange)
            return mainLockStatus
        }
        val slaveProperty = getProperty(slaveLockDeviceId, "1600")
        val slaveLockStatus = slaveProperty?.value as? Int ?: LockStatus.LOCKED.code
        // When both locks agree, the value is the same either way; the newer property is stored
        // only so that its timestamp and seq carry over into the local cache.
        if (mainLockStatus == slaveLockStatus) {
            val latestStatus = getLatestStatus(mainProperty, slaveProperty)
            changeLocalProperty(latestStatus, notifyPropertyChange)
            return mainLockStatus
        }
        val latestStatus = getLatestStatus(mainProperty, slaveProperty)
        val latestLockStatus = latestStatus?.value as? Int ?: LockStatus.LOCKED.code
        val finalStatus =
            if (latestLockStatus == LockStatus.LOCKING.code || latestLockStatus == LockStatus.UNLOCKING.code) {
                latestLockStatus
            } else {
                // Otherwise the priority merge decides. Example: main UNLOCKED at time 200 and
                // slave LOCKING_BLOCKED at time 100 yields LOCKING_BLOCKED.
                combineStatus(mainLockStatus, slaveLockStatus)
            }
        // 手动构造主锁的property，使用最新状态的时间戳
        val combineProperty = latestStatus?.run {
            // Built under the main lock's id so the merged value looks like a main-lock property.
            // If neither lock has a status property, latestStatus is null and nothing is stored.
            DeviceProperty(
                deviceId = mainLockDeviceId,
                propertyId = "1600",
                value = finalStatus,
                timestamp = this.timestamp,
            )
        }
        changeLocalProperty(combineProperty, notifyPropertyChange)
        return finalStatus
    }

    /**
     * 根据Mac，获取锁的状态，默认为主锁
     */
    fun getLockStatus(lockMac: String = uniqueId()): Int {
        // Reads the raw, unmerged status of a single lock, using the same LOCKED default as
        // getCombineLockStatus.
        return getProperty(lockMac, "1600")?.value as? Int ?: LockStatus.LOCKED.code
    }

    /**
     * 主从锁是否存在未锁定的状态
     * simpleCheck为true时，主锁或从锁处于unlockStatus即返回true
     * 否则还需要组合状态为locked
     */
    fun notLockedAll(simpleCheck: Boolean = false): Boolean {
        val slaveLockDeviceId = getSlaveDeviceMac()
        val mainLockStatus = getLockStatus()
        // The status codes that LockConnector treats as unlocked; membership is tested for each
        // lock separately.
        val abnormalStatus = LockConnector.unlockStatus
        if (!isGrouped || slaveLockDeviceId.isNullOrBlank()) {
            return if (simpleCheck) {
                abnormalStatus.contains(mainLockStatus)
            } else {
                false
            }
        }
        val slaveLockStatus = getLockStatus(slaveLockDeviceId)
        // Called with notifyPropertyChange left false, so this check never writes the local status
        // cache.
        val combineLockStatus = getCombineLockStatus()
        if (simpleCheck) {
            return abnormalStatus.contains(mainLockStatus) || abnormalStatus.contains(slaveLockStatus)
        }
        // Strict mode is true only when the merge still shows LOCKED while at least one lock is
        // individually in an unlock status.
        return combineLockStatus == LockStatus.LOCKED.code && (abnormalStatus.contains(mainLockStatus) || abnormalStatus.contains(
            slaveLockStatus
        ))
    }

    /**
     * 组合锁的充电状态
     */
    fun getCombinedChargeStatus(): Boolean {
        val mainLockDeviceId = uniqueId()
        // Charging is an any-of check: the slave is read only when the main lock is not charging,
        // and a missing value counts as not charging.
        val mainChargeStatus = getPropertyValue(mainLockDeviceId, "1635", false)
        val slaveLockDeviceId = getSlaveDeviceMac()
        val isGrouped = isGrouped && !slaveLockDeviceId.isNullOrBlank()
        if (!isGrouped) {
            return mainChargeStatus
        }
        if (mainChargeStatus) {
            return true
        }
        val chargeStatus = getPropertyValue(slaveLockDeviceId, "1635", false)
        return chargeStatus
    }

    /**
     * 组合锁的动能缺失状态
     */
    fun isLackMotivation(): Boolean {
        val mainLockDeviceId = uniqueId()
        // The main lock's kinetic-energy flag is ORed with the combined low-battery result, so a
        // low slave battery also marks the main lock as lacking motivation.
        val isLackMotivation = getPropertyValue(mainLockDeviceId, "1637", false) || isLowBattery()
        val slaveLockDeviceId = getSlaveDeviceMac()
        val isGrouped = isGrouped && !slaveLockDeviceId.isNullOrBlank()
        if (!isGrouped) {
            return isLackMotivation
        }
        val slaveLockStatus = getPropertyValue(slaveLockDeviceId, "1637", false)
        return isLackMotivation || slaveLockStatus
    }

    /**
     * 组合锁的低温状态
     */
    fun isLowTemp(): Boolean {
        val mainLockDeviceId = uniqueId()
        val isLowTemp = getPropertyValue(mainLockDeviceId, "1636", false)
        val slaveLockDeviceId = getSlaveDeviceMac()
        val isGrouped = isGrouped && !slaveLockDeviceId.isNullOrBlank()
        if (!isGrouped) {
            return isLowTemp
        }
        val slaveLockStatus = getPropertyValue(slaveLockDeviceId, "1636", false)
        return isLowTemp || slaveLockStatus
    }

    /**
     * 组合锁的电量状态
     */
    fun isLowBattery(): Boolean {
        val mainLockDeviceId = uniqueId()
        // A missing battery value defaults to 100 before LowBatteryManager judges it against
        // devType; both locks use the same device type.
        val mainBattery = getPropertyValue(mainLockDeviceId, "820", 100)
        val isLowBattery = LowBatteryManager.isLowBattery(devType, mainBattery)
        val slaveLockDeviceId = getSlaveDeviceMac()
        val isGrouped = isGrouped && !slaveLockDeviceId.isNullOrBlank()
        if (!isGrouped) {
            return isLowBattery
        }
        val slaveBattery = getPropertyValue(slaveLockDeviceId, "820", 100)
        val isLowBattery2 = LowBatteryManager.isLowBattery(devType, slaveBattery)
        return isLowBattery || isLowBattery2
    }

    /**
     * 组合锁的在线状态
     * 这里是判断的从锁
     */
    fun isSlaveOffline(): Boolean {
        val mainLockDeviceId = uniqueId()
        // The online flag is read from the main lock's property, so an ungrouped device is never
        // reported as slave-offline.
        val isOnline = getPropertyValue(mainLockDeviceId, "1606", false)
        return isGrouped && !isOnline
    }

    private fun toRNPage(context: Context, pageName: String) {
        // Property "66" equal to 1 sets the IoT-connected flag; this must run before
        // generateReactProperty so the page receives the fresh value.
        device.setIotConnected(getProperty(uniqueId(), "66")?.value == 1)
        ARouterUtil.navigateToRN(context, "LockPro", pageName, generateReactProperty())
    }

    open override fun deviceRNExtra(): JSONObject {
        val isGrouped = isGrouped
        // Takes only the first linked device as the sub-device; with no link, subDevice stays null
        // and the "subDevice" key is left out.
        val temp = if (isGrouped) physicalDevice.getLinkDevice()?.firstOrNull() else null
        val subDevice = temp?.let {
            JSONObject().apply {
                put("deviceName", temp.devName)
                put("deviceMac", temp.uniqueId().revivificationMac())
            }
        }
        // An ungrouped lock sends an empty group name rather than omitting the key.
        val groupName = isGrouped.takeIf { it }?.let { physicalDevice.getGroupName() } ?: ""
        return JSONObject().apply {
            put("isGroup", isGrouped)
            put("groupName", groupName)
            subDevice?.let { put("subDevice", it) }
        }
    }

    override fun refreshPros(): MutableList<String> {
        // 1600锁状态，1606从锁在线状态，1635充电状态
        val lockProLocalUiStatus = "LOCK_PRO_LOCAL_STATUS_1600"
        // The local merged-status id is listed with the device property ids, so refreshing also
        // covers the value written by changeLocalProperty.
        return mutableListOf(
            lockProLocalUiStatus,
            "131",
            "126",
            "1600",
            "1606",
            "1635",
            "843",// 校准状态
            "1637",// 动能缺失状态
            "1636",// 温度状态
        )
    }

    /**
     * The main id always comes first; the slave id is appended only when getSlaveDeviceMac finds
     * one.
     */
    override fun refreshMacs(): List<String> {
        val macList = mutableListOf<String>()
        macList.add(uniqueId())
        getSlaveDeviceMac()?.let { macList.add(it) }
        return macList
    }

    /**
     * Calibration is an all-of check: a grouped pair counts as calibrated only if both locks are,
     * and the slave is not read when the main lock is not.
     */
    fun getCalibration(): Boolean {
        val mainLockDeviceId = uniqueId()
        val slaveLockDeviceId = getSlaveDeviceMac()
        val calibrationStatus = getPropertyValue(mainLockDeviceId, "843", false)
        val isGrouped = isGrouped && !slaveLockDeviceId.isNullOrBlank()
        if (!isGrouped) {
            return calibrationStatus
        }
        if (!calibrationStatus) {
            return false
        }
        return getPropertyValue(slaveLockDeviceId, "843", false)
    }

    fun getBleScanned(): Boolean {
        return getPropertyValue(uniqueId(), "65", false)
    }

    /**
     * Because T is reified, the safe cast checks the real type, so a value of another type, or a
     * missing one, gives defaultValue instead of throwing.
     */
    private inline fun <reified T> getPropertyValue(deviceId: String, propertyId: String, defaultValue: T): T {
        return DeviceCacheManager.getProperty(deviceId, propertyId)?.value as? T ?: defaultValue
    }

    private fun getProperty(deviceId: String, propertyId: String): DeviceProperty? {
        return DeviceCacheManager.getProperty(deviceId, propertyId)
    }

    /**
     * 变更本地状态缓存
     */
    private fun changeLocalProperty(
        deviceProperty: DeviceProperty?,
        notifyPropertyChange: Boolean,
        timeStamp: Long? = null
    ) {
        // Nothing is written when there is no property or when notifying was not requested. The
        // combined value is always stored under the main lock's id with the fixed local property
        // id, in the cache only (not posted, not saved).
        if (deviceProperty == null) {
            return
        }
        if (!notifyPropertyChange) {
            return
        }
        // A timeStamp argument would replace the property's own timestamp; no caller in this class
        // passes one.
        DeviceCacheManager.setProperty(
            DeviceProperty(
                deviceId = uniqueId(),
                propertyId = LOCK_PRO_LOCAL_STATUS,
                value = deviceProperty.value,
                timestamp = timeStamp ?: deviceProperty.timestamp,
                seq = deviceProperty.seq,
            ),
            postToServer = false,
            saveToDB = false,
        )
    }

    private fun getLatestStatus(
        mainProperty: DeviceProperty?,
        slaveProperty: DeviceProperty?
    ): DeviceProperty? {
        // A property without a timestamp counts as time 0. Ties go to the main lock, which is also
        // returned when both properties are null.
        val mainTime = mainProperty?.timestamp ?: 0L
        val slaveTime = slaveProperty?.timestamp ?: 0L
        return if (slaveTime > mainTime) {
            slaveProperty
        } else {
            mainProperty
        }
    }

    /**
     * 主从锁状态合并处理，后面的判断优先级更高
     */
    private fun combineStatus(
        mainLockStatus: Int,
        slaveLockStatus: Int
    ): Int {
        // The checks run from lowest to highest priority, and each match overwrites the previous
        // one. Example: main UNLOCKED and slave LOCKED ends as LOCKED. Example: main UNLOCKING and
        // slave UNLOCKING_BLOCKED ends as UNLOCKING_BLOCKED. A pair matching none of the checks
        // stays LOCKED.
        var combineStatus = LockStatus.LOCKED.code
        //同为开门，则显示开门
        if (mainLockStatus == LockStatus.UNLOCKED.code && slaveLockStatus == LockStatus.UNLOCKED.code) {
            combineStatus = LockStatus.UNLOCKED.code
        }
        //有一个为关门，则显示关门
        if (mainLockStatus == LockStatus.LOCKED.code || slaveLockStatus == LockStatus.LOCKED.code) {
            combineStatus = LockStatus.LOCKED.code
        }
        //有一个为关门中，则显示关门中
        if (mainLockStatus == LockStatus.LOCKING.code || slaveLockStatus == LockStatus.LOCKING.code) {
            combineStatus = LockStatus.LOCKING.code
        }
        //有一个为开门中，则显示开门中
        if (mainLockStatus == LockStatus.UNLOCKING.code || slaveLockStatus == LockStatus.UNLOCKING.code) {
            combineStatus = LockStatus.UNLOCKING.code
        }
        //有一个为关门中卡住，则显示关门中卡住
        if (mainLockStatus == LockStatus.LOCKING_BLOCKED.code || slaveLockStatus == LockStatus.LOCKING_BLOCKED.code) {
            combineStatus = LockStatus.LOCKING_BLOCKED.code
        }
        //有一个为开门中卡住，则显示开门中卡住
        if (mainLockStatus == LockStatus.UNLOCKING_BLOCKED.code || slaveLockStatus == LockStatus.UNLOCKING_BLOCKED.code) {
            combineStatus = LockStatus.UNLOCKING_BLOCKED.code
        }
        return combineStatus
    }

    /**
     * The key holding the merged status in the local cache; refreshPros repeats the same text as a
     * literal.
     */
    companion object {
        /** 本地固定的状态属性id */
        const val LOCK_PRO_LOCAL_STATUS = "LOCK_PRO_LOCAL_STATUS_1600"
    }
}
