/*
 * Extension properties and helpers on IDevice, PhysicalDevice and RemoteDevice fall into two
 * groups: runtime flags and persisted metadata. Scan state, RSSI, IoT link, battery and pair mode
 * are runtime flags backed by RunDataDelegate. The scan and IoT flags feed controllable,
 * isRemoteOnline and getCmdType. Named metadata is read through internalGetMeta from
 * ExtraDataRepo, and isGroup, isMaster, groupName, linkDevice and the naming helpers are built on
 * it. Writes go through internalSetMeta, or through createOrDeleteMeta followed by
 * updateDeviceMeta. The @JvmName wrappers expose the same values to Java callers under distinct
 * JVM names.
 */
package com.valvodor.device.abs

import cn.valvodor.milebex.R
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.abs.store.MetaDataPool
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.abs.type.RemoteDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.remote.tool.RemoteUtil
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.ota.OTAManager
import com.valvodor.device.repo.ExtraDataRepo
import com.valvodor.device.repo.data.ExtraMeta

/**
 * Each flag below is a RunDataDelegate keyed by its RunDataType; the value passed here is what the
 * delegate is given as its default.
 */
fun <T> runData(type: RunDataType, defaultValue: T): RunDataDelegate<T> = RunDataDelegate(type, defaultValue)

var IDevice.bleScanned by runData(RunDataType.WO_BLE_SCANNED, false)    // 是否正在被扫描到
var IDevice.bleRssi by runData(RunDataType.WO_BLE_RSSI, 0)              // 设备的 Rssi 信号值
var IDevice.iotConnected by runData(RunDataType.WO_IOT_CONNECTED, false)// 是否已经连接 iot


/**
 * 设备剩余电量
 */
var IDevice.battery by runData(RunDataType.WO_BATTERY_LEVEL, 100)

/**
 * 是否正在配网中
 */
var IDevice.isPairMode by runData(RunDataType.WO_PAIR_MODE, false)

/*
 * 调用方以 JVM 访问器的形式 (getXxx() / isXxx() / setXxx(v), 或以设备为参数) 使用本文件的扩展属性
 */
@JvmName("bleScannedOf") fun IDevice.getBleScanned(): Boolean = bleScanned
/**
 * The explicit JvmName keeps each wrapper from clashing on the JVM with the accessor generated for
 * the property of the same name.
 */
@JvmName("bleScannedOfDevice") fun getBleScanned(device: IDevice): Boolean = device.bleScanned
@JvmName("setBleScannedOf") fun IDevice.setBleScanned(scanned: Boolean) { bleScanned = scanned }
@JvmName("iotConnectedOf") fun IDevice.getIotConnected(): Boolean = iotConnected
@JvmName("iotConnectedOfDevice") fun getIotConnected(device: IDevice): Boolean = device.iotConnected
@JvmName("setIotConnectedOf") fun IDevice.setIotConnected(connected: Boolean) { iotConnected = connected }
@JvmName("batteryOf") fun IDevice.getBattery(): Int = battery
@JvmName("batteryOfDevice") fun getBattery(device: IDevice): Int = device.battery
@JvmName("setBatteryOf") fun IDevice.setBattery(battery: Int) { this.battery = battery }
@JvmName("isPairModeOf") fun IDevice.isPairMode(): Boolean = isPairMode

/**
 * 是否受控（是否正在被扫描到/已经在MQTT）
 */
fun IDevice.controllable(): Boolean = iotConnected || bleScanned


/**
 * 判断设备是否发现&在线
 */
