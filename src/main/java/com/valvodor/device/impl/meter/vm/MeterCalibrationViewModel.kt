/*
 * Drives a meter's calibration screen over BLE: it reads the device's calibration offset and
 * current reading, formats both for display, and sends step adjustments. initState must run before
 * any other call, because device is lateinit. repeatReadValue keeps launching read jobs that each
 * hold sendMutex. setCalibration cancels the running read and sends its command under the same
 * mutex, so read and calibration exchanges never overlap. lastCmd and sameCmdCount together decide
 * when a repeated command is held back.
 */
package com.valvodor.device.impl.meter.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cn.valvodor.milebex.R
import com.valvodor.common.ble.IBleManager
import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.celsiusToFahrenheit
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.meter.device.MeterDevice
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.ReplyParser
import com.valvodor.device.protocol.ble.BleMsgParser

import java.util.Locale
import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MeterCalibrationViewModel : ViewModel() {
    private lateinit var device: MeterDevice
    private val tag = MeterCalibrationViewModel::class.simpleName

    /**
     * 1 for temperature, otherwise humidity
     */
    private var calibrationType: Int = 1

    /**
     * Holds the most recent read launched by readValueJob, so setCalibration can cancel it and
     * wait for it to finish.
     */
    private var readJob: Job? = null

    private val sendMutex = Mutex()

    /**
     * Counts consecutive requests whose command equals lastCmd. With maxRetryCount at 5, the first
     * four repeats are dropped and the fifth is sent, which resets the count to 0.
     */
    private var sameCmdCount: Int = 0

    private val _currentValueText = MutableLiveData<String>()
    val currentValueText: LiveData<String> = _currentValueText
    private val _calibrationValueText = MutableLiveData<String>()
    val calibrationValueText: LiveData<String> = _calibrationValueText
    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading
    private val _message = MutableLiveData<Int>()
    val message: LiveData<Int> = _message

    /**
     * last cmd is used to avoid duplicated cmd
     */
    private val lastCmd = ArrayList<Byte>()

    /**
     * Milliseconds to wait before the first read and between the end of one read and the start of
     * the next.
     */
    private val readInterval: Long = 750L

    private val maxRetryCount = 5

    /**
     * 初始化状态
     */
    fun initState(device: MeterDevice, calibrationType: Int) {
        this.device = device
        this.calibrationType = calibrationType
    }

    /**
     * Runs one read directly, outside sendMutex, with the loading flag raised around it. It
     * reports text_done on success and error_invalid_info on failure.
     */
    fun startReadValueAndCalibration(){
        viewModelScope.launch(Dispatchers.IO) {
            _loading.postValue(true)
            val res = readValueAndCalibration()
            _loading.postValue(false)

            if (!res) {
                _message.postValue(R.string.error_invalid_info)
            } else {
                _message.postValue(R.string.text_done)
            }
        }
    }

    /**
     * Loops until viewModelScope is cancelled. If setCalibration cancels readJob, join returns
     * early and the next cycle still starts after readInterval.
     */
    fun repeatReadValue() {
        viewModelScope.launch(Dispatchers.IO) {
            delay(readInterval)
            while (true) {
                readValueJob()
                readJob?.join()
                delay(readInterval)
            }
        }
    }

    /**
     * Launch read value job and store it in readJob
     */
    private fun readValueJob() {
        readJob = viewModelScope.launch(Dispatchers.IO) {
            sendMutex.withLock { readValueAndCalibration() }
        }
    }

    /**
     * 发送读感应体当前值和误差命令并处理回复
     */
    private suspend fun readValueAndCalibration(): Boolean {
        Logger.d(tag, "readValueAndCalibration")
        try {
            val calibrationCmd = CmdGenerator.meterCalibration()
            val readValueCmd = CmdGenerator.readMeterValue()
            // The calibration query goes first and the value read follows 100 ms later. Both must
            // succeed before either reply is parsed, so a half-successful cycle leaves the shown
            // text unchanged.
            val calibrationResult = DeviceController.sendBleCmdSync(device, calibrationCmd, false)
            delay(100)
            val readValueResult = DeviceController.sendBleCmdSync(device, readValueCmd, false)

            if (!calibrationResult.success || !readValueResult.success) {
                Logger.d(tag, "readValueAndCalibration not success")
            } else {
                // The parsers store the replies in the device's run data, which the getRun calls
                // below read back.
                BleMsgParser.parseMeterCalibration(device, calibrationResult.reply)
                BleMsgParser.parseMeterValue(device, readValueResult.reply)
                // 发送和读取当前值都成功，则更新UI
                if (calibrationType == 1) {
                    val calibrationValue = device.getRunFloatValue(RunDataType.WO_METER_T_CALIBRATION)
                    val currentValue = device.getRunFloatValue(RunDataType.WO_METER_T_VALUE)
                    // Zero and positive offsets get an explicit "+"; negative numbers already
                    // carry their minus sign.
                    val prefix = if (calibrationValue >= 0) "+" else ""
                    if (device.unit == 0) {
                        _currentValueText.postValue("${currentValue}°C")
                        _calibrationValueText.postValue("$prefix${calibrationValue}°C")
                    } else { // Fahrenheit
                        // The offset is a difference, so the 32 added by the conversion is taken
                        // off again. With the usual formula, an offset of 1.0°C gives 33.8 - 32 =
                        // 1.8°F.
                        val f = String.format(Locale.getDefault(), "%1\$.1f", celsiusToFahrenheit(calibrationValue) - 32)
                        _currentValueText.postValue("${celsiusToFahrenheit(currentValue)}°F")
                        _calibrationValueText.postValue("$prefix${f}°F")
                    }
                } else {
                    val calibrationValue = device.getRunIntValue(RunDataType.WO_METER_H_CALIBRATION)
                    val currentValue = device.getRunIntValue(RunDataType.WO_METER_H_VALUE)
                    val prefix = if (calibrationValue >= 0) "+" else ""
                    _currentValueText.postValue("$currentValue%")
                    _calibrationValueText.postValue("$prefix$calibrationValue%")
                }

                return true
            }
        } catch (e: Exception) {
            // Any failure ends up here and returns false, including the cancellation caused by
            // setCalibration.
            Logger.d(tag, "readValueAndCalibration err:${e.message}")
        }

        return false

    }

    /**
     * 发送校准命令
     * @param isAdd 是否为加
     */
    fun setCalibration(isAdd: Boolean) {
        // This runs on the caller's thread and the coroutine uses the main dispatcher by default,
        // which is why value is set directly rather than posted.
        if (!IBleManager.getInstance().isBleEnabled()) {
            _message.value = R.string.bt_not_enabled
            return
        }
        viewModelScope.launch {
            _loading.value = (true)
            try {
                val cmd = device.generateCalibrationCmd(calibrationType, isAdd)

                if (cmd.asList() == lastCmd) {
                    sameCmdCount++
                    Logger.d(tag, "setCalibration cmd is the same as last time")
                }

                // do not send empty cmd; a duplicated cmd is dropped until it has been repeated maxRetryCount times
                if (cmd.isEmpty() || (cmd.asList() == lastCmd && sameCmdCount < maxRetryCount)) {
                    _loading.value = (false)
                    return@launch
                }

                // The periodic read is cancelled and awaited so its commands do not run alongside
                // the calibration command; the repeat loop then reads again once it has finished.
                readJob?.cancelAndJoin()
                sameCmdCount = 0
                // Once the mutex is held, no read exchange is in progress, because each read holds
                // the same lock.
                val res = sendMutex.withLock { DeviceController.sendBleCmdSync(device, cmd, false) }
                // The command is recorded whatever the reply. If the reply fails it is cleared
                // again below, so the same command can be resent at once instead of waiting out
                // the repeat count.
                lastCmd.clear()
                lastCmd.addAll(cmd.asList())
                Logger.d(tag, "setCalibration")

                if (!ReplyParser.checkReplySuccess(res)) {
                    _message.value = R.string.failed_connect_try_later
                    lastCmd.clear()
                }
            } catch (e: Exception) {
                lastCmd.clear()
                // A cancelled coroutine clears lastCmd but shows no error message.
                if (e !is CancellationException) {
                    _message.value = R.string.error_please_try_again
                }
                Logger.d(tag, e.message.toString())
            }
            _loading.value = (false)
        }
    }
}
