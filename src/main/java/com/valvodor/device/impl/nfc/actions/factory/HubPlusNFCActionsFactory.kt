/*
 * Builds a two-item NFC action list for a hub variant. The first is a type-1 item that carries the
 * remote devices whose parent hub matches this hub. The second is a type-0 colour-palette item
 * that carries the second-page payload for the device's MAC.
 */
package com.valvodor.device.impl.nfc.actions.factory

import android.app.Activity

import cn.valvodor.milebex.R

import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.nfc.actions.NFCActionItem
import com.valvodor.device.impl.nfc.actions.NFCActionsFactory
import com.valvodor.device.impl.nfc.utils.NfcPayloadHelp
import com.valvodor.device.repo.DeviceRepo

class HubPlusNFCActionsFactory : NFCActionsFactory {
    override fun create(activity: Activity, woDevice: PhysicalDevice): List<NFCActionItem> {
        val list = mutableListOf<NFCActionItem>()
        // The lookup key comes from uniqueId() passed through revivificationMac with true, not
        // from deviceMac, which the second item uses directly.
        val thisHubMac = DeviceController.revivificationMac(woDevice.uniqueId(), true)
        val remoteDeviceList = DeviceRepo.loadRemoteWithParentHubMac(thisHubMac)
        // The item is added whatever the lookup returns, so an empty remote list still yields this
        // entry.
        list.add(NFCActionItem(
            type = 1,
            name = activity.getString(R.string.nfc_remote_device_name),
            data = remoteDeviceList
        ))
        val nfcPayloadEntity = NfcPayloadHelp.createSecondPageEntity(woDevice.deviceMac)
        list.add(NFCActionItem(
            type = 0,
            name = activity.getString(R.string.nfc_color_pallet),
            data = nfcPayloadEntity
        ))
        return list
    }
}
