/*
 * Backs the add-device screen with a fixed catalog of device types grouped into categories, each
 * type carrying a text resource, icon and route, plus a live list of nearby devices found over
 * Bluetooth scanning. startScan collects the scanner flow and keeps only devices whose type code
 * is in mDeviceMap. It records each device's simplified id and scan time in that type's shared
 * DeviceNumber and publishes one list entry per type through State. When a scan ends, the
 * completion block raises showEmpty once if nothing was found, then starts a new long scan while
 * Bluetooth stays enabled. reset empties the list and clears the per-type ids and flags so the
 * next scan starts fresh.
 */
package com.valvodor.device.impl.common.vm

import androidx.lifecycle.viewModelScope
import cn.valvodor.milebex.R
import com.valvodor.common.ble.ScanRule
import com.valvodor.common.util.BLEStateMonitor
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.DeviceApp
import com.valvodor.device.control.DeviceController
import com.valvodor.device.control.DeviceScanner
import com.valvodor.device.dto.DeviceTypeItem
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.repo.data.DeviceCategory
import com.valvodor.device.repo.data.DeviceNumber
import com.valvodor.device.scene.data.getCommonIcon
import com.valvodor.device.viewmodel.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * State is published through postState and rebuilt with copy, so each update replaces the whole
 * list rather than editing it.
 */
class AddDeviceIndexViewModel : BaseViewModel<AddDeviceIndexViewModel.State>() {

    data class State(
        val scannedList: List<DeviceNumber> = emptyList(),
        val showEmpty: Boolean = false,
    )

    /**
     * Holds the Job returned by launchIn; stopScan cancels it and startScan overwrites it, so at
     * most one collection is tracked at a time.
     */
    private var scanJob: Job? = null

    /**
     * Resolves resource text through the application instance rather than an Activity context.
     */
    private fun string(resId: Int): String {
        return DeviceApp.instance.getString(resId)
    }

    /**
     * One DeviceNumber per entry of addPhysicalTypeList, keyed by type code; a repeated code keeps
     * the last entry. These objects live as long as the view model and are mutated in place by
     * startScan and reset.
     */
    private val mDeviceMap = hashMapOf<String, DeviceNumber>().also { map ->
        DeviceUtil.addPhysicalTypeList.forEach { entity ->
            map[entity.type.code] = DeviceNumber(entity)
        }
    }

