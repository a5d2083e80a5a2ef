/*
 * Builds the NFC action list for this plug type: only on and off, with labels from the activity's
 * string resources. createAction packs the command and device into a scene trigger record whose
 * encoded form becomes each item's payload.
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

class PlugNFCActionsFactory : NFCActionsFactory {
    override fun create(
        activity: Activity,
        woDevice: PhysicalDevice
    ): List<NFCActionItem> {
        val list = arrayListOf<NFCActionItem>()
        list += createAction(activity.getString(R.string.text_on), "turnOn", woDevice)
        list += createAction(activity.getString(R.string.Off), "turnOff", woDevice)
        return list
    }

    fun createAction(
        name: String,
        cmd: String,
        woDevice: PhysicalDevice
    ): NFCActionItem {
        // The fixed fields mark the trigger as an NFC command with the "default" parameter; the
        // MAC is stored without colons, as in the other command factories.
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
