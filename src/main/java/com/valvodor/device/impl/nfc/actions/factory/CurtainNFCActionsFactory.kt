/*
 * Offers open, close and open-or-close entries for a curtain, mapped to the generic "turnOn",
 * "turnOff" and "toggle" commands. Each is a type 0 item whose data is a payload built from a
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

class CurtainNFCActionsFactory : NFCActionsFactory {
    override fun create(activity: Activity, woDevice: PhysicalDevice): MutableList<NFCActionItem> {
        val list = mutableListOf<NFCActionItem>()

        list.add(createAction(activity.getString(R.string.nfc_curtain_open), "turnOn", woDevice))
        list.add(createAction(activity.getString(R.string.nfc_curtain_close), "turnOff", woDevice))
        list.add(createAction(activity.getString(R.string.nfc_curtain_open_or_close), "toggle", woDevice))

        return list
    }

    private fun createAction(name: String, cmd: String, woDevice: PhysicalDevice): NFCActionItem {
        // Every payload is fixed at build time, with parameter "default", platform "NFC", the
        // colon-free MAC as deviceID and the family id current when create runs. Items built
        // before a family switch therefore keep the old group.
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
