/*
 * Builds an NFC payload for a device's setRecordSwitch command and opens the NFC write screen.
 * Unlike SetBasicPrivateCallback, it casts the item's data directly instead of converting it
 * through JSON.
 */
package com.valvodor.rn.utils

import androidx.appcompat.app.AppCompatActivity
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.nfc.actions.NFCActionItem
import com.valvodor.device.impl.nfc.ui.NFCWriteActivity
import com.valvodor.device.impl.nfc.utils.NfcPayloadHelp
import com.valvodor.device.scene.data.SceneActionTriggerRepo

class SetRecordSwitchCallback constructor(private val item: NFCActionItem, private val activity: AppCompatActivity) :
    Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        // A value that is not a PhysicalDevice gives null here, and device!! then throws.
        val device = item.data as? PhysicalDevice
        // Option 0 sends "true"; every other value sends "false".
        val cmd = if (p1 == 0) "true" else "false"
        val actionRepo = SceneActionTriggerRepo(device!!.deviceMac, "setRecordSwitch",
            device.deviceType, "command", cmd, "NFC", FamilyManager.getCurFamilyId(),)
        val nfcActionInfo = NfcPayloadHelp.createActionPayload(actionRepo)
        val mac = nfcActionInfo.mac
        // An empty or null MAC is passed on unconverted.
        if (!mac.isNullOrEmpty())
            nfcActionInfo.mac = DeviceController.revivificationMac(mac)
        NFCWriteActivity.startNfcWriteActivity(activity, nfcActionInfo)
    }

}
