/*
 * Turns Bluetooth scan results and server device records into shared PhysicalDevice objects, and
 * holds the helpers that name, describe and check those devices. Scan bytes go through
 * createDevice. It picks the payload out of the advertisement and hands it to the first parser in
 * parserList that claims it. The parser's run data is then written into a device that is reused
 * from deviceCache or created there. Server records go through SeverDevice.toPhysicalDevice, which
 * fills fields and metadata and merges the result into the same cache through deviceAttachCache.
 * The scan path and the server path share deviceCache, so the object a screen holds for a MAC is
 * the one both paths update. The remaining helpers read that cache or the repository to build
 * DeviceInfo, show duplicate, cloud and upgrade dialogs, and compare firmware version strings.
 */
package com.valvodor.device.protocol

import android.app.Activity
import android.os.ParcelUuid
import cn.valvodor.milebex.R

import com.alibaba.android.arouter.launcher.ARouter
import com.valvodor.common.ble.dto.ScanRecord
import com.valvodor.common.ble.dto.WoBleDevice
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.UserUtil
import com.valvodor.common.util.getGson
import com.valvodor.common.widget.dialog.BottomItemsDialog
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunData
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.abs.ValueType
import com.valvodor.connector.dto.device.SeverDevice
import com.valvodor.connector.dto.device.SupportCmd
import com.valvodor.connector.service.ISpaceDataService
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.RunDataConverter
import com.valvodor.device.abs.getBleScanned
import com.valvodor.device.abs.setBleScanned
import com.valvodor.device.abs.internalSetMeta
import com.valvodor.device.abs.createOrDeleteMeta
import com.valvodor.device.abs.updateDeviceMeta
import com.valvodor.device.abs.getIotConnected
import com.valvodor.device.abs.store.MetaDataPool
import com.valvodor.device.abs.store.RunDataPool
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.dto.DeviceDetail
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.dto.DeviceTypeItem
import com.valvodor.device.impl.blindtilt.dto.WoBlindTiltDevice
import com.valvodor.device.impl.button.device.WoButtonDevice
import com.valvodor.device.impl.common.dialog.CloudTipDialog
import com.valvodor.device.impl.hand.device.BotUtils
import com.valvodor.device.impl.hand.device.WoHandDevice
import com.valvodor.device.impl.keypad.dto.WoKeypadDevice
import com.valvodor.device.impl.link.pro.action.WoLinkProDevice
import com.valvodor.device.impl.lock.connect.LockConnector
import com.valvodor.device.impl.lock.dto.WoLockDevice
import com.valvodor.device.impl.meter.device.WoMeterDevice
import com.valvodor.device.impl.meter.device.WoMeterPlusDevice
import com.valvodor.device.protocol.scan.IDeviceDataParser
import com.valvodor.device.protocol.scan.delegate.UnKnownParser
import com.valvodor.device.protocol.scan.delegate.VacuumParser
import com.valvodor.device.protocol.scan.delegate.WoBlindTiltParser
import com.valvodor.device.protocol.scan.delegate.WoBulbParser
import com.valvodor.device.protocol.scan.delegate.WoButtonParser
import com.valvodor.device.protocol.scan.delegate.WoCeilingLightParser
import com.valvodor.device.protocol.scan.delegate.WoCeilingLightProParser
import com.valvodor.device.protocol.scan.delegate.WoContactSensorParser
import com.valvodor.device.protocol.scan.delegate.WoCurtain3Parser
import com.valvodor.device.protocol.scan.delegate.WoCurtainParser
import com.valvodor.device.protocol.scan.delegate.WoFan2Parser
import com.valvodor.device.protocol.scan.delegate.WoFanParser
import com.valvodor.device.protocol.scan.delegate.WoHandParser
import com.valvodor.device.protocol.scan.delegate.WoHumi2Parser
import com.valvodor.device.protocol.scan.delegate.WoHumi2PlusParser
import com.valvodor.device.protocol.scan.delegate.WoHumidifierParser
import com.valvodor.device.protocol.scan.delegate.WoIOSensorParser
import com.valvodor.device.protocol.scan.delegate.WoKeypadParser
import com.valvodor.device.protocol.scan.delegate.WoKeypadTouchParser
import com.valvodor.device.protocol.scan.delegate.WoLinkMatterParser
import com.valvodor.device.protocol.scan.delegate.WoLinkMiniParser
import com.valvodor.device.protocol.scan.delegate.WoLinkParser
import com.valvodor.device.protocol.scan.delegate.WoLinkPlusParser
import com.valvodor.device.protocol.scan.delegate.WoLinkProParser
import com.valvodor.device.protocol.scan.delegate.WoLockParser
import com.valvodor.device.protocol.scan.delegate.WoLockProParser
import com.valvodor.device.protocol.scan.delegate.WoMeterParser
import com.valvodor.device.protocol.scan.delegate.WoMeterPlusParser
import com.valvodor.device.protocol.scan.delegate.WoMotionSensorParser
import com.valvodor.device.protocol.scan.delegate.WoOsc2kParser
import com.valvodor.device.protocol.scan.delegate.WoOscParser
import com.valvodor.device.protocol.scan.delegate.WoPlugMiniJPParser
import com.valvodor.device.protocol.scan.delegate.WoPlugMiniUSParser
import com.valvodor.device.protocol.scan.delegate.WoStripParser
import com.valvodor.device.protocol.scan.delegate.WoSweeperParser
import com.valvodor.device.protocol.scan.delegate.WoThermostatParser
import com.valvodor.device.protocol.scan.delegate.WoWaterDetectorParser
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.repo.data.ExtraMeta
import com.valvodor.device.scene.data.getCommonIcon
import com.valvodor.device.scene.data.getIconList
import com.valvodor.device.scene.data.getResourceEntryName
import com.valvodor.device.util.BotDataStore
import com.valvodor.device.util.FirmwareUpgradeMessageUtil
import com.valvodor.devicemodel.compatibility.SWEEPER360
import com.valvodor.devicemodel.core.DeviceCacheManager
import com.valvodor.devicemodel.core.bean.DeviceProperty
import com.valvodor.devicemodel.utils.Sweeper360Util

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object DeviceUtil {
    private val deviceCache = ConcurrentHashMap<String, IDevice>()
    /**
     * Exposes deviceCache typed as a read-only Map. The JvmName is needed because the default
     * getter name, getCacheDevices, would clash on the JVM with the getCacheDevices() function
     * below.
     */
    val cacheDevices: Map<String, IDevice> @JvmName("cacheDevicesValue") get() = deviceCache

    /**
     * Parsers checked in this exact order by getDeviceType, and the first whose isForThisType
     * returns true wins. Moving an entry can therefore change which type a given broadcast is
     * recognised as, for example if a general parser is placed ahead of a more specific one that
     * also matches.
     */
    val parserList: List<IDeviceDataParser> = listOf(
        UnKnownParser(),
        WoHandParser(),
        WoLinkMiniParser(),
        WoCurtainParser(),
        WoCurtain3Parser(),
        WoMeterParser(),
        WoMotionSensorParser(),
        WoContactSensorParser(),
        WoLinkParser(),
        WoLinkPlusParser(),
        WoButtonParser(),
        WoStripParser(),
        WoLockParser(),
        WoHumidifierParser(),
        WoHumi2Parser(),
        WoHumi2PlusParser(),
        WoBulbParser(),
        WoFanParser(),
        WoPlugMiniUSParser(),
        WoPlugMiniJPParser(),
        WoMeterPlusParser(),
        WoCeilingLightProParser(),
        WoCeilingLightParser(),
        WoKeypadParser(),
        WoKeypadTouchParser(),
        WoBlindTiltParser(),
        WoThermostatParser(),
        WoOscParser(),
        WoLinkProParser(),
        WoFan2Parser(),
        WoIOSensorParser(),
        WoSweeperParser(),
        VacuumParser(),
        WoOsc2kParser(),
        WoLockProParser(),
        WoLinkMatterParser(),
        WoWaterDetectorParser()
    )

    /**
     * Choices for adding an infrared remote. Every entry uses DeviceType.WoRemote and is told
     * apart only by the numeric third argument. The same number, as a string, is the getCommonIcon
     * key.
     */
    val addIRTypeList: List<DeviceTypeItem> = arrayListOf(
        DeviceTypeItem(R.string.text_type_AirCondition, DeviceType.WoRemote, 1, getCommonIcon("1")),
        DeviceTypeItem(R.string.text_type_TV, DeviceType.WoRemote, 2, getCommonIcon("2")),
        DeviceTypeItem(R.string.text_type_light, DeviceType.WoRemote, 14, getCommonIcon("14")),
        DeviceTypeItem(R.string.text_type_Fan, DeviceType.WoRemote, 6, getCommonIcon("6")),
        DeviceTypeItem(R.string.text_type_IPTV, DeviceType.WoRemote, 3, getCommonIcon("3")),
        DeviceTypeItem(R.string.text_type_Set_Top_Box, DeviceType.WoRemote, 4, getCommonIcon("4")),
        DeviceTypeItem(R.string.text_type_DVD, DeviceType.WoRemote, 5, getCommonIcon("5")),
        DeviceTypeItem(R.string.text_type_Speaker, DeviceType.WoRemote, 11, getCommonIcon("11")),
        DeviceTypeItem(R.string.text_type_Robot, DeviceType.WoRemote, 13, getCommonIcon("13")),
        DeviceTypeItem(R.string.text_type_Airpurifier, DeviceType.WoRemote, 10, getCommonIcon("10")),
        DeviceTypeItem(R.string.text_type_Waterheater, DeviceType.WoRemote, 12, getCommonIcon("12")),
        DeviceTypeItem(R.string.text_type_Projector, DeviceType.WoRemote, 7, getCommonIcon("7")),
        DeviceTypeItem(R.string.remote_type_Camera, DeviceType.WoRemote, 8, getCommonIcon("8")),
        DeviceTypeItem(R.string.text_type_Others, DeviceType.WoRemote, 9, getCommonIcon("9")),
    )

    /**
     * Choices for adding a physical device, each pairing a name resource and type with an icon and
     * a router path. An empty path appears on several entries. devDefName also searches this list
     * to build default names, so the name resource here becomes the prefix of newly scanned
     * devices' names.
     */
    val addPhysicalTypeList: List<DeviceTypeItem> = arrayListOf(
        DeviceTypeItem(R.string.text_type_Robot_s1, DeviceType.WoVacuumS1, icon = getCommonIcon(DeviceType.WoVacuumS1.code), path = ""),
        DeviceTypeItem(R.string.text_type_Robot_s1_plus, DeviceType.WoVacuumS1Plus, icon = getCommonIcon(DeviceType.WoVacuumS1Plus.code), path = ""),
        DeviceTypeItem(R.string.text_type_Robot_s1_mini, DeviceType.WoVacuumS1Mini, icon = getCommonIcon(DeviceType.WoVacuumS1Mini.code), path = ""),
        DeviceTypeItem(R.string.keypad_device_name, DeviceType.WoKeypad, icon = getCommonIcon(DeviceType.WoKeypad.code), path = "/device/keypad/addDevice"),
        DeviceTypeItem(R.string.keypad_touch_device_name, DeviceType.WoKeypadTouch, icon = getCommonIcon(DeviceType.WoKeypadTouch.code), path = "/device/keypad/addDevice"),
        DeviceTypeItem(R.string.text_smart_lock, DeviceType.WoLock, icon = getCommonIcon(DeviceType.WoLock.code), path = "/device/deviceAddLock"),
        DeviceTypeItem(R.string.add_lockpro_name, DeviceType.WoLockPro, icon = getCommonIcon(DeviceType.WoLockPro.code), path = ""),
        DeviceTypeItem(R.string.text_add_hub_hubplus, DeviceType.WoLinkPlus, icon = getCommonIcon(DeviceType.WoLinkPlus.code), path = "/device/deviceAddHub"),
        DeviceTypeItem(R.string.text_add_hub_mini, DeviceType.WoLinkMini, icon = getCommonIcon(DeviceType.WoLinkMini.code), path = "/device/deviceAddHubMini"),
        DeviceTypeItem(R.string.add_type_bot, DeviceType.WoHand, icon = getCommonIcon(DeviceType.WoHand.code), path = "/device/addBot"),
        DeviceTypeItem(R.string.string_smart_curtain, DeviceType.WoCurtain, icon = getCommonIcon(DeviceType.WoCurtain.code), path = "/device/deviceAddCurtain"),
        DeviceTypeItem(R.string.string_smart_curtain3, DeviceType.WoCurtain3, icon = getCommonIcon(DeviceType.WoCurtain3.code), path = ""),
        DeviceTypeItem(R.string.string_smart_button, DeviceType.WoButton, icon = getCommonIcon(DeviceType.WoButton.code), path = "/device/buttonAdd"),
        DeviceTypeItem(R.string.milebex_device_type_plug, DeviceType.WoPlug, icon = getCommonIcon(DeviceType.WoPlug.code), path = "/device/plugTip"),
        DeviceTypeItem(R.string.ptwo_us_type, DeviceType.WoPlugUS, icon = getCommonIcon(DeviceType.WoPlugUS.code), path = "/device/devicePlugMiniAdd"),
        DeviceTypeItem(R.string.ptwo_jp_type, DeviceType.WoPlugJP, icon = getCommonIcon(DeviceType.WoPlugJP.code), path = "/device/devicePlugMiniAdd"),
        DeviceTypeItem(R.string.meter_device_type, DeviceType.WoMeter, icon = getCommonIcon(DeviceType.WoMeter.code), path = "/device/deviceAddMeter"),
        DeviceTypeItem(R.string.meter_plus_device_type, DeviceType.WoMeterPlus, icon = getCommonIcon(DeviceType.WoMeterPlus.code), path = "/device/deviceAddMeter"),
        DeviceTypeItem(R.string.humidifier_device_type, DeviceType.WoHumi, icon = getCommonIcon(DeviceType.WoHumi.code), path = "/device/addHumidifier"),
        DeviceTypeItem(R.string.scene_fan_title, DeviceType.WoFan, icon = getCommonIcon(DeviceType.WoFan.code), path = "/device/addFan"),
        DeviceTypeItem(R.string.text_motion_sensor, DeviceType.WoPresence, icon = getCommonIcon(DeviceType.WoPresence.code), path = "/device/deviceAddMotionSensor"),
        DeviceTypeItem(R.string.text_contact_sensor, DeviceType.WoContact, icon = getCommonIcon(DeviceType.WoContact.code), path = "/device/deviceAddContactSensor"),
        DeviceTypeItem(R.string.text_type_Camera, DeviceType.WoCamera, icon = getCommonIcon(DeviceType.WoCamera.code), path = "/device/deviceAddCameraStep1"),
        DeviceTypeItem(R.string.cam_3mp_device_type, DeviceType.WoPanTiltCam, icon = getCommonIcon(DeviceType.WoPanTiltCam.code), path = "/device/deviceAddPanTilt"),
        DeviceTypeItem(R.string.text_add_bulb, DeviceType.WoBulb, icon = getCommonIcon(DeviceType.WoBulb.code), path = "/device/deviceBulbAdd"),
        DeviceTypeItem(R.string.strip_light, DeviceType.WoStrip, icon = getCommonIcon(DeviceType.WoStrip.code), path = "/device/deviceAddStripLight"),
        DeviceTypeItem(R.string.ceiling_light, DeviceType.WoCeiling, icon = getCommonIcon(DeviceType.WoCeiling.code), path = "/device/deviceAddCeilingLight"),
        DeviceTypeItem(R.string.ceiling_light_pro, DeviceType.WoCeilingPro, icon = getCommonIcon(DeviceType.WoCeilingPro.code), path = "/device/deviceAddCeilingLight"),
        DeviceTypeItem(R.string.battery_cam_device_type, DeviceType.WoBatteryCam, icon = R.mipmap.battery_cam_icon, path = "/device/deviceAddBatteryCam"),
        DeviceTypeItem(R.string.blind_tilt, DeviceType.WoBlindTilt, icon = getCommonIcon(DeviceType.WoBlindTilt.code), path = "/device/deviceBlindTiltAdd"),
        DeviceTypeItem(R.string.thermostat, DeviceType.WoThermostat, icon = getCommonIcon(DeviceType.WoThermostat.code), path = "/device/deviceThermostatAdd"),
        DeviceTypeItem(R.string.text_link_pro, DeviceType.WoHub2, icon = getCommonIcon(DeviceType.WoHub2.code), path = "/device/hub2Add"),
        DeviceTypeItem(R.string.text_fan2, DeviceType.WoFan2, icon = getCommonIcon(DeviceType.WoFan2.code), path = ""),
        DeviceTypeItem(R.string.ptc_3mp_pro, DeviceType.WoCamKvs, icon = getCommonIcon(DeviceType.WoCamKvs.code), path = "/device/deviceAddPanTilt"),
        DeviceTypeItem(R.string.indoor_outdoor_sensor, DeviceType.WoIOSensor, icon = getCommonIcon(DeviceType.WoIOSensor.code), path = "/device/deviceAddOutdoorSensor"),
        DeviceTypeItem(R.string.osc2k_product_name, DeviceType.WoOSC2, icon = getCommonIcon(DeviceType.WoOSC2.code), path = "/device/deviceAddBatteryCam"),
        DeviceTypeItem(R.string.ptc_5mp_name, DeviceType.WoCamKvs5mp, icon = getCommonIcon(DeviceType.WoCamKvs5mp.code), path = "/device/deviceAddPanTilt"),
        DeviceTypeItem(R.string.text_add_hub_mini, DeviceType.WoLinkMatter, icon = getCommonIcon(DeviceType.WoLinkMatter.code), path = "/device/deviceAddHubMini"),
        DeviceTypeItem(R.string.humidifier2_product_name, DeviceType.WoHumi2, icon = getCommonIcon(DeviceType.WoHumi2.code), path = ""),
        DeviceTypeItem(R.string.water_detector_name, DeviceType.WoWaterDetector, icon = getCommonIcon(DeviceType.WoWaterDetector.code), path = ""),
    )

    /**
     * Converts a batch of scan results, dropping any that createDevice rejects, so the result can
     * be shorter than the input. Each element takes the object lock separately, so other threads
     * may interleave between elements.
     */
    fun bleDeviceToWoDevice(devices: List<WoBleDevice>): Collection<IDevice> {
        val list = ArrayList<IDevice>(devices.size)
        devices.forEach {
            bleDeviceToWoDevice(it)?.let { device ->
                list.add(device)
            }
        }
        return list
    }

    /**
     * Public entry for one scan result. fromBle is false when the data did not come from this
     * phone's own scan, which changes how createDevice treats an already scanned device.
     */
    @Synchronized
    fun bleDeviceToWoDevice(bleDevice: WoBleDevice, fromBle: Boolean = true): IDevice? {
        return createDevice(bleDevice, fromBle)
    }

    private var tempScanRecord: ScanRecord? = null

    /**
     * Parses one advertisement into a cached PhysicalDevice and applies its run data. It returns
     * null when no usable payload is found, and then the cache is not touched.
     */
    @Synchronized
    private fun createDevice(bleDevice: WoBleDevice, fromBle: Boolean = true): PhysicalDevice? {
        // The first call builds the record with parseFromBytes. Later calls re-parse the new bytes
        // into the same object.
        if (tempScanRecord == null) {
            tempScanRecord = ScanRecord.parseFromBytes(bleDevice.scanData)
        }else{
            tempScanRecord?.parse(bleDevice.scanData)
        }
        val serviceUuids =
            tempScanRecord?.serviceUuids
        val deviceMac = bleDevice.deviceAddress
        val rssi = bleDevice.rssi
        // Chooses the payload bytes in priority order. Hub-supplied data wins outright. Otherwise,
        // service data is taken under a UUID that depends on which service UUIDs the advertisement
        // lists. Any other advertisement yields null.
        val wholeData = if (bleDevice.hubData != null) {
            bleDevice.hubData
        } else if (serviceUuids == null) {
            tempScanRecord?.getServiceData(
                ParcelUuid.fromString(
                    "0000fd3d-0000-1000-8000-00805f9b34fb"
                )
            )
        } else if (serviceUuids.contains(
                ParcelUuid.fromString(
                    "cba20d00-224d-11e6-9fb8-0002a5d5c51b"
                )
            ) || serviceUuids.contains(
                ParcelUuid.fromString(
                    "0000fd3d-0000-1000-8000-00805f9b34fb"
                )
            )
        ) {
            // When either of the two listed UUIDs is advertised, the payload is read under a
            // different fixed UUID, not under the UUID that matched.
            tempScanRecord!!.getServiceData(
                ParcelUuid.fromString(
                    "00000d00-0000-1000-8000-00805f9b34fb"
                )
            )
        } else if (serviceUuids.contains(ParcelUuid.fromString("36000001-0001-0002-0003-010203040506"))) {
            tempScanRecord!!.getServiceData(
                ParcelUuid.fromString("36000001-0001-0002-0003-010203040506")
            )
        } else {
            null
        }
        // A null or zero-length payload is rejected here, so parsers never see empty input.
        if (wholeData != null && wholeData.isNotEmpty()) {
            // Yields the DeviceType and the parser that claimed the bytes, or UnKnown with the
            // default UnKnownParser.
            val getDeviceTypeMsg = getDeviceType(wholeData, tempScanRecord)
            // A parser that throws, or returns null, produces an empty list. The device is still
            // created or refreshed, just without parsed values.
            val list: MutableList<RunData> = try {
                getDeviceTypeMsg.second.getRunData(rssi, deviceMac, wholeData, tempScanRecord)?.toMutableList() ?: ArrayList()
            } catch (e: Exception) {
                e.printStackTrace()
                ArrayList()
            }
            // Records whether the device already existed, which only decides the plug-mini log
            // below.
            var isCache = true
            // The lookup key is deviceAddress exactly as the scan reported it, without the
            // revivificationMac normalisation used by addCacheDevice and getDevice. The cast
            // assumes any entry under this key is a PhysicalDevice.
            var device = if (deviceCache.containsKey(deviceMac)) {
                deviceCache[deviceMac] as PhysicalDevice
            } else {
                isCache = false
                val d = PhysicalDevice(
                    deviceName = devDefName(getDeviceTypeMsg.first, deviceMac),
                    deviceMac = deviceMac,
                    deviceType = getDeviceTypeMsg.first.code
                )
                deviceCache[deviceMac] = d
                d
            }
            // Only a direct scan overwrites the type, flags the device as scanned and stores the
            // advertised UUID list.
            if (fromBle) {
                // The parser's verdict replaces whatever type the cached device carried, including
                // a type set from server data.
                device.deviceType = getDeviceTypeMsg.first.code
                device.setBleScanned(true)
                // Stored as a comma-joined string of the advertised UUIDs, or an empty string when
                // the advertisement has none.
                device.setRunStringValue(
                    RunDataType.WO_BROADCAST_UUID,
                    serviceUuids?.map { it.toString() }?.joinToString(",") ?: ""
                )
                // Appends a boolean run value marking the device as seen by the scanner.
                // showUpgradeAlertIfNeed reads WO_BLE_SCANNED when checkBleConnect is set.
                list.add(
                    RunData(
                        RunDataType.WO_BLE_SCANNED,
                        0f,
                        0,
                        true,
                        "",
                        0L,
                        null,
                        ValueType.BOOL
                    )
                )
                // Logs only the first sighting of a plug-mini device, with its first payload byte,
                // parser class and assigned name.
                if (DeviceType.plugMiniTypes.contains(device.deviceType) && !isCache) {
                    Logger.d("Plug mini名称", "广播包：${wholeData[0].toInt()}   parser=${getDeviceTypeMsg.second::class.simpleName} deviceMac=${deviceMac} 名称:${device.deviceName} 缓存复用:$isCache")
                }
            }
            // Data not from a direct scan is applied only while the device has never been scanned
            // directly. Once the phone has seen it, relayed values are ignored and only scanned
            // values update it.
            if (fromBle || !device.getBleScanned()) {
                device.updateRunData(list)
                // Mirrors the same run data into the property cache, passing fromBle so the
                // converter knows the source.
                RunDataConverter().setToPropertyCache(device, list, fromBle)
            }
            // Clears the run data pool after every applied advertisement.
            RunDataPool.clear()
            return device
        } else {
            return null
        }
    }

    /**
     * Linear search through parserList. scanRecord is optional, so callers with only raw bytes can
     * still classify them.
     */
    fun getDeviceType(
        data: ByteArray,
        scanRecord: ScanRecord? = null
    ): Pair<DeviceType, IDeviceDataParser> {
        for (parser in parserList) {
            if (parser.isForThisType(data, scanRecord)) {
                return Pair(parser.getDeviceType(), parser)
            }
        }
        // No match falls back to the shared UnKnownParser instance, so the return value is never
        // null.
        return Pair(DeviceType.UnKnown, UnKnownParser.defInstance)
    }

    /**
     * Builds the default display name for a new device: a localized type name plus the last
     * segment of its MAC.
     */
    fun devDefName(deviceType: DeviceType, mac: String): String {
        val simpleMac = DeviceController.revivificationMac(mac)
        // Bots use a user-set alias stored by BotDataStore when one exists. An empty or null alias
        // falls through to the generated name.
        if (deviceType.code == DeviceType.WoHand.code) {
            val alias = BotDataStore.getAlias(simpleMac)
            if (alias.isNullOrEmpty().not()) {
                return alias
            }
        }
        // Takes the text after the last colon. For example, "AA:BB:CC:DD:EE:3F" gives "3F". A
        // string without colons is used whole.
        val revivedMac = simpleMac.split(":")[(simpleMac.split(":").lastIndex)]
        // The two hub types skip the localized list and always use DeviceType.cname.
        val hubArray = arrayListOf(DeviceType.WoLink, DeviceType.WoLinkPlus)
        var cname = ""
        if (!hubArray.contains(deviceType)) {
            // The loop does not stop at a match, so if a type were listed twice the last entry's
            // name would win.
            for (item in DeviceUtil.addPhysicalTypeList) {
                if (item.type == deviceType) {
                    cname = "${DeviceApp.instance.getString(item.name)} $revivedMac"
                }
            }
        }
        // Types not found in addPhysicalTypeList, for instance remotes or UnKnown, fall back to
        // cname. For example, UnKnown with MAC suffix "3F" gives "<UnKnown cname> 3F".
        cname = cname.ifBlank { "${deviceType.cname} $revivedMac" }
        return cname
    }

    /**
     * Replaces every device in the caller's list with the canonical cached instance, so all
     * holders share one object per MAC.
     */
    @Synchronized
    fun deviceAttachCache(devices: MutableList<PhysicalDevice>) {
        val list = ArrayList<PhysicalDevice>()
        devices.forEach { device ->
            val mac = DeviceController.revivificationMac(device.uniqueId())
            // When a device is already cached, the cached object is kept and copyAttr is called on
            // it with the new device, instead of swapping the cache entry.
            if (deviceCache.containsKey(mac)) {
                val cacheD = deviceCache[mac] as PhysicalDevice
                // Keeping the cached instance rather than the new one means references already
                // held elsewhere keep seeing the update.
                cacheD.copyAttr(device)
                list.add(cacheD)
            } else {
                list.add(device)
                deviceCache[mac] = device
            }
        }
        // The caller's list is rewritten in place, so callers must pass a mutable list they expect
        // to change.
        devices.clear()
        devices.addAll(list)
    }

    /**
     * Deserialises a server record with the shared Gson instance and converts it. toPhysicalDevice
     * already merges the device into the cache, and addCacheDevice then stores it under its
     * normalised uniqueId.
     */
    @Synchronized
    fun getDeviceFromJson(json: String): PhysicalDevice {
        return getGson().fromJson(json, SeverDevice::class.java).toPhysicalDevice().apply {
            addCacheDevice(this)
        }
    }

    /**
     * Same as the JSON overload for a record that is already parsed.
     */
    @Synchronized
    fun getDeviceFromJson(serverDevice: SeverDevice): PhysicalDevice {
        return serverDevice.toPhysicalDevice().apply {
            addCacheDevice(this)
        }
    }

    /**
     * Builds the DeviceInfo payload for a PhysicalDevice and fills some of the device's own fields
     * as it goes, so calling it also mutates the device.
     */
    fun deviceInfoFrom(device: IDevice): DeviceInfo {
        if (device is PhysicalDevice) {
            val supportCmd = arrayListOf<SupportCmd>()
            val simpleMac = DeviceController.simplifyMac(device.deviceMac)
            val mode: String
            if (device.deviceType == DeviceType.WoHand.code) {
                // Gets the bot proxy stored as WO_DEVICE_PROXY, or builds one by reflection
                // through its PhysicalDevice constructor and stores it. Later calls therefore
                // reuse the same proxy.
                val proxySay = device.getRunAnyValue(RunDataType.WO_DEVICE_PROXY) as? WoHandDevice
                    ?: WoHandDevice::class.java.getConstructor(PhysicalDevice::class.java)
                        .newInstance(device).apply {
                            device.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, this)
                        }
                val password = BotDataStore.getPassword(device.uniqueId())
                mode = proxySay.mode.toString()
                // Bot commands depend on the stored password. supportCmd stays empty for all other
                // types.
                supportCmd.addAll(BotUtils.getSupportCmd(device, password))
                device.supportCmd = supportCmd
            } else {
                mode = ""
                // For wifi and camera types cloudServiceAble is forced to true. It is never set
                // back to false here.
                if (DeviceType.wifiDeviceTypes.contains(device.deviceType) || DeviceType.allCameras.contains(device.deviceType)) {
                    device.cloudServiceAble = true
                }
            }
            // Backfills wifiMac from run data only when it is empty.
            if (device.wifiMac.isNullOrEmpty()) {
                device.wifiMac = device.getRunStringValue(RunDataType.WO_WIFI_MAC)
            }
            // Missing topics are replaced by the literal "no_data" on the device itself, not just
            // in the payload.
            if (device.pubTopic.isNullOrEmpty()) {
                device.pubTopic = "no_data"
            }
            if (device.subTopic.isNullOrEmpty()) {
                device.subTopic = "no_data"
            }
            // The second argument to simplifyMac is false only for the camera types in
            // DeviceType.tuyaCameras, so their MAC is simplified differently from all other types.
            val trimFMac = DeviceController.simplifyMac(simpleMac, !DeviceType.tuyaCameras.contains(device.deviceType))
            val details = DeviceDetail(
                supportCmd = supportCmd,
                updateTime = device.updateTime,
                parentDevice = DeviceController.revivificationMac(device.parentMac),
                isEncrypted = device.getRunBoolValue(RunDataType.WO_HAND_IS_ENCRYPT),
                wifiMac = device.wifiMac,
                deviceType = device.deviceType,
                model = mode,
                pubtopic = device.pubTopic,
                remote = device.remote,
                version = device.version,
                subtopic = device.subTopic,
                deviceRegion = device.region.toString(),
            )
            // Only WoOSC2 carries hubBindMac in its details, read from metadata with an empty
            // default.
            if (device.deviceType == DeviceType.WoOSC2.code) {
                details.hubBindMac = device.getMeta("hubBindMac", "")
            }
            // Device fields map straight across. isMaster defaults to true when the meta is
            // absent, and an empty icon is replaced by the resource entry name of the first icon
            // getIconList returns.
            return DeviceInfo(
                cloudServiceAble = device.cloudServiceAble,
                deviceMac = trimFMac,
                deviceName = device.deviceName,
                userName = device.uName,
                deviceDetail = details,
                userID = device.uId,
                isMaster = device.getMeta("isMaster",true),
                groupID = device.groupID,
                platforms = device.platforms,
                usageTag = device.usageTag,
                icon = device.icon.ifEmpty { getResourceEntryName(getIconList(device, true)[0]) }
            ).apply {
                // A zero version means unknown, so it is not copied and DeviceInfo keeps its own
                // default.
                if (device.wifiVersion != 0) {
                    wifiVersion = device.wifiVersion
                }
                if (device.bleVersion != 0) {
                    bleVersion = device.bleVersion
                }
                if (device.hardwareVersion != 0) {
                    hardwareVersion = device.hardwareVersion
                }
            }
        } else {
            // Any IDevice that is not a PhysicalDevice is rejected with an exception, so callers
            // must pass physical devices only.
            throw RuntimeException("not implement yet!!!")
        }
    }

    /**
     * A null MAC is looked up as an empty string rather than rejected. The key is normalised with
     * revivificationMac, like addCacheDevice.
     */
    @Synchronized
    fun getDevice(mac: String?): IDevice? {
        return deviceCache[DeviceController.revivificationMac(mac ?: "")]
    }

    /**
     * Never returns null. It tries the cache, then the repository, and finally returns a
     * placeholder typed UnKnown.
     */
    fun getPhysicalDevice(mac: String): PhysicalDevice {
        var device = deviceCache[DeviceController.revivificationMac(mac)]
        if (device == null) {
            // The repository is keyed by the simplified MAC form, while the cache uses the
            // revivified form.
            device = DeviceRepo.loadOnePhysicalDevice(DeviceController.simplifyMac(mac))
        }
        if (device is PhysicalDevice) {
            return device
        }
        // The placeholder is not put into the cache, so each miss builds a fresh object.
        return PhysicalDevice(
            deviceName = "UnKnown", deviceMac = mac, deviceType = DeviceType.UnKnown.code
        )
    }

    /**
     * Returns the typed proxy for a MAC, creating it on first use. T must have a public
     * constructor that takes a PhysicalDevice, or getConstructor throws.
     */
    inline fun <reified T: IDevice>getDeviceProxy(mac: String): T {
        val physicalDevice = getPhysicalDevice(mac)
        // If a proxy of a different class is already stored, the cast yields null and a new T
        // replaces it in WO_DEVICE_PROXY.
        return physicalDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY) as? T ?: T::class.java.getConstructor(
            PhysicalDevice::class.java
        ).newInstance(physicalDevice).apply {
            physicalDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, this)
        }
    }

    /**
     * Drops every cached device. The next scan or server load creates fresh instances, so objects
     * held from before are no longer shared.
     */
    @Synchronized
    fun clearCache() {
        deviceCache.clear()
    }

    /**
     * Returns the live map itself, not a copy, so later cache changes show through it.
     */
    @Synchronized
    fun getCacheDevices() :Map<String,IDevice>{
        return deviceCache
    }

    /**
     * Normalises the MAC the same way addCacheDevice does, so either MAC format removes the entry.
     */
    @Synchronized
    fun removeCacheDevice(mac: String) {
        deviceCache.remove(DeviceController.revivificationMac(mac))
    }

    /**
     * Removes each MAC in turn, all under one hold of the object lock.
     */
    @Synchronized
    fun removeCacheDevice(macList: List<String>) {
        macList.forEach {
            removeCacheDevice(it)
        }
    }

    /**
     * Unconditionally overwrites any cached instance for this uniqueId. Unlike deviceAttachCache,
     * it does not keep the old object.
     */
    @Synchronized
    fun addCacheDevice(device: IDevice) {
        deviceCache[DeviceController.revivificationMac(device.uniqueId())] = device
    }

    /**
     * Logs all cache keys comma-joined, for debugging.
     */
    fun printCacheDevice(){
        val set = deviceCache.keys
        Logger.d("缓存设备Mac地址列表："+set.joinToString(","))
    }

    /**
     * Maps a DeviceType code to a one-byte value. For example, WoFan.code yields 102.
     */
    fun getBleDeviceType(type: String): Byte? {
        return if (type == DeviceType.WoFan.code) {
            102
        } else if (type == DeviceType.WoLinkMini.code) {
            109
        } else if (type == DeviceType.WoLink.code) {
            108
        } else if (type == DeviceType.WoLinkPlus.code) {
            112
        } else if (type == DeviceType.WoPresence.code) {
            115
        } else if (type == DeviceType.WoContact.code) {
            100
        } else if (type == DeviceType.WoStrip.code) {
            114
        } else if (type == DeviceType.WoBulb.code) {
            117
        } else if (type == DeviceType.WoHumi.code) {
            101
        } else if (type == DeviceType.WoPlugUS.code) {
            103
        } else if (type == DeviceType.WoPlugJP.code) {
            106
        } else if (type == DeviceType.WoCeilingPro.code) {
            110
        } else if (type == DeviceType.WoCeiling.code) {
            113
        } else if (type == DeviceType.WoHub2.code) {
            118
        } else if (type == DeviceType.WoIOSensor.code) {
            119
        } else if (type == DeviceType.WoLinkMatter.code) {
            37
        } else {
            // Any type not listed yields 1, so despite the nullable return type the result is
            // never null.
            1
        }
    }

    /**
     * Converts a server record into the cached PhysicalDevice for its MAC. It is an extension
     * declared inside DeviceUtil, so it is reachable only within this object or with DeviceUtil in
     * scope.
     */
    @Synchronized
    fun SeverDevice.toPhysicalDevice(): PhysicalDevice {
        // The existing cached instance is updated in place when one exists, so objects already on
        // screen see the server values.
        val physical = (getDevice(device_mac) as? PhysicalDevice?) ?: PhysicalDevice()
        // Every plain field is overwritten, with 0, an empty string, false or an empty list
        // standing in for a missing server value. A sparse record therefore clears earlier values.
        physical.wifiVersion = wifi_version ?: 0
        physical.bleVersion = ble_version ?: 0
        physical.hardwareVersion = hardware_version ?: 0
        physical.platforms = platforms ?: ArrayList()
        physical.deviceName = device_name ?: ""
        physical.uId = userID ?: ""
        physical.uName = user_name ?: ""
        physical.deviceMac = device_mac ?: ""
        physical.cloudServiceAble = cloudServiceAble ?: false
        physical.updateTime = device_detail?.update_time ?: ""
        physical.parentMac = device_detail?.parent_device
            ?: ""
        physical.supportCmd = device_detail?.support_cmd ?: ArrayList()
        physical.isEncrypted = device_detail?.isEncrypted ?: false
        physical.wifiMac = device_detail?.wifi_mac ?: ""
        physical.deviceType = device_detail?.device_type ?: DeviceType.UnKnown.code
        physical.remote = device_detail?.remote ?: ""
        physical.version = device_detail?.version ?: ""
        // Topics are updated only for wifi and hub types, with "no_data" as the default. Other
        // types keep whatever topics they had.
        if (DeviceType.wifiDeviceTypes.contains(physical.deviceType) || DeviceType.hubDeviceTypes.contains(
                physical.deviceType
            )
        ) {
            physical.subTopic = device_detail?.subtopic ?: "no_data"
            physical.pubTopic = device_detail?.pubtopic ?: "no_data"
        }
        // A record without groupID is assigned to the family that is currently selected.
        physical.groupID = groupID ?: FamilyManager.getCurFamilyId()
        // Owner resolution falls back through the fields described at parseOwnerUserId.
        physical.ownerUserID = parseOwnerUserId(this)
        physical.homeID = homeID ?: 0L
        physical.roomID = roomID ?: ""
        physical.usageTag = usageTag ?: ""
        physical.icon = icon ?: ""
        // Collects metadata changes from the type-specific branches and the common keys, then
        // applies them as one batch through updateDeviceMeta.
        val metas = ArrayList<ExtraMeta>()

        // Branches are tried top to bottom, so a code listed in an earlier branch never reaches
        // the kvsCameras check.
        when (physical.deviceType) {
            // Keypads get or create their proxy, as in getDeviceProxy, and record the paired lock
            // MAC, empty when absent.
            DeviceType.WoKeypad.code, DeviceType.WoKeypadTouch.code -> {
                val keypadDevice =
                    physical.getRunAnyValue(RunDataType.WO_DEVICE_PROXY) as? WoKeypadDevice
                        ?: WoKeypadDevice::class.java.getConstructor(PhysicalDevice::class.java)
                            .newInstance(physical).apply {
                                physical.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, this)
                            }
                keypadDevice.lockMac = lockMac ?: ""
            }
            // Locks record their keypad, remote list and lockType. When deviceLinks is present it
            // is also written to DeviceCacheManager as a DeviceProperty under id "128" for this
            // MAC.
            DeviceType.WoLock.code, DeviceType.WoLockPro.code -> {
                val lockDevice =
                    physical.getRunAnyValue(RunDataType.WO_DEVICE_PROXY) as? WoLockDevice
                        ?: WoLockDevice::class.java.getConstructor(PhysicalDevice::class.java)
                            .newInstance(physical).apply {
                                physical.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, this)
                            }
                lockDevice.keypadMac = keypadMac ?: ""
                lockDevice.remoteMacList = remoteMacList ?: emptyList()
                lockDevice.internalSetMeta("lockType", device_detail?.lockType ?: "")
                deviceLinks?.apply {
                    val property = DeviceProperty(
                        device_mac!!, "128", this
                    )
                    DeviceCacheManager.setProperty(property, false, true)
                }
            }
            DeviceType.WoButton.code -> {
                val buttonDevice =
                    physical.getRunAnyValue(RunDataType.WO_DEVICE_PROXY) as? WoButtonDevice
                        ?: WoButtonDevice::class.java.getConstructor(PhysicalDevice::class.java)
                            .newInstance(physical).apply {
                                physical.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, this)
                            }
                buttonDevice.lockMac = lockMac ?: ""
            }

            // Meter region arrives as a string. A missing or non-numeric value becomes 0.
            DeviceType.WoMeter.code -> {
                val region = device_detail?.deviceRegion
                val meterDevice =
                    physical.getRunAnyValue(RunDataType.WO_DEVICE_PROXY) as? WoMeterDevice
                        ?: WoMeterDevice::class.java.getConstructor(PhysicalDevice::class.java)
                            .newInstance(physical).apply {
                                physical.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, this)
                            }
                meterDevice.regionCode = region?.toIntOrNull() ?: 0
            }

            DeviceType.WoMeterPlus.code -> {
                val region = device_detail?.deviceRegion
                val meterPlusDevice =
                    physical.getRunAnyValue(RunDataType.WO_DEVICE_PROXY) as? WoMeterPlusDevice
                        ?: WoMeterPlusDevice::class.java.getConstructor(PhysicalDevice::class.java)
                            .newInstance(physical).apply {
                                physical.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, this)
                            }
                meterPlusDevice.regionCode = region?.toIntOrNull() ?: 0
            }

            // Hub2 region is parsed the same way and passed to setRegion.
            DeviceType.WoHub2.code -> {
                val hub2Device =
                    physical.getRunAnyValue(RunDataType.WO_DEVICE_PROXY) as? WoLinkProDevice
                        ?: WoLinkProDevice::class.java.getConstructor(PhysicalDevice::class.java)
                            .newInstance(physical).apply {
                                physical.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, this)
                            }
                hub2Device.setRegion(device_detail?.deviceRegion?.toIntOrNull() ?: 0)
            }

            // Camera types only sync the intercomMode meta.
            DeviceType.WoCamera.code, DeviceType.WoPanTiltCam.code, DeviceType.WoPanTiltCam3MP.code -> {
                createOrDeleteMeta(physical, "intercomMode", intercomMode, metas)
            }
            // The humidifier metas are recorded first. Then deviceModel 1 changes the type to
            // WoHumi2Plus, which affects later type checks such as the common metas and the cache
            // merge.
            DeviceType.WoHumi2.code -> {
                createOrDeleteMeta(physical, "humidifierBindMac", humidifierBindMac, metas)
                createOrDeleteMeta(physical, "alertNotifyAble", alertNotifyAble, metas)
                createOrDeleteMeta(physical, "deviceModel", deviceModel, metas)
                if (deviceModel == 1) {
                    physical.deviceType = DeviceType.WoHumi2Plus.code
                }
            }
            // Each custom list, when present, is copied onto the blind tilt proxy. The proxy is
            // only fetched or created when at least one list is non-null.
            DeviceType.WoBlindTilt.code -> {
                homeCustomList?.run {
                    val blindTiltDevice =
                        physical.getRunAnyValue(RunDataType.WO_DEVICE_PROXY) as? WoBlindTiltDevice
                            ?: WoBlindTiltDevice::class.java.getConstructor(PhysicalDevice::class.java)
                                .newInstance(physical).apply {
                                    physical.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, this)
                                }
                    blindTiltDevice.homeCustomList = this
                }

                controlCustomList?.run {
                    val blindTiltDevice =
                        physical.getRunAnyValue(RunDataType.WO_DEVICE_PROXY) as? WoBlindTiltDevice
                            ?: WoBlindTiltDevice::class.java.getConstructor(PhysicalDevice::class.java)
                                .newInstance(physical).apply {
                                    physical.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, this)
                                }
                    blindTiltDevice.controlCustomList = this
                }
            }
            // Bot mode arrives as a string. A non-numeric value throws inside runCatching, is
            // printed, and leaves the previous mode unchanged.
            DeviceType.WoHand.code -> {
                device_detail?.model?.let {
                    runCatching {
                        val botDevice =
                            physical.getRunAnyValue(RunDataType.WO_DEVICE_PROXY) as? WoHandDevice
                                ?: WoHandDevice::class.java.getConstructor(PhysicalDevice::class.java)
                                    .newInstance(physical).apply {
                                        physical.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, this)
                                    }
                        botDevice.mode = it.toInt()
                    }.onFailure { e ->
                        e.printStackTrace()
                    }
                }
            }
            in DeviceType.kvsCameras -> {
                // Streaming cameras in DeviceType.kvsCameras store their channel, version and
                // storage settings as metadata.
                createOrDeleteMeta(physical, "channelName", device_detail?.streamName, metas)
                createOrDeleteMeta(physical, "channelARN", device_detail?.channelARN, metas)
                createOrDeleteMeta(physical, "mcuVersion", mcu_version, metas)
                createOrDeleteMeta(physical, "cpuVersion", cpu_version, metas)
                createOrDeleteMeta(physical, "awsRegion", device_detail?.awsRegion, metas)
                createOrDeleteMeta(physical, "region", device_detail?.region, metas)
                createOrDeleteMeta(physical, "bucket", device_detail?.bucket, metas)
            }
            DeviceType.WoOSC2.code -> {
                createOrDeleteMeta(physical, "hubBindMac", device_detail?.hubBindMac, metas)
            }
            DeviceType.WoVacuumS1Mini.code -> {
                createOrDeleteMeta(physical, "mainframeMac", mainframeMac, metas)
                createOrDeleteMeta(physical, "baseStationMac", baseStationMac, metas)
            }
            DeviceType.WoVacuumS1Mini.code -> {}
        }

        // These keys are synced for every device type, after the type branch. fold defaults to 0
        // instead of null.
        createOrDeleteMeta(physical, "sensorGoOutMode", sensorGoOutMode, metas)
        createOrDeleteMeta(physical, "sensorSite", sensorSite, metas)
        createOrDeleteMeta(physical, "isGroup", isGroup, metas)
        createOrDeleteMeta(physical, "isMaster", isMaster, metas)
        createOrDeleteMeta(physical, "isLinkage", isLinkage, metas)
        createOrDeleteMeta(
            physical,
            "deviceLinks",
            deviceLinks?.let { it.joinToString(separator = ",") },
            metas
        )
        createOrDeleteMeta(physical, "groupName", groupName, metas)
        createOrDeleteMeta(physical, "netConfigAble", netConfigAble, metas)
        createOrDeleteMeta(physical, "fold", fold ?: 0, metas)
        // The homeID meta is recorded when homeID is null or non-zero. A value of exactly 0 skips
        // the call and leaves the existing meta untouched.
        if (homeID == null || homeID != 0L) createOrDeleteMeta(physical, "tuyaHomeID", homeID, metas)

        // Applies all collected meta changes, then clears the shared meta pool.
        physical.updateDeviceMeta(metas)
        MetaDataPool.clear()
        // Merges the device into the cache. If another instance is already cached under the
        // normalised MAC, that instance receives the attributes through copyAttr.
        deviceAttachCache(arrayListOf(physical))

        return physical
    }

    /**
     * Returns ownerUserID, else the record's userID, else the logged-in user's id. It logs an
     * error and returns an empty string only when all three are null or empty.
     */
    private fun parseOwnerUserId(device: SeverDevice): String {
        var result = if (device.ownerUserID.isNullOrEmpty().not()) {
            device.ownerUserID
        } else if (device.userID.isNullOrEmpty().not()) {
            device.userID
        } else {
            UserUtil.getUserId()
        }

        if (result.isNullOrEmpty()) {
            Logger.e("数据Logger 无法找到 ownerUserID： ${device.device_mac}")
        }
        return result ?: ""
    }

    /**
     * Builds a new Sweeper360Util on every call and asks it for the product key of the given type.
     */
    fun getProductKey(deviceType: String): String {
        return Sweeper360Util().getProductKey(deviceType)
    }

    /**
     * Re-exports the three vacuum product keys so callers can read them from DeviceUtil.
     */
    val PRODUCT_KEY_S1 = SWEEPER360.PRODUCT_KEY_S1
    val PRODUCT_KEY_S1_PLUS = SWEEPER360.PRODUCT_KEY_S1_PLUS
    val PRODUCT_KEY_S1_MINI = SWEEPER360.PRODUCT_KEY_S1_MINI

    // 扫描二维码跳转或支持手动输入mac地址的情况 应该检查是否已添加设备
    fun checkDeviceAdded(activity: Activity, mac: String, simplifyMac: Boolean = true, onConfirm: () -> Unit = {}): Boolean {
        // Manually typed or QR-scanned MACs are simplified before lookup unless the caller says
        // the MAC is already in the stored form.
        val macAfter = if (simplifyMac)DeviceController.simplifyMac(mac) else mac
        // Returns false, and shows nothing, when the current user has no device with this MAC.
        val device = DeviceRepo.findUserPhysicalDevice(macAfter)
        if (device != null) {
            // 如果该设备是群组设备或子设备 应该提示用户该设备已在哪个群组 ！！！
            var deviceName = device.deviceName
            // Only non-master members of a group get a group or partner name. Standalone devices
            // and masters keep their own name.
            if (device.getMeta("isGroup", false) == true && device.getMeta("isMaster", false) == false) {
                if (DeviceType.curtainTypes.contains(device.deviceType)) {
                    // 提示用户是作为两片幕帘中右片 而不是家庭
                    val deviceLinks = device.getMeta("deviceLinks", "") ?: ""
                    // For curtains the name shown is that of the device whose MAC comes first in
                    // deviceLinks. Without a comma the lookup uses an empty MAC and the name ends
                    // up empty.
                    val leftDeviceMac = if (deviceLinks.contains(",")) deviceLinks.split(",")[0] else ""
                    deviceName = DeviceRepo.findUserPhysicalDevice(leftDeviceMac)?.deviceName ?: ""
                } else {
                    deviceName = device.getMeta("groupName", "").toString()
                    // lock的groupName从slave设备中取
                    if (deviceName.isEmpty() && device.deviceType == DeviceType.WoLock.code) {
                        // Locks without their own groupName take it from the slave device returned
                        // by LockConnector.
                        deviceName = LockConnector.getSlaveDevice(device)?.getMeta("groupName", "").toString()
                    } else if (deviceName.isEmpty() && (device.deviceType == DeviceType.WoBulb.code || device.deviceType == DeviceType.WoBlindTilt.code)) {
                        val deviceLinks = device.getMeta("deviceLinks", "")!!
                        // Bulbs and blind tilts use the groupName of the first linked MAC that
                        // differs from the raw mac argument.
                        val uniqueId = deviceLinks.split(",").filter { it != mac }[0]
                        deviceName = DeviceRepo.findUserPhysicalDevice(uniqueId)?.getMeta("groupName", null) as String? ?: ""
                    }
                }
            }
            // 从数据库中读取设备所在家庭的名称
            val groupId = device.groupID
            // The family name comes from the space data service found through the router, or is
            // empty when that service is unavailable.
            val familyName = (ARouterUtil.navigation("/space/data") as ISpaceDataService?)?.getFamilyNameFromDb(groupId) ?: ""

            MainScope().launch {
            }
            // The dialog shows the family and device names. Its single item does nothing beyond
            // closing.
            BottomItemsDialog(activity).setMainTv(R.string.bulb_tip).setupTitle(
                activity.getString(R.string.device_add_repeat_note, familyName, deviceName)
            ).addItem(R.string.back_to_homepage, onAction = {}).show()
            // True tells the caller the device is already added and the add flow should stop.
            return true
        }
        return false
    }

    /**
     * 如果用户当前家庭登录云端，并且存在以物理设备入网的云服设备则弹出弹窗
     */
    fun showCloudAlertIfNeed(activity: Activity, device: PhysicalDevice) {
        // Only users with at least the MANAGER role in the current family ever see this dialog.
        if (!FamilyManager.isAtLeastRole(FamilyRole.MANAGER)) return
        val deviceMac = DeviceController.simplifyMac(device.deviceMac)
        // A cloud-capable device whose parent hub is in the same family needs no warning.
        if (device.cloudServiceAble) {
            val hubMac = DeviceController.simplifyMac(device.parentMac)
            val hubDevice = DeviceRepo.loadOnePhysicalDevice(hubMac)
            if (hubDevice != null && hubDevice.groupID == device.groupID) return
        }
        // Otherwise the device is checked against the sub-device lists of every IoT-connected hub
        // in the family, comparing simplified MACs.
        val hubList = DeviceRepo.loadPhysicalsInFamily(*DeviceType.hubType())
            .filter { it.getIotConnected() }
        val matchSub = hubList.any { hub ->
            hub.subDevices.any { subDevice ->
                deviceMac == DeviceController.simplifyMac(subDevice.uniqueId())
            }
        }
        // No hub lists the device, so no dialog is shown.
        if (matchSub.not()) return
        CloudTipDialog(activity, device).show {}
    }

    /**
     * Checks one device, or its linked group, for pending firmware upgrades. onCheckUpgradeFinish
     * is the continuation and is called from every path, either directly or from the dialog's
     * listeners.
     */
    fun showUpgradeAlertIfNeed(
        activity: Activity,
        device: IDevice?,
        path: String = "/device/deviceFirmwareInfo",
        checkBleConnect: Boolean = true,
        showBattery: Boolean = false,
        checkGroupDevice: Boolean = false,
        onCheckUpgradeFinish: () -> Unit
    ) {
        // A null device counts as nothing to upgrade.
        if (device == null) {
            onCheckUpgradeFinish()
            return
        }

        // With checkBleConnect set, a device not flagged WO_BLE_SCANNED by createDevice skips the
        // check entirely.
        if (checkBleConnect && !device.getRunBoolValue(RunDataType.WO_BLE_SCANNED)) {
            onCheckUpgradeFinish()
            return
        }

        // 检查所有设备
        val allDevicesList = ArrayList<IDevice>()
        val devicesNeedUpgrade = ArrayList<IDevice>()
        
        // In group mode only the devices loaded from getDeviceLinks are checked. The passed device
        // is checked only if it is among them.
        if (checkGroupDevice) {
            val slaveMacs = DeviceRepo.getDeviceLinks(device)
            allDevicesList.addAll(DeviceRepo.loadDeviceByMacs(slaveMacs))
        } else {
            allDevicesList.add(device)
        }
        
        // 过滤需要升级的设备
        for (iDevice in allDevicesList) {
            // FirmwareUpgradeMessageUtil decides per device whether an upgrade prompt is due.
            if (FirmwareUpgradeMessageUtil.shouldShowDeviceUpgradeDialog(iDevice)) {
                devicesNeedUpgrade.add(iDevice)
            }
        }
        
        // Without candidates the continuation runs at once. With candidates it waits until the
        // dialog is dismissed or cancelled.
        if (devicesNeedUpgrade.isNotEmpty()) {
            // 创建固件升级弹窗
            val dialog = FirmwareUpgradeMessageUtil.createUpgradeDialog(
                activity,
                devicesNeedUpgrade
            ) {
                // The upgrade action always opens path for the original device's uniqueId, even
                // when the device that needs the upgrade is a linked one.
                ARouter.getInstance().build(path)
                    .withString("deviceMac", device.uniqueId())
                    .withBoolean("showBattery", showBattery)
                    .navigation(activity)
            }
            
            // Both listeners forward to the same continuation, so the caller resumes whichever way
            // the dialog closes.
            dialog.setOnDismissListener { onCheckUpgradeFinish() }
            dialog.setOnCancelListener { onCheckUpgradeFinish() }
        } else {
            onCheckUpgradeFinish()
        }
    }

    /**
     * For types in DeviceType.oscCameras the Bluetooth MAC is stored separately as WO_CAM_BLE_MAC.
     * Every other type uses its uniqueId.
     */
    fun getOsc2kBleMac(device: IDevice): String {
        var bleMac: String = device.uniqueId()
        if (DeviceType.oscCameras.contains(device.devType)) {
            bleMac = device.getRunStringValue(RunDataType.WO_CAM_BLE_MAC)
        }
        return bleMac
    }

    /**
     * Reads three version pairs from the property cache and reports whether any current version is
     * below its target. A missing property or key makes that pair count as not needing an upgrade.
     */
    fun getSOUpgradeStatus(deviceId: String): Boolean {
        // 任一版本低于目标版本即需要升级
        val clod = DeviceUtil.compareSOVersions(
            (DeviceCacheManager.getProperty(deviceId, "1065")?.value as? Map<String, String>)?.get(
                "app"
            ), DeviceCacheManager.getProperty(deviceId, "1021")?.value as? String ?: ""
        )
        // Charge-base version: the current value from property "1065" is compared with the target
        // from property "1075", both under the key "charge_base_version".
        val localSetVersion = DeviceUtil.compareSOVersions(
            (DeviceCacheManager.getProperty(deviceId, "1065")?.value as? Map<String, String>)?.get(
                "charge_base_version"
            ), (DeviceCacheManager.getProperty(
                deviceId, "1075"
            )?.value as? Map<String, String>)?.get("charge_base_version")
        )
        // Water-base version: same two properties, under the key "water_base_version".
        val localWaterVersion = DeviceUtil.compareSOVersions(
            (DeviceCacheManager.getProperty(deviceId, "1065")?.value as? Map<String, String>)?.get(
                "water_base_version"
            ), (DeviceCacheManager.getProperty(
                deviceId, "1075"
            )?.value as? Map<String, String>)?.get("water_base_version")
        )
        // Any single outdated component is enough to report an upgrade.
        return clod || localSetVersion || localWaterVersion
    }

    /**
     *  传入当前版本和目标版本
     *
     *  如果任一版本为空或解析失败 返回false
     *  如果currentVersion >= targetVersion 返回false
     *  如果currentVersion < targetVersion 返回true
     * */
    fun compareSOVersions(curV: String?, targetV: String?): Boolean {
        if (curV.isNullOrEmpty() || targetV.isNullOrEmpty()) {
            return false
        }

        try {
            // Parts are compared as integers, not as text. For example, "1.2" against "1.10" gives
            // [1,2] against [1,10], and 2 < 10 returns true; "1.02" equals "1.2".
            val currentParts = curV.split(".").map { it.toInt() }
            val latestParts = targetV.split(".").map { it.toInt() }

            // 比较每个部分
            for (i in currentParts.indices) {
                if (i >= latestParts.size) return false // 如果目标版本长度不足，认为目标版本更小

                if (currentParts[i] < latestParts[i]) return true  // 需要升级
                if (currentParts[i] > latestParts[i]) return false // 不需要升级
            }

            // 如果前面部分都相同但长度不同，较短的版本号需要升级
            return currentParts.size < latestParts.size

        } catch (e: Exception) {
            // A non-numeric segment such as "1.a" makes toInt throw, and the comparison then
            // reports no upgrade.
            return false
        }
    }

    /**
     * 判断设备固件版本是否低于使用云服务所需的版本，只判断版本号。
     */
    fun isNeedUpgradeForCloudService(physicalDevice: PhysicalDevice): Boolean {
        // Only five types are checked, each against a minimum bleVersion. Every other type returns
        // false. A bleVersion of 0, the default when the server omits it, counts as needing an
        // upgrade for these five.
        return when (physicalDevice.devType) {
            // WoHand 固件 ≥ 64
            DeviceType.WoHand.code -> physicalDevice.bleVersion < 64

            // WoMeter 固件 ≥ 27
            DeviceType.WoMeter.code -> physicalDevice.bleVersion < 27

            // WoCurtain 固件 ≥ 46
            DeviceType.WoCurtain.code -> physicalDevice.bleVersion < 46

            // WoLinkPlus 固件 ≥ 24
            DeviceType.WoLinkPlus.code -> physicalDevice.bleVersion < 24

            // WoLinkMini 固件 ≥ 36
            DeviceType.WoLinkMini.code -> physicalDevice.bleVersion < 36

            else -> false
        }
    }
}
