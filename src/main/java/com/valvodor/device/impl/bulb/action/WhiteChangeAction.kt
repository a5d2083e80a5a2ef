/*
 * Parses a BulbPresetBean from the string argument and builds a white-light save packet from its
 * al and cw values. It sends the packet through the base bulbInvokeSync together with the command
 * type.
 */
package com.valvodor.device.impl.bulb.action

import com.google.gson.Gson
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.impl.bulb.bean.BulbPresetBean
import com.valvodor.device.impl.bulb.bean.WoBulbDevice
import com.valvodor.device.impl.bulb.utlis.BulbCommandUtil

//灯光设置
class WhiteChangeAction(device: WoBulbDevice) : BcdSucceedIAction(device) {
    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {
        val entity = Gson().fromJson(stringValue, BulbPresetBean::class.java)
        val eqData = BulbCommandUtil.newSetWhiteSaveREQPacket(
            entity.getAl(),
            entity.getCw()
        )
        // intValue, floatValue and boolValue play no part in this action.
        return bulbInvokeSync(cmdType, eqData)
    }

}
