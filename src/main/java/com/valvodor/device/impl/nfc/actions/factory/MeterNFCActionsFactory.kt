/*
 * Builds the NFC action list for a meter: one type-0 item labelled with the history-data string,
 * carrying the second-page payload for the device's MAC.
 */
package com.valvodor.device.impl.nfc.actions.factory

import android.app.Activity

import cn.valvodor.milebex.R

import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.nfc.actions.NFCActionItem
import com.valvodor.device.impl.nfc.actions.NFCActionsFactory
import com.valvodor.device.impl.nfc.utils.NfcPayloadHelp

class MeterNFCActionsFactory : NFCActionsFactory {
    override fun create(activity: Activity, woDevice: PhysicalDevice): List<NFCActionItem> {
        val list = mutableListOf<NFCActionItem>()
        // The MAC is passed unchanged, colons included, to the second-page builder.
        val nfcPayloadEntity = NfcPayloadHelp.createSecondPageEntity(woDevice.deviceMac)
        list.add(NFCActionItem(
            type = 0,
            name = activity.getString(R.string.nfc_view_history_data),
            data = nfcPayloadEntity
        ))
        return list
    }
}
