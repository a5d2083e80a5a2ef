/*
 * Drives a curtain motor over BLE through automatic calibration, position reset, completion and
 * test moves, for either one curtain or a paired group. setCurCaliCurtain must run first, because
 * every command reads the lateinit device and the single, master-left and pre-group flags it
 * stores. Each public command returns a new LiveData at once and fills it later from a coroutine
 * in viewModelScope, whose job is kept in workJob. After a start or reset command, waitStatus
 * polls the motion info of one curtain index, or of index 0 then index 1 for a group, until byte 1
 * of the reply reads zero, which posts success. If 120 seconds pass first, it sends the
 * calibration-end command and posts an error.
 */
package com.valvodor.device.impl.curtain.ui.activity.calibration.cali2.auto

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.valvodor.common.logger.Logger
import com.valvodor.common.net.wrapper.Resource
import com.valvodor.common.util.HexUtil
import com.valvodor.common.viewmodel.BaseViewModel
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.curtain.device.CalibrationComplete
import com.valvodor.device.impl.curtain.device.CalibrationGroupSetModeOneAction
import com.valvodor.device.impl.curtain.device.CalibrationGroupSetModeTwoAction
import com.valvodor.device.impl.curtain.device.CalibrationMainStepAction
import com.valvodor.device.impl.curtain.device.CalibrationSetModeOneAction
import com.valvodor.device.impl.curtain.device.CalibrationSetModeTwoAction
import com.valvodor.device.impl.curtain.device.CalibrationStartAction
import com.valvodor.device.impl.curtain.device.PreGroupCaliStartAction
import com.valvodor.device.impl.curtain.device.WoCurtainDevice
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.ReplyParser
import com.valvodor.device.protocol.isSuccess

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

import org.apache.commons.lang3.ArrayUtils

class CurtainAutoCaliViewModel : BaseViewModel() {

    private var mIsSingleCurtain: Boolean = true // 单开还是双开窗帘
    private var mIsMasterLeft: Boolean = false // 是否主机在左边
    private var mIsPreGroup: Boolean = false // 是否预组网模式
    private var mIsFullOpenMode: Boolean = true// 是全开还是全关模式


    /**
     * Holds the job of the most recent command that assigns it. readDistance launches without
     * assigning it and sendCompletedCmd runs no coroutine, so it only ever refers to the last
     * start, reset or move.
     */
    var workJob: Job? = null


    /**
     * Set only by setCurCaliCurtain. Reading it from any command before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var woCurtainDevice: WoCurtainDevice

    fun setCurCaliCurtain(device: WoCurtainDevice, isSingleCurtain: Boolean, isMasterLeft: Boolean, isPreGroup: Boolean) {
        this.woCurtainDevice = device
        this.mIsSingleCurtain = isSingleCurtain
        this.mIsMasterLeft = isMasterLeft
        this.mIsPreGroup = isPreGroup
    }

    fun setIsFullOpenMode(isOpenMode: Boolean) {
        this.mIsFullOpenMode = isOpenMode
    }


    /**
     * Dispatches on the single-curtain flag from setCurCaliCurtain. Both branches return a
     * LiveData that waitStatus later fills with success or with an error carrying the failing
     * CmdResult.
     */
    fun sendAutoCalibrate(): LiveData<Resource<CmdResult>> {
        return if (mIsSingleCurtain) {
            sendSingleAutoCalibrate()
        } else {
            sendGroupAutoCalibrate()
        }
    }

    fun sendSingleAutoCalibrate(): LiveData<Resource<CmdResult>> {
        val data = MutableLiveData<Resource<CmdResult>>()

        // The start action and then the main step run before polling begins. A missing action
        // makes the !! throw inside the coroutine, so no value is posted.
        workJob = viewModelScope.launch {
            // 启动校准模式
            woCurtainDevice.getAction(CalibrationStartAction::class.java)!!.invokeSync(intValue = 1)
            // 开始校准
            woCurtainDevice.getAction(CalibrationMainStepAction::class.java)!!.invokeSync(intValue = 1)
            waitStatus(
                onSuccess = {
                    data.postValue(Resource.success(it))
                },
                onError = {
                    data.postValue(Resource.error("", data = it))

                }
            )
        }

        return data
    }

