/*
 * Reads alarm settings for meter-family devices. WoIOSensor devices are handed to the byte-level
 * IOSensor reader. Other devices get a desired-info query, which must parse to a non-empty result;
 * then the server's notification settings for the current family are fetched. If settings come
 * back, the vpd, absHumi and dpt thresholds and enables are copied onto a MeterDevice proxy that
 * is cached on the physical device. The result is true only when the server returned settings.
 */
package com.valvodor.device.impl.meter.inOutSensor.usecase

import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.absHumiServerToLocal
import com.valvodor.connector.util.dptServerToLocal
import com.valvodor.connector.util.vpdServerToLocal
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.blindtilt.usecase.DeviceParams
import com.valvodor.device.impl.meter.device.MeterDevice
import com.valvodor.device.impl.meter.device.WoIOSensorDevice
import com.valvodor.device.impl.meter.device.WoMeterDevice
import com.valvodor.device.impl.meter.device.WoMeterPlusDevice
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.ble.BleMsgParser
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.usecase.UseCase
import com.valvodor.device.util.NotifyDeviceUtil
import kotlin.coroutines.cancellation.CancellationException

class MeterReadAlarmSettingCase : UseCase<DeviceParams, Boolean> {
  override suspend fun execute(input: DeviceParams): Boolean {
    if (input.device.devType == DeviceType.WoIOSensor.code) {
      return IOSensorReadAlarmSettingsCase().execute(input)
    }
    // Any failure in sending, parsing or the repo call, other than cancellation, is logged and turned into false.
    try {
      // The parsed result is only checked for emptiness here, and an empty one stops before any
      // server call.
      val result = WoIOSensorDevice.sendDeviceData(input, CmdGenerator.meterDesiredInfo())
      val data = BleMsgParser.parseMeterDesiredSettings(input.device, result.reply)
      return if (data.isEmpty()) {
        false
      } else {
        val uniqueId = input.device.uniqueId()
        val notifyDeviceRsp = DeviceRepo.getNotifyDeviceAll(FamilyManager.getCurFamilyId(), uniqueId)
        if (notifyDeviceRsp != null) {
          val physicalDevice = DeviceUtil.getPhysicalDevice(uniqueId)
          // reuse the cached MeterDevice proxy, otherwise create and cache a new one
          val runAnyValue = physicalDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
          // The proxy stored under WO_DEVICE_PROXY is reused, so values written below land on the
          // same object other callers read. A new proxy is created only when none of type
          // MeterDevice is stored.
          val meterDevice = if (runAnyValue is MeterDevice) {
            runAnyValue
          } else {
            // WoMeterPlus gets its own proxy class, and every other devType falls back to
            // WoMeterDevice.
            when (physicalDevice.devType) {
              DeviceType.WoMeterPlus.code -> WoMeterPlusDevice(physicalDevice)
              else -> WoMeterDevice(physicalDevice)
            }.also {
              physicalDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, it)
            }
          }
          // Items with no value are skipped. A null items list applies nothing but still yields
          // true.
          notifyDeviceRsp.items?.forEach { item ->
            val value = item.value ?: return@forEach
            // Notify type 3004 carries vpd, 3005 carries absHumi and 3006 carries dpt. Other IDs
            // are ignored.
            when (item.deviceNotifyTypeID) {
              3004 -> {
                // below maps to LA and up maps to HA. A missing bound leaves the proxy's previous
                // value in place.
                value.below?.let { meterDevice.vpdLAValue = it.vpdServerToLocal() }
                value.up?.let { meterDevice.vpdHAValue = it.vpdServerToLocal() }
                meterDevice.vpdRAEnable = NotifyDeviceUtil.isRAEnable(item)
                // The low and high enables are both set from the same isHLEnable result, so they
                // cannot differ.
                meterDevice.vpdLAEnable = NotifyDeviceUtil.isHLEnable(item)
                meterDevice.vpdHAEnable = NotifyDeviceUtil.isHLEnable(item)
              }
              3005 -> {
                value.below?.let { meterDevice.absHumiLAValue = it.absHumiServerToLocal() }
                value.up?.let { meterDevice.absHumiHAValue = it.absHumiServerToLocal() }
                meterDevice.absHumiRAEnable = NotifyDeviceUtil.isRAEnable(item)
                meterDevice.absHumiLAEnable = NotifyDeviceUtil.isHLEnable(item)
                meterDevice.absHumiHAEnable = NotifyDeviceUtil.isHLEnable(item)
              }
              3006 -> {
                value.below?.let { meterDevice.dptLAValue = it.dptServerToLocal() }
                value.up?.let { meterDevice.dptHAValue = it.dptServerToLocal() }
                meterDevice.dptRAEnable = NotifyDeviceUtil.isRAEnable(item)
                meterDevice.dptLAEnable = NotifyDeviceUtil.isHLEnable(item)
                meterDevice.dptHAEnable = NotifyDeviceUtil.isHLEnable(item)
              }
              else -> {}
            }
          }
        }
        // True means the server response existed, even if none of its items matched.
        notifyDeviceRsp != null
      }
    } catch (e: CancellationException) {
      // Cancellation is rethrown so the caller's coroutine stops rather than seeing false.
      throw e
    } catch (e: Throwable) {
      Logger.d("MeterReadAlarmSettingCase meter meter plus read failed:${e.message}")
      return false
    }
  }
}
