/*
 * Keeps one process-wide list of highlights and rebuilds it from device state. Each highlight
 * pairs a device key with a numeric type, a level and a trigger time. initData walks the home
 * device ids and hands each device to onDataChanged, which decides rule by rule whether each
 * highlight should exist and calls handleHighLight to add or remove it. handleHighLight sets the
 * shared dataChanged flag, which initData reads to decide whether to post highlightChanged on
 * LiveDataBus. The init block reacts to Bluetooth changes and starts a once-per-second loop that
 * drives initData and periodically refreshes the BLE-scanned flags. getAction and getShowData turn
 * stored highlights into UI actions and type-sorted groups.
 */
package com.valvodor.milebex.index.ui.homepro.highlight

import android.app.Activity
import androidx.lifecycle.Lifecycle
import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.logger.LoggerUtils
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.BLEStateMonitor
import com.valvodor.common.util.BleUtils
import com.valvodor.common.util.LocaleUtil
import com.valvodor.common.util.LocationStateMonitor
import com.valvodor.common.util.ToolUtil
import com.valvodor.common.util.activity.ActivityUtils
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.device.abs.getBattery
import com.valvodor.device.abs.getBleScanned
import com.valvodor.device.abs.isGroup
import com.valvodor.device.abs.isMaster
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.control.DeviceScanner
import com.valvodor.device.impl.humi2.WoHumi2Device
import com.valvodor.device.impl.lock.connect.LockConnector
import com.valvodor.device.impl.lock.pro.WoLockProDevice
import com.valvodor.device.impl.vacuum.ui.VacuumUtil
import com.valvodor.device.impl.waterdetector.WoWaterDetectorDevice
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.ota.OTAManager
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.util.LowBatteryManager
import com.valvodor.devicemodel.core.DeviceCacheManager
import com.valvodor.milebex.index.ui.MainActivity
import com.valvodor.milebex.index.ui.homepro.utilis.HomeConfigUtils
import com.valvodor.milebex.index.ui.homepro.utilis.HomeTools
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * As a Kotlin object, its init block runs once, on first access to any member, so the Bluetooth
 * observer and the polling loop start at that point and stay for the life of the process.
 */
object HighLightHolder {
    /**
     * A copy-on-write list: the filter calls in handleHighLight and any UI read iterate over a
     * snapshot while the IO loop mutates it, and every add or remove copies the whole backing
     * array.
     */
    val highLightList: MutableList<HighLight> = CopyOnWriteArrayList<HighLight>()
    /**
     * handleHighLight sets this whenever it adds or removes an entry; initData clears it before a
     * pass and reads it afterwards to decide whether to notify.
     */
    private var dataChanged = false
    /**
     * Hub key to the set of remote ids loaded for that hub. An entry is filled only when the hub
     * has none yet, and nothing in this object removes entries.
     */
    private val subCache = HashMap<String, Set<String>>()
    /**
     * Simplified MACs in this set are skipped whenever the WO_BLE_SCANNED flag is rewritten, both
     * when Bluetooth turns off and in the periodic rescan.
     */
    val nearByBotMac = HashSet<String>()

    /**
     * Always posts highlightChanged, even if the list was already empty, and leaves dataChanged
     * untouched.
     */
    fun clear() {
        highLightList.clear()
        LiveDataBus.get().with("highlightChanged").postValue(true)
    }

    fun initData() {
        // The size snapshot lets a pass notify even when entries disappeared only through the type
        // 2 pruning in handleHighLight, which does not set dataChanged.
        val oldSize = highLightList.size
        dataChanged = false
        HomeConfigUtils.homeDeviceIds.forEach {
            val device = HomeTools.tryGetDevice(it)
            // Group members other than the master are skipped, so a group produces highlights only
            // through its master device.
            if (device != null && (!device.isGroup() || device.isMaster())) {
                onDataChanged(device)
            }
        }
        // Either signal produces a single post per pass; a pass that changes nothing posts
        // nothing.
        if (dataChanged || oldSize != highLightList.size) {
            dataChanged = false
            LiveDataBus.get().with("highlightChanged").postValue(true)
        }
    }

