/*
 * Runs manual curtain calibration over BLE for one device. A screen first passes the device and
 * flags through setCurCaliCurtain; this must happen before any method that talks to the device,
 * since the device field is lateinit. Each command method returns a new LiveData that may later
 * get a single Resource, posted either from an action callback or from a coroutine on
 * viewModelScope. Typically a motor is moved with sendCmdMove, readBlockStatus polls until the
 * motor reports stopped, and readDistance checks the measured travel. The shared job field lets a
 * new poll or stopReadBlockStatus cancel the running one.
 */
package com.valvodor.device.impl.curtain.ui.activity.calibration.cali2.manual

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.valvodor.common.logger.Logger
import com.valvodor.common.net.wrapper.Resource
import com.valvodor.common.util.HexUtil
import com.valvodor.common.viewmodel.BaseViewModel
import com.valvodor.device.abs.service.IAction
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.curtain.device.CalibrationAction
import com.valvodor.device.impl.curtain.device.CalibrationComplete
import com.valvodor.device.impl.curtain.device.CalibrationStartAction
import com.valvodor.device.impl.curtain.device.CalibrationTestAction
import com.valvodor.device.impl.curtain.device.ContinueMoveAction
import com.valvodor.device.impl.curtain.device.PreGroupCaliStartAction
import com.valvodor.device.impl.curtain.device.WoCurtainDevice
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.ReplyParser
import com.valvodor.device.protocol.isSuccess

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.apache.commons.lang3.ArrayUtils

class CurtainManualViewModel : BaseViewModel() {

    /**
     * Set only by setCurCaliCurtain; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var woCurtainDevice: WoCurtainDevice
    private var mIsSingleCurtain = true
    private var mCalibrationStep = 1
    private var mIsPreGroup = false

    fun setCurCaliCurtain(
        device: WoCurtainDevice,
        isSingleCurtain: Boolean,
        calibrationStep: Int,
        isPreGroup: Boolean,
    ) {
        woCurtainDevice = device
        mIsSingleCurtain = isSingleCurtain
        mCalibrationStep = calibrationStep
        mIsPreGroup = isPreGroup
    }


    fun sendCMDStartCali(): LiveData<Resource<Boolean>> {
        // mIsPreGroup picks which start action runs; both branches send the same int parameter.
        return if (mIsPreGroup) {
            invokeActionCmd(PreGroupCaliStartAction::class.java, 0x02)
        } else {
            invokeActionCmd(CalibrationStartAction::class.java, 0x02)
        }
    }

    /**
     * @param isOpen  true:打开 false: 关闭
     */
    fun sendCmdMove(isOpen: Boolean, isMaster: Boolean): LiveData<Resource<Boolean>> = MutableLiveData<Resource<Boolean>>().apply {
        val action = woCurtainDevice.getAction(ContinueMoveAction::class.java)
        // boolValue is the inverse of isMaster, so the master motor passes false; intValue is 0x01
        // to open and 0x02 to close. If the device has no such action, nothing is ever posted.
        action?.invoke(CmdConnectType.CMD_BLE, boolValue = !isMaster, intValue = if (isOpen) 0x01 else 0x02) { b, r ->
            if (b) {
                postValue(Resource.success(true))
            } else {
                postValue(Resource.error(r.toString(), r))
            }
        }
    }

    /**
     * Holds the current polling coroutine so that readBlockStatus and stopReadBlockStatus can
     * cancel it.
     */
    var job: Job? = null

    /**
     * 读取成功将会继续，失败将放弃（防止出现没有停止）
     *
     * @param isMaster 是否是主电机
     */
    fun readBlockStatus(isMaster: Boolean): LiveData<Resource<Boolean>> = MutableLiveData<Resource<Boolean>>().apply {
        // Cancels any earlier poll so only one loop queries the device at a time; the LiveData
        // returned by that earlier call then never gets a value.
        if (job != null) stopReadBlockStatus()
        job = viewModelScope.launch {
            var blockSuc = 0
            // Short pause before the first query.
            delay(100)
            // Motor index 0x00 selects the master motor and 0x01 the other one.
            var cmdCurtainMoveInfo = DeviceController.sendBleCmdSync(woCurtainDevice, CmdGenerator.readCurtainMoveInfo(if (isMaster) 0x00 else 0x01))
            while (true) {
                // A failed reply, or one shorter than two bytes, ends the loop with an error, so
                // polling cannot run forever on a broken link.
                if (ReplyParser.checkReplySuccess(cmdCurtainMoveInfo) && cmdCurtainMoveInfo.reply.size >= 2) {
                    val stopCount = 0x00
                    // Counts replies whose second byte is zero. The counter is never reset by a
                    // nonzero reading, so success comes on the fourth zero reading overall, not
                    // necessarily in a row: readings 0,5,0,0,0 reach blockSuc 4 on the fifth
                    // reply.
                    if (cmdCurtainMoveInfo.reply[1].toInt() == stopCount) {
                        blockSuc++
                        if (blockSuc > 3) {
                            postValue(Resource.success(true))
                            break
                        }
                    }
                } else {
                    postValue(Resource.error())
                    break
                }
                // 10 ms pause between queries.
                delay(10)
                cmdCurtainMoveInfo = DeviceController.sendBleCmdSync(woCurtainDevice,CmdGenerator.readCurtainMoveInfo(if (isMaster) 0x00 else 0x01))
            }

        }
    }

    /**
     * Does nothing when no poll is running; clearing the field lets the next readBlockStatus skip
     * its cancel step.
     */
    fun stopReadBlockStatus() {
        job?.cancel()
        job = null
    }


