/*
 * Base for bulb actions: it wraps a raw bulb command in a BCD frame built by MqttCmdGenerator with
 * a fresh random id, sends it synchronously through DeviceController, and turns the reply into a
 * success flag and a code. bulbInvokeSync is group-aware. When the WO_BULB_IS_GROUP run flag is
 * set, it forces MQTT and rewraps the frame as a JSON group request on a rewritten topic. That
 * flag must be set before the call, as BulbSwitchAction does. The two commonSendCmdSync variants
 * skip group handling and differ only in the frame generator.
 */
package com.valvodor.device.impl.bulb.action

import com.valvodor.common.util.HexUtil
import com.valvodor.common.util.gson
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.DeviceProxy
import com.valvodor.device.abs.getCmdType
import com.valvodor.device.abs.service.IAction
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.bulb.bean.BulbGroupCommandRep
import com.valvodor.device.impl.bulb.utlis.BulbCommonUtils
import com.valvodor.device.protocol.MqttCmdGenerator
import com.valvodor.device.protocol.ble.BleMsgParser

abstract class BcdSucceedIAction(device: DeviceProxy) : IAction(device) {

    /**
     * 发送 并 解析 命令
     * [cmdType] 发送类型
     * [cmd] 简单发送命令
     */
    suspend fun bulbInvokeSync(
        cmdType: CmdConnectType? = null,
        cmd: ByteArray
    ): Pair<Boolean, Int> {
        // The same id is embedded in the frame and passed to sendCmdSync, so both uses must get
        // this one value.
        val uniqueId = HexUtil.getRandomBase62Bytes()
        // A null cmdType is resolved by getCmdType to the device's default send type.
        var realCmdType = (device as IDevice).getCmdType(cmdType)
        var sendCmdBytes =
            MqttCmdGenerator.sendBcdCommandV3(device.uniqueId(), device.devType, uniqueId, true, cmd)
        //判断是否是组, 根据情况修改发送方式

        val device = device.iDevice as PhysicalDevice
        val isGroup = (this@BcdSucceedIAction.device as IDevice).getRunBoolValue(RunDataType.WO_BULB_IS_GROUP)

        // The command is sent through a copy, so the topic rewrite below never alters the shared
        // device's pubTopic.
        val tempDevice = PhysicalDevice()
        tempDevice.deviceMac = device.deviceMac
        tempDevice.subTopic = device.subTopic
        tempDevice.pubTopic = device.pubTopic
        tempDevice.deviceType = device.deviceType
        tempDevice.updateRunData(device.runData)
        if (isGroup) {
            // Group commands always go over MQTT, whatever cmdType the caller passed.
            realCmdType = CmdConnectType.CMD_MQTT
            val links = BulbCommonUtils.getDeviceLinks(device)
            val groupCommandRep =
                BulbGroupCommandRep.initGroupCommandRep(device.deviceMac, String(sendCmdBytes), links)
            // For example, ".../app_to_link/..." becomes ".../bulb_group_action/...". A topic
            // without that substring is left unchanged.
            tempDevice.pubTopic = tempDevice.pubTopic.replace("app_to_link", "bulb_group_action")
            // The group JSON replaces the frame as the payload, while the raw cmd is still passed
            // separately below.
            sendCmdBytes = gson.toJson(groupCommandRep).toByteArray()
        }

        return DeviceController.sendCmdSync(
            device = tempDevice as IDevice,
            cmd = cmd,
            sendCmdBytes,
            uniqueId,
            realCmdType
        )
            .let { parseReply(it) }
    }

    /**
     * A successful reply maps to (true, 0), and any other reply maps to (false, -1).
     */
    protected override fun parseReply(cmdResult: CmdResult): Pair<Boolean, Int> {
        val boolean = BleMsgParser.checkReplySuccess(cmdResult.reply)
        return if (boolean) {
            boolean to 0
        } else
            false to -1
    }

    /**
     * 发送简单的蓝牙回执命令
     * [cmdType] 命令的发送方式,不传使用默认方式
     * [cmd] 简单的全局命令
     */
    suspend fun commonSendCmdSync(
        cmd: ByteArray,
        cmdType: CmdConnectType? = null
    ): CmdResult {
        // Unlike bulbInvokeSync, this method ignores the group flag and sends through the real
        // device with its own topics.
        val realCmdType = (device as IDevice).getCmdType(cmdType)
        val uniqueId = HexUtil.getRandomBase62Bytes()
        return DeviceController.sendCmdSync(
            device as IDevice, cmd,
            MqttCmdGenerator.sendBcdCommand(device.uniqueId(), device.devType, uniqueId, true, cmd),
            uniqueId,
            realCmdType
        )
    }

    /**
     * 发送简单的蓝牙回执命令
     * [cmdType] 命令的发送方式,不传使用默认方式
     * [cmd] 简单的全局命令
     */
    suspend fun commonSendCmdSyncSpecial(
        cmd: ByteArray,
        cmdType: CmdConnectType? = null
    ): CmdResult {
        // This is identical to commonSendCmdSync except that the frame comes from
        // sendBcdCommandSpecial.
        val realCmdType = (device as IDevice).getCmdType(cmdType)
        val uniqueId = HexUtil.getRandomBase62Bytes()
        return DeviceController.sendCmdSync(
            device as IDevice, cmd,
            MqttCmdGenerator.sendBcdCommandSpecial(device.uniqueId(), device.devType, uniqueId, true, cmd),
            uniqueId,
            realCmdType
        )
    }
}
