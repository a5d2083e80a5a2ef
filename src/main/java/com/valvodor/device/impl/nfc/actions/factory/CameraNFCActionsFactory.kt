/*
 * Lists three NFC entries for a camera. The first is a type 0 item whose data is the second-page
 * entity built from the device MAC. It is followed by privacy-mode and recording-switch items of
 * type 2, which carry the device itself, a null slot and a type tag instead of a payload. The
 * class is open, so subclasses can override create.
 */
package com.valvodor.device.impl.nfc.actions.factory

import android.app.Activity
import cn.valvodor.milebex.R
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.nfc.actions.NFCActionItem
import com.valvodor.device.impl.nfc.actions.NFCActionsFactory
import com.valvodor.device.impl.nfc.utils.NfcPayloadHelp

open class CameraNFCActionsFactory : NFCActionsFactory {
    override fun create(activity: Activity, woDevice: PhysicalDevice): MutableList<NFCActionItem> {
        val list = mutableListOf<NFCActionItem>()
        val entity = NfcPayloadHelp.createSecondPageEntity(woDevice.deviceMac)
        list.add(NFCActionItem(data = entity,type = 0,
            name = activity.getString(R.string.nfc_view_screen)))

        list.add(createPrivacyAction(activity,woDevice))
        list.add(createRecordAction(activity,woDevice))
        return list
    }

    private fun createPrivacyAction(activity: Activity,woDevice: PhysicalDevice) : NFCActionItem{
        return NFCActionItem(2,
            activity.getString(R.string.pan_tilt_privacy_mode),
            woDevice, null, "CAM_PRIVACY_TYPE")
    }

    private fun createRecordAction(activity: Activity,woDevice: PhysicalDevice) : NFCActionItem{
        return NFCActionItem(2,
            activity.getString((com.tuya.ota.R.string.ipc_sdcard_record_switch)),
            woDevice, null, "CAM_RECORD_TYPE")
    }

    companion object{
        const val privacyDsp = "105"
        const val privacyCmd = "setBasicPrivate"
    }
}
