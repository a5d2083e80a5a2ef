/*
 * Offers three fixed NFC commands for a bulb, "turnOn", "turnOff" and "toggle", whatever the
 * device's state. Each is a type 0 item whose data is a payload built from a
 * SceneActionTriggerRepo.
 */
package com.valvodor.device.impl.nfc.actions.factory

import android.app.Activity
import cn.valvodor.milebex.R
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.nfc.actions.NFCActionItem
import com.valvodor.device.impl.nfc.actions.NFCActionsFactory
import com.valvodor.device.impl.nfc.utils.NfcPayloadHelp
import com.valvodor.device.scene.data.SceneActionTriggerRepo

class BulbNFCActionsFactory : NFCActionsFactory {
    override fun create(activity: Activity, woDevice: PhysicalDevice): MutableList<NFCActionItem> {
        val list = mutableListOf<NFCActionItem>()
        list.add(createAction(activity.getString(R.string.text_on), "turnOn", woDevice))
        list.add(createAction(activity.getString(R.string.Off), "turnOff", woDevice))
        list.add(createAction(activity.getString(R.string.nfc_log_toggle), "toggle", woDevice))
        return list
    }

    fun createAction(name: String, cmd: String, woDevice: PhysicalDevice): NFCActionItem {
        // The three items share every field except deviceCmd. parameter stays "default", platform
        // stays "NFC" and cmdType stays "command", while deviceID is the MAC with its colons
        // removed.
        val repo = SceneActionTriggerRepo(
                deviceID = woDevice.deviceMac.replace(":", ""),
                deviceCmd = cmd,
                deviceType = woDevice.deviceType,
                cmdType = "command",
                parameter = "default",
                platform = "NFC",
                groupID = FamilyManager.getCurFamilyId()
        )
        return NFCActionItem(
                data = NfcPayloadHelp.createActionPayload(repo),
                type = 0, name = name
        )
    }
}
