/*
 * Turns a chosen option into an NFC action that sets basic privacy on a device, then opens the NFC
 * write screen with it. The device comes from the item's data, and the option becomes the command
 * value. The payload is built from a SceneActionTriggerRepo, and its MAC is converted before the
 * payload is handed on.
 */
package com.valvodor.rn.utils

import androidx.appcompat.app.AppCompatActivity
import com.valvodor.common.ext.toJson
import com.valvodor.common.util.gson
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.nfc.actions.NFCActionItem
import com.valvodor.device.impl.nfc.ui.NFCWriteActivity
import com.valvodor.device.impl.nfc.utils.NfcPayloadHelp
import com.valvodor.device.scene.data.SceneActionTriggerRepo

class SetBasicPrivateCallback constructor(private val item: NFCActionItem, private val activity: AppCompatActivity) :
    Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        // The data goes through a JSON round trip, and a null result throws at device!!.
        val device = gson.fromJson(item.data?.toJson(), PhysicalDevice::class.java)
        // Option 0 sends "true"; any other value sends "false".
        val cmd = if (p1 == 0) "true" else "false"
        val actionRepo = SceneActionTriggerRepo(device!!.deviceMac, "setBasicPrivate",
            device.deviceType, "command", cmd, "NFC", FamilyManager.getCurFamilyId(),)
        val nfcActionInfo = NfcPayloadHelp.createActionPayload(actionRepo)
        val mac = nfcActionInfo.mac
        if (!mac.isNullOrEmpty())
            nfcActionInfo.mac = DeviceController.revivificationMac(mac)
        NFCWriteActivity.startNfcWriteActivity(activity, nfcActionInfo)
    }

}