fun IDevice.isRemoteOnline(): Boolean {
    // Only a RemoteDevice can be reported online; any other device yields false. Any exception
    // during the lookup is printed and treated as offline.
    return try {
        // 是否是 remote 设备
        (this as? RemoteDevice)?.let { remote ->
            val parent = remote.getParentDevice()
            val controllable = RemoteUtil.offlineControlEnable(parent, remote)
            // Elvis binds tighter than ||, so a missing parent counts as not connected, and the
            // remote is still online if offline control is enabled.
            parent?.iotConnected ?: false || controllable
        } ?: false
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

/**
 * 取 remote 父设备
 */
fun RemoteDevice.getParentDevice(): IDevice? {
    // A parent is returned only if it is in the current family and its devType matches a code in
    // remoteParentType; the type list acts only as a filter.
    var parent = DeviceUtil.getDevice(parentMac)
    if (parent?.groupId != FamilyManager.getCurFamilyId()) {
        parent = null
    }
    return DeviceType.remoteParentType().firstOrNull { it.code == parent?.devType }?.let { parent }
}


/**
 * 指令通道选择
 *
 */
fun IDevice.getCmdType(preferType: CmdConnectType? = CmdConnectType.CMD_BLE): CmdConnectType {
    // The preferred channel is used only while its link is up. Otherwise BLE wins if scanned, then
    // MQTT if connected, and BLE is the fallback with no link at all. Example: prefer MQTT, IoT
    // down, BLE scanned gives BLE. A null preference skips the first two branches.
    return if (this.iotConnected && preferType == CmdConnectType.CMD_MQTT) {
        CmdConnectType.CMD_MQTT
    } else if (this.bleScanned && preferType == CmdConnectType.CMD_BLE){
        CmdConnectType.CMD_BLE
    }else if (this.bleScanned) {
        CmdConnectType.CMD_BLE
    } else if (this.iotConnected) {
        CmdConnectType.CMD_MQTT
    } else {
        CmdConnectType.CMD_BLE
    }
}


val PhysicalDevice.deviceIcon: Int
    get() {
        // Curtain, Curtain3 and Bulb switch to their group icon when the "isGroup" meta is true.
        if (this.deviceType == DeviceType.WoCurtain.code) {
            return if (this.getMeta("isGroup", false)!!) {
                R.mipmap.device_curtain_group_icon
            } else {
                R.mipmap.device_curtain_icon
            }
        }
        if (this.deviceType == DeviceType.WoCurtain3.code) {
            return if (this.getMeta("isGroup", false)!!) {
                R.mipmap.device_curtain3_group_icon
            } else {
                R.mipmap.device_curtain3_icon
            }
        }
        if (this.deviceType == DeviceType.WoBulb.code) {
            return if (this.getMeta("isGroup", false)!!) {
                R.mipmap.device_bulb_group_icon
            } else {
                R.mipmap.device_bulb_icon
            }
        }
        // Other types take the icon from addPhysicalTypeList; 0 means the type is not listed.
        return DeviceUtil.addPhysicalTypeList.find { it.type.code == this.deviceType }?.iconResId
            ?: 0
    }

val PhysicalDevice.displayName: String
    get() = if (this.isGroup && this.isMaster) {
        val name = this.groupName
        if (name.isEmpty()) this.deviceName else name
    } else {
        this.deviceName
    }

/**
 * 判断是否能 ble升级
 */
fun PhysicalDevice.canBleUpgrade(): Boolean {
    // checkOTA is run on each call, so canUpgrade may run it twice. An upgrade exists when the
    // target version is greater than the current one.
    val ota = OTAManager.checkOTA(this)
    return ota.targetBleVersion > ota.bleVersion
}


/**
 * 判断是否能wifi升级
 */
fun PhysicalDevice.canWifiUpgrade(): Boolean {
    val ota = OTAManager.checkOTA(this)
    return ota.targetWifiVersion > ota.wifiVersion
}

/**
 * 判断是否能升级
 */
fun PhysicalDevice.canUpgrade(): Boolean {
    // wifi或者ble其中一个满足条件即可升级
    return canBleUpgrade() || canWifiUpgrade()
}

/**
 * 是否是light
 */
fun PhysicalDevice.usageIsLight(): Boolean {
    return this.usageTag == UsageTag.Light.data
}

/**
 * 是否是开关/未分类
 */
fun IDevice.usageIsSwitch(): Boolean {
    // The receiver is cast unchecked, so callers must pass a PhysicalDevice. An empty usageTag
    // counts as a switch.
    return (this as PhysicalDevice).usageTag == UsageTag.Switch.data || (this as PhysicalDevice).usageTag.isEmpty()
}

/**
 * 是否是group
 */
val IDevice.isGroup: Boolean
    get() = internalGetMeta("isGroup", false)!!

/**
 * 是否是主设备
 */
val IDevice.isMaster: Boolean
    get() = internalGetMeta("isMaster", false)!!

/**
 * 组名称
 */
val IDevice.groupName: String
    get() = internalGetMeta("groupName", "")!!

/**
 * 取关联的设备列表（不含自身）
 */
val IDevice.linkDevice: List<IDevice>?
    get() {
        // "deviceLinks" holds comma-separated ids; empty entries and this device's own simplified
        // id are dropped, and ids that DeviceUtil cannot resolve are skipped. Example: own id A,
        // meta "A,B,,C", C unknown, gives [B]. The result is null when the meta is empty or lists
        // only itself, and an empty list when nothing resolves.
        val master = DeviceController.simplifyMac(this.uniqueId())
        val str: String = internalGetMeta("deviceLinks", "")!!
        if (str.isNotEmpty()) {
            val devices = str.split(",").filter { it.isNotEmpty() && it != master }
            if (devices.isNotEmpty()) {
                val ds = mutableListOf<IDevice>()
                for (dev in devices) {
                    DeviceUtil.getDevice(dev)?.let { ds += it }
                }
                return ds
            }
        }
        return null
    }

@JvmName("isGroupOf") fun IDevice.isGroup(): Boolean = isGroup
@JvmName("isMasterOf") fun IDevice.isMaster(): Boolean = isMaster
@JvmName("groupNameOf") fun IDevice.getGroupName(): String = groupName
@JvmName("linkDeviceOf") fun IDevice.getLinkDevice(): List<IDevice>? = linkDevice
@JvmName("displayNameOf") fun PhysicalDevice.getDisplayName(): String = displayName
/**
 * The Java-facing property simply calls getShowName.
 */
val IDevice.showName: String @JvmName("showNameOf") get() = getShowName()
val RemoteDevice.parentDevice: IDevice? @JvmName("parentDeviceOf") get() = getParentDevice()

/**
 * 取 在界面中显示的名字（group device 有自定义名字，优先显示）
 */
fun IDevice.getShowName(): String {
    // This follows the displayName rule, but only for groupAbleTypes, and it uses devName.
    return if (DeviceType.groupAbleTypes.contains(this.devType)) {
        if (this.isGroup && this.isMaster) {
            val name = this.groupName
            if (name.isEmpty()) this.devName else name
        } else {
            this.devName
        }
    } else {
        this.devName
    }
}

/**
 * 转成 PhysicalDevice
 */
fun IDevice.toPhysicalDevice(): PhysicalDevice? =
    runCatching { (this as PhysicalDevice) }.getOrNull()


/**
 * A proxy cached under WO_DEVICE_PROXY is reused only if it is an instance of T. Otherwise T is
 * built by reflection and overwrites the cache, so alternating proxy types rebuild each time. T
 * needs a public constructor taking a PhysicalDevice, or getConstructor throws.
 */
inline fun <reified T : IDevice> PhysicalDevice.getProxy(): T {
    val value = this.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
    try {
        if (T::class.java.isInstance(value)) {
            return value as T
        }
    } catch (e: Throwable) {
    }
    val proxy = T::class.java.getConstructor(PhysicalDevice::class.java).newInstance(this)
    this.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, proxy)
    return proxy
}

fun <T> IDevice.metaData(name: String, defVal: T) = MetaDelegate(this, name, defVal)


/**
 * A null value deletes the record. An existing record gets the value's toString, and a new
 * ExtraMeta is keyed by the simplified mac. Either way it is saved through updateDeviceMeta.
 */
fun IDevice.internalSetMeta(name: String, value: Any?) {
    val mac = this.uniqueId()
    if (value == null) {
        ExtraDataRepo.deleteDeviceMeta(mac, name)
    } else {
        var meta = ExtraDataRepo.getMetaData(mac, name)
        if (meta != null) {
            meta.value = value.toString()
        } else {
            meta = ExtraMeta(DeviceController.simplifyMac(mac), name, value)
        }
        updateDeviceMeta(listOf(meta))
    }
}

fun IDevice.updateDeviceMeta(metas: List<ExtraMeta>) {
    // An empty list makes no repository call.
    if (metas.isNotEmpty()) {
        ExtraDataRepo.updateDeviceMeta(metas)
    }
}

/**
 * Deletes happen immediately, but non-null values are only queued. The caller must later pass
 * updateList to updateDeviceMeta, so deletions land before the queued writes.
 */
fun IDevice.createOrDeleteMeta(name: String, value: Any?, updateList: MutableList<ExtraMeta>) {
    if (value == null) {
        ExtraDataRepo.deleteDeviceMeta(this.uniqueId(), name)
    } else {
        updateList += MetaDataPool.meta(this.uniqueId(), name, value)
    }
}

@JvmName("createOrDeleteMetaOf")
fun createOrDeleteMeta(device: IDevice, name: String, value: Any?, updateList: MutableList<ExtraMeta>) =
    device.createOrDeleteMeta(name, value, updateList)

/**
 * The stored value is converted to T unchecked. The default is returned when there is no record or
 * the conversion yields null; the `!!` getters above rely on passing a non-null default.
 */
@Suppress("UNCHECKED_CAST")
fun <T> IDevice.internalGetMeta(name: String, def: T? = null): T? {
    val mac = this.uniqueId()
    return ExtraDataRepo.getMetaData(mac, name)?.getRealValue<T>() ?: def
}
