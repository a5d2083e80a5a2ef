/*
 * Holds a device's descriptive attributes and exposes them through IDevice and IReactDevice, while
 * keeping live runtime values in a concurrent map keyed by RunDataType. Every write to that map
 * passes through RunDataStore together with deviceMac, and reads pass the map to
 * RunDataStore.getValue and then cast the result. copyAttr refreshes the attributes in place from
 * another instance.
 */
package com.valvodor.device.abs.type

import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunData
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.dto.device.SupportCmd
import com.valvodor.device.abs.UsageTag
import com.valvodor.device.abs.internalGetMeta
import com.valvodor.device.abs.internalSetMeta
import com.valvodor.device.abs.store.RunDataStore
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.Transient
import kotlin.jvm.Volatile

@Suppress("MemberVisibilityCanBePrivate")
open class PhysicalDevice(
    var wifiVersion: Int = 0,
    var bleVersion: Int = 0,
    var hardwareVersion: Int = 0,
    var region: Int = 0,
    var platforms: List<String> = arrayListOf(),
    var deviceName: String = "",
    var uId: String = "",
    var uName: String = "",
    var deviceMac: String = "",
    var cloudServiceAble: Boolean = false,
    var updateTime: String = "",
    parentDevice: String = "",
    var supportCmd: MutableList<SupportCmd> = arrayListOf(),
    var isEncrypted: Boolean = false,
    var wifiMac: String = "",
    var deviceType: String = "",
    @Volatile var pubTopic: String = "",
    var remote: String = "",
    var version: String = "",
    @Volatile var subTopic: String = "",
    var groupID: String = "",
    var roomID: String = "",
    var mSn: String = "",
    data: List<RunData> = arrayListOf(),
    var ownerUserID: String = "",
    var homeID: Long = 0L
) : IDevice, IReactDevice {

    override var order: Int = Int.MIN_VALUE

    @Transient
    @Volatile
    var parentDevice: PhysicalDevice? = null

    // Initialised from the constructor's parentDevice parameter (the parent's MAC).
    var parentMac = parentDevice

    /**
     * Filled with the constructor's data as soon as the object is built; deviceMac is already set
     * here because constructor properties are initialised before body properties.
     */
    private val mData = ConcurrentHashMap<RunDataType, Any>(4).also {
        RunDataStore.setAllRunData(deviceMac, it, data)
    }

    /**
     * The MAC is the identity and also the key every RunDataStore write is given.
     */
    override fun uniqueId(): String = deviceMac

    override val devName: String get() = deviceName

    override val devType: String get() = deviceType

    override val userName: String get() = uName

    override val groupId: String get() = groupID

    override var roomId: String
        get() = roomID
        set(roomId) {
            roomID = roomId
        }

    override val userID: String get() = uId

    override val itemType: Int get() = DeviceType.type(deviceType)

    override val device: IDevice get() = this

    /**
     * The getter returns the live map, not a snapshot; the setter hands the new entries to
     * RunDataStore instead of replacing mData, so the map instance never changes.
     */
    override var runData: Map<RunDataType, Any>
        get() = mData
        set(data) {
            RunDataStore.setAllRunData(deviceMac, mData, data)
        }

    /**
     * A missing entry or one of another type falls back to defVal: an entry stored as the Int 5
     * and read through getRunLongValue gives defVal, because as? Long fails on a boxed Integer.
     */
    override fun getRunIntValue(dataType: RunDataType, defVal: Int): Int {
        return RunDataStore.getValue(mData, dataType) as? Int ?: defVal
    }

    override fun getRunLongValue(dataType: RunDataType, defVal: Long): Long {
        return RunDataStore.getValue(mData, dataType) as? Long ?: defVal
    }

    override fun getRunBoolValue(dataType: RunDataType, defVal: Boolean): Boolean {
        return RunDataStore.getValue(mData, dataType) as? Boolean ?: defVal
    }

    override fun getRunFloatValue(dataType: RunDataType, defVal: Float): Float {
        return RunDataStore.getValue(mData, dataType) as? Float ?: defVal
    }

    override fun getRunStringValue(dataType: RunDataType, defVal: String): String {
        return RunDataStore.getValue(mData, dataType) as? String ?: defVal
    }

    override fun getRunAnyValue(dataType: RunDataType): Any? {
        return RunDataStore.getValue(mData, dataType)
    }

    override fun setRunIntValue(dataType: RunDataType, value: Int) {
        RunDataStore.setValue(deviceMac, mData, dataType, value)
    }

    override fun setRunLongValue(dataType: RunDataType, value: Long) {
        RunDataStore.setValue(deviceMac, mData, dataType, value)
    }

    override fun setRunBoolValue(dataType: RunDataType, value: Boolean) {
        RunDataStore.setValue(deviceMac, mData, dataType, value)
    }

    override fun setRunFloatValue(dataType: RunDataType, value: Float) {
        RunDataStore.setValue(deviceMac, mData, dataType, value)
    }

    override fun setRunStringValue(dataType: RunDataType, value: String) {
        RunDataStore.setValue(deviceMac, mData, dataType, value)
    }

    /**
     * A null value returns before RunDataStore is called, so null never reaches the store.
     */
    override fun setRunAnyValue(dataType: RunDataType, value: Any?) {
        RunDataStore.setValue(deviceMac, mData, dataType, value ?: return)
    }

    override fun updateRunData(data: List<RunData>) {
        RunDataStore.updateAllRunData(deviceMac, mData, data)
    }

    override fun updateRunData(data: Map<RunDataType, Any>) {
        RunDataStore.updateAllRunData(deviceMac, mData, data)
    }

    /**
     * Works in place and returns this. deviceMac, deviceType, run data, order, parentDevice,
     * subDevices, hubDevices, usageTag and icon are left unchanged. platforms is shared by
     * reference rather than copied.
     */
    fun copyAttr(origin: PhysicalDevice): PhysicalDevice {
        wifiVersion = origin.wifiVersion
        bleVersion = origin.bleVersion
        hardwareVersion = origin.hardwareVersion
        region = origin.region
        platforms = origin.platforms
        deviceName = origin.deviceName
        uId = origin.uId
        uName = origin.uName
        cloudServiceAble = origin.cloudServiceAble
        updateTime = origin.updateTime
        parentMac = origin.parentMac
        // The source list is copied before the clear, so a source that shares this list is not
        // emptied. The existing list instance is kept.
        supportCmd = ArrayList(origin.supportCmd).let {
            supportCmd.clear()
            supportCmd.addAll(it)
            supportCmd
        }
        isEncrypted = origin.isEncrypted
        wifiMac = origin.wifiMac
        remote = origin.remote
        version = origin.version
        // Topics are only taken over for Wi-Fi and hub devices
        if (deviceType in DeviceType.wifiDeviceTypes || deviceType in DeviceType.hubDeviceTypes) {
            pubTopic = origin.pubTopic
            subTopic = origin.subTopic
        }
        groupID = origin.groupID
        roomID = origin.roomID
        mSn = origin.mSn
        ownerUserID = origin.ownerUserID
        homeID = origin.homeID
        return this
    }

    override fun subDeviceType(): Int {
        return 0
    }

    /**
     * Copy-on-write lists let other threads iterate while entries are added or removed. hubDevices
     * is typed as a read-only List, so a value assigned later need not be copy-on-write.
     */
    var subDevices: MutableList<IDevice> = CopyOnWriteArrayList()

    var hubDevices: List<Pair<String, Int>> = CopyOnWriteArrayList()

    var usageTag: String = UsageTag.Switch.data

    var icon: String = ""
    fun <T> getMeta(name: String, def: T? = null): T? = internalGetMeta(name, def)

    fun setMeta(name: String, value: Any?) {
        internalSetMeta(name, value)
    }
}
