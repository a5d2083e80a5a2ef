/*
 * Offers turn on, turn off and toggle commands for a ceiling light, each a type 0 item with a
 * SceneActionTriggerRepo payload. For a WoCeilingPro device it appends one more item, of type 1.
 * Its data is the list of remote devices loaded for the MAC derived from the light's unique id,
 * the same lookup HubMiniNFCActionsFactory performs.
 */
package com.valvodor.device.impl.nfc.actions.factory

import android.app.Activity
import cn.valvodor.milebex.R
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.nfc.actions.NFCActionItem
import com.valvodor.device.impl.nfc.actions.NFCActionsFactory
import com.valvodor.device.impl.nfc.utils.NfcPayloadHelp
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.scene.data.SceneActionTriggerRepo

class CeilingNFCActionsFactory : NFCActionsFactory {
    override fun create(activity: Activity, woDevice: PhysicalDevice): MutableList<NFCActionItem> {
        val list = mutableListOf<NFCActionItem>()

        list.add(createAction(activity.getString(R.string.sensor_turn_on), "turnOn", woDevice))
        list.add(createAction(activity.getString(R.string.sensor_turn_off), "turnOff", woDevice))
        list.add(createAction(activity.getString(R.string.ceiling_light_toggle), "toggle", woDevice))

        // The check compares devType with the enum code, while the payloads use deviceType, so
        // whether the extra item appears depends on devType alone.
        if(DeviceType.WoCeilingPro.code == woDevice.devType){
            list.add(createHubMiniAction(activity, woDevice))
        }

        return list
    }

    fun createAction(name: String, cmd: String, woDevice: PhysicalDevice): NFCActionItem {
        val repo = SceneActionTriggerRepo(
            deviceID = woDevice.deviceMac.replace(":", ""),
            deviceCmd = cmd,
            deviceType = woDevice.deviceType,
            cmdType = "command",
            parameter = "default",
            platform = "NFC",
            groupID = FamilyManager.getCurFamilyId()
        )
        return NFCActionItem(
            data = NfcPayloadHelp.createActionPayload(repo),
            type = 0, name = name
        )
    }

    fun createHubMiniAction(activity: Activity, woDevice: PhysicalDevice): NFCActionItem {
        // The remote list is loaded once, when the items are built, so devices added later are
        // absent until create is called again.
        val mac = DeviceController.revivificationMac(woDevice.uniqueId(),true)
        val devices = DeviceRepo.loadRemoteWithParentHubMac(mac)
        return NFCActionItem(
            data = devices,
            type = 1, name = activity.getString(R.string.nfc_remote_device_name)
        )
    }
}
