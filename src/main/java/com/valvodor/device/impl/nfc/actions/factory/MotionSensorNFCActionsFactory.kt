/*
 * Builds the NFC action list for a motion sensor: one type-0 item labelled with the device-status
 * string, whose data is the second-page payload for the device's MAC.
 */
package com.valvodor.device.impl.nfc.actions.factory

import android.app.Activity

import cn.valvodor.milebex.R

import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.nfc.actions.NFCActionItem
import com.valvodor.device.impl.nfc.actions.NFCActionsFactory
import com.valvodor.device.impl.nfc.utils.NfcPayloadHelp

class MotionSensorNFCActionsFactory : NFCActionsFactory {
    override fun create(activity: Activity, woDevice: PhysicalDevice): List<NFCActionItem> {
        val list = mutableListOf<NFCActionItem>()
        // Only the MAC feeds this payload, so the device type plays no part in it.
        val nfcPayloadEntity = NfcPayloadHelp.createSecondPageEntity(woDevice.deviceMac)
        list.add(NFCActionItem(
            type = 0,
            name = activity.getString(R.string.nfc_view_device_status),
            data = nfcPayloadEntity
        ))
        return list
    }
}
