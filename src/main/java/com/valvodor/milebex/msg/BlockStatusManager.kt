/*
 * Tracks which devices are currently in an alarm or overload state, so the app can show one
 * pending block status at a time. Device run-data changes from DeviceDataBus and property updates
 * from DeviceEventCenter add entries to an insertion-ordered map when a device enters the state
 * and remove them when it leaves. Each entry is keyed by the device MAC plus its event-code group.
 * Incoming messages can clear an entry or, if none matches yet, suppress the next matching add.
 * addListener must run before any tracking happens, and removeListener clears everything.
 */
package com.valvodor.milebex.msg

import androidx.annotation.StringRes
import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.waterdetector.WoWaterDetectorDevice
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.event.DeviceDataBus
import com.valvodor.device.protocol.event.DeviceObserver
import com.valvodor.devicemodel.core.DeviceEventCenter
import com.valvodor.devicemodel.core.bean.DeviceProperty
import com.valvodor.devicemodel.core.callback.WoDevicePropertyUpdateListener
import com.valvodor.devicemodel.simpleMac
import com.valvodor.space.repo.RoomRepo
import com.valvodor.milebex.index.ui.homepro.utilis.HomeConfigUtils
import com.valvodor.milebex.msg.data.Message
import com.valvodor.milebex.msg.data.MsgItemBean

object BlockStatusManager : DeviceObserver, WoDevicePropertyUpdateListener {
    /**
     * Invoked only when addBlockStatusItem inserts a new entry, never on removal or on a duplicate
     * add.
     */
    var addBlockCallback: (() -> Unit)? = null

    /**
     * Holds a message that arrived before its block status existed; the next matching add consumes
     * it and is skipped.
     */
    private var notifyMessage: Message? = null

    var isGetData = false

    /**
     * Each list groups the event codes that belong to one alarm kind; the same list is both stored
     * in the bean and used to build the map key.
     */
    private val keypadRemoveEvents = listOf(
        153000,
        153004,
        120102,
    )
    private val keypadPwdEvents = listOf(
        153003,
        153008,
        120103,
    )
    private val keypadFingerEvents = listOf(
        153009,
        120104,
    )
    /**
     * 120030 appears in both plug lists, so removing by that code clears an overload entry of
     * either plug kind for the matching device.
     */
    private val plugOverloadEvents = listOf(
        156000,
        156001,
        120030,
    )
    private val plugMiniOverloadEvents = listOf(
        156002,
        156003,
        120030,
    )
    private val waterLeakEvents = listOf(
        154000,
    )
    private val waterDryEvents = listOf(
        154001,
    )
    /**
     * Concatenation keeps duplicates, so 120030 is listed twice.
     */
    val blockEventList = keypadRemoveEvents + keypadPwdEvents + keypadFingerEvents +
            plugOverloadEvents + plugMiniOverloadEvents + waterLeakEvents + waterDryEvents
    /**
     * onDeviceDataChanged ignores any run-data type not in this list.
     */
    private val blockRunDataList = listOf(
        RunDataType.WO_KEYPAD_REMOVE_ALARM,
        RunDataType.WO_KEYPAD_URGENT_PWD_ALARM,
        RunDataType.WO_KEYPAD_URGENT_FINGER_ALARM,
        RunDataType.WO_PLUG_OVERLOAD_STATUS,
        RunDataType.WO_PLUG_MINI_OVERLOAD_STATUS,
    )
    /**
     * Only these property ids reach the water-detector handling in onPropertyUpdate.
     */
    private val blockPropertyList = listOf(
        "5600",
        "5601"
    )

    /**
     * LinkedHashMap keeps insertion order, so getFirstBlockStatus returns the oldest still-active
     * entry.
     */
    private val blockStatusMap = LinkedHashMap<String, BlockStatusBean>()

    /**
     * If no entry matched, the message is remembered so that the later add for it is dropped; a
     * matching removal clears any remembered message.
     */
    fun removeBlockByMessage(message: Message) {
        notifyMessage = if (removeBlockStatus(message.deviceID, message.eventType)) {
            null
        } else {
            message
        }
    }

    /**
     * Rebuilds the key from the bean's own event list and MAC, so it only removes the exact entry
     * that bean came from.
     */
    fun removeBlockStatus(blockStatusBean: BlockStatusBean?) {
        blockStatusBean ?: return

        val key = createKey(blockStatusBean.eventType, blockStatusBean.deviceID)
        blockStatusMap.remove(key)
    }

    // 删除了数据需要返回true
    fun removeBlockStatus(deviceId: String, eventType: Int): Boolean {
        // An explicit iterator is used so entries can be removed while walking the keys without a
        // concurrent-modification error.
        val iterator = blockStatusMap.keys.iterator()
        var result = false
        while (iterator.hasNext()) {
            val key = iterator.next()
            // 只处理与此deviceId相同mac地址的设备
            if (!key.contains(deviceId.simpleMac())) {
                continue
            }

            // Matches if the code is anywhere in the entry's group; several entries for the same
            // device can be removed in one call.
            val deleteFlag = blockStatusMap[key]?.eventType?.contains(eventType) ?: false
            if (deleteFlag) {
                iterator.remove()
                result = true
            }
        }
        return result
    }

