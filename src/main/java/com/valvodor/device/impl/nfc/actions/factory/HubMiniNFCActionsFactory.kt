/*
 * Gives a hub a single NFC entry, a type 1 item whose data is the list of remote devices found for
 * the MAC derived from the hub's unique id, rather than a command payload.
 */
package com.valvodor.device.impl.nfc.actions.factory

import android.app.Activity
import cn.valvodor.milebex.R
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.nfc.actions.NFCActionItem
import com.valvodor.device.impl.nfc.actions.NFCActionsFactory
import com.valvodor.device.repo.DeviceRepo

class HubMiniNFCActionsFactory : NFCActionsFactory {
    override fun create(activity: Activity, woDevice: PhysicalDevice): MutableList<NFCActionItem> {
        val list = mutableListOf<NFCActionItem>()
        val mac = DeviceController.revivificationMac(woDevice.uniqueId(),true)
        val devices = DeviceRepo.loadRemoteWithParentHubMac(mac)
        // The item is added even when the loaded list is empty, so the result always holds exactly
        // one entry.
        list.add(NFCActionItem(data = devices,type = 1,
            name = activity.getString(R.string.nfc_remote_device_name)))

        return list
    }
}