    /**
     * For a single curtain the flag is inverted on its way to sendSingleResetPlace, so isOpen true
     * arrives there as isLeftOpen false. The group path receives it unchanged.
     */
    fun sendResetCmd(isOpen: Boolean): LiveData<Resource<CmdResult>> {
        return if (mIsSingleCurtain) {
            sendSingleResetPlace(!isOpen)
        } else {
            sendGroupResetPlace(isOpen)
        }

    }

    private fun sendSingleResetPlace(isLeftOpen: Boolean): LiveData<Resource<CmdResult>> {
        val data = MutableLiveData<Resource<CmdResult>>()
        workJob = viewModelScope.launch {
            val modeOneAction = woCurtainDevice.getAction(CalibrationSetModeOneAction::class.java)
            val modeTwoAction = woCurtainDevice.getAction(CalibrationSetModeTwoAction::class.java)
            // The two mode actions always receive opposite values: left open sends 0 then 1, and
            // otherwise 1 then 0.
            modeOneAction!!
                .invokeSync(intValue = if (isLeftOpen) 0 else 1)

            modeTwoAction!!
                .invokeSync(intValue = if (isLeftOpen) 1 else 0)

            // The main step is sent after both mode actions. waitStatus then polls curtain index
            // 0, because the single-curtain flag is set.
            woCurtainDevice.getAction(CalibrationMainStepAction::class.java)!!
                .invokeSync(intValue = 0x02)
            waitStatus(
                onSuccess = {
                    data.postValue(Resource.success(it))
                },
                onError = {
                    data.postValue(Resource.error("", data = it))
                }
            )
        }
        return data
    }

    private fun sendGroupResetPlace(isLeftOpen: Boolean): LiveData<Resource<CmdResult>> {
        val data = MutableLiveData<Resource<CmdResult>>()
        workJob = viewModelScope.launch {
            // Both group mode actions take the master-left flag rather than the isLeftOpen
            // argument.
            woCurtainDevice.getAction(CalibrationGroupSetModeOneAction::class.java)!!.invokeSync(boolValue = mIsMasterLeft)

            woCurtainDevice.getAction(CalibrationGroupSetModeTwoAction::class.java)!!.invokeSync(boolValue = mIsMasterLeft)

            woCurtainDevice.getAction(CalibrationMainStepAction::class.java)!!.invokeSync(intValue = 0x01, stringValue = "3" )

            waitStatus(
                onSuccess = {
                    data.postValue(Resource.success(it))
                },
                onError = {
                    data.postValue(Resource.error("", data = it))

                }
            )
        }
        return data
    }

    /**
     * 校准完成
     */
    fun sendCompletedCmd(): LiveData<Resource<CmdResult>> {
        val data = MutableLiveData<Resource<CmdResult>>()
        // Because of the ?. call, a device without a CalibrationComplete action never runs the
        // callback, and the returned LiveData stays empty. Otherwise only the callback's success
        // flag chooses between error and success; result is not read.
        woCurtainDevice.getAction(CalibrationComplete::class.java)?.invoke(CmdConnectType.CMD_BLE, intValue = 0) { success, result ->
            if (!success) {
                data.postValue(Resource.error(""))
            } else {
                data.postValue(Resource.success())
            }
        }
        return data
    }


    /**
     * 等待自动校准结束，最长120秒，超时后发送校准结束指令
     */
    private suspend fun waitStatus(
        onSuccess: (CmdResult) -> Unit,
        onError: ((CmdResult) -> Unit)? = null
    ) {
        // withTimeoutOrNull yields null only when the 120000 ms limit is reached. A false return
        // from a failed poll is non-null, so it does not trigger the end command.
        val result = withTimeoutOrNull(120000L) {
            if (mIsSingleCurtain) {
                waitStatusSingle(0, onSuccess, onError)
            } else {
                // The index-0 wait gets an empty success callback, so only the second curtain's
                // completion posts success. If index 0 fails, index 1 is never polled.
                val isLeftSuccess = waitStatusSingle(0, {}, onError)
                if (isLeftSuccess) {
                    waitStatusSingle(1, onSuccess, onError)
                } else false
            }
        }
        if (result == null) {
            // Runs only on timeout. onError then receives a CmdResult with an empty reply, so the
            // observer gets the same error status as for a device failure.
            DeviceController.sendBleCmdSync(woCurtainDevice as IDevice, CmdGenerator.calibrationEnd())
            onError?.invoke(CmdResult(true, byteArrayOf(), CmdConnectType.CMD_BLE))
        }
    }