    init {
        // Called on every Bluetooth state change. It first recomputes type 13 through the top
        // activity. When Bluetooth goes off, each cached device outside nearByBotMac is marked as
        // not scanned; when it comes back on, the scanner is restarted.
        BLEStateMonitor.observeForever { enable ->
            ActivityManager.getTop()?.let { observeLocationAndBleState(it) }
            if (!enable) {
                DeviceUtil.getCacheDevices().filter { (_, device) ->
                    !nearByBotMac.contains(DeviceController.simplifyMac(device.uniqueId()))
                }.forEach { (_, device) ->
                    device.setRunBoolValue(RunDataType.WO_BLE_SCANNED, false)
                }
            } else {
                DeviceScanner.restart()
            }
        }
        // Runs on Dispatchers.IO inside a MainScope that this code never cancels;
        // repeat(Int.MAX_VALUE) with a one-second delay keeps it going for the life of the
        // process.
        MainScope().launch(Dispatchers.IO) {
            repeat(Int.MAX_VALUE) {
                // the top activity is taken before the delay and checked after it
                val activity = ActivityUtils.getTopActivity()
                delay(1000L)
                // Work happens only while MainActivity is at least STARTED. On other ticks
                // timeCount is not incremented, so the 20-tick cadence pauses while the activity
                // is in the background.
                if (activity is MainActivity && activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    ToolUtil.runSafe {
                        initData()
                        // The modulo test passes on the first active tick, when timeCount is 0.
                        // After that, the reset to 0 and the +1 below make it pass again on every
                        // 20th active tick, so roughly every 20 seconds. On the other ticks, with
                        // Bluetooth on, the else branch calls DeviceScanner.start() even while a
                        // scan is running.
                        if (DeviceScanner.isScanning() && BleUtils.isBleEnabled() && timeCount % 20 == 0) {
                            // Scanner results are converted back to the full MAC form so they can
                            // be compared with the cache keys below.
                            val scanMacList = DeviceScanner.getOnlineDevice().map {
                                DeviceController.revivificationMac(it.deviceMac)
                            }
                            DeviceUtil.getCacheDevices().forEach { (mac, device) ->
                                if (nearByBotMac.contains(DeviceController.simplifyMac(mac))) {
                                    return@forEach
                                }
                                // Each cached device not in nearByBotMac gets WO_BLE_SCANNED true
                                // only if its key appeared among this scan's online devices.
                                device.setRunBoolValue(RunDataType.WO_BLE_SCANNED, scanMacList.contains(mac))
                            }
                            timeCount = 0
                        } else if (BleUtils.isBleEnabled()) {
                            DeviceScanner.start()
                        }
                    }
                    timeCount += 1
                }
            }
        }
    }

    /**
     * Tick counter for the polling loop; it is read and written from the IO coroutine and is
     * publicly writable.
     */
    var timeCount = 0

