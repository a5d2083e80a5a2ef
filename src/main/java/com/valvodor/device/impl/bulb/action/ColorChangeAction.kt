/*
 * Sets and saves a colour from a JSON preset, sending it with group-aware routing.
 */
package com.valvodor.device.impl.bulb.action

import com.google.gson.Gson
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.impl.bulb.bean.BulbPresetBean
import com.valvodor.device.impl.bulb.bean.WoBulbDevice
import com.valvodor.device.impl.bulb.utlis.BulbCommandUtil

class ColorChangeAction(device: WoBulbDevice) : BcdSucceedIAction(device) {

    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {
        // The `!!` throws NullPointerException whenever Gson returns null for the input.
        val fromJson = Gson().fromJson(stringValue, BulbPresetBean::class.java)!!
        fromJson.let {
            // The packet takes the al field plus red, green and blue. The return inside apply
            // exits invokeSync directly with the send result.
            BulbCommandUtil.newSetColorSaveREQPacket(it.al, it.colorRed, it.colorGreen, it.colorBlue).apply {
                return bulbInvokeSync(cmdType, this)
            }
        }
    }
}
