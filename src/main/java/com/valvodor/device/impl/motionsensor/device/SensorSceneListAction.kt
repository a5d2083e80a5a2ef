/*
 * Reads the sensor's scene lists over BLE and stores them on the WoSensorDevice. invokeSync
 * requests the first list, and when intValue is 2 also a second list. Each list can come back in
 * one or two reply segments, which are joined into one byte array. The results land in
 * sceneListOneReq and sceneListTwoReq, and both fields are cleared whenever the first list can't
 * be obtained.
 */
package com.valvodor.device.impl.motionsensor.device

import com.valvodor.common.logger.Logger
import com.valvodor.common.util.HexUtil
import com.valvodor.common.util.ToolUtil
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.service.IAction
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.protocol.CmdGenerator
import java.util.Arrays

/**
 * 传感器获取场景列表
 */
class SensorSceneListAction internal constructor(device: WoSensorDevice) :
    IAction(device) {

    private val TAG = SensorSceneListAction::class.simpleName
    /**
     * Same object as the inherited device, kept with its concrete type so the scene-list fields
     * can be written.
     */
    private val curDevice = device

    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {

        // intValue selects what to fetch: 0 fetches nothing, clears both stored lists and reports
        // failure; 2 fetches both lists; any other value fetches only the first list and stores
        // null for the second.
        if (intValue == 0) {
            curDevice.sceneListOneReq = null
            curDevice.sceneListTwoReq = null
            return Pair(false, -1)
        }

        var result: CmdResult?
        val header = CmdGenerator.getSensorActionList(0, 0)
        var sceneListOne: ByteArray? = null
        var sceneListTwo: ByteArray? = null
        // 1：只有一段，2：两段
        var condition = 2
        // Sends at most two requests: segment 0 always, and segment 1 only if the first reply
        // parsed and did not mark itself as the only segment.
        for (i in 0 until 2) {
            if (i == 0) {
                result = DeviceController.sendBleCmdSync(device as IDevice, header, false) as CmdResult
                Logger.d(TAG, "getSensorSceneList-1" + parseReply(result).first)
                // A failed first request sets condition 1 with sceneListOne still null, so
                // remainIndex stays null and the method clears state and fails below.
                if (!parseReply(result).first) {
                    condition = 1
                    break
                }
                sceneListOne = result.reply
                Logger.d(TAG, "sceneListOne$sceneListOne")
                // Byte 2 is taken as a signed int and shifted right by 4, so it equals 1 only for
                // values 0x10 to 0x1F. The inline comment above ties 1 to a one-segment list, so
                // the second request is skipped.
                if ((sceneListOne[2].toInt() shr 4) == 1) {
                    condition = 1
                    break
                }
            } else {
                result = DeviceController.sendBleCmdSync(
                    device as IDevice,
                    CmdGenerator.getSensorActionList(0, 1),
                    false
                ) as CmdResult
                // If segment 1 fails, sceneListTwo stays null and case 2 below leaves remainIndex
                // null, so the whole call fails.
                if (parseReply(result).first) {
                    sceneListTwo = result.reply
                    Logger.d(TAG, "sceneListTwo$sceneListTwo")
                }
            }
        }
        var remainIndex: ByteArray? = null
        when (condition) {
            1 -> {
                if (sceneListOne != null) {
                    Logger.d(TAG, "getSensorSceneList Received one 1: " + HexUtil.bytesToHex(sceneListOne))
                    remainIndex = sceneListOne.clone()
                }
            }

            2 -> {// 2段
                if (sceneListOne != null && sceneListTwo != null) {
                    // Drops the first three bytes of segment 1 before appending. For example, a
                    // 10-byte first reply and an 8-byte second reply merge into 10 + 5 = 15 bytes.
                    val rang = Arrays.copyOfRange(sceneListTwo, 3, sceneListTwo.size)
                    remainIndex = ToolUtil.byteMerger(sceneListOne, rang)
                    Logger.d(
                        TAG,
                        "getSensorSceneList Received one 2: " + if (remainIndex != null) HexUtil.bytesToHex(
                            remainIndex
                        ) else null
                    )
                    remainIndex = remainIndex?.clone()
                }
            }

            else -> {}
        }
        if (remainIndex == null) {
            curDevice.sceneListOneReq = null
            curDevice.sceneListTwoReq = null
            return Pair(false, -1)
        }

        var multipleTapScene: ByteArray? = null
        // The second list repeats the same one-or-two-segment exchange, but a failure here only
        // leaves multipleTapScene null; it does not fail the call.
        if (intValue == 2) {
            val header = CmdGenerator.getSensorActionList(1, 0)
            var condition = 2
            var secondSceneListOne: ByteArray? = null
            var secondSceneListTwo: ByteArray? = null
            for (i in 0 until 2) {
                if (i == 0) {
                    // One header buffer is reused for both requests, with byte 3 overwritten to 0
                    // for the first segment and to 1 for the second.
                    header[3] = 0.toByte()
                    result = DeviceController.sendBleCmdSync(device as IDevice, header, false) as CmdResult
                    if (!parseReply(result).first) {
                        condition = 1
                        break
                    }
                    secondSceneListOne = result.reply
                    Logger.d(TAG, "sceneSecondListOne$secondSceneListOne")
                    if ((secondSceneListOne[2].toInt() shr 4) == 1) {
                        condition = 1
                        break
                    }
                } else {
                    header[3] = 1.toByte()
                    result = DeviceController.sendBleCmdSync(device as IDevice, header, false) as CmdResult
                    if (parseReply(result).first) {
                        secondSceneListTwo = result.reply
                        Logger.d(TAG, "sceneSecondListTwo$secondSceneListTwo")
                    }
                }
            }

            when (condition) {
                1 -> {// 1 : 一段
                    if (secondSceneListOne != null) {
                        Logger.d(
                            TAG,
                            "getSensorSceneList Received two 1: " + HexUtil.bytesToHex(secondSceneListOne)
                        )
                        multipleTapScene = secondSceneListOne.clone()
                    }
                }

                2 -> {// 2段
                    if (secondSceneListOne != null && secondSceneListTwo != null) {
                        val rang =
                            Arrays.copyOfRange(secondSceneListTwo, 3, secondSceneListTwo.size)
                        multipleTapScene = ToolUtil.byteMerger(secondSceneListOne, rang)
                        if (multipleTapScene != null) {
                            Logger.d(
                                TAG,
                                "getSensorSceneList Received two 2: " + HexUtil.bytesToHex(multipleTapScene)
                            )
                        }
                    }
                }

                else -> {}
            }
        }

        // Both fields are written only on this success path; sceneListTwoReq is null whenever
        // intValue is not 2 or the second list failed.
        curDevice.sceneListOneReq = remainIndex
        curDevice.sceneListTwoReq = multipleTapScene
        return Pair(true, 0)
    }
}
