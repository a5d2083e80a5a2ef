/*
 * Builds the NFC action list for a LinkPro device: one type-1 item whose data is the list of
 * remote devices stored under this device's hub MAC.
 */
package com.valvodor.device.impl.nfc.actions.factory

import android.app.Activity

import cn.valvodor.milebex.R

import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.nfc.actions.NFCActionItem
import com.valvodor.device.impl.nfc.actions.NFCActionsFactory
import com.valvodor.device.repo.DeviceRepo

class LinkProNFCActionsFactory : NFCActionsFactory {
    override fun create(activity: Activity, woDevice: PhysicalDevice): List<NFCActionItem> {
        val list = mutableListOf<NFCActionItem>()
        // The MAC key comes from uniqueId() through revivificationMac with true, the same
        // derivation the hub-plus factory uses.
        val thisHubMac = DeviceController.revivificationMac(woDevice.uniqueId(), true)
        val reflectRemoteList = DeviceRepo.loadRemoteWithParentHubMac(thisHubMac)
        // The item is added even when no remotes match, in which case it carries an empty result.
        list.add(NFCActionItem(
            type = 1,
            name = activity.getString(R.string.nfc_remote_device_name),
            data = reflectRemoteList
        ))
        return list
    }
}