    /**
     * Evaluates every highlight rule for one device in a fixed order and calls handleHighLight
     * with true or false each time, so stale entries are removed as well as new ones added. Rules
     * above the offline check run for every device. The rest run only for online devices, and
     * their entries for an offline device are left to the type 2 pruning.
     */
    private fun onDataChanged(device: IDevice) {
        val deviceType = device.devType
        val mac = DeviceController.simplifyMac(device.uniqueId())
        //设备更新
        val mUnKnowDevice = (DeviceType.typeEnum(deviceType).code == DeviceType.UnKnown.code)
        handleHighLight(mac, 14, mUnKnowDevice)
        //用户绑定设备离线
        val offline = !DeviceController.isOnline(device)
        handleHighLight(mac, 2, offline && !mUnKnowDevice)

        // For a hub, each remote id loaded for it gets type 2, keyed by the remote id, while the
        // hub reports WO_IOT_CONNECTED as false. This check runs even when the hub itself is
        // offline.
        if (deviceType in DeviceType.hubDeviceTypes) {
            //IOT 断开
            if (subCache[mac] == null) {
                // DeviceRepo is queried only when the hub has no cached set, so the load happens
                // once per hub key.
                subCache[mac] = DeviceRepo.loadRemoteWithParentHubMac(mac).map {
                    it.remoteID
                }.toSet()
            }
            subCache[mac]?.forEach {
                handleHighLight(it, 2, !device.getRunBoolValue(RunDataType.WO_IOT_CONNECTED))
            }
        }

        // Offline devices stop here; none of the rules below are re-evaluated for them on this
        // pass.
        if (offline) {
            return
        }

        //键盘红外移除
        if (deviceType in DeviceType.keypadTypes || deviceType in DeviceType.tuyaCameras) {
            when {
                deviceType in DeviceType.keypadTypes -> {
                    handleHighLight(mac, 0, device.getRunBoolValue(RunDataType.WO_KEYPAD_REMOVE_ALARM))
                }
                deviceType in DeviceType.tuyaCameras -> handleHighLight(mac, 0, isTuyaCamDismantled(device))
            }
        }
        //键盘胁迫
        if (deviceType in DeviceType.keypadTypes) {
            handleHighLight(mac, 1, device.getRunBoolValue(RunDataType.WO_KEYPAD_URGENT_PWD_ALARM))
        }
        //低电量
        var lowPower = if (deviceType in DeviceType.curtainTypes) {
            //窗帘单独电量
            LowBatteryManager.isLowBattery(deviceType, device.getRunIntValue(RunDataType.WO_CURTAIN_0_BATTERY, 100))
        } else {
            if (deviceType == DeviceType.WoSweeperOrigin.code) {
                // The cached property 1004 is read as the battery level, and a missing property
                // counts as 100, so absence never raises low battery.
                val property = DeviceCacheManager.getProperty(mac, "1004")
                val battery = (property?.value ?: 100) as Int
                LowBatteryManager.isLowBattery(deviceType, battery)
            } else if (deviceType == DeviceType.WoLockPro.code) {
                (WoLockProDevice(device as PhysicalDevice)).isLowBattery()
            } else {
                LowBatteryManager.isLowBattery(device)
            }
        }
        handleHighLight(mac, 3, lowPower)

        // Battery is logged once per device: the key is uniqueId plus "battery", and later passes
        // skip logging while that key is present in LoggerUtils.logMap.
        if (!LoggerUtils.logMap.containsKey(device.uniqueId() + "battery")) {
            val electricity = if (deviceType in DeviceType.dmTypes) {
                val property = DeviceCacheManager.getProperty(mac, "1004")
                (property?.value ?: 100) as Int
            } else if (deviceType in DeviceType.curtainTypes) {
                device.getRunIntValue(RunDataType.WO_CURTAIN_0_BATTERY, 100)
            } else {
                device.getBattery()
            }
            LoggerUtils.logMap[device.uniqueId() + "battery"] = "$electricity"
            Logger.i("设备电量", "mac:${device.uniqueId()};电量:$electricity")
        }
        //锁
        if (deviceType == DeviceType.WoLock.code) {
            val lockState = device.getRunIntValue(RunDataType.WO_LOCK_LOCK_STATUS, 0)
            // WoLock sets type 4 from blockStatus alone; WoLockPro below also requires
            // getCalibration to be true.
            handleHighLight(mac, 4, lockState in LockConnector.blockStatus)
        }
        if (deviceType == DeviceType.WoLockPro.code) {
            val lockProDevice = WoLockProDevice(device as PhysicalDevice)
            handleHighLight(mac, 4, lockProDevice.getCombineLockStatus() in LockConnector.blockStatus && lockProDevice.getCalibration())
        }
        if (deviceType in DeviceType.plugMiniTypes) {
            //Plug Mini 过载
            handleHighLight(mac, 5, device.getRunBoolValue(RunDataType.WO_PLUG_MINI_OVERLOAD_STATUS))
        }
        if (deviceType == DeviceType.WoPlug.code) {
            //Plug 过载
            handleHighLight(mac, 5, device.getRunBoolValue(RunDataType.WO_PLUG_OVERLOAD_STATUS))
        }
        if (deviceType == DeviceType.WoHumi.code) {
            //Humi 缺水
            handleHighLight(mac, 6, device.getRunIntValue(RunDataType.WO_HUMIDIFIER_STATUS_ALERT_NO_WATER, 0) > 0)
        }
        if (deviceType in DeviceType.humi2Types) {
            //Humi2 缺水 夜灯 定时关机 定时加湿
            val woHumi2Device = (device as PhysicalDevice).getRunAnyValue(RunDataType.WO_DEVICE_PROXY) as? WoHumi2Device
                ?: WoHumi2Device(device).also { device.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, it) }
            // A missing 4413 value defaults to 1, so type 6 is set only when the cached value is
            // exactly 0. The other three keys default to false and therefore clear their types
            // when absent.
            val water = DeviceCacheManager.getProperty(woHumi2Device.device.deviceMac, "4413")?.value as? Int ?: 1
            handleHighLight(mac, 6, water == 0)
            val nightLight = DeviceCacheManager.getProperty(woHumi2Device.device.deviceMac, "4419")?.value as? Boolean ?: false
            handleHighLight(mac, 9, nightLight)
            val timedShutdown = DeviceCacheManager.getProperty(woHumi2Device.device.deviceMac, "4418")?.value as? Boolean ?: false
            handleHighLight(mac, 21, timedShutdown)
            val timingHumi = DeviceCacheManager.getProperty(woHumi2Device.device.deviceMac, "4420")?.value as? Boolean ?: false
            handleHighLight(mac, 22, timingHumi)

        }
        //扫地机卡住
        if (deviceType in DeviceType.vacummRobot) {
            // Type 7 is set only when the working status equals 9; the default of 0 clears it.
            handleHighLight(mac, 7, device.getRunIntValue(RunDataType.WO_VACUUM_WORKING_STATUS, 0) == 9)
        }

