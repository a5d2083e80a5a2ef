/*
 * Builds on and off NFC actions for a humidifier. createAction turns each command name, "turnOn"
 * or "turnOff", into a scene action payload keyed by the device's colon-free MAC and the current
 * family. It then wraps that payload in a type-0 item.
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

class HumidifierNFCActionsFactory : NFCActionsFactory {
    override fun create(activity: Activity, woDevice: PhysicalDevice): List<NFCActionItem> {
        val list = mutableListOf<NFCActionItem>()
        // The list is fixed at two entries, on first and off second, and has no status or screen
        // item.
        list.add(createAction(activity.getString(R.string.text_on), "turnOn", woDevice))
        list.add(createAction(activity.getString(R.string.Off), "turnOff", woDevice))
        return list
    }

    /**
     * Every field except deviceID, deviceCmd, deviceType and groupID is a constant, so two calls
     * differ only by command and by any change in the current family between them.
     */
    private fun createAction(
        name: String,
        cmd: String,
        woDevice: PhysicalDevice,
    ): NFCActionItem {
        // Removing every ":" turns a six-pair colon-separated MAC into a twelve-character id, the
        // form passed as deviceID.
        val macNoSymbol = woDevice.deviceMac.replace(":", "")
        val nfcPayloadActionEntity = NfcPayloadHelp.createActionPayload(
            SceneActionTriggerRepo(
                deviceID = macNoSymbol,
                deviceCmd = cmd,
                deviceType = woDevice.deviceType,
                cmdType = "command",
                parameter = "default",
                platform = "NFC",
                groupID = FamilyManager.getCurFamilyId(),
            )
        )
        return  NFCActionItem(
            0,
            name = name,
            data = nfcPayloadActionEntity
        )
    }
}
