/*
 * Turns an NFC tag's camera action into one scene trigger sent through KvsCamManager. handleAction
 * reads the command name from the payload. For either of the two recognised commands it builds a
 * single SceneActionTriggerRepo from the device, the payload parameter and the current family. It
 * then reports the result through the callback on the main thread. Any other command fails at
 * once.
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

class OscActionHandler: NFCActionHandler() {

    /**
     * Command names matched against the payload's deviceCmd; the matched value is also sent on as
     * the trigger's deviceCmd.
     */
    val privacyCmd = "setBasicPrivate"//隐私
    val recordSwitch = "setRecordSwitch"// 录视频

    override fun handleAction(
        activity: FragmentActivity,
        device: IDevice,
        payload: NfcPayloadHelp,
        callback: (success: Boolean, code: Int) -> Unit
    ) {
        // Smart cast: a device that is not a PhysicalDevice throws ClassCastException here, before
        // the callback is ever called.
        device as PhysicalDevice
        val deviceMac = DeviceController.simplifyMac(device.deviceMac)
        //录视频，隐私模式
        when(payload.action?.deviceCmd){
            privacyCmd->{
                // A missing parameter is sent as an empty string rather than null.
                val parameter = payload.action?.parameter
                val sceneActionTriggerRepo = SceneActionTriggerRepo(
                    deviceID = deviceMac,
                    deviceCmd = privacyCmd,
                    deviceType = device.deviceType,
                    cmdType = "command",//operatetype传command
                    parameter = parameter ?: "",
                    platform ="NFC",
                    groupID = FamilyManager.getCurFamilyId()
                )
                KvsCamManager.nfcTriggerAction(
                    ActionTriggerItemsRepo(arrayListOf(sceneActionTriggerRepo))
                ) { success, code->
                    MainScope().launch(Dispatchers.Main) {
                        // The manager's own code is dropped and 0 is reported instead; the
                        // callback is posted to the main thread through a new MainScope.
                        callback.invoke(success,0)
                    }
                }
            }
            recordSwitch->{
                val parameter = payload.action?.parameter
                val sceneActionTriggerRepo = SceneActionTriggerRepo(
                    deviceID = deviceMac,
                    deviceCmd = recordSwitch,
                    deviceType = device.deviceType,
                    cmdType = "command",//operatetype传command
                    parameter = parameter ?: "",
                    platform ="NFC",
                    groupID = FamilyManager.getCurFamilyId()
                )
                KvsCamManager.nfcTriggerAction(
                    ActionTriggerItemsRepo(arrayListOf(sceneActionTriggerRepo))
                ){ success, code ->
                    MainScope().launch(Dispatchers.Main) {
                        callback.invoke(success,0)
                    }
                }

            }
            else->{
                // An unknown or null command fails synchronously on the calling thread, with no
                // main-thread hop and no trigger sent.
                callback.invoke(false,0)
            }
        }
    }
}