    /**
     * Builds a new list on every call: seven literal categories, then an eighth with the IR types
     * from DeviceUtil appended at the end. Only text, icon and route vary per item; nothing here
     * depends on scan state.
     */
    fun getDeviceCategoryList(): List<DeviceCategory> = listOf(
        DeviceCategory(
            categoryName = string(R.string.add_category_auto),
            deviceList = listOf(
                DeviceTypeItem(R.string.add_type_bot, DeviceType.WoHand, icon = DeviceType.WoHand.code.getCommonIcon(), path = "/device/addBot"),
                DeviceTypeItem(R.string.string_smart_curtain, DeviceType.WoCurtain, icon = DeviceType.WoCurtain.code.getCommonIcon(), path = "/device/deviceAddCurtain"),
                DeviceTypeItem(R.string.string_smart_curtain3, DeviceType.WoCurtain3, icon = DeviceType.WoCurtain3.code.getCommonIcon(), path = "/device/deviceAddCurtain"),
                DeviceTypeItem(R.string.blind_tilt, DeviceType.WoBlindTilt, icon = DeviceType.WoBlindTilt.code.getCommonIcon(), path = "/device/deviceBlindTiltAdd"),
            )
        ),
        DeviceCategory(
            categoryName = string(R.string.add_category_hub),
            deviceList = listOf(
                DeviceTypeItem(R.string.text_add_hub_mini, DeviceType.WoLinkMini, icon = DeviceType.WoLinkMini.code.getCommonIcon(), path = "/device/deviceAddHubMini"),
                DeviceTypeItem(R.string.text_add_hub_hubplus, DeviceType.WoLinkPlus, icon = DeviceType.WoLinkPlus.code.getCommonIcon(), path = "/device/deviceAddHub"),
                DeviceTypeItem(R.string.text_link_pro, DeviceType.WoHub2, icon = DeviceType.WoHub2.code.getCommonIcon(), path = "/device/hub2Add"),
            )
        ),
        DeviceCategory(
            categoryName = string(R.string.add_category_household),
            deviceList = listOf(
                DeviceTypeItem(R.string.text_type_Robot_s1, DeviceType.WoVacuumS1, icon = DeviceType.WoVacuumS1.code.getCommonIcon(), path = ""),
                DeviceTypeItem(R.string.text_type_Robot_s1_plus, DeviceType.WoVacuumS1Plus, icon = DeviceType.WoVacuumS1Plus.code.getCommonIcon(), path = ""),
                DeviceTypeItem(R.string.text_type_Robot_s1_mini, DeviceType.WoVacuumS1Mini, icon = DeviceType.WoVacuumS1Mini.code.getCommonIcon(), path = ""),
                DeviceTypeItem(R.string.humidifier_device_type, DeviceType.WoHumi, icon = DeviceType.WoHumi.code.getCommonIcon(), path = "/device/addHumidifier"),
                DeviceTypeItem(R.string.scene_fan_title, DeviceType.WoFan, icon = DeviceType.WoFan.code.getCommonIcon(), path = "/device/addFan"),
                DeviceTypeItem(R.string.text_fan2, DeviceType.WoFan2, icon = DeviceType.WoFan2.code.getCommonIcon(), path = ""),
            )
        ),
        DeviceCategory(
            categoryName = string(R.string.add_category_sensor),
            deviceList = listOf(
                DeviceTypeItem(R.string.meter_device_type, DeviceType.WoMeter, icon = DeviceType.WoMeter.code.getCommonIcon(), path = "/device/deviceAddMeter"),
                DeviceTypeItem(R.string.meter_plus_device_type, DeviceType.WoMeterPlus, icon = DeviceType.WoMeterPlus.code.getCommonIcon(), path = "/device/deviceAddMeter"),
                DeviceTypeItem(R.string.indoor_outdoor_sensor, DeviceType.WoIOSensor, icon = DeviceType.WoIOSensor.code.getCommonIcon(), path = "/device/deviceAddOutdoorSensor"),
                DeviceTypeItem(R.string.text_motion_sensor, DeviceType.WoPresence, icon = DeviceType.WoPresence.code.getCommonIcon(), path = "/device/deviceAddMotionSensor"),
                DeviceTypeItem(R.string.text_contact_sensor, DeviceType.WoContact, icon = DeviceType.WoContact.code.getCommonIcon(), path = "/device/deviceAddContactSensor"),
                DeviceTypeItem(R.string.water_detector_name, DeviceType.WoWaterDetector, icon = DeviceType.WoWaterDetector.code.getCommonIcon(), path = "/device/deviceAddContactSensor"),
            )
        ),
        DeviceCategory(
            categoryName = string(R.string.add_category_security),
            deviceList = listOf(
                DeviceTypeItem(R.string.text_smart_lock, DeviceType.WoLock, icon = DeviceType.WoLock.code.getCommonIcon(), path = "/device/deviceAddLock"),
                DeviceTypeItem(R.string.add_lockpro_name, DeviceType.WoLockPro, icon = DeviceType.WoLockPro.code.getCommonIcon(), path = ""),
                DeviceTypeItem(R.string.keypad_device_name, DeviceType.WoKeypad, icon = DeviceType.WoKeypad.code.getCommonIcon(), path = "/device/keypad/addDevice"),
                DeviceTypeItem(R.string.keypad_touch_device_name, DeviceType.WoKeypadTouch, icon = DeviceType.WoKeypadTouch.code.getCommonIcon(), path = "/device/keypad/addDevice"),
                DeviceTypeItem(R.string.battery_cam_device_type, DeviceType.WoBatteryCam, icon = DeviceType.WoBatteryCam.code.getCommonIcon(), path = "/device/deviceAddBatteryCam"),
                DeviceTypeItem(R.string.osc2k_product_name, DeviceType.WoOSC2, icon = DeviceType.WoOSC2.code.getCommonIcon(), path = "/device/deviceAddBatteryCam"),
                DeviceTypeItem(R.string.text_add_pan_tilt_cam, DeviceType.WoPanTiltCam, icon = DeviceType.WoPanTiltCam.code.getCommonIcon(), path = "/device/deviceAddPanTilt"),
                DeviceTypeItem(R.string.cam_3mp_device_type, DeviceType.WoPanTiltCam3MP, icon = DeviceType.WoPanTiltCam.code.getCommonIcon(), path = "/device/deviceAddPanTilt"),
                DeviceTypeItem(R.string.text_type_Camera, DeviceType.WoCamera, icon = DeviceType.WoCamera.code.getCommonIcon(), path = "/device/deviceAddCameraStep1"),
                DeviceTypeItem(R.string.cam_3mp_device_type, DeviceType.WoCamKvs, icon = DeviceType.WoCamKvs.code.getCommonIcon(), path = "/device/deviceAddPanTilt"),
                DeviceTypeItem(R.string.ptc_5mp_name, DeviceType.WoCamKvs5mp, icon = DeviceType.WoCamKvs.code.getCommonIcon(), path = "/device/deviceAddPanTilt"),
            )
        ),
        DeviceCategory(
            categoryName = string(R.string.add_category_power_switch),
            deviceList = listOf(
                DeviceTypeItem(R.string.ptwo_jp_type, DeviceType.WoPlugJP, icon = DeviceType.WoPlugJP.code.getCommonIcon(), path = "/device/devicePlugMiniAdd"),
                DeviceTypeItem(R.string.ptwo_us_type, DeviceType.WoPlugUS, icon = DeviceType.WoPlugUS.code.getCommonIcon(), path = "/device/devicePlugMiniAdd"),
                DeviceTypeItem(R.string.milebex_device_type_plug, DeviceType.WoPlug, icon = DeviceType.WoPlug.code.getCommonIcon(), path = "/device/plugTip"),
                DeviceTypeItem(R.string.string_smart_button, DeviceType.WoButton, icon = DeviceType.WoButton.code.getCommonIcon(), path = "/device/buttonAdd"),
            )
        ),
        DeviceCategory(
            categoryName = string(R.string.add_category_lighting),
            deviceList = listOf(
                DeviceTypeItem(R.string.ceiling_light, DeviceType.WoCeiling, icon = DeviceType.WoCeiling.code.getCommonIcon(), path = "/device/deviceAddCeilingLight"),
                DeviceTypeItem(R.string.ceiling_light_pro, DeviceType.WoCeilingPro, icon = DeviceType.WoCeilingPro.code.getCommonIcon(), path = "/device/deviceAddCeilingLight"),
                DeviceTypeItem(R.string.text_add_bulb, DeviceType.WoBulb, icon = DeviceType.WoBulb.code.getCommonIcon(), path = "/device/deviceBulbAdd"),
                DeviceTypeItem(R.string.strip_light, DeviceType.WoStrip, icon = DeviceType.WoStrip.code.getCommonIcon(), path = "/device/deviceAddStripLight"),
            )
        ),
    ).toMutableList().also { list: MutableList<DeviceCategory> ->
        list.add(DeviceCategory(string(R.string.add_category_ir_appliance), DeviceUtil.addIRTypeList))
    }

