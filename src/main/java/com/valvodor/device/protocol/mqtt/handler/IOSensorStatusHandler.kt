/*
 * Applies a decoded sensor status to the WoIOSensorDevice view of the device. Readings and battery
 * are copied when present. Each of five metrics (temperature, humidity, dew point, VPD, absolute
 * humidity) gets an alarm state derived from its high, low and middle flags, and the comfort label
 * becomes a numeric state. The whole update runs inside runCatching, so a failure anywhere is
 * logged and stops the remaining steps.
 */
package com.valvodor.device.protocol.mqtt.handler

import com.valvodor.common.logger.Logger
import com.valvodor.device.abs.setBattery
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.meter.device.toWoIOSensorDevice
import com.valvodor.device.protocol.mqtt.model.MqttDeviceStatusData
import com.valvodor.device.protocol.mqtt.utils.toIOSensorStatus

class IOSensorStatusHandler : BaseStatusHandler() {
    override fun onStatusChanged(device: PhysicalDevice, data: MqttDeviceStatusData) {
        // Fields assigned before an exception keep their new values; the ones after it are not
        // applied.
        runCatching {
            val iOSensorStatus = data.status.toIOSensorStatus()
            // Every update below goes through this view object, never through the raw
            // PhysicalDevice.
            val woIOSensorDevice = device.toWoIOSensorDevice()
            //温度
            iOSensorStatus.temperature?.let { woIOSensorDevice.temperature = it }
            //湿度
            iOSensorStatus.humidity?.let { woIOSensorDevice.humidity = it }
            //电池
            iOSensorStatus.battery?.let { woIOSensorDevice.setBattery(it) }
            // Alarm states: 0 normal, 1 low, 2 high, 3 middle
            //高温告警
            iOSensorStatus.temperatureHighAlert?.let {
                // The flags are checked in order high, low, middle, so when several are true the
                // last true one wins. For example, high and middle both true gives 3.
                if (it)
                    woIOSensorDevice.tAlarmState = 2
            }
            //低温告警
            iOSensorStatus.temperatureLowAlert?.let {
                if (it)
                    woIOSensorDevice.tAlarmState = 1
            }
            //中温告警
            iOSensorStatus.temperatureMiddleAlert?.let {
                if (it)
                    woIOSensorDevice.tAlarmState = 3
            }
            // The reset to 0 needs all three flags to be explicitly false. With low=false,
            // high=false and middle=null, the earlier state is kept.
            if (iOSensorStatus.temperatureLowAlert == false && iOSensorStatus.temperatureHighAlert == false && iOSensorStatus.temperatureMiddleAlert == false) {
                woIOSensorDevice.tAlarmState = 0
            }
            //高湿告警
            iOSensorStatus.humidityHighAlert?.let {
                // The same high-low-middle precedence and reset rule applies to humidity and to
                // each metric below.
                if (it)
                    woIOSensorDevice.hAlarmState = 2
            }
            //低湿告警
            iOSensorStatus.humidityLowAlert?.let {
                if (it)
                    woIOSensorDevice.hAlarmState = 1
            }
            //中湿告警
            iOSensorStatus.humidityMiddleAlert?.let {
                if (it)
                    woIOSensorDevice.hAlarmState = 3
            }
            // A message that carries only some humidity flags, none of them true, leaves
            // hAlarmState unchanged.
            if (iOSensorStatus.humidityLowAlert == false && iOSensorStatus.humidityHighAlert == false && iOSensorStatus.humidityMiddleAlert == false) {
                woIOSensorDevice.hAlarmState = 0
            }
            //高露点告警
            iOSensorStatus.dewpointTemperatureHighAlert?.let {
                // The dew-point alarm uses its own field, so it is independent of the temperature
                // alarm state.
                if (it)
                    woIOSensorDevice.dptAlarmState = 2
            }
            //低露点告警
            iOSensorStatus.dewpointTemperatureLowAlert?.let {
                if (it)
                    woIOSensorDevice.dptAlarmState = 1
            }
            //中露点告警
            iOSensorStatus.dewpointTemperatureMiddleAlert?.let {
                if (it)
                    woIOSensorDevice.dptAlarmState = 3
            }
            // As above, a reset happens only when all three dew-point flags arrive as false.
            if (iOSensorStatus.dewpointTemperatureLowAlert == false && iOSensorStatus.dewpointTemperatureHighAlert == false && iOSensorStatus.dewpointTemperatureMiddleAlert == false) {
                woIOSensorDevice.dptAlarmState = 0
            }
            //高VPD告警
            iOSensorStatus.vpdHighAlert?.let {
                // VPD follows the same 2 high, 1 low, 3 middle codes, with middle overriding the
                // others when several flags are set.
                if (it)
                    woIOSensorDevice.vpdAlarmState = 2
            }
            //低VPD告警
            iOSensorStatus.vpdLowAlert?.let {
                if (it)
                    woIOSensorDevice.vpdAlarmState = 1
            }
            //中VPD告警
            iOSensorStatus.vpdMiddleAlert?.let {
                if (it)
                    woIOSensorDevice.vpdAlarmState = 3
            }
            // The VPD state is reset only on three explicit false flags.
            if (iOSensorStatus.vpdLowAlert == false && iOSensorStatus.vpdHighAlert == false && iOSensorStatus.vpdMiddleAlert == false) {
                woIOSensorDevice.vpdAlarmState = 0
            }
            //高绝对湿度
            iOSensorStatus.absHumidityHighAlert?.let {
                // The absolute-humidity alarm is set last among the alarms, with the same
                // precedence.
                if (it)
                    woIOSensorDevice.absHumiAlarmState = 2
            }
            //低绝对湿度
            iOSensorStatus.absHumidityLowAlert?.let {
                if (it)
                    woIOSensorDevice.absHumiAlarmState = 1
            }
            //中绝对湿度
            iOSensorStatus.absHumidityMiddleAlert?.let {
                if (it)
                    woIOSensorDevice.absHumiAlarmState = 3
            }
            // Without all three flags present and false, absHumiAlarmState keeps its previous
            // value.
            if (iOSensorStatus.absHumidityLowAlert == false && iOSensorStatus.absHumidityHighAlert == false && iOSensorStatus.absHumidityMiddleAlert == false) {
                woIOSensorDevice.absHumiAlarmState = 0
            }
            //舒适度
            iOSensorStatus.comfortStatus?.let {
                // The match is exact and case-sensitive, so an empty or unexpected label such as
                // "Dry" maps to 3.
                woIOSensorDevice.comfortState =
                    when (it) {
                        "comfort" -> 0 //舒适
                        "dry" -> 1 //干燥
                        "wet" -> 2 //潮湿
                        else -> 3 //未知
                    }
            }

        }.onFailure {
            // Parsing or conversion failures are only logged at debug level and are not thrown to
            // the caller.
            Logger.d("WoIOSensorLog--parseMqttDeviceStatus:${it.message}")
        }
    }
}
