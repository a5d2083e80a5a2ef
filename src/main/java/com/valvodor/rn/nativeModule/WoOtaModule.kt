/*
 * Bridges firmware-version and OTA-upgrade queries from React Native to a device looked up by MAC.
 * Each bridged method launches a coroutine on the main scope, loads the device from DeviceRepo and
 * settles the JavaScript promise, rejecting with DEVICE_NOT_FOUND when the lookup returns null.
 * loadBaseInfo may refresh version fields by sending commands to the device before returning them
 * as JSON. needUpgrade reports the known versions to OTAManager, compares them with OTA targets
 * and emits an RN event. The cmdConnectType field is written by updateCmdConnectType and read by
 * loadDeviceInfo, so its value carries over between calls.
 */
package com.valvodor.rn.nativeModule

import android.util.Log
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.valvodor.common.logger.Logger
import com.valvodor.common.rn.ReactNativeEvent
import com.valvodor.common.util.UserUtil
import com.valvodor.common.util.getGson
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.connector.util.withRole
import com.valvodor.device.abs.getBattery
import com.valvodor.device.abs.getBleScanned
import com.valvodor.device.abs.getIotConnected
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.ble.BleMsgParser
import com.valvodor.device.protocol.ota.OTAManager
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.util.BotDataStore
import com.valvodor.devicemodel.ota.dto.OTAInfo
import com.valvodor.rn.bean.FirmwareInfoBean
import com.valvodor.rn.utils.RnMqttHelper
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class WoOtaModule(val reactContext: ReactApplicationContext) :
  ReactContextBaseJavaModule(reactContext) {
  /**
   * Nothing in this module cancels this scope, so launched work is not tied to the module's
   * lifetime.
   */
  private val scope = MainScope()
  /**
   * Starts as BLE and keeps the last chosen transport, because updateCmdConnectType leaves it
   * unchanged when neither connection flag is set.
   */
  private var cmdConnectType = CmdConnectType.CMD_BLE
  private val TAG = "WoOtaModule"
  override fun getName(): String {
    return "woOtaModule"
  }

  @ReactMethod
  fun loadBaseInfo(deviceMac: String, p1: Promise) {
    Log.d(TAG, "loadInfo start")
    scope.launch {
      // An empty MAC resolves with an empty string instead of rejecting.
      if (deviceMac.isEmpty()) {
        p1.resolve("")
        return@launch
      }
      val device = DeviceRepo.loadOnePhysicalDevice(DeviceController.simplifyMac(deviceMac, true))
        ?: run {
          p1.reject("DEVICE_NOT_FOUND", "device not found")
          return@launch
        }
      // Below MANAGER no commands are sent and the bean holds the stored fields; the helpers'
      // Boolean results are ignored either way.
      if (FamilyManager.isAtLeastRole(FamilyRole.MANAGER)) {
        if (device.devType == DeviceType.WoHumi.code) {
          loadHumidifierInfo(
            device
          )
        } else if (device.devType == DeviceType.WoHand.code) {
         loadBotInfo(device)
        } else {
          loadDeviceInfo(device)
        }
      }
      p1.resolve(
        getGson().toJson(
          FirmwareInfoBean(
            getBattery(device), getIotConnected(device), device.wifiVersion,
            device.bleVersion, device.hardwareVersion
          )
        )
      )
    }
  }

  private suspend fun loadHumidifierInfo(device: PhysicalDevice): Boolean {
    val cmd = CmdGenerator.getWifiDeviceInfo()
    val reply = DeviceController.sendBleCmdSync(device, cmd)
    if (!reply.isSuccess()) {
      return false
    }
    // The third reply byte is taken as the Wi-Fi version.
    device.wifiVersion = reply.reply[2].toInt()
    return true
  }

  private suspend fun loadBotInfo(device: PhysicalDevice): Boolean {
    val password: String = BotDataStore.getPassword(device.uniqueId())
    val cmd = CmdGenerator.versionCmd(password)
    val reply = RnMqttHelper.sendDeviceData(device, cmd, CmdConnectType.CMD_BLE)
    BleMsgParser.parseBaseInfo(device, reply.reply)
    // bleVersion has just been set by parseBaseInfo; at 45 or below only one command is sent,
    // while at 46 the hardware version is also queried.
    if (device.bleVersion <= 45) {
      return reply.isSuccess()
    }
    val cmd3: ByteArray = CmdGenerator.getHardwareVersion(password)
    val reply3 = RnMqttHelper.sendDeviceData(device, cmd3, CmdConnectType.CMD_BLE)
    BleMsgParser.parseHardwareVersion(device, reply3.reply)
    return reply.isSuccess() && reply3.isSuccess()
  }

  private suspend fun loadDeviceInfo(device: PhysicalDevice): Boolean {
    val password: String = BotDataStore.getPassword(device.uniqueId())
    updateCmdConnectType(device)
    val cmd = CmdGenerator.versionCmd(password)
    val reply = RnMqttHelper.sendDeviceDataByMqttType(
      device, cmd, cmdConnectType,
      if (DeviceType.ceilingTypes.contains(device.devType)) "BCD" else "ACTH"
    )
    val data = BleMsgParser.parseBaseInfo(device, reply.reply)
    // A failing hardware-version query is printed and swallowed, so the result depends only on
    // whether parseBaseInfo returned non-empty data.
    try {
      val cmd3 = CmdGenerator.getHardwareVersion()
      val reply3 = RnMqttHelper.sendDeviceData(device, cmd3, cmdConnectType)
      BleMsgParser.parseHardwareVersion(device, reply3.reply)
    } catch (e: Exception) {
      e.printStackTrace()
    }
    return data.isNotEmpty()
  }

  @ReactMethod
  fun needUpgrade(deviceMac: String, promise: Promise) {
    scope.launch {
      var isNeedUpgrade = false
      // An empty MAC or a role below MANAGER skips lookup and event, resolving false.
      if (deviceMac.isNotEmpty() && FamilyManager.isAtLeastRole(FamilyRole.MANAGER)) {
        val device = DeviceRepo.loadOnePhysicalDevice(DeviceController.simplifyMac(deviceMac, true))
          ?: run {
            promise.reject("DEVICE_NOT_FOUND", "device not found")
            return@launch
          }
        // Only logged-in users report versions; a Wi-Fi version of 0 or less is treated as absent
        // and only the BLE version is sent.
        if (UserUtil.isLogin()) {
          if (device.wifiVersion > 0) {
            OTAManager.updateVersion(
              device.uniqueId(),
              device.bleVersion, device.wifiVersion
            )
          } else {
            OTAManager.updateVersion(device.uniqueId(), device.bleVersion)
          }
        }
        val upInfo = OTAManager.checkOTA(device)
        // Humidifier and water detector compare Wi-Fi only; meters need a newer BLE target and a
        // current BLE scan; other types upgrade when either target is newer.
        isNeedUpgrade = when (device.devType) {
          DeviceType.WoHumi.code,
          DeviceType.WoWaterDetector.code,
          -> {
            upInfo.targetWifiVersion > upInfo.wifiVersion
          }
          DeviceType.WoMeter.code,
          DeviceType.WoMeterPlus.code,
          -> {
            upInfo.targetBleVersion > upInfo.bleVersion && device.getBleScanned()
          }
          else -> {
            upInfo.targetBleVersion > upInfo.bleVersion
              || upInfo.targetWifiVersion > upInfo.wifiVersion
          }
        }
        // The event carries true only when state is 0, while the promise still resolves with
        // isNeedUpgrade.
        val state = if (isNeedUpgrade) 0.withRole(
          FamilyRole.MANAGER,
          8
        ) else 8
        kotlin.runCatching {
          // The event name comes from the uppercased devType, so a devType "abc" gives
          // "ABC_CHANGE_UPGRADE"; an emit failure is only logged and the promise still resolves.
          ReactNativeEvent.emitRnEvent(
            "${device.devType.uppercase()}_CHANGE_UPGRADE",
            Arguments.createMap().apply { this.putBoolean("isNeedUpgrade", state == 0) })
        }.onFailure {
          Logger.d("DeviceFirmwareInfoActivity upgrade event--${it.message}")
        }
      }
      promise.resolve(isNeedUpgrade)
    }
  }

  @ReactMethod
  fun getOtaInfo(deviceMac: String, promise: Promise) {
    scope.launch {
      // With an empty MAC the JSON of a default OTAInfo is returned.
      var info = OTAInfo()
      if (deviceMac.isNotEmpty()) {
        val device = DeviceRepo.loadOnePhysicalDevice(DeviceController.simplifyMac(deviceMac, true))
          ?: run {
            promise.reject("DEVICE_NOT_FOUND", "device not found")
            return@launch
          }
        info = OTAManager.checkOTA(device)
      }
      promise.resolve(
        getGson().toJson(info)
      )
    }
  }

  /**
   * A BLE scan takes precedence over an IoT connection; a null device or neither flag leaves the
   * previous transport in place.
   */
  private fun updateCmdConnectType(device: PhysicalDevice?) {
    if (device != null) {
      if (device.getRunBoolValue(RunDataType.WO_BLE_SCANNED)) {
        cmdConnectType = CmdConnectType.CMD_BLE
      } else if (device.getRunBoolValue(RunDataType.WO_IOT_CONNECTED)) {
        cmdConnectType = CmdConnectType.CMD_MQTT
      }
    }
  }
}
