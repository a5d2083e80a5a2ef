/*
 * Gives a contact sensor a single NFC entry: a type 0 item whose data is the second-page entity
 * built from the device MAC, labelled as viewing device status. No command payload is created for
 * the sensor.
 */
package com.valvodor.device.impl.nfc.actions.factory

import android.app.Activity
import cn.valvodor.milebex.R
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.nfc.actions.NFCActionItem
import com.valvodor.device.impl.nfc.actions.NFCActionsFactory
import com.valvodor.device.impl.nfc.utils.NfcPayloadHelp

class ContactSensorNFCActionsFactory : NFCActionsFactory {
    override fun create(activity: Activity, woDevice: PhysicalDevice): MutableList<NFCActionItem> {
        val list = mutableListOf<NFCActionItem>()

        val entity = NfcPayloadHelp.createSecondPageEntity(woDevice.deviceMac)
        list.add(NFCActionItem(data = entity,
            type = 0, name = activity.getString(R.string.nfc_view_device_status)))

        return list
    }
}