        //键盘关闭
        if (deviceType in DeviceType.keypadTypes) {
            val value1 = device.getRunBoolValue(RunDataType.WO_KEYPAD_PWD_DISABLE_ALARM)
            val value2 = device.getRunBoolValue(RunDataType.WO_KEYPAD_NFC_DISABLE_ALARM)
            val value3 = device.getRunBoolValue(RunDataType.WO_KEYPAD_FINGER_DISABLE_ALARM)
            // Type 8 is set if any one of the three disable alarms is set.
            handleHighLight(mac, 8, value1 || value2 || value3)
        }
        //未校准
        if (deviceType == DeviceType.WoLock.code) {
            handleHighLight(mac, 10, !device.getRunBoolValue(RunDataType.WO_LOCK_IS_CALIBRATION))
        }
        if (deviceType == DeviceType.WoLockPro.code) {
            handleHighLight(mac, 10, !WoLockProDevice(device as PhysicalDevice).getCalibration())
        }
        if (deviceType in DeviceType.curtainTypes) {
            handleHighLight(mac, 10, !device.getRunBoolValue(RunDataType.WO_CURTAIN_CALIBRATION))
        }
        if (deviceType == DeviceType.WoBlindTilt.code) {
            handleHighLight(mac, 10, !device.getRunBoolValue(RunDataType.WO_BLIND_TILT_CALIBRATED))
        }
        //配件状态
        if (deviceType in DeviceType.vacummRobot) {
            // Type 11 needs both a working status of 0, 7 or 8 and the low accessory life flag.
            handleHighLight(
                mac, 11, device.getRunIntValue(RunDataType.WO_VACUUM_WORKING_STATUS, 0) in listOf(0, 7, 8) &&
                        device.getRunBoolValue(RunDataType.WO_VACUUM_LOW_ACCESSORY_LIFE)
            )
        }
        // Type 12 is computed for every online device and is false for any role other than ONWNER.
        // Vacuums use their own flag, WoSweeperOrigin asks DeviceUtil, and every other type goes
        // through isNeedUpgrade on each pass.
        handleHighLight(
            mac, 12, when {
                FamilyManager.getCurFamilyRole() != FamilyRole.ONWNER -> false
                deviceType in DeviceType.vacummRobot -> device.getRunBoolValue(RunDataType.WO_VACUUM_NEED_UPGRADE)
                deviceType == DeviceType.WoSweeperOrigin.code -> {
                    DeviceUtil.getSOUpgradeStatus(mac)
                }
                else -> {
                    isNeedUpgrade(device)
                }
            }
        )
        //解锁
        if (deviceType == DeviceType.WoLock.code) {
            val lockState = device.getRunIntValue(RunDataType.WO_LOCK_LOCK_STATUS, 0)
            handleHighLight(mac, 15, lockState in LockConnector.unlockStatus)
        }
        if (deviceType == DeviceType.WoLockPro.code) {
            handleHighLight(mac, 15, WoLockProDevice(device as PhysicalDevice).notLockedAll(true))
        }

