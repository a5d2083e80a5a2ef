/*
 * Offers one NFC action for the water detector: a link to a second page rather than a device
 * command.
 */
package com.valvodor.device.impl.nfc.actions.factory

import android.app.Activity

import cn.valvodor.milebex.R

import com.valvodor.common.ext.resIdToString
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.nfc.actions.NFCActionItem
import com.valvodor.device.impl.nfc.actions.NFCActionsFactory
import com.valvodor.device.impl.nfc.utils.NfcPayloadHelp

class WaterDetectorNFCActionsFactory : NFCActionsFactory {
    override fun create(activity: Activity, woDevice: PhysicalDevice): List<NFCActionItem> {
        val list = arrayListOf<NFCActionItem>()
        // The payload is built from the MAC as given, colons included, unlike the command
        // factories, which strip them.
        list += NFCActionItem(
            0,
            resIdToString(R.string.water_detector_nfc_navigate),
            NfcPayloadHelp.createSecondPageEntity(woDevice.deviceMac)
        )
        return list
    }
}
