/*
 * Builds the NFC action list for a camera. The list holds a type-0 view-screen item backed by the
 * second-page payload for its MAC, followed by two type-2 items for privacy mode and recording.
 * The type-2 items carry the device itself, a null fourth argument and a tag string instead of a
 * prebuilt payload. The class is open, so subclasses inherit this list.
 */
package com.valvodor.device.impl.nfc.actions.factory

import android.app.Activity

import cn.valvodor.milebex.R

import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.nfc.actions.NFCActionItem
import com.valvodor.device.impl.nfc.actions.NFCActionsFactory
import com.valvodor.device.impl.nfc.utils.NfcPayloadHelp

open class KvsNFCActionsFactory : NFCActionsFactory {

    companion object {
        // Feature DPS mapping
        const val privacyDsp = "105" // Camera privacy mode
        const val privacyCmd = "setBasicPrivate"
        const val localRecord = "150" // Local storage switch
        const val recordSwitch = "setRecordSwitch"
    }

    override fun create(activity: Activity, woDevice: PhysicalDevice): List<NFCActionItem> {
        val list = mutableListOf<NFCActionItem>()
        val payload = NfcPayloadHelp.createSecondPageEntity(woDevice.deviceMac)
        list.add(
            NFCActionItem(
                0,
                activity.getString(R.string.nfc_view_screen),
                data = payload
            )
        )
        // 隐私模式
        list.add(createPrivacyAction(activity, woDevice))
        // 是否开启录像
        list.add(createRecordAction(activity, woDevice))
        return list
    }

    /**
     * The fifth positional argument, "CAM_PRIVACY_TYPE", is the only thing that tells this item
     * apart from the record item, which has the same type and device.
     */
    private fun createPrivacyAction(activity: Activity, woDevice: PhysicalDevice): NFCActionItem {
        return NFCActionItem(
            2,
            activity.getString(R.string.pan_tilt_privacy_mode),
            woDevice,
            null,
            "CAM_PRIVACY_TYPE"
        )
    }

    private fun createRecordAction(activity: Activity, woDevice: PhysicalDevice): NFCActionItem {
        return NFCActionItem(
            2,
            activity.getString(com.tuya.ota.R.string.ipc_sdcard_record_switch),
            woDevice,
            null,
            "CAM_RECORD_TYPE"
        )
    }

}
