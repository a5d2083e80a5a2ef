/*
 * Builds the NFC action list for this plug type: on, off and toggle, in that order, each labelled
 * from the activity's string resources. Each entry goes through createAction, which packs a
 * command name and the device into a scene trigger record and encodes it as the item's payload.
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

class PlugMiniNFCActionsFactory : NFCActionsFactory {
    override fun create(
        activity: Activity,
        woDevice: PhysicalDevice
    ): List<NFCActionItem> {
        val list = arrayListOf<NFCActionItem>()
        list += createAction(activity.getString(R.string.text_on), "turnOn", woDevice)
        list += createAction(activity.getString(R.string.Off), "turnOff", woDevice)
        list += createAction(activity.getString(R.string.nfc_log_toggle), "toggle", woDevice)
        return list
    }

    fun createAction(
        name: String,
        cmd: String,
        woDevice: PhysicalDevice
    ): NFCActionItem {
        // The MAC loses its colons, so "AA:BB" is stored as "AABB"; the family id is read at call
        // time, so it follows whichever family is current when the list is built.
        val r = SceneActionTriggerRepo(
            woDevice.deviceMac.replace(":", ""),
            cmd,
            woDevice.deviceType,
            "command",
            "default",
            "NFC",
            FamilyManager.getCurFamilyId()
        )
        return NFCActionItem(
            0,
            name,
            NfcPayloadHelp.createActionPayload(r)
        )
    }
}