        if (deviceType == DeviceType.WoContact.code) {
            // Type 16 is set for any door status of 1 or more; a status of 0, which is also the
            // default, clears it.
            handleHighLight(mac, 16, device.getRunIntValue(RunDataType.WO_CONTACT_SENSOR_DOOR_STATUS, 0) >= 1)
        }
        if (deviceType in DeviceType.meterTypes) {
            handleHighLight(mac, 17, HomeTools.isMeterDeviceAlert(device))
        }
        if (deviceType in DeviceType.meterTypes && deviceType != DeviceType.WoMeter.code) {
            val value = device.getRunIntValue(RunDataType.WO_METER_COMFORT_STATE, 0)
            // Comfort state 1 sets type 18 and state 2 sets type 19; any other value clears both.
            // WoMeter is excluded from this check.
            handleHighLight(mac, 18, value == 1)
            handleHighLight(mac, 19, value == 2)
        }
        if (deviceType in DeviceType.vacummRobot) {
            // A new VacuumUtil instance is created on every pass only to call isCleaning.
            handleHighLight(mac, 20, VacuumUtil().isCleaning(device.getRunIntValue(RunDataType.WO_VACUUM_WORKING_STATUS, 0)))
        }
        if (deviceType == DeviceType.WoLockPro.code) {
            handleHighLight(mac, 23, WoLockProDevice(device as PhysicalDevice).isLowTemp())
        }
        if (deviceType == DeviceType.WoWaterDetector.code) {
            val woWaterDetectorDevice = (device as PhysicalDevice).getRunAnyValue(RunDataType.WO_DEVICE_PROXY) as? WoWaterDetectorDevice
                ?: WoWaterDetectorDevice(device).also { device.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, it) }
            // The 5601 mode picks the alert type. Mode 0 uses type 25; any other value, including
            // a missing one that defaults to 1, uses type 24.
            val mode = DeviceCacheManager.getProperty(woWaterDetectorDevice.device.deviceMac, "5601")?.value as? Int ?: 1
            if (mode == 0) {
                handleHighLight(mac, 25, woWaterDetectorDevice.isInAlert)
            } else {
                handleHighLight(mac, 24, woWaterDetectorDevice.isInAlert)
            }
        }
    }

    /**
     * Adds or removes the entry for one (key, type) pair. With handle true, an entry is added only
     * if none exists, so the first triggeredTime is kept. With handle false, every matching entry
     * is removed. The level is 0 or 1 according to HighLightType's sets, and 2 otherwise. For
     * example, calling (mac, 3, true) twice leaves one entry; a later (mac, 3, false) removes it
     * and sets dataChanged.
     */
    private fun handleHighLight(realUniqueId: String, highLightType: Int, handle: Boolean) {
        val selectData = highLightList.filter {
            it.deviceId == realUniqueId && it.type == highLightType
        }
        if (handle) {
            if (selectData.isEmpty()) {
                highLightList.add(
                    HighLight().apply {
                        this.deviceId = realUniqueId
                        this.type = highLightType
                        level = when {
                            HighLightType.level0set.contains(highLightType) -> 0
                            HighLightType.level1Set.contains(highLightType) -> 1
                            else -> 2
                        }
                        triggeredTime = System.currentTimeMillis()
                    }
                )
                dataChanged = true
            }
        } else {
            if (selectData.isNotEmpty()) {
                highLightList.removeAll(selectData)
                dataChanged = true
            }
        }
        // This pruning runs on every call that sets type 2, not only the first one, and it leaves
        // dataChanged alone; initData's size comparison is what reports the removal.
        if (highLightType == 2 && handle) {
            // an offline device keeps only its offline and bluetooth highlights
            highLightList.removeAll(highLightList.filter { it.deviceId == realUniqueId && it.type !in listOf(2, 13) })
        }
    }

    /**
     * Reads the custom command map cached on the camera. For example, setBurAlarm 1.0 with
     * burglar_alarm 2.0 returns true. A missing value, a non-HashMap value, or a setBurAlarm other
     * than 1.0 returns false.
     */
    private fun isTuyaCamDismantled(device: IDevice): Boolean {
        device.getRunAnyValue(RunDataType.WO_CAM_CUS_COMMAND)?.let {
            if (it !is HashMap<*, *>) {
                return false
            }
            it as Map<String, Any>
            if (it["setBurAlarm"] != null) {
                val alarm = (it["burglar_alarm"] as Double).toInt()
                if (it["setBurAlarm"] == 1.0 && alarm != 0) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Checks the device and, when its isGroup meta is true, its linked devices too; it returns
     * true at the first member with a pending upgrade. For example, wifiVersion 3 with
     * targetWifiVersion 4 makes wifiUpgrade true, while a negative current version never counts as
     * an upgrade.
     */
    fun isNeedUpgrade(device: IDevice): Boolean {
        if (device !is PhysicalDevice) return false
        val group = device.getMeta("isGroup", false) == true
        val list = arrayListOf<IDevice>().also {
            it.add(device)
        }
        if (group) {
            val macList = DeviceRepo.getDeviceLinks(device)
            list.addAll(DeviceRepo.loadDeviceByMacs(macList))
        }
        list.forEach {
            if (it is PhysicalDevice) {
                val checkOtaInfo = OTAManager.tempCheckOTA(it)
                val wifiUpgrade = checkOtaInfo.targetWifiVersion > checkOtaInfo.wifiVersion && checkOtaInfo.wifiVersion >= 0
                val bleUpgrade = checkOtaInfo.targetBleVersion > checkOtaInfo.bleVersion && checkOtaInfo.bleVersion >= 0
                // For osc cameras, the whole method returns false when both current versions are
                // 0, or when the BLE version is 0 and only a BLE upgrade is pending; any remaining
                // group members are not checked.
                if (it.devType in DeviceType.oscCameras) {

                    if (checkOtaInfo.bleVersion == 0 && bleUpgrade && !wifiUpgrade) {
                        return false
                    }

                    if (checkOtaInfo.bleVersion == 0 && checkOtaInfo.wifiVersion == 0) {
                        return false
                    }
                }

                if (it.devType in DeviceType.kvsCameras) {
                    // For kvs cameras the answer comes from CPU versions alone and is returned
                    // immediately, so the Wi-Fi and BLE versions and any later group members are
                    // never consulted.
                    return (checkOtaInfo.targetCpuVersion > checkOtaInfo.cpuVersion) && checkOtaInfo.cpuVersion > 0
                }

                //加湿器只看 Wi-Fi 固件
                val needUpgrade = if (it.devType == DeviceType.WoHumi.code) {
                    wifiUpgrade
                } else {
                    wifiUpgrade || bleUpgrade
                }

                if (needUpgrade) {
                    return true
                }
            }
        }


        return false


    }

    /**
     * The last result of observeLocationAndBleState. It is null until the first call, so that
     * first call never triggers the offline reset.
     */
    private var lastBleStatus: Boolean? = null

    /**
     * Maps a type to an action code, a string resource and a map carrying deviceId, plus faqUrl in
     * the shopping case; the type argument decides this, not highLight.type. For example, type 10
     * on a WoLockPro that is BLE-scanned gives action 7 with go_correct, and otherwise action 1
     * with kpad_detail_006.
     */
    fun getAction(type: Int, highLight: HighLight): HighlightAction {
        val actionMap = mutableMapOf<String, Any>("deviceId" to highLight.deviceId)
        return if (type in setOf(0, 1, 2, 4, 5, 6, 7, 8, 10, 11, 16, 17, 18, 19, 20)) {
            val device = DeviceUtil.getDevice(highLight.deviceId)
            val deviceType = device?.devType
            if (type == 10 && deviceType == DeviceType.WoLockPro.code) {
                val pair = if ((device as? PhysicalDevice)?.getBleScanned() == true) {
                    //在线
                    Pair(7, R.string.home_pro_state_go_correct)
                } else {
                    //离线
                    Pair(1, R.string.kpad_detail_006) //查看详情
                }
                HighlightAction(pair.first, pair.second, actionMap)
            } else {
                HighlightAction(
                    1, if (type == 10) {
                        R.string.home_pro_state_go_correct
                    } else {
                        R.string.kpad_detail_006
                    }, actionMap
                )
            }
        } else if (type == 3) {
            val deviceId = highLight.deviceId
            val devType = HomeTools.getDevice(deviceId).devType
            when {
                devType == DeviceType.WoContact.code || devType == DeviceType.WoPresence.code || devType == DeviceType.WoKeypad.code || devType == DeviceType.WoKeypadTouch.code
                        || devType == DeviceType.WoRemote.code || devType == DeviceType.WoIOSensor.code || devType == DeviceType.WoMeter.code || devType == DeviceType.WoMeterPlus.code -> {
                    HighlightAction(0, R.string.home_pro_state_replace_battery, actionMap)
                }

                devType == DeviceType.WoVacuumS1.code || devType == DeviceType.WoVacuumS1Plus.code || devType == DeviceType.WoBlindTilt.code
                        || devType == DeviceType.WoBatteryCam.code || devType == DeviceType.WoOSC2.code || devType in DeviceType.curtainTypes -> {
                    HighlightAction(0, R.string.home_pro_state_charge, actionMap)
                }

                devType == DeviceType.WoLockPro.code -> {
                    HighlightAction(
                        4, R.string.kpad_detail_006, actionMap
                    )
                }

                devType == DeviceType.WoLock.code -> {
                    // In a Japanese locale, action 5 is returned with a shop string placed in
                    // faqUrl; every other locale gets action 0 with the replace-battery text.
                    if (LocaleUtil.isJa()) {
                        //购物
                        actionMap["faqUrl"] = resIdToString(R.string.home_pro_shop_cr123a_4p_battery)
                        HighlightAction(5, R.string.home_pro_state_go_shopping, actionMap)
                    } else {
                        HighlightAction(0, R.string.home_pro_state_replace_battery, actionMap)
                    }
                }

                devType == DeviceType.WoHand.code -> {
                    if (LocaleUtil.isJa()) {
                        actionMap["faqUrl"] = resIdToString(R.string.home_pro_shop_cr2_4p_battery)
                        HighlightAction(5, R.string.home_pro_state_go_shopping, actionMap)
                    } else {
                        HighlightAction(0, R.string.home_pro_state_replace_battery, actionMap)
                    }
                }

                devType == DeviceType.WoWaterDetector.code -> {
                    HighlightAction(4, R.string.kpad_detail_006, actionMap)
                }

                devType == DeviceType.WoSweeperOrigin.code -> {
                    HighlightAction(0, R.string.home_pro_state_charge, actionMap)
                }

                else -> {
                    HighlightAction(0, R.string.home_pro_state_charge, actionMap)
                }
            }
        } else if (type in listOf(9, 22, 21)) {
            //夜灯 定时关机 定时加湿
            HighlightAction(1, 0, actionMap)
        } else if (type == 12) {
            //检测到最新版本
            HighlightAction(4, R.string.home_pro_state_go_upgrade, actionMap)
        } else if (type == 13) {
            //蓝牙未打开未授权
            HighlightAction(6, R.string.home_pro_state_go_bt_setting, actionMap)
        } else if (type == 14) {
            //APP版本太旧
            HighlightAction(2, R.string.home_pro_state_app_upgrade, actionMap)
        } else if (type == 15) {
            //未上锁
            HighlightAction(1, R.string.home_pro_state_go_lock, actionMap)
        } else if (type == 24 || type == 25) {
            //漏水报警
            HighlightAction(1, R.string.water_detector_home_view_details, actionMap)
        } else {
            // Any type not listed above, such as 23, gets action 0 with resource 0.
            HighlightAction(0, 0, actionMap)
        }
    }

    fun observeLocationAndBleState(activity: Activity) {
        // On Android 12 and later, the nearby-devices permission and Bluetooth being on are
        // required. On earlier versions, location services, location permission and Bluetooth
        // being on are required.
        val hasStat = if (AppUtil.isAndroid12()) {
            if (BleUtils.isNearbyDevicesPermissionGranted(activity)) {
                BleUtils.isBleEnabled()
            } else {
                false
            }
        } else if (LocationStateMonitor.isEnable() && (AppUtil.isAndroid12() || LocationStateMonitor.hasLocationPermission(activity))) {
            BleUtils.isBleEnabled()
        } else {
            false
        }
        HomeConfigUtils.homeDeviceIds.forEach {
            val device = HomeTools.tryGetDevice(it)
            if (device != null && device.devType in DeviceType.bleDeviceTypes) {
                // Type 13 is keyed here by the raw uniqueId and applied only to home devices whose
                // type is in bleDeviceTypes.
                handleHighLight(device.uniqueId(), 13, !hasStat)
            }
        }

        // Only a transition from true to false marks every cached device offline; a change from
        // false to true, or a repeated value, does nothing.
        if (lastBleStatus != null && lastBleStatus != hasStat && !hasStat) {
            DeviceCacheManager.updateAllOnlineState(false, null, 0)
        }
        lastBleStatus = hasStat
        // Posts on every call, whether or not any entry changed.
        LiveDataBus.get().with("highlightChanged").postValue(true)

    }

    fun getShowData(): List<HighLightData> {
        // Groups entries by type and sorts the groups in ascending type order with the a - b
        // comparator; inside each group, entries keep their insertion order from the list.
        val grouped = highLightList.groupBy { it.type }.toSortedMap { a, b -> a - b }.map { HighLightData(it.key, it.value) }

        return grouped
    }
}
