/*
 * Bridges React Native calls for a blind tilt device to use-case classes and back. Each public
 * method reads "deviceMac" and, where needed, "methodPara" from the call map, looks the device up
 * through DeviceUtil, runs one use case on an IO coroutine, and resolves the promise with a
 * Boolean, Int or map, or rejects it with whatever was thrown. Use-case results come back untyped
 * and are cast here, so a wrong result type also ends in a rejection. Some setters start a
 * follow-up notify case only after resolving, so the caller is answered first. sendDeviceData is a
 * send path that takes a DeviceParams and raw command bytes, while uploadLog and emitRnEvent push
 * reports and events outward without answering anyone.
 */
package com.valvodor.device.impl.blindtilt

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableMap
import com.valvodor.common.logger.Logger
import com.valvodor.common.rn.ReactNativeEvent
import com.valvodor.common.rn.interfaces.RNNativeMethodDispatchers
import com.valvodor.common.util.toHex
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.dto.toWritableMap
import com.valvodor.device.abs.getBattery
import com.valvodor.device.abs.getCmdType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.blindtilt.data.BlindTiltDelayInfo
import com.valvodor.device.impl.blindtilt.dto.WoBlindTiltDevice
import com.valvodor.device.impl.blindtilt.dto.toWoBlindTiltDevice
import com.valvodor.device.impl.blindtilt.usecase.BlindTiltCalibrationNotifyCase
import com.valvodor.device.impl.blindtilt.usecase.BlindTiltChargeInfoCase
import com.valvodor.device.impl.blindtilt.usecase.BlindTiltNotifyCase
import com.valvodor.device.impl.blindtilt.usecase.BlindTiltPositionNotifyCase
import com.valvodor.device.impl.blindtilt.usecase.BlindTiltReadActionMode
import com.valvodor.device.impl.blindtilt.usecase.BlindTiltReadActionPositionCase
import com.valvodor.device.impl.blindtilt.usecase.BlindTiltReadCalibrationCase
import com.valvodor.device.impl.blindtilt.usecase.BlindTiltReadDelayCase
import com.valvodor.device.impl.blindtilt.usecase.BlindTiltReadTimerCountCase
import com.valvodor.device.impl.blindtilt.usecase.BlindTiltSaveActionMode
import com.valvodor.device.impl.blindtilt.usecase.BlindTiltSaveCalibrationCase
import com.valvodor.device.impl.blindtilt.usecase.BlindTiltSetDirectionCase
import com.valvodor.device.impl.blindtilt.usecase.BlindTiltSetPositionCase
import com.valvodor.device.impl.blindtilt.usecase.BlindTiltStartCalibrationCase
import com.valvodor.device.impl.blindtilt.usecase.BlindTiltStopCalibrationCase
import com.valvodor.device.impl.blindtilt.usecase.DeviceParams
import com.valvodor.device.impl.common.log.DeviceLogManager
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.MqttCmdGenerator
import com.valvodor.device.protocol.mqtt.MqttMsgParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object BlindTiltHandler : RNNativeMethodDispatchers<ReadableMap> {

    /**
     * Supplies the dispatcher interface with the "method" entry of the call map.
     */
    override fun getMethodName(data: ReadableMap): String? {
        return data.getString("method")
    }

    // region Control

    fun setBlindTiltCalibration(data: ReadableMap, promise: Promise) {
        // The work runs on Dispatchers.IO inside a new MainScope, so this function returns at once
        // and JS waits on the promise; any throw, including the !! checks on a missing mac or an
        // unknown device, ends in promise.reject.
        MainScope().launch(Dispatchers.IO) {
            try {
                // Stays null when methodPara or calibrationMode is absent, and null then falls to
                // the else branch and is rejected.
                val calibrationMode = data.getMap("methodPara")?.getInt("calibrationMode")
                val deviceMac = data.getString("deviceMac")!!
                val device = DeviceUtil.getDevice(deviceMac)!!
                when (calibrationMode) {
                    1 -> { //开始校准
                        // Start always goes over BLE, whereas stop uses the DeviceParams default
                        // connect type and save uses device.getCmdType().
                        val result = BlindTiltStartCalibrationCase().execute(
                            DeviceParams(device, connectType = CmdConnectType.CMD_BLE)
                        ) as Boolean
                        // Resolving before the notify case lets the caller get the start result
                        // without waiting; the notify case runs only when start returned true.
                        promise.resolve(result)
                        if (result) {
                            BlindTiltCalibrationNotifyCase().execute(DeviceParams(device))
                        }
                    }
                    2 -> { //停止校准
                        val result = BlindTiltStopCalibrationCase().execute(
                            DeviceParams(device)
                        ) as Boolean
                        promise.resolve(result)
                        // Runs after stop whatever the stop result was, with false as its first
                        // argument.
                        BlindTiltNotifyCase().execute(
                            BlindTiltNotifyCase.Params(false, device = device)
                        )
                    }
                    9 -> { //保存校准结果
                        val result = BlindTiltSaveCalibrationCase().execute(
                            BlindTiltSaveCalibrationCase.Params(
                                preset = data.getMap("methodPara")?.getInt("savePosition")!!,
                                device = device,
                                connectType = device.getCmdType()
                            )
                        ) as Boolean
                        promise.resolve(result)
                    }
                    else -> {
                        // For example, calibrationMode 3 rejects with "not support
                        // calibrationMode:3".
                        promise.reject(Exception("not support calibrationMode:$calibrationMode"))
                    }
                }
            } catch (e: Throwable) {
                promise.reject(e)
            }
        }
    }

    fun setBlindTiltDirection(data: ReadableMap, promise: Promise) {
        MainScope().launch(Dispatchers.IO) {
            try {
                val direction = data.getMap("methodPara")?.getInt("direction")
                val deviceMac = data.getString("deviceMac")!!
                val device = DeviceUtil.getDevice(deviceMac)!!
                // direction!! throws when methodPara or direction is missing, and a non-Boolean
                // result fails the cast; both reach the catch and reject.
                val result = BlindTiltSetDirectionCase().execute(
                    BlindTiltSetDirectionCase.Params(
                        direction!!, device, device.getCmdType()
                    )
                ) as Boolean
                promise.resolve(result)
            } catch (e: Throwable) {
                promise.reject(e)
            }
        }
    }

    fun setBlindTiltPosition(data: ReadableMap, promise: Promise) {
        MainScope().launch(Dispatchers.IO) {
            try {
                val deviceMac = data.getString("deviceMac")!!
                val device = DeviceUtil.getDevice(deviceMac)!!
                val targetPosition = data.getMap("methodPara")?.getInt("targetPosition")
                // The use case returns an Int, which is resolved as is; the position notify case
                // starts only afterwards, so its duration does not delay the answer.
                val percent = BlindTiltSetPositionCase().execute(
                    BlindTiltSetPositionCase.Params(
                        targetPosition!!, device, device.getCmdType()
                    )
                ) as Int
                promise.resolve(percent)
                BlindTiltPositionNotifyCase().execute(DeviceParams(device))
            } catch (e: Throwable) {
                promise.reject(e)
                // Failures are logged after rejecting, and the finally block logs every call,
                // whether it succeeded or failed.
                Logger.d("BlindTiltLog--setBlindTiltPosition err:$e")
            } finally {
                Logger.d("BlindTiltLog--setBlindTiltPosition finally")
            }
        }
    }


    // endregion

    // region 查询东西

    fun getBlindTiltAdvancedInfo(data: ReadableMap, promise: Promise) {
        MainScope().launch(Dispatchers.IO) {
            try {
                val deviceMac = data.getString("deviceMac")!!
                val device = DeviceUtil.getDevice(deviceMac)!!

                // Its return value is ignored; battery, bleVersion and chargeStatus are read from
                // the device wrapper only after this case completes.
                BlindTiltChargeInfoCase().execute(
                    DeviceParams(device)
                )

                val woDevice = device.toWoBlindTiltDevice()
                val writableMap = Arguments.createMap().apply {
                    putInt("battery", woDevice.getBattery())
                    putInt("bleVersion", woDevice.physicalDevice.bleVersion)
                    putInt("chargeStatus", woDevice.chargeStatus)
                }
                promise.resolve(writableMap)
            } catch (e: Throwable) {
                promise.reject(e)
            }
        }
    }

    // 当前位置及运行状态
    fun getBlindTiltPosition(data: ReadableMap, promise: Promise) {
        MainScope().launch(Dispatchers.IO) {
            try {
                val deviceMac = data.getString("deviceMac")!!
                val device = DeviceUtil.getDevice(deviceMac)!!

                // The case returns a Pair; only its second element, cast to Int, is sent as
                // currentPosition, and the first element is dropped.
                val readPosition = BlindTiltReadActionPositionCase().execute(
                    DeviceParams(device)
                ) as Pair<*, *>
                val currentPercent = readPosition.second as Int

                val writableMap = Arguments.createMap().apply {
                    putInt("currentPosition", currentPercent)
                }
                promise.resolve(writableMap)
            } catch (e: Throwable) {
                promise.reject(e)
            }
        }
    }

    fun getBlindTiltProperties(data: ReadableMap, promise: Promise) {
        // Unlike the other getters, this runs synchronously on the calling thread with no
        // coroutine.
        try {
            val deviceMac = data.getString("deviceMac")!!
            val physicalDevice = DeviceUtil.getPhysicalDevice(deviceMac)
            val runAnyValue = physicalDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
            // Reuse the cached proxy, otherwise create one and cache it on the physical device
            val device = try {
                // A missing or differently typed cached value yields null, which sends the elvis
                // to reflective construction; getConstructor needs a public constructor taking
                // PhysicalDevice, and anything it throws reaches the outer catch and rejects.
                if (WoBlindTiltDevice::class.java.isInstance(runAnyValue)) runAnyValue as WoBlindTiltDevice else null
            } catch (e: Throwable) {
                null
            } ?: WoBlindTiltDevice::class.java.getConstructor(PhysicalDevice::class.java)
                .newInstance(physicalDevice).also { proxy ->
                    physicalDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, proxy)
                }
            // Whatever generateReactProperty produces is converted to a WritableMap and resolved
            // as the whole property set.
            val p = device.generateReactProperty().toWritableMap()
            promise.resolve(p)
        } catch (e: Throwable) {
            promise.reject(e)
        }
    }

    //查询计划
    fun getBlindTiltDelay(data: ReadableMap, promise: Promise) {
        MainScope().launch(Dispatchers.IO) {
            try {
                // Not null-checked here; only the !! on the looked-up device guards it, so an
                // absent mac is rejected through that.
                val deviceMac = data.getString("deviceMac")
                val device = DeviceUtil.getDevice(deviceMac)!!
                // Only over BLE is the time command pushed first, its reply ignored,
                // before the delay is read. The MQTT path skips it.
                if (device.getCmdType() == CmdConnectType.CMD_BLE) {
                    val timeCmd = CmdGenerator.setTime()
                    DeviceController.sendBleCmdSync(device, timeCmd)
                }
                // On BLE this runs only after the time command has been sent, since the sends
                // happen in sequence on this coroutine.
                val delayInfo = BlindTiltReadDelayCase().execute(
                    DeviceParams(device)
                ) as BlindTiltDelayInfo
                val writableMap = Arguments.createMap().apply {
                    // time is narrowed with toInt because the bridge map stores it through putInt.
                    putInt("delayUtcTime", delayInfo.time.toInt())
                    putInt("delayTargetPosition", delayInfo.percent)
                }
                promise.resolve(writableMap)
            } catch (e: Throwable) {
                promise.reject(e)
            }
        }
    }

    fun getBlindTiltTimerCount(data: ReadableMap, promise: Promise) {
        MainScope().launch(Dispatchers.IO) {
            try {
                val deviceMac = data.getString("deviceMac")
                val device = DeviceUtil.getDevice(deviceMac)!!
                // Resolves the Int count from the case as "timerNum"; a non-Int result fails the
                // cast and rejects.
                val timerNum = BlindTiltReadTimerCountCase().execute(
                    DeviceParams(device)
                ) as Int
                val writableMap = Arguments.createMap().apply {
                    putInt("timerNum", timerNum)
                }
                promise.resolve(writableMap)

            } catch (e: Throwable) {
                promise.reject(e)
            }
        }
    }

    fun getBlindTiltCalibration(data: ReadableMap, promise: Promise) {
        MainScope().launch(Dispatchers.IO) {
            try {
                val deviceMac = data.getString("deviceMac")
                val device = DeviceUtil.getDevice(deviceMac)!!
                // Its result is ignored; direction, calibrated and isDirectionSet are read from
                // the wrapper afterwards, and isDirectionSet is sent under the key
                // "didSetDirection".
                BlindTiltReadCalibrationCase().execute(
                    DeviceParams(device)
                )
                val woDevice = device.toWoBlindTiltDevice()
                val direction = woDevice.direction
                val isCalibrated = woDevice.calibrated
                val isDirectionSet = woDevice.isDirectionSet
                val writableMap = Arguments.createMap().apply {
                    putInt("direction", direction)
                    putBoolean("isCalibrated", isCalibrated)
                    putBoolean("didSetDirection", isDirectionSet)
                }
                promise.resolve(writableMap)
            } catch (e: Throwable) {
                promise.reject(e)
            }
        }
    }

    fun getBlindTiltMode(data: ReadableMap, promise: Promise) {
        MainScope().launch(Dispatchers.IO) {
            try {
                val deviceMac = data.getString("deviceMac")!!
                val device = DeviceUtil.getDevice(deviceMac)!!
                // The Int mode from the case is passed through unchanged as "mode".
                val mode = BlindTiltReadActionMode().execute(
                    DeviceParams(device)
                ) as Int
                val writableMap = Arguments.createMap().apply {
                    putInt("mode", mode)
                }
                promise.resolve(writableMap)
            } catch (e: Throwable) {
                promise.reject(e)
            }
        }
    }

    fun setBlindTiltMode(data: ReadableMap, promise: Promise) {
        MainScope().launch(Dispatchers.IO) {
            try {
                val deviceMac = data.getString("deviceMac")!!
                val device = DeviceUtil.getDevice(deviceMac)!!
                val mode = data.getMap("methodPara")?.getInt("mode")
                // mode!! rejects when methodPara or mode is missing; the Boolean from the save
                // case is resolved directly.
                val result = BlindTiltSaveActionMode().execute(
                    BlindTiltSaveActionMode.Params(mode!!, device)
                ) as Boolean
                promise.resolve(result)
            } catch (e: Throwable) {
                promise.reject(e)
            }
        }
    }

    // endregion

    suspend fun sendDeviceData(
        deviceParams: DeviceParams,
        cmd: ByteArray
    ): CmdResult {
        val device = deviceParams.device
        // The connect type carried in DeviceParams is passed to DeviceController as cmdType.
        val type = deviceParams.connectType
        Logger.d("BlindTilt sendDeviceData mac:${device.uniqueId()} Cmd:${cmd.toHex()}")
        // The MQTT form wraps the same raw bytes with the device id, so DeviceController receives
        // both and can send over either channel; result.sendType reports which one was used.
        val mqttCmd = MqttCmdGenerator.actCmd(device.uniqueId(), cmd)
        var result =
            DeviceController.sendCmdSync(device, cmd, mqttCmd, cmdType = type)
        // An MQTT reply carries the BLE bytes inside a message, so the result is rebuilt with the
        // same success and sendType but with the extracted payload as reply, and callers see the
        // same reply bytes whichever channel was used.
        if (result.sendType == CmdConnectType.CMD_MQTT) {
            result = CmdResult(
                result.success,
                MqttMsgParser.getBlePayload(result.reply),
                result.sendType
            )
        }
        Logger.d("BlindTilt sendDeviceData mac:${device.uniqueId()} result cmd：${cmd.toHex()}--type:${type.name}--reply:${result.reply.toHex()}")
        return result
    }

    //Log
    fun uploadLog(device: WoBlindTiltDevice, percent: Int, direction: Int, statusCode: Int = 0, platform: String = "Android") {
        // Runs without a promise or return value, so errors are only logged.
        MainScope().launch(Dispatchers.IO) {
            try {
                val gatewayMac = device.physicalDevice.parentMac
                // The device id passed to the log is uniqueId after DeviceController.simplifyMac,
                // and the gateway is the physical device's parentMac.
                val uniqueMac = DeviceController.simplifyMac(device.uniqueId())
                val devName = device.devName
                val devType = device.devType
                // For example, percent 50 and direction 1 give the parameter "50|1", logged under
                // the fixed command name "setPosition".
                val cmdContent = "$percent|$direction"
                DeviceLogManager.uploadDeviceLog(
                    deviceCmd = "setPosition",
                    deviceID = uniqueMac,
                    parameter = cmdContent,
                    deviceName = devName,
                    deviceType = devType,
                    statusCode = statusCode,
                    platform = platform,
                    parentDevice = gatewayMac
                )
            } catch (e: Throwable) {
                Logger.d("BlindTilt uploadLog err:$e")
            }
        }
    }

    fun emitRnEvent(eventName: String, params: Any?) {
        // Every event is emitted under the module name "BlindTilt", with the caller's event name
        // and params.
        ReactNativeEvent.emitRnEvent("BlindTilt", eventName, params)
    }
}
