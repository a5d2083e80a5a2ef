/*
 * Stores a colour preset in the slot given by intValue, using the colour from the JSON in
 * stringValue. It builds its own BCD frame and calls DeviceController directly. It bypasses both
 * getCmdType resolution and group routing, but still uses the shared parseReply.
 */
package com.valvodor.device.impl.bulb.action

import com.google.gson.Gson
import com.valvodor.common.util.HexUtil
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.bulb.bean.BulbPresetBean
import com.valvodor.device.impl.bulb.bean.WoBulbDevice
import com.valvodor.device.impl.bulb.utlis.BulbCommandUtil
import com.valvodor.device.protocol.MqttCmdGenerator

class ColorPresetAddAction(device: WoBulbDevice) : BcdSucceedIAction(device) {

    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {
        // There is no null check here, so a null Gson result fails on the first field read below.
        Gson().fromJson(stringValue, BulbPresetBean::class.java).let {
            // intValue is the preset slot and comes before the colour fields.
            BulbCommandUtil.newSetColorPresetEQPacket(intValue, it.al, it.colorRed, it.colorGreen, it.colorBlue).let {
                val uniqueId = HexUtil.getRandomBase62Bytes()
                val cmdBytes =
                    MqttCmdGenerator.sendBcdCommand(device.uniqueId(), device.devType, uniqueId, true, it)
                // cmdType is passed exactly as received, so a null is not replaced by the device
                // default here.
                return DeviceController.sendCmdSync(
                    device as IDevice,
                    it,
                    cmdBytes,
                    uniqueId,
                    cmdType
                ).let {
                    // The reply becomes (true, 0) on success and (false, -1) otherwise.
                    parseReply(it)
                }
            }
        }
    }
}
