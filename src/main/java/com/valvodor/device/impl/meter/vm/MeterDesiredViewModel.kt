/*
 * Saves the alarm thresholds for a sensor device in two steps: it sends a command to the device,
 * and if the device accepts it, it uploads matching notification settings to the server.
 * saveMeterAlarm is the public entry point and chooses a path by device type. The IOSensor path
 * builds its command through the converted device. The meter path derives high, low and range
 * flags and picks one of two command builders. Both paths send through sendDeviceData, then call
 * ioSensorUploadToServer, and each call reports its outcome through its own LiveData.
 */
package com.valvodor.device.impl.meter.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valvodor.common.logger.Logger
import com.valvodor.common.util.SpAccessor
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.util.absHumiLocalToServer
import com.valvodor.connector.util.dptLocalToServer
import com.valvodor.connector.util.tempLocalToServer
import com.valvodor.connector.util.vpdLocalToServer
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.meter.device.toWoIOSensorDevice
import com.valvodor.device.impl.meter.dto.IOSensorAlarmSetData
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.MqttCmdGenerator
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.mqtt.MqttMsgParser
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.repo.data.DeviceNotifySetBean
import com.valvodor.device.repo.data.DeviceNotifySetReq
import com.valvodor.device.repo.data.DeviceNotifyValueBean
import com.valvodor.device.repo.data.NotifyValueBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MeterDesiredViewModel : ViewModel() {

    /**
     * Posts true as soon as the device accepts the command, whatever the upload returns. The
     * upload still finishes before the post, so observers are notified only after the server call
     * ends.
     */
    private fun saveIOSensorAlarm(
        ioSensorAlarmSetData: IOSensorAlarmSetData,
        device: IDevice,
        cmdType: CmdConnectType
    ): LiveData<Boolean> {
        Logger.d("WoIOSensorLog--IOSensorAlarmSetData:${ioSensorAlarmSetData}")
        // A fresh LiveData is made per call, so each caller observes only its own save. It holds
        // no value until the coroutine posts one.
        val isSuccess = MutableLiveData<Boolean>()
        // The work runs on the IO dispatcher, off the main thread, so results must be delivered
        // with postValue rather than setValue.
        viewModelScope.launch(Dispatchers.IO) {
            // Inside with(...), setAlarmCmd resolves against the converted device, so the command
            // bytes come from that device's own encoding of the alarm data.
            val cmd = with(device.toWoIOSensorDevice()) {
                setAlarmCmd(ioSensorAlarmSetData)
            }
            // The same cmdType the caller passed is forwarded. sendDeviceData hides whether the
            // reply arrived over MQTT.
            val res = sendDeviceData(device, cmd, cmdType)
            if (res.isSuccess()) {
                ioSensorUploadToServer(ioSensorAlarmSetData, device)
                isSuccess.postValue(true)
            } else {
                isSuccess.postValue(false)
            }
        }
        return isSuccess
    }

    /**
     * Builds one request with five notify entries, one per quantity (type IDs 3002 to 3006), all
     * at level 3 and keyed by the same MAC. Temperature, VPD, absolute humidity and dew point
     * limits go through their local-to-server converters, while humidity limits are sent as they
     * are. Returns true only when the request completes and the server reports business success. A
     * thrown exception or a null response yields false.
     */
    suspend fun ioSensorUploadToServer(
        ioSensorAlarmSetData: IOSensorAlarmSetData,
        device: IDevice
    ) = runCatching {
        // This value is the notifyKey of every entry and also the prefix of the stored preference
        // keys below.
        val mac = DeviceController.simplifyMac(device.uniqueId())
        val setData = DeviceNotifySetReq(
            items = mutableListOf<DeviceNotifySetBean>(
                DeviceNotifySetBean(
                    level = 3,
                    notifyKey = mac,
                    notifyType = "device",
                    deviceNotifyTypeID = 3002,
                    notifyValue = NotifyValueBean(
                        turnOn = ioSensorAlarmSetData.tempEnable,
                        value = DeviceNotifyValueBean(
                            below = tempLocalToServer(ioSensorAlarmSetData.tempL),
                            up = tempLocalToServer(ioSensorAlarmSetData.tempH),
                            withinRange = ioSensorAlarmSetData.tempRAEnable,
                        )
                    )
                ),
                DeviceNotifySetBean(
                    level = 3,
                    notifyKey = mac,
                    notifyType = "device",
                    deviceNotifyTypeID = 3003,
                    notifyValue = NotifyValueBean(
                        turnOn = ioSensorAlarmSetData.humidityEnable,
                        value = DeviceNotifyValueBean(
                            below = ioSensorAlarmSetData.humidityL,
                            up = ioSensorAlarmSetData.humidityH,
                            withinRange = ioSensorAlarmSetData.humidityRAEnable,
                        )
                    )
                ),
                DeviceNotifySetBean(
                    level = 3,
                    notifyKey = mac,
                    notifyType = "device",
                    deviceNotifyTypeID = 3004,
                    notifyValue = NotifyValueBean(
                        turnOn = ioSensorAlarmSetData.vpdEnable,
                        value = DeviceNotifyValueBean(
                            below = vpdLocalToServer(ioSensorAlarmSetData.vpdL),
                            up = vpdLocalToServer(ioSensorAlarmSetData.vpdH),
                            withinRange = ioSensorAlarmSetData.vpdRAEnable,
                        )
                    )
                ),
                DeviceNotifySetBean(
                    level = 3,
                    notifyKey = mac,
                    notifyType = "device",
                    deviceNotifyTypeID = 3005,
                    notifyValue = NotifyValueBean(
                        turnOn = ioSensorAlarmSetData.absHumidityEnable,
                        value = DeviceNotifyValueBean(
                            below = absHumiLocalToServer(ioSensorAlarmSetData.absHumidityL),
                            up = absHumiLocalToServer(ioSensorAlarmSetData.absHumidityH),
                            withinRange = ioSensorAlarmSetData.absHumidityRAEnable,
                        )
                    )
                ),
                DeviceNotifySetBean(
                    level = 3,
                    notifyKey = mac,
                    notifyType = "device",
                    deviceNotifyTypeID = 3006,
                    notifyValue = NotifyValueBean(
                        turnOn = ioSensorAlarmSetData.dptEnabled,
                        value = DeviceNotifyValueBean(
                            below = dptLocalToServer(ioSensorAlarmSetData.dptL),
                            up = dptLocalToServer(ioSensorAlarmSetData.dptH),
                            withinRange = ioSensorAlarmSetData.dptRAEnabled,
                        )
                    )
                )
            )
        )
        // Stored alarm mode: 0 = off, 1 = on, 2 = on with RA enabled
        val dpt = if (!ioSensorAlarmSetData.dptEnabled) {
            0
        } else if (ioSensorAlarmSetData.dptRAEnabled) {
            2
        } else {
            1
        }
        // Uses the same encoding as the dew point mode. For example, VPD enabled with range alarm
        // off gives 1.
        val vpd = if (!ioSensorAlarmSetData.vpdEnable) {
            0
        } else if (ioSensorAlarmSetData.vpdRAEnable) {
            2
        } else {
            1
        }
        val absHumi = if (!ioSensorAlarmSetData.absHumidityEnable) {
            0
        } else if (ioSensorAlarmSetData.absHumidityRAEnable) {
            2
        } else {
            1
        }
        // If setDeviceNotify returns null, ?.run yields null, and the final == true comparison
        // turns that into false.
        return@runCatching DeviceRepo.setDeviceNotify(setData)?.run {
            val isSuccess = isSuccessBiz
            // Local copies are written only after the server reports success, and only for device
            // types other than WoIOSensor. On the meter path this condition always holds. Each
            // value is the mode, the low limit and the high limit joined by semicolons, using the
            // raw local limits rather than the converted ones.
            if (isSuccess && device.devType != DeviceType.WoIOSensor.code) {
                SpAccessor.put(
                    mac + "_SP_ABS_HUMI_ALARM",
                    "$absHumi;${ioSensorAlarmSetData.absHumidityL};${ioSensorAlarmSetData.absHumidityH}"
                )
                SpAccessor.put(
                    mac + "_SP_VPD_ALARM",
                    "$vpd;${ioSensorAlarmSetData.vpdL};${ioSensorAlarmSetData.vpdH}"
                )
                SpAccessor.put(
                    mac + "_SP_DPT_ALARM",
                    "$dpt;${ioSensorAlarmSetData.dptL};${ioSensorAlarmSetData.dptH}"
                )
            }
            isSuccess
        }

    }.onFailure {
        // runCatching also catches exceptions thrown by the converters and by the preference
        // writes. In every case getOrNull then returns null, so the method reports false.
        Logger.e("uploadAlertDataToServer err ${it.message}")
    }.getOrNull() == true

    /**
     * Sends one command by either channel. The MQTT form wraps the raw bytes and is tagged with
     * the device's unique id as its token.
     */
    suspend fun sendDeviceData(
        device: IDevice,
        cmd: ByteArray,
        cmdType: CmdConnectType
    ): CmdResult {
        val tokenId = device.uniqueId()
        val mqttCmd = MqttCmdGenerator.actCmd(tokenId, cmd)
        val res = DeviceController.sendCmdSync(device, cmd, mqttCmd, cmdType = cmdType)
        // MQTT replies wrap the BLE payload; unwrap it so callers see the same reply format
        val payload = if (res.sendType == CmdConnectType.CMD_MQTT) {
            // The success flag and the send type are kept, and only the reply bytes are replaced.
            CmdResult(res.success, MqttMsgParser.getBlePayload(res.reply), res.sendType)
        } else {
            res
        }
        return payload
    }

    /**
     * The meter path encodes flags into a meter-specific command instead of using the converted
     * device.
     */
    private fun saveAlarm(
        meterAlarmSetData: IOSensorAlarmSetData,
        device: IDevice,
        cmdType: CmdConnectType
    ): LiveData<Boolean> {
        // The range alarm excludes the high and low alarms. For example, with the temperature
        // switch on and range on, the flags are RA=true, HA=false and LA=false. With the switch on
        // and range off, they are false, true and true. With the switch off, all three are false.
        // The high and low alarms are always enabled together.
        val isMeterRAEnable = meterAlarmSetData.tempRAEnable && meterAlarmSetData.tempEnable
        val isMeterHAEnable = !isMeterRAEnable && meterAlarmSetData.tempEnable
        val isMeterLAEnable = !isMeterRAEnable && meterAlarmSetData.tempEnable
        val meterHighLimit = meterAlarmSetData.tempH
        val meterLowLimit = meterAlarmSetData.tempL
        // Humidity follows the same rule as temperature, using its own switch and range flags.
        val isRammerRAEnable =
            meterAlarmSetData.humidityRAEnable && meterAlarmSetData.humidityEnable
        val isRammerHAEnable = !isRammerRAEnable && meterAlarmSetData.humidityEnable
        val isRammerLAEnable = !isRammerRAEnable && meterAlarmSetData.humidityEnable
        val rammerHighLimit = meterAlarmSetData.humidityH
        val rammerLowLimit = meterAlarmSetData.humidityL
        val isSuccess: MutableLiveData<Boolean> = MutableLiveData()
        viewModelScope.launch(Dispatchers.IO) {
            // WoMeter uses meterDesiredSetting. Any other type that reaches this path uses
            // meterPlusDesiredSetting, with the same arguments in the same order.
            val meterCmd = if (device.devType == DeviceType.WoMeter.code) {
                CmdGenerator.meterDesiredSetting(
                    isMeterRAEnable,
                    isMeterHAEnable,
                    meterHighLimit,
                    isMeterLAEnable,
                    meterLowLimit,
                    isRammerRAEnable,
                    isRammerHAEnable,
                    rammerHighLimit,
                    isRammerLAEnable,
                    rammerLowLimit,
                )
            } else {
                CmdGenerator.meterPlusDesiredSetting(
                    isMeterRAEnable,
                    isMeterHAEnable,
                    meterHighLimit,
                    isMeterLAEnable,
                    meterLowLimit,
                    isRammerRAEnable,
                    isRammerHAEnable,
                    rammerHighLimit,
                    isRammerLAEnable,
                    rammerLowLimit,
                )
            }
            val res = sendDeviceData(device, meterCmd, cmdType)

            if (res.isSuccess()) {
                // Unlike the IOSensor path, this posts the upload result itself, so a server
                // failure reports false even when the device accepted the command.
                val uploadRes = ioSensorUploadToServer(meterAlarmSetData, device)
                isSuccess.postValue(uploadRes)
            } else {
                isSuccess.postValue(false)
            }
        }
        return isSuccess
    }

    /**
     * Any device type other than WoIOSensor takes the meter path. Each call starts a new save and
     * returns a new LiveData.
     */
    fun saveMeterAlarm(
        meterAlarmSetData: IOSensorAlarmSetData,
        device: IDevice,
        cmdType: CmdConnectType
    ): LiveData<Boolean> {
        return if (device.devType == DeviceType.WoIOSensor.code) {
            saveIOSensorAlarm(meterAlarmSetData, device, cmdType)
        } else {
            saveAlarm(meterAlarmSetData, device, cmdType)
        }
    }
}
