/*
 * Turns an NFC payload into a camera trigger for one of two commands, privacy or record switch,
 * and reports the outcome on the main thread. The device is cast to PhysicalDevice to read its MAC
 * and type. One SceneActionTriggerRepo, built from the payload parameter and the current family
 * id, is wrapped in an ActionTriggerItemsRepo and passed to KvsCamManager. Any other command fails
 * at once.
 */
package com.valvodor.device.impl.nfc.handler.impl

import androidx.fragment.app.FragmentActivity
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.kvs.manager.KvsCamManager
import com.valvodor.device.impl.nfc.handler.NFCActionHandler
import com.valvodor.device.impl.nfc.utils.NfcPayloadHelp
import com.valvodor.device.scene.data.ActionTriggerItemsRepo
import com.valvodor.device.scene.data.SceneActionTriggerRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * @desc kvs
 */
class KvsActionHandler : NFCActionHandler() {
    /**
     * These are matched exactly against the payload's deviceCmd; only these two commands reach
     * KvsCamManager.
     */
    val privacyCmd = "setBasicPrivate"
    val recordSwitch = "setRecordSwitch"
    override fun handleAction(
        activity: FragmentActivity,
        device: IDevice,
        payload: NfcPayloadHelp,
        callback: (Boolean, Int) -> Unit
    ) {
        // A device that is not a PhysicalDevice throws ClassCastException here, before any
        // callback is made.
        device as PhysicalDevice
        val simplifyMac = DeviceController.simplifyMac(device.deviceMac)
        val deviceCmd = payload.action.deviceCmd
        if (deviceCmd == privacyCmd) {
            val trigger = SceneActionTriggerRepo(
                simplifyMac,
                privacyCmd,
                device.deviceType,
                "command",
                payload.action.parameter,
                "NFC",
                FamilyManager.getCurFamilyId()
            )
            KvsCamManager.nfcTriggerAction(
                ActionTriggerItemsRepo(arrayListOf(trigger))
            ) { code, errorCode ->
                MainScope().launch(Dispatchers.Main) {
                    // The manager's errorCode is dropped, so the callback always receives 0 as its
                    // second value.
                    callback(code, 0)
                }
            }

        } else if (deviceCmd == recordSwitch) {
            val trigger = SceneActionTriggerRepo(
                simplifyMac,
                recordSwitch,
                device.deviceType,
                "command",
                payload.action.parameter,
                "NFC",
                FamilyManager.getCurFamilyId()
            )
            KvsCamManager.nfcTriggerAction(
                ActionTriggerItemsRepo(arrayListOf(trigger))
            ) { code, errorCode ->
                MainScope().launch(Dispatchers.Main) {
                    callback(code, 0)
                }
            }
        } else {
            // An unrecognised command reports failure with code 0 without contacting the camera.
            callback(false, 0)
        }

    }

}