    private suspend fun waitStatusSingle(
        curtainIndex: Int,
        onSuccess: (CmdResult) -> Unit,
        onError: ((CmdResult) -> Unit)? = null
    ): Boolean{
        // The first read waits 500 ms, then reads repeat every 100 ms with no limit of their own.
        // Only the timeout in waitStatus ends the wait on a curtain that never reports zero.
        delay(500)
        while (true) {
            val result = DeviceController.sendBleCmdSync(
                woCurtainDevice as IDevice,
                CmdGenerator.readCurtainMoveInfo(curtainIndex),
                false
            ) as CmdResult
            // A reply that fails checkReplySuccess ends the wait at once through onError instead
            // of being retried.
            if (!ReplyParser.checkReplySuccess(result)) {
                onError?.invoke(result)
                return false
            }
            if (result.reply[1] == 0x00.toByte()) {
                onSuccess.invoke(result)
                return true
            }
            delay(100)
        }
    }


    /**
     * Pre-group mode uses its own start action with 1. Otherwise the main step is sent with 0x01
     * and "3". In either case waitStatus then awaits both curtain indices.
     */
    fun sendGroupAutoCalibrate(): LiveData<Resource<CmdResult>> {
        val data = MutableLiveData<Resource<CmdResult>>()
        workJob = viewModelScope.launch {
            if (mIsPreGroup) {
                woCurtainDevice.getAction(PreGroupCaliStartAction::class.java)!!.invokeSync(intValue = 1)
            } else {
                woCurtainDevice.getAction(CalibrationMainStepAction::class.java)!!.invokeSync(intValue = 0x01, stringValue = "3" )
                Logger.d("目前是${if (mIsMasterLeft) "左边" else "右边"}" + "======校准第一项")
            }
            waitStatus(
                onSuccess = {
                    data.postValue(Resource.success(it))
                },
                onError = {
                    data.postValue(Resource.error("", data = it))
                }
            )
        }
        return data
    }


    /**
     * 读取两个窗帚距离
     */
    fun readDistance(): LiveData<Resource<Boolean>> {
        val data = MutableLiveData<Resource<Boolean>>()
        viewModelScope.launch {
            val result = DeviceController.sendBleCmdSync(
                woCurtainDevice as IDevice,
                CmdGenerator.getCurtainCaliDistance()
            ) as CmdResult
            if (result.isSuccess) {
                // A reply byte 1 of 0x01 selects one 4-byte distance at bytes 2 to 5. Any other
                // value reads two 4-byte distances, at bytes 2 to 5 and 6 to 9.
                if (result.reply[1] == 0x01.toByte()) {
                    // 单开，双窗距离
                    val subArray = ArrayUtils.subarray(result.reply, 2, 6)
                    // The raw integer is scaled by 0.5 and truncated. For example, raw 18 gives 9,
                    // which is under 10 and posts success(true), while raw 30 gives 15 and posts
                    // success(false).
                    val hexDis = (HexUtil.bytesToInt(subArray) * 5 * 0.1).toInt()
                    data.postValue(Resource.success(hexDis < 10))
                } else {
                    // 双开，双窗距离
                    var isAllLedClose = ArrayUtils.subarray(result.reply, 2, 6)
                        .let {
                            val leftDis = (HexUtil.bytesToInt(it) * 5 * 0.1f).toInt()
                            ArrayUtils.subarray(result.reply, 6, 10)
                                .let {
                                    val rightDis = (HexUtil.bytesToInt(it) * 5 * 0.1f).toInt()
                                    // The result is true when either side is below 10 after the
                                    // same scaling. For example, left raw 30 (15) and right raw 12
                                    // (6) give true; only when both are 10 or more is it false.
                                    if (leftDis >= 10 && rightDis >= 10) {
                                        false
                                    } else {
                                        true
                                    }
                                }
                        }
                    data.postValue(Resource.success(isAllLedClose))
                }
            } else {
                // A failed read posts an error with no payload.
                data.postValue(Resource.error())
            }
        }

        return data
    }

