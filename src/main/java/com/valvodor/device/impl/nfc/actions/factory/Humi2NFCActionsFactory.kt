/*
 * Builds on and off NFC actions for a humidifier variant. Each is a type-0 item whose data is a
 * scene action payload that wraps one command string for this device, sent as a "command" with the
 * "default" parameter on the "NFC" platform.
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

class Humi2NFCActionsFactory : NFCActionsFactory {
    override fun create(activity: Activity, woDevice: PhysicalDevice): List<NFCActionItem> {
        val list = mutableListOf<NFCActionItem>()
        // Order matters to callers that show the list as given: on comes first, then off.
        list.add(createAction(activity.getString(R.string.text_on), "830", woDevice))
        list.add(createAction(activity.getString(R.string.Off), "831", woDevice))
        return list
    }

    /**
     * Wraps a single command into a type-0 item. The family id is read at call time, so the
     * payload carries whichever family FamilyManager reports as current when the list is built.
     */
    fun createAction(
        name: String,
        cmd: String,
        woDevice: PhysicalDevice,
    ): NFCActionItem {
        // A six-pair colon-separated MAC loses its five colons here and becomes a twelve-character
        // deviceID.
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