    fun getFirstBlockStatus(): BlockStatusBean? {
        if (blockStatusMap.isEmpty()) {
            return null
        }

        return blockStatusMap.values.firstOrNull()
    }

    /**
     * Clears first so entries from an earlier subscription do not survive a restart.
     */
    fun addListener() {
        blockStatusMap.clear()
        DeviceDataBus.subscribeAllDevice(this@BlockStatusManager)
        DeviceEventCenter.addAllDevicePropertyListener(this@BlockStatusManager)
    }

    /**
     * Also resets isGetData, so callers that check it see fresh state after re-subscribing.
     */
    fun removeListener() {
        DeviceDataBus.unsubscribeAllDevice(this@BlockStatusManager)
        DeviceEventCenter.removeAllDevicePropertyListener(this@BlockStatusManager)
        isGetData = false
        blockStatusMap.clear()
    }

    /**
     * Each run-data type maps to one event group; a true value adds the entry and false removes
     * it, so the map follows the device's current flag.
     */
    override fun onDeviceDataChanged(deviceId: String, dataType: RunDataType) {
        try {
            if (!blockRunDataList.contains(dataType)) {
                return
            }
            val device = DeviceUtil.getPhysicalDevice(deviceId)

            // A keypad can match only its three alarm types, and each branch re-reads the flag
            // from the device, not from the event.
            if (device.deviceType in DeviceType.keypadTypes) {
                if (dataType == RunDataType.WO_KEYPAD_REMOVE_ALARM) {
                    if (device.getRunBoolValue(RunDataType.WO_KEYPAD_REMOVE_ALARM)) {
                        this@BlockStatusManager.addBlockStatusItem(R.string.noti_removal_alerts, device, this@BlockStatusManager.keypadRemoveEvents)
                    } else {
                        this@BlockStatusManager.removeBlockStatusItem(device.deviceMac, this@BlockStatusManager.keypadRemoveEvents)
                    }
                }
                if (dataType == RunDataType.WO_KEYPAD_URGENT_PWD_ALARM) {
                    if (device.getRunBoolValue(RunDataType.WO_KEYPAD_URGENT_PWD_ALARM)) {
                        this@BlockStatusManager.addBlockStatusItem(R.string.kpad_home_006, device, this@BlockStatusManager.keypadPwdEvents)
                    } else {
                        this@BlockStatusManager.removeBlockStatusItem(device.deviceMac, this@BlockStatusManager.keypadPwdEvents)
                    }
                }
                if (dataType == RunDataType.WO_KEYPAD_URGENT_FINGER_ALARM) {
                    if (device.getRunBoolValue(RunDataType.WO_KEYPAD_URGENT_FINGER_ALARM)) {
                        this@BlockStatusManager.addBlockStatusItem(R.string.kpad_home_005, device, this@BlockStatusManager.keypadFingerEvents)
                    } else {
                        this@BlockStatusManager.removeBlockStatusItem(device.deviceMac, this@BlockStatusManager.keypadFingerEvents)
                    }
                }
            }
            if (device.deviceType == DeviceType.WoPlug.code) {
                if (dataType == RunDataType.WO_PLUG_OVERLOAD_STATUS) {
                    if (device.getRunBoolValue(RunDataType.WO_PLUG_OVERLOAD_STATUS)) {
                        this@BlockStatusManager.addBlockStatusItem(R.string.message_overload, device, this@BlockStatusManager.plugOverloadEvents)
                    } else {
                        this@BlockStatusManager.removeBlockStatusItem(device.deviceMac, this@BlockStatusManager.plugOverloadEvents)
                    }
                }
            }
            // Mini plugs use their own overload type and event list, separate from the WoPlug
            // branch.
            if (device.deviceType in DeviceType.plugMiniTypes) {
                if (dataType == RunDataType.WO_PLUG_MINI_OVERLOAD_STATUS) {
                    if (device.getRunBoolValue(RunDataType.WO_PLUG_MINI_OVERLOAD_STATUS)) {
                        this@BlockStatusManager.addBlockStatusItem(R.string.message_overload, device, this@BlockStatusManager.plugMiniOverloadEvents)
                    } else {
                        this@BlockStatusManager.removeBlockStatusItem(device.deviceMac, this@BlockStatusManager.plugMiniOverloadEvents)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.e("BlockStatusManager", "onDeviceDataChanged异常：${e.message}")
        }
    }

    override fun onPropertyUpdate(deviceId: String, properties: List<DeviceProperty>) {
        try {
            // If both 5600 and 5601 arrive together, the loop runs twice, but the second add finds
            // the key already present and returns.
            val collect = properties.filter {
                blockPropertyList.contains(it.propertyId)
            }
            if (collect.isEmpty()) {
                return
            }
            for (property in collect) {
                // 找到对应的设备
                val device = DeviceUtil.getPhysicalDevice(deviceId)
                if (device.deviceType == DeviceType.WoWaterDetector.code) {
                    if (listOf("5600", "5601").contains(property.propertyId)) {
                        // A proxy is built once by reflection, using a constructor that takes the
                        // PhysicalDevice, and is cached on the device, so later updates reuse it.
                        var woDevice = device.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
                        if (woDevice !is WoWaterDetectorDevice) {
                            val newInstanceClz = WoWaterDetectorDevice::class.java.getConstructor(PhysicalDevice::class.java)
                            woDevice = newInstanceClz.newInstance(device)
                            device.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, woDevice)
                        }

                        val isInAlert = woDevice.isInAlert
                        val eventType: List<Int>
                        val message: Int
                        // Mode decides both the event group and the title. For example, inundate
                        // mode plus alert adds the leak entry, and no alert removes it.
                        if (woDevice.isInundateMode) {
                            eventType = waterLeakEvents
                            message = R.string.water_detector_mode_leak
                        } else {
                            eventType = waterDryEvents
                            message = R.string.water_detector_mode_dry
                        }

                        if (isInAlert) {
                            addBlockStatusItem(message, device, eventType)
                        } else {
                            removeBlockStatusItem(device.deviceMac, eventType)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.e("BlockStatusManager", "onPropertyUpdate异常：${e.message}")
        }
    }

    /**
     * Returns early, adding nothing, when the key already exists, the family name is missing, or a
     * pending message matches this device and group.
     */
    private fun addBlockStatusItem(@StringRes titleResId: Int, device: PhysicalDevice, eventType: List<Int>) {
        val message = titleResId.resIdToString()
        // MAC and event group together form the key, so one device can hold several entries, such
        // as removal and urgent-password alarms at once.
        val key = createKey(eventType, device.deviceMac)

        if (blockStatusMap.containsKey(key)) {
            return
        }

        // Devices whose group has no family name in the database are never tracked.
        val familyName = RoomRepo.getFamilyNameFromDb(device.groupID)

        if (familyName.isNullOrEmpty()) {
            return
        }

        // The comparison uses the simpleMac forms of both MACs, and the pending message is cleared
        // whether or not the add is skipped.
        if (notifyMessage?.deviceID?.simpleMac() == device.deviceMac.simpleMac() && (notifyMessage?.eventType in eventType)) {
            notifyMessage = null
            return
        }

        val localFamily = HomeConfigUtils.getHomeConfigByGroupId(device.groupID)
        // Only the second value of the returned pair, the room, is stored in the bean.
        val roomFromHomeConfig = HomeConfigUtils.getRoomFromHomeConfig(device.uniqueId(), localFamily)
        val blockStatusBean = BlockStatusBean(
            device.deviceMac.simpleMac(),
            message,
            System.currentTimeMillis(),
            device.deviceType,
            device.deviceName,
            device.groupID,
            familyName,
            roomFromHomeConfig.second,
            eventType
        )
        // The bean's deviceID holds the simpleMac form, while time starts as the moment the status
        // was detected.
        blockStatusMap[key] = blockStatusBean

        addBlockCallback?.invoke()
    }

    /**
     * Needs the exact same list instance contents used when adding, or the key will not match.
     */
    private fun removeBlockStatusItem(deviceMac: String, eventType: List<Int>) {
        val key = createKey(eventType, deviceMac)
        blockStatusMap.remove(key)
    }

    /**
     * The key is the simpleMac form, a full-width colon, then the codes joined with ", ". For
     * example, MAC M with keypadFingerEvents gives "M：153009, 120104". limit 3 would append "..."
     * after the third code, but no list here has more than three.
     */
    private fun createKey(eventType: List<Int>, deviceMac: String): String {
        return eventType.joinToString(
            prefix = "${deviceMac.simpleMac()}：",
            limit = 3,
            postfix = ""
        )
    }

    /**
     * For each tracked entry, the first message with an equal deviceID and a code in the entry's
     * group supplies its time.
     */
    fun setStatusTimeByMsg(data: List<MsgItemBean>) {
        if (data.isEmpty()) return

        blockStatusMap.values.forEach { blockStatusBean ->
            data.firstOrNull {
                it.deviceID == blockStatusBean.deviceID && it.eventType in blockStatusBean.eventType
            }?.apply {
                // Null or non-positive timestamps leave the detection time in place.
                if ((timeStamp ?: 0L) <= 0L) {
                    return@apply
                }

                blockStatusBean.time = timeStamp!!
            }
        }
    }
}
