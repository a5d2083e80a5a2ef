/*
 * Builds lock and unlock NFC actions for a smart lock. Each item gets a label and a separate
 * description string. Its payload is a scene action built from the device's colon-free MAC, its
 * type, the current family and the command constant from the companion object.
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

class LockNFCActionsFactory: NFCActionsFactory {
    override fun create(activity: Activity, woDevice: PhysicalDevice): List<NFCActionItem> {
        val list = mutableListOf<NFCActionItem>()
        // Lock comes first, then unlock. Each pairs a label resource with its matching description
        // resource.
        list.add(createAction(
            activity.getString(R.string.smart_lock_nfc_lock),
            activity.getString(R.string.nfc_do_lock_desc),
            NFC_LOCK_CMD,
            woDevice)
        )
        list.add(createAction(
            activity.getString(R.string.smart_lock_nfc_unlock),
            activity.getString(R.string.nfc_do_unlock_desc),
            NFC_UNLOCK_CMD,
            woDevice)
        )
        return list
    }

    /**
     * This createAction takes an extra desc, forwarded as the item's desc argument, which the
     * other command factories here do not set.
     */
    fun createAction(
        name: String,
        desc: String,
        cmd: String,
        woDevice: PhysicalDevice,
    ): NFCActionItem {
        // Five colons are removed from a six-pair MAC, giving a twelve-character deviceID.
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
        ).apply { isMakeReadOnly = true }
        return  NFCActionItem(
            0,
            name = name,
            desc = desc,
            data = nfcPayloadActionEntity
        )
    }

    /**
     * Command strings shared by create and any outside caller that needs to match lock payloads by
     * deviceCmd.
     */
    companion object {
        const val NFC_LOCK_CMD = "lock"
        const val NFC_UNLOCK_CMD = "unlock"
    }
}
