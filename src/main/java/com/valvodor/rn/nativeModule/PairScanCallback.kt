/*
 * Handles BLE scan results while pairing curtain devices, and settles one promise with the first
 * relevant device found in pairing mode. Each result is handled in its own main-scope coroutine,
 * so the settled flag is read and written on the main thread, and the first outcome wins. The
 * outcomes are a rejection coded 102 for a WoCurtain-type device, 101 for a device the user
 * already has, or 103 for the stored main device in group mode. Otherwise the device is stored on
 * the module as main or sub device and the promise resolves. onScanFinished rejects only if
 * nothing settled first.
 */
package com.valvodor.rn.nativeModule

import com.facebook.react.bridge.Promise
import com.valvodor.common.ble.IBleManager
import com.valvodor.common.ble.ScanCallBack
import com.valvodor.common.ble.dto.WoBleDevice
import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.Curtain3.WoCurtain3Device
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.space.repo.RoomRepo
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class PairScanCallback(
    private val deviceTypes: Array<DeviceType>,
    private val promise: Promise,
    private val excludeUserDevice: Boolean,
    private val deviceIdSet: Set<String>,
    private val woCurtain3Module: WoCurtain3Module,
    private val isGroup: Boolean
) : ScanCallBack {

    // Set on the main thread once the promise has been settled.
    private var settled = false

    /**
     * Exceptions are caught and only logged, so a failing result leaves the promise unsettled and
     * the scan running.
     */
    override fun onScanning(device: WoBleDevice) {
        MainScope().launch {
            try {
                // This simplified MAC is the key checked against deviceIdSet and compared with the
                // main device's id.
                val deviceMac = DeviceController.simplifyMac(device.deviceAddress)
                val woDevice = DeviceUtil.bleDeviceToWoDevice(device)
                if (woDevice != null) {
                    val devType = DeviceType.valueOf(woDevice.devType)
                    // An empty deviceTypes array accepts every type; a non-empty one drops any
                    // device whose type is not listed.
                    if (deviceTypes.isNotEmpty() && !deviceTypes.contains(devType)) return@launch
                    if (woDevice.getRunBoolValue(RunDataType.WO_PAIR_MODE)) {
                        // This check comes after the pairing-mode test, so it drops later
                        // pairing-mode results once the promise is settled.
                        if (settled) return@launch
                        Logger.d("扫描到进入配对模式设备", "设备名称:${device.deviceName} 设备Mac:${device.deviceAddress}")
                        if (woDevice.devType == DeviceType.WoCurtain.code) {
                            settled = true
                            promise.reject(
                                "error", JSONObject().apply {
                                    put("message", "dev is curtain")
                                    put("code", "102")
                                }.toString()
                            )
                            IBleManager.getInstance().stopScan(null)
                            return@launch
                        }
                        // This applies only when excludeUserDevice is set; the known device is
                        // still sent a time-setting command before the rejection.
                        if (excludeUserDevice && deviceIdSet.contains(deviceMac)) {
                            Logger.e("扫描到的设备已被添加 $deviceMac")
                            DeviceController.sendBleCmd(woDevice, CmdGenerator.setTime()) {}

                            val physicalDevice = DeviceUtil.getPhysicalDevice(deviceMac)
                            // The cached proxy is reused if it is already a WoCurtain3Device;
                            // otherwise one is built by reflection and cached on the physical
                            // device for later lookups.
                            var dev = physicalDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY) as? IDevice
                            if (dev !is WoCurtain3Device) {
                                dev = WoCurtain3Device::class.java.getConstructor(PhysicalDevice::class.java)
                                    .newInstance(physicalDevice).also {
                                    physicalDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, it)
                                }
                            }

                            val existingDevice = dev as WoCurtain3Device
                            settled = true

                            // The payload carries the family name for the device's group and the
                            // device name, so the caller can show where the device already
                            // belongs.
                            promise.reject("error", JSONObject().apply {
                                put("home", RoomRepo.getFamilyNameFromDb(existingDevice.groupId))
                                put("deviceName", existingDevice.devName)
                                put("message", "Curtain3 is exist")
                                put("code", "101")
                            }.toString())
                            IBleManager.getInstance().stopScan(null)
                            return@launch
                        }
                        // In group mode the second pairing-mode device must differ from the stored
                        // main device; a match rejects with code 103.
                        if (woCurtain3Module.mMainDevice != null && woCurtain3Module.mIsGroup) {
                            if (deviceMac == DeviceController.simplifyMac(woCurtain3Module.mMainDevice!!.uniqueId())) {
                                Logger.e("扫描到进入配网模式的设备与第一个设备相同 $deviceMac")
                                settled = true
                                promise.reject("error", JSONObject().apply {
                                    put("code", "103")
                                    put("deviceMac", deviceMac)
                                }.toString())
                                IBleManager.getInstance().stopScan(null)
                                return@launch
                            }
                        }
                        // 保存当前扫描的设备
                        val curtain3Device = WoCurtain3Device(woDevice as PhysicalDevice)
                        // The flag is set before the module is changed and the promise resolves,
                        // so coroutines that run later return early at the settled check.
                        settled = true
                        // isGroup chooses the module slot: true fills mSubDevice, while false
                        // replaces mMainDevice.
                        if (isGroup) woCurtain3Module.mSubDevice = curtain3Device
                        else woCurtain3Module.mMainDevice = curtain3Device

                        Logger.d("扫描到设备并发送数据给RN")
                        promise.resolve(woCurtain3Module.assumeCallbackMsg("connect", true))
                        IBleManager.getInstance().stopScan(null)
                    }
                }
            } catch (e: Exception) {
                Logger.e(e.message)
            }
        }
    }

    /**
     * If no device matched before the scan ended, the promise is rejected here.
     */
    override fun onScanFinished() {
        // The scan is stopped before the settled check, even when a match has already stopped it.
        IBleManager.getInstance().stopScan(null)
        MainScope().launch {
            if (settled) return@launch
            settled = true
            promise.reject("error", JSONObject().apply {
                put("message", "no device found")
            }.toString())
        }
    }
}