    /**
     * 移动窗帘到指定位置，轮询窗帘运动状态直到停止，超时后发送暂停指令
     */
    fun curtainMoveTo(singleCurtain: Boolean, dest: Int): LiveData<Resource<Boolean>> {
        val data = MutableLiveData<Resource<Boolean>>()
        workJob = viewModelScope.launch {
            // Loading is posted first, so observers see progress before any BLE traffic.
            data.postValue(Resource.showLoading())

            // A failed direction read posts an error and stops before any move command is sent.
            val isLeftOpen = isLeftOpen()
            if (isLeftOpen == null) {
                data.postValue(Resource.error())
                return@launch
            }

            // For a single curtain that does not open left, dest 1 becomes 3 and any other dest
            // becomes 4, and curtainMove maps both to index 1. For example, dest 2 sends 100 to
            // index 1.
            val isMoved: Boolean = if (!singleCurtain) {
                curtainMove(isLeftOpen, dest)
            } else {
                if (isLeftOpen) {
                    curtainMove(true, dest)
                } else {
                    curtainMove(false, if (dest == 1) 3 else 4)
                }
            }
            if (!isMoved) {
                data.postValue(Resource.error())
                return@launch
            } else {
                // The polled index is 0 for a single curtain. For a group, dest 1 or 2 polls index
                // 0 when the master is left and index 1 when it is right; other dests take the
                // reverse.
                val curtainIndex = if (singleCurtain) {
                    0
                } else {
                    if (mIsMasterLeft) {
                        if (listOf(1, 2).contains(dest)) 0 else 1
                    } else {

                        if (listOf(1, 2).contains(dest)) 1 else 0
                    }
                }

                // Polling starts one second after the move command.
                delay(1000)

                val apply = withTimeoutOrNull(120000) {
                    var count = 0
                    while (true) {
                        val result = DeviceController.sendBleCmdSync(
                            woCurtainDevice as IDevice,
                            CmdGenerator.readCurtainMoveInfo(curtainIndex)
                        ) as CmdResult
                        // Unlike waitStatusSingle, a failed read is retried after 100 ms instead
                        // of ending the loop. count is returned only so that a finished loop gives
                        // a non-null result.
                        if (result.isSuccess && result.reply[1] == 0x00.toByte()) {
                            break
                        }
                        delay(100)
                        count++
                    }
                    data.postValue(Resource.success())
                    count
                }

                // Null means 120 s passed without a zero status byte, so a pause is sent to the
                // same index and an error is posted.
                if (apply == null) {
                    DeviceController.sendBleCmdSync(
                        woCurtainDevice as IDevice,
                        CmdGenerator.curtainCalibrationPause(curtainIndex)
                    )
                    data.postValue(Resource.error())
                }
            }
        }

        return data
    }

    /**
     * Maps dest to a target index and one percentage byte. Dests 1 and 2 target index 1 when the
     * curtain opens left, else index 2, and dests 3 and 4 target the other index; odd dests send 0
     * and even dests send 100. For example, dest 3 with left open sends 0 to index 2, and any
     * other dest sends an empty payload to index 0.
     */
    private suspend fun curtainMove(isLeftOpen: Boolean, dest: Int): Boolean {
        var curtainIndex: Int = 0
        val ge: ByteArray
        when (dest) {
            1 -> {
                curtainIndex = if (isLeftOpen) 1 else 2
                ge = byteArrayOf(0)
            }
            2 -> {
                curtainIndex = if (isLeftOpen) 1 else 2
                ge = byteArrayOf(100)
            }
            3 -> {
                curtainIndex = if (!isLeftOpen) 1 else 2
                ge = byteArrayOf(0)
            }
            4 -> {
                curtainIndex = if (!isLeftOpen) 1 else 2
                ge = byteArrayOf(100)
            }
            else -> {
                ge = byteArrayOf()
            }
        }

        return DeviceController.sendBleCmdSync(
            woCurtainDevice as IDevice,
            CmdGenerator.curtainPercentage(ge, curtainIndex)
        ).isSuccess
    }

    /**
     * 是否开左双开窗帘
     * @return 是开左窗帘,返回true,开右窗帘返回false,获取出错,返回null
     */
    private suspend fun isLeftOpen(): Boolean? {
        val curtainDirection = DeviceController.sendBleCmdSync(
            woCurtainDevice as IDevice,
            CmdGenerator.getCurtainDirection()
        )
        if (!curtainDirection.isSuccess) {
            return null
        }
        // A clear bit 0 in reply byte 1 means the curtain opens left. For example, 0x02 gives true
        // and 0x03 gives false.
        return (curtainDirection.reply[1].toInt() and 1) == 0
    }


}
