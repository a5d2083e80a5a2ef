/*
 * Sends a dynamic preset to a bulb group over MQTT only. It parses a BulbDynamicPresetBean from
 * the string argument and builds a text command from a switch-on prefix, fixed fields, intValue
 * and the preset's parameter. That command, the device MAC and the linked devices are wrapped in a
 * BulbGroupCommandRep. Its JSON is published through a copy of the physical device whose publish
 * topic is rewritten.
 */
package com.valvodor.device.impl.bulb.action

import com.google.gson.Gson
import com.valvodor.common.util.HexUtil
import com.valvodor.common.util.gson
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.bulb.adapter.ScheduleEditRecyclerViewAdapter
import com.valvodor.device.impl.bulb.bean.BulbDynamicPresetBean
import com.valvodor.device.impl.bulb.bean.BulbGroupCommandRep
import com.valvodor.device.impl.bulb.bean.WoBulbDevice
import com.valvodor.device.impl.bulb.utlis.BulbCommonUtils

//组呼吸灯光设置
class GroupDynamicChangeAction(device: WoBulbDevice) : BcdSucceedIAction(device) {
    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {
        val trxid = HexUtil.getRandomBase62Bytes()
        val entity = Gson().fromJson(stringValue, BulbDynamicPresetBean::class.java)
        // This cast throws if iDevice is not a PhysicalDevice.
        val physicalDevice: PhysicalDevice = device.iDevice as PhysicalDevice
        // 复制 MQTT 相关信息到新的设备实例，避免修改原设备的 topic
        val physicalDeviceSend = PhysicalDevice()
        physicalDeviceSend.deviceMac = physicalDevice.deviceMac
        physicalDeviceSend.subTopic = physicalDevice.subTopic
        physicalDeviceSend.pubTopic = physicalDevice.pubTopic
        physicalDeviceSend.updateRunData(physicalDevice.runData)
        // For example, intValue 5 gives "<SWITCH_ON_STR>;0;3;5|" followed by the preset parameter
        // string.
        val command =
            ScheduleEditRecyclerViewAdapter.SWITCH_ON_STR + ";0;3;" + intValue.toString() + "|" + entity.getPresetParameter()
        val deviceLinks = BulbCommonUtils.getDeviceLinks((physicalDevice))
        val bulbGroupCommandRep = BulbGroupCommandRep.initGroupCommandRep(
            physicalDevice.deviceMac, command, deviceLinks
        )
        //关键：topic 替换为 群组设备
        physicalDeviceSend.pubTopic = physicalDeviceSend.pubTopic.replace("app_to_link", "bulb_group_action")

        val eqData: ByteArray = gson.toJson(bulbGroupCommandRep).toByteArray()
        // No cmdType is passed here, unlike the single-bulb actions, so this send always goes
        // through the MQTT path.
        val sendCmdResult = DeviceController.sendMqttCmdSync(
            physicalDeviceSend,
            eqData,
            trxid
        )
        return parseReply(sendCmdResult)
    }

}
