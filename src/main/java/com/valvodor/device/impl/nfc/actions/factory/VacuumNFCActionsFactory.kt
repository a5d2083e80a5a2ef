/*
 * Builds the NFC actions a vacuum offers: start clean, pause, return to dock and a gear switch,
 * plus dust collection for one model. Labels come from resIdToString rather than the activity.
 * Each item's payload is a scene trigger record from createAction, and the gear item also gets a
 * hook that asks for a level before its action runs.
 */
package com.valvodor.device.impl.nfc.actions.factory

import android.app.Activity

import cn.valvodor.milebex.R

import com.valvodor.common.ext.resIdToString
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.nfc.actions.NFCActionItem
import com.valvodor.device.impl.nfc.actions.NFCActionsFactory
import com.valvodor.device.impl.nfc.utils.NfcPayloadHelp
import com.valvodor.device.impl.vacuum.ui.VacuumUtil
import com.valvodor.device.scene.data.SceneActionTriggerRepo

class VacuumNFCActionsFactory : NFCActionsFactory {
    /**
     * Only the gear hook reads this, so it is created the first time that hook runs.
     */
    private val mVacuumUtil: VacuumUtil by lazy { VacuumUtil() }

    override fun create(
        activity: Activity,
        woDevice: PhysicalDevice
    ): List<NFCActionItem> {
        val list = arrayListOf<NFCActionItem>()
        list += createAction(resIdToString(R.string.vacuum_nfc_start_clean), "start", null, woDevice)
        list += createAction(resIdToString(R.string.vacuum_nfc_pause_clean), "stop", null, woDevice)
        list += createAction(resIdToString(R.string.vacuum_nfc_start_charge), "dock", null, woDevice)
        // The "1" is a placeholder until the user chooses a level; the hook overwrites the
        // parameter on this item's own payload, so the last chosen level stays on it.
        list += createAction(resIdToString(R.string.vacuum_nfc_switch_gear), "PowLevel", "1", woDevice).apply {
            // Let the user pick a gear before the action is written; the chosen level becomes the parameter
            this.preExecuteAction = { action ->
                mVacuumUtil.showGearSwitchDialog(activity) { level ->
                    (data as NfcPayloadHelp).action.parameter = level.toString()
                    action(this)
                }
            }
        }
        // Dust collection is added only when the type code matches the S1 Mini.
        if (woDevice.deviceType == DeviceType.WoVacuumS1Mini.code) {
            list += createAction(resIdToString(R.string.vacuum_collect_dust_now), "startCollect", null, woDevice)
        }
        return list
    }

    private fun createAction(name: String,
                             cmd: String,
                             param: String?,
                             woDevice: PhysicalDevice): NFCActionItem {
        // A null param becomes "default", the same value the plug factories always send.
        val repo = SceneActionTriggerRepo(
            woDevice.deviceMac.replace(":", ""),
            cmd,
            woDevice.deviceType,
            "command",
            param ?: "default",
            "NFC",
            FamilyManager.getCurFamilyId()
        )
        return NFCActionItem(
            0,
            name,
            NfcPayloadHelp.createActionPayload(repo)
        )
    }
}
