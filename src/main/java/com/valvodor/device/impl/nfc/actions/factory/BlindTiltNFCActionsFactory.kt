/*
 * Builds the single NFC action for a blind tilt device: a "setPosition" command whose payload
 * starts with the placeholder parameter "default". Before the action runs, its preExecuteAction
 * opens a percentage dialog and writes the chosen value into that payload. The caller must
 * therefore invoke preExecuteAction and wait for its success callback before using the item's
 * data.
 */
package com.valvodor.device.impl.nfc.actions.factory

import android.app.Activity
import cn.valvodor.milebex.R
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.blindtilt.dto.WoBlindTiltDevice
import com.valvodor.device.impl.nfc.actions.NFCActionItem
import com.valvodor.device.impl.nfc.actions.NFCActionsFactory
import com.valvodor.device.impl.nfc.utils.NfcPayloadHelp
import com.valvodor.device.scene.data.SceneActionTriggerRepo

class BlindTiltNFCActionsFactory : NFCActionsFactory {
    override fun create(activity: Activity, woDevice: PhysicalDevice): MutableList<NFCActionItem> {
        val list:MutableList<NFCActionItem> = mutableListOf()
        val item: NFCActionItem = createAction(activity.getString(R.string.blind_tilt_adjust_position),"setPosition",woDevice)
        // success is called only from inside the dialog callback, after the parameter has been
        // replaced with the selected value's toString(). The cast assumes data is still the object
        // returned by createActionPayload, and it fails if data has been set to another type.
        item.preExecuteAction = fun(success: (NFCActionItem) -> Unit) {
            WoBlindTiltDevice.showPercentageSelectDialog(activity,woDevice.deviceMac){
                (item.data as NfcPayloadHelp).action.parameter = it.toString()
                success(item)
            }
        }
        list.add(item)
        return list
    }

    private fun createAction(name: String, cmd: String, woDevice: PhysicalDevice): NFCActionItem {
        val repo = SceneActionTriggerRepo(
            deviceID = woDevice.deviceMac.replace(":",""),
            deviceCmd = cmd,
            deviceType = woDevice.deviceType,
            cmdType = "command",
            parameter = "default",
            platform = "NFC",
            groupID = FamilyManager.getCurFamilyId()
        )
        return NFCActionItem(
            data = NfcPayloadHelp.createActionPayload(repo),
            type = 0,name = name)
    }
}
