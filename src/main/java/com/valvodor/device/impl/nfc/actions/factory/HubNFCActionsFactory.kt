/*
 * Builds the NFC action list for a hub: one type-0 item labelled with the view-screen string,
 * whose data is the second-page payload built from the device's MAC.
 */
package com.valvodor.device.impl.nfc.actions.factory

import android.app.Activity

import cn.valvodor.milebex.R

import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.nfc.actions.NFCActionItem
import com.valvodor.device.impl.nfc.actions.NFCActionsFactory
import com.valvodor.device.impl.nfc.utils.NfcPayloadHelp

class HubNFCActionsFactory : NFCActionsFactory {

    override fun create(activity: Activity, woDevice: PhysicalDevice): List<NFCActionItem> {
        val list = mutableListOf<NFCActionItem>()
        // deviceMac is passed as it is, colons included, unlike the command factories, which strip
        // the colons before building a payload.
        val nfcPayloadEntity = NfcPayloadHelp.createSecondPageEntity(woDevice.deviceMac)
        list.add(NFCActionItem(
            type = 0,
            name = activity.getString(R.string.nfc_view_screen),
            data = nfcPayloadEntity
        ))
        return list
    }
}
