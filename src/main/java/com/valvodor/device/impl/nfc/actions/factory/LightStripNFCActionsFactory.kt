/*
 * Builds three NFC actions for a light strip: turn on, turn off and toggle. Each goes through
 * createAction, which packs the command into a scene action payload for this device and wraps it
 * in a type-0 item.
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

class LightStripNFCActionsFactory : NFCActionsFactory {
    override fun create(activity: Activity, woDevice: PhysicalDevice): List<NFCActionItem> {
        val list = mutableListOf<NFCActionItem>()
        list.add(createAction(activity.getString(R.string.text_turn_on), "turnOn", woDevice))
        list.add(createAction(activity.getString(R.string.text_turn_off), "turnOff", woDevice))
        // Toggle is a third command string alongside the on and off commands, so the list always
        // has three entries in this order.
        list.add(createAction(activity.getString(R.string.nfc_log_toggle), "toggle", woDevice))
        return list
    }

    /**
     * Unlike the sibling factories, name is passed positionally here. It must stay the second
     * argument of NFCActionItem, after the type.
     */
    fun createAction(
        name: String,
        cmd: String,
        woDevice: PhysicalDevice,
    ): NFCActionItem {
        // Stripping the colons from a six-pair MAC leaves twelve characters, the deviceID form the
        // payload uses.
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
            name,
            data = nfcPayloadActionEntity
        )
    }

}