    /**
     * 停止移动
     *
     * @param isMaster 是否是主电机
     */
    fun sendCmdStopMove(isMaster: Boolean): LiveData<Resource<Boolean>> = invokeActionCmd(CalibrationAction::class.java, 0x03, isMaster)

    /**
     * 完成校准
     */
    fun sendCmdComplete(): LiveData<Resource<Boolean>> = invokeActionCmd(CalibrationComplete::class.java, 0x00)


    /**
     * Shared by the start, stop and complete commands. isMaster defaults to false, so boolValue is
     * true unless a caller passes isMaster; only sendCmdStopMove does. On failure an error with an
     * empty message is posted.
     */
    private fun invokeActionCmd(cmd: Class<out IAction>, param: Int, isMaster: Boolean = false): LiveData<Resource<Boolean>> = MutableLiveData<Resource<Boolean>>().apply {
        val action = woCurtainDevice.getAction(cmd)
        action?.invoke(CmdConnectType.CMD_BLE, boolValue = !isMaster, intValue = param) { b, r ->
            if (b) {
                postValue(Resource.success(b))
            } else {
                postValue(Resource.error(""))
            }
        }
    }

    /**
     * 读取校准的距离
     */
    fun readDistance(target: Int = 2): LiveData<Resource<Boolean>> {
        val resource = MutableLiveData<Resource<Boolean>>()
        viewModelScope.launch {
            val cmdCurtainAdjustRange =DeviceController.sendBleCmdSync(woCurtainDevice, CmdGenerator.getCurtainCaliDistance())
            Logger.e("读取Curtain距离命令 ${cmdCurtainAdjustRange.isSuccess} ${cmdCurtainAdjustRange.reply.size > 9}")
            // Requires at least 10 bytes: byte 1 is the motor mode, bytes 2 to 5 hold the first
            // distance and bytes 6 to 9 the second.
            if (cmdCurtainAdjustRange.isSuccess && cmdCurtainAdjustRange.reply.size > 9) {
                if (cmdCurtainAdjustRange.reply[1].toInt() == 0x01) { // 单电机
                    val distanceByte1 = ArrayUtils.subarray(cmdCurtainAdjustRange.reply, 2, 6)
                    // The raw value is halved and truncated. Raw 19 gives 9.5, which truncates to
                    // 9 and posts true; raw 20 gives 10 and posts false.
                    val distance1 = (HexUtil.bytesToInt(distanceByte1) * 5L * 0.1).toInt()
                    resource.postValue(Resource.success(distance1 < 10))
                    Logger.i("校准距离1:$distance1")
                } else {  // 双电机
                    val distanceByte1 = ArrayUtils.subarray(cmdCurtainAdjustRange.reply, 2, 6)
                    val distance1 = (HexUtil.bytesToInt(distanceByte1) * 5L * 0.1f).toInt()
                    val distanceByte2 = ArrayUtils.subarray(cmdCurtainAdjustRange.reply, 6, 10)
                    val distance2 = (HexUtil.bytesToInt(distanceByte2) * 5L * 0.1f).toInt()
                    // target 0 checks the first motor, 1 the second, and 2 passes if either is
                    // below 10. Any other target posts nothing, so observers wait forever.
                    when (target) {
                        0 -> resource.postValue(Resource.success(distance1 < 10))
                        1 -> resource.postValue(Resource.success(distance2 < 10))
                        2 -> resource.postValue(Resource.success(distance1 < 10 || distance2 < 10))
                    }
                    Logger.i("校准距距离：target: $target, distance: $distance1, $distance2")
                }
            } else {
                resource.postValue(Resource.error())
            }
        }
        return resource
    }

    /**
     * 设置窗帘微调
     */
    fun setCurtainTinyAdjust(): LiveData<Resource<Boolean>> = MutableLiveData<Resource<Boolean>>().apply {
        viewModelScope.launch {
            val cmdCurtainTinyAdjust = CmdGenerator.setCurtainTinyAdjust()
            val cmdSettingResult = DeviceController.sendBleCmdSync(woCurtainDevice, cmdCurtainTinyAdjust)
            if (cmdSettingResult.isSuccess) {
                postValue(Resource.success(true))
            } else {
                postValue(Resource.error())
            }
        }
    }

    /**
     * 获取窗帘方向
     *
     */
    fun getCurtainDirection(): LiveData<Resource<Boolean>> = MutableLiveData<Resource<Boolean>>().apply {
        viewModelScope.launch {
            val cmdCurtainDirectionResult = DeviceController.sendBleCmdSync(woCurtainDevice, CmdGenerator.getCurtainDirection())
            // Posts true when the lowest bit of reply byte 1 is zero.
            if (cmdCurtainDirectionResult.isSuccess) {
                postValue(Resource.success(cmdCurtainDirectionResult.isSuccess && (cmdCurtainDirectionResult.reply[1].toInt() and 0x01) == 0))
            } else {
                // A failed read also posts success(true), so observers cannot tell it apart from a
                // zero bit.
                postValue(Resource.success(true))
            }
        }
    }

    /**
     * 发送打开/关闭指令
     * @param isOpen true 打开  false 关闭
     */
    fun sendOpenOrClose(isOpen: Boolean): LiveData<Resource<Boolean>> = MutableLiveData<Resource<Boolean>>().apply {
        val action = woCurtainDevice.getAction(CalibrationTestAction::class.java)
            // isOpen is passed directly as boolValue, and no intValue is given; a missing action
            // posts nothing.
            action?.invoke(CmdConnectType.CMD_BLE, boolValue = isOpen) { b, r ->
                if (b) {
                    postValue(Resource.success(b))
                } else {
                    postValue(Resource.error(""))
                }

            }
    }

}