    /**
     * Type codes already added to scannedList, so each type appears in the list at most once
     * however many devices of it are seen.
     */
    private val scannedTypes = hashSetOf<String>()
    /**
     * Snapshot of the repository's device ids, taken once in init and not refreshed in this class.
     */
    private var ownDeviceIds: Set<String>
    private var isPostedEmpty = false// 用于记录是否已发送空列表信号，避免重复发送

    init {
        delay = 100
        // Read once at construction; devices added to the repository later are not reflected in
        // this set.
        ownDeviceIds = DeviceRepo.getDeviceIdList()
    }

    /**
     * timeout is in milliseconds and is passed straight to ScanRule as scanTimeOut.
     */
    fun startScan(timeout: Long = 5000L) {
        // Cancels any running scan first. Cancellation still runs that flow's onCompletion, which
        // may post showEmpty, but its delay then throws because the job is cancelled, so the old
        // chain does not restart.
        stopScan()
        scanJob = DeviceScanner.startScan(true, scanRule = ScanRule(scanTimeOut = timeout)).onEach { device ->
            val devType = device.devType
            // Devices whose type code is not in mDeviceMap are dropped without touching state.
            mDeviceMap[devType]?.let {
                val scanTime = System.currentTimeMillis()
                // The simplified id is the key, so seeing the same device again overwrites its
                // timestamp instead of adding an entry.
                val newId = DeviceController.simplifyMac(device.uniqueId())
                it.idSet[newId] = scanTime

                // Starts from the currently published list, not from mDeviceMap, so earlier
                // entries keep their order.
                val scannedList = state.scannedList
                val newList = scannedList.toMutableList().also { list ->
                    if (!scannedTypes.contains(devType)) {
                        scannedTypes.add(devType)
                        list.add(it)
                    }
                }.filter { number: DeviceNumber ->
                    number.idSet.isNotEmpty()
                }.map { item ->
                    if (item.device.type.code == devType)
                        // copy gives the entry for the type just seen a new instance while the
                        // others stay the same object. The copy is shallow, so its idSet is still
                        // the map held in mDeviceMap.
                        item.copy()
                    else
                        item
                }
                // Publishes the rebuilt list; showEmpty is left as it was.
                postState { it.copy(scannedList = newList) }
            }
        }.catch {
            // Errors are printed and swallowed, and onCompletion still runs afterwards, so a
            // failed scan is followed by the same empty check and restart.
            it.printStackTrace()
        }.onCompletion {
            // Checked after the flow ends, whether by timeout, error or cancellation.
            val scannedList = state.scannedList
            // isPostedEmpty limits showEmpty to one post until reset clears the flag; later empty
            // scans post nothing.
            if (!isPostedEmpty && scannedList.isEmpty()) {
                isPostedEmpty = true
                postState { it.copy(showEmpty = true) }
            }
            // keep rescanning while Bluetooth stays enabled
            if (BLEStateMonitor.isEnable()) {
                // Waits two seconds before rescanning. If Bluetooth is off, scanning stops until
                // startScan is called again.
                delay(2000)
                // Restarts with 1800000 ms, i.e. 30 minutes. The stopScan inside startScan cancels
                // the job this block is running in, which is finishing anyway; the new collection
                // is launched separately in viewModelScope.
                startScan(1800000)
            }
        }.launchIn(viewModelScope)
    }

    fun stopScan() {
        // scanJob is not set to null after cancelling, so a later call just finds an inactive job
        // and skips it.
        scanJob?.let {
            if (it.isActive) {
                it.cancel()
            }
        }
    }

    override fun defaultState(): State {
        // Starts with an empty list and showEmpty false.
        return State()
    }

    fun reset() {
        // Runs in a launched coroutine, so the clearing happens after reset returns, not during
        // the call.
        viewModelScope.launch {
            // showEmpty is not reset here and keeps whatever value it had.
            postState { it.copy(scannedList = emptyList()) }
            mDeviceMap.forEach {
                // Clears the ids inside the shared DeviceNumbers, so entries built before the
                // reset also report an empty idSet.
                it.value.idSet.clear()
            }
            isPostedEmpty = false
            // Without this, a type seen before the reset would never be appended again, because
            // scannedTypes would still hold its code.
            scannedTypes.clear()
        }
    }
}
