/*
 * Backs a screen listing the devices linked to a master device, with their firmware versions.
 * loadInfo resolves the link list stored on the master into device objects and publishes them. For
 * blind-tilt masters it then re-reads versions, battery and charge state through the master, and
 * it reports each device's versions to OTAManager when a user is logged in. loadDeviceFirmwareInfo
 * refreshes one device's hardware version and re-publishes the list so observers redraw. Both run
 * on the IO dispatcher and bracket their work with the loading flag.
 */
package com.valvodor.device.impl.common.setting.groupFirmwareInfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.UserUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.StringListMetaDelegate
import com.valvodor.device.abs.getCmdType
import com.valvodor.device.abs.setBattery
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.blindtilt.usecase.BlindTiltReadDeviceLinksInfoCase
import com.valvodor.device.impl.blindtilt.usecase.BlindTiltReadGroupChargeInfoCase
import com.valvodor.device.impl.blindtilt.usecase.BlindTiltReadGroupFirmwareBatteryCase
import com.valvodor.device.impl.blindtilt.usecase.DeviceParams
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.MqttCmdGenerator
import com.valvodor.device.protocol.ble.BleMsgParser
import com.valvodor.device.protocol.mqtt.MqttMsgParser
import com.valvodor.device.protocol.ota.OTAManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GroupFirmwareInfoViewModel constructor(
    val masterDevice: PhysicalDevice
) : ViewModel() {

    private val tag = javaClass.simpleName

    /**
     * Set true at the start and false at the end of each load; errors are caught before that, so
     * false is posted even when a load fails.
     */
    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private val _subDeviceList = MutableLiveData<List<PhysicalDevice>>()
    val subDeviceList: LiveData<List<PhysicalDevice>> = _subDeviceList

    /**
     * Child MACs read through a delegate keyed "deviceLinks" on the master device; an empty list
     * means no children are shown.
     */
    private var links: List<String> by StringListMetaDelegate(masterDevice, "deviceLinks", emptyList())

    fun loadInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            _loading.postValue(true)
            try {
                val list = mutableListOf<PhysicalDevice>()
                // Each MAC is resolved on its own, so one bad entry is logged and skipped while
                // the rest still appear.
                links.forEach { childMac ->
                    val result = runCatching {
                        // The cast throws if no device is found or the device is not a
                        // PhysicalDevice, and runCatching turns that into a failure.
                        DeviceUtil.getDevice(childMac) as PhysicalDevice
                    }
                    result.onSuccess {
                        list.add(it)
                    }
                    if (result.exceptionOrNull() != null){
                        Logger.d("$tag 获取从设备失败,deviceLinks=$links")
                    }
                }
                _subDeviceList.postValue(list)

                // Only blind-tilt masters get the group read, which posts a new list replacing the
                // one above.
                if (masterDevice.deviceType == DeviceType.WoBlindTilt.code){
                    readBlindTilt()
                }
                uploadFirmwareInfo()
            } catch (t:Throwable) {
                Logger.d("$tag loadInfo err:${t.message}")
            }

            _loading.postValue(false)
        }
    }

    fun loadDeviceFirmwareInfo(deviceMac: String) {
        viewModelScope.launch(Dispatchers.IO) {
            _loading.postValue(true)
            try {
                // Waits two seconds before querying.
                delay(2000)
                val device = DeviceUtil.getDevice(deviceMac)
                if (device != null) {
                    val cmd = CmdGenerator.getHardwareVersion()
                    val mqttCmd = MqttCmdGenerator.actCmd(device.uniqueId(), cmd)
                    var result = DeviceController.sendCmdSync(device, cmd, mqttCmd, cmdType = device.getCmdType())
                    // An MQTT reply wraps the BLE payload, so it is unwrapped first and the same
                    // BLE parser handles both paths.
                    if (result.sendType == CmdConnectType.CMD_MQTT) {
                        result = CmdResult(result.success, MqttMsgParser.getBlePayload(result.reply), result.sendType)
                    }
                    // Parsing writes the version onto the device object itself.
                    BleMsgParser.parseHardwareVersion(device, result.reply)
                    // Re-posts the same list so that observers re-read the updated device fields.
                    _subDeviceList.postValue(_subDeviceList.value)
                }
            } catch (t:Throwable) {
                Logger.d("$tag loadDeviceFirmwareInfo err:${t.message}")
            }
            _loading.postValue(false)
        }
    }

    /**
     * 百叶窗设备获取组版本信息
     */
    private suspend fun readBlindTilt() {
        val btrdlic = BlindTiltReadDeviceLinksInfoCase()
        val btrgfbc = BlindTiltReadGroupFirmwareBatteryCase()
        val btrgcic = BlindTiltReadGroupChargeInfoCase()

        runCatching {
            val params = DeviceParams(masterDevice)
            // Link entries are sorted by macIndex, and the firmware and charge arrays are matched
            // to them by index. For example, a link with macIndex 2 takes the entries whose index
            // is 2.
            val deviceLinks = btrdlic.execute(params).sortedBy { it.macIndex }
            val firmwareArr = btrgfbc.execute(params)
            val firmwareChargeArr = btrgcic.execute(params)

            val list = mutableListOf<PhysicalDevice>()
            deviceLinks.forEach { linkInfo ->
                val device = DeviceUtil.getDevice(linkInfo.mac) as PhysicalDevice
                device.let {
                    val firmwareEntity = firmwareArr.firstOrNull { firmwareEntity ->
                        firmwareEntity.index == linkInfo.macIndex
                    }
                    firmwareEntity?.let {
                        // A zero or negative version is treated as bad data, so neither the
                        // version nor the battery is written.
                        if (it.bleVersion > 0) {
                            device.bleVersion = it.bleVersion
                            device.setBattery(it.battery)
                        } else {
                            Logger.d("$tag 子设备:${device.uniqueId()} 数据有误:$it")
                        }
                    }
                    val firmwareChargeEntity = firmwareChargeArr.firstOrNull { firmwareEntity ->
                        firmwareEntity.index == linkInfo.macIndex
                    }
                    // Charge status is applied whether or not a firmware entry matched.
                    firmwareChargeEntity?.let {
                        device.setRunIntValue(RunDataType.WO_BLIND_TILT_CHARGE_STATUS, it.chargeStatus)
                    }
                    list.add(device)
                }
            }
            _subDeviceList.postValue(list)
        }.onFailure {
            Logger.d("$tag 获取设备失败,deviceLinks=$links")
        }
    }

    private suspend fun uploadFirmwareInfo() {
        // Pauses 100 ms before the first device and between devices, so the reports are spaced
        // out.
        delay(100)
        // Uses whatever list value is current at this point; a null value reports nothing.
        subDeviceList.value?.forEach {
            delay(100)
            updateFirmwareInfo(it)
        }
    }

    private fun updateFirmwareInfo(physicalDevice: PhysicalDevice) {
        // Reporting is skipped entirely for logged-out users.
        if (!UserUtil.isLogin()) {
            return
        }
        val deviceId: String = physicalDevice.uniqueId()
        val wifiVersion = physicalDevice.wifiVersion
        val bleVersion = physicalDevice.bleVersion
        // A positive Wi-Fi version sends both versions. For example, wifiVersion 0 with bleVersion
        // 5 sends only the BLE version.
        if (wifiVersion > 0) {
            OTAManager.updateVersion(deviceId, bleVersion, wifiVersion)
        } else {
            OTAManager.updateVersion(deviceId, bleVersion)
        }
    }
}
