/*
 * Builds the NFC action list for a pan-tilt camera: a type-0 view-screen item carrying the
 * second-page payload for its MAC, then a privacy item and a record item. The last two are type-2
 * entries that carry the device, a null fourth argument and a tag string. The class is open and
 * its companion constants match those of the KVS camera factory.
 */
package com.valvodor.device.impl.nfc.actions.factory

import android.app.Activity

import cn.valvodor.milebex.R

import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.nfc.actions.NFCActionItem
import com.valvodor.device.impl.nfc.actions.NFCActionsFactory
import com.valvodor.device.impl.nfc.utils.NfcPayloadHelp

open class PanTilt3mpNFCActionsFactory : NFCActionsFactory {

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
        // The view-screen item comes first. The two type-2 items follow, privacy before record.
        list.add(NFCActionItem(0, activity.getString(
            R.string.nfc_view_screen), data = payload))
        // 隐私模式
        list.add(createPrivacyAction(activity, woDevice))
        // 开启录像
        list.add(createRecordAction(activity, woDevice))
        return list
    }

    /**
     * The "CAM_PRIVACY_TYPE" tag in the fifth position separates this item from the record item,
     * since both share type 2 and the same device.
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
