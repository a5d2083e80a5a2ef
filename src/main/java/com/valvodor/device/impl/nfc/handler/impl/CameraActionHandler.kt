/*
 * Carries out an NFC-triggered camera command by writing one Tuya data point over the cloud SDK.
 * The command name chooses the data-point key, the boolean form of the parameter becomes its
 * value, and the pair is sent to publishDps as a one-entry JSON map. The device is opened by the
 * simplified MAC of the PhysicalDevice. Every outcome reports 0 as the callback's second argument,
 * and an unrecognised command fails without contacting Tuya.
 */
package com.valvodor.device.impl.nfc.handler.impl

import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.nfc.handler.NFCActionHandler
import com.valvodor.device.impl.nfc.utils.NfcPayloadHelp
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.IResultCallback

class CameraActionHandler: NFCActionHandler() {

    private var TAG = CameraActionHandler::class.simpleName

    /**
     * The command names below are compared with payload.action.deviceCmd, and each is paired with
     * the data-point key on the line after it.
     */
    val privacyCmd = "setBasicPrivate" //隐私模式
    val privacyDsp = "105"


    val recordSwitch = "setRecordSwitch"
    val localRecord = "150"

    override fun handleAction(
        activity: FragmentActivity,
        device: IDevice,
        payload: NfcPayloadHelp,
        callback: (Boolean, Int) -> Unit
    ) {
        // The device must be a PhysicalDevice; this cast sits outside the try blocks, so any other
        // type throws before the callback runs.
        val cameraDevice = device as PhysicalDevice
        val mac = cameraDevice.deviceMac
        // The simplified MAC serves as the Tuya device id for newDeviceInstance in both branches.
        val splitMac = DeviceController.simplifyMac(mac, false)
        val cmd = payload.action.deviceCmd
        if (cmd == privacyCmd) {
            // Kotlin's toBoolean gives true only for "true" in any letter case, so a parameter
            // such as "1" or "on" sends false.
            val isOn = payload.action.parameter.toBoolean()
            val tuyaDevice = TuyaHomeSdk.newDeviceInstance(splitMac)
            val dspMap = newMap(privacyDsp, isOn)
            // For example, turning privacy on serialises to {"105":true}.
            val cmdVal = Gson().toJson(dspMap)
            Logger.d(TAG, "摄像头tuyaDevice=$tuyaDevice")
            Logger.d(TAG, "摄像头发送动作=$cmdVal")

            try {
                // publishDps reports its result asynchronously; the SDK's error code and message
                // are dropped and only the false/true outcome reaches the caller.
                tuyaDevice.publishDps(cmdVal, object :
                    IResultCallback {
                    override fun onError(code: String, error: String) {
                        callback(false, 0)
                    }

                    override fun onSuccess() {
                        callback(true, 0)
                    }
                })
            } catch (e: Exception) {
                // This catch only covers exceptions thrown while the request is being issued;
                // failures reported later arrive through onError.
                callback(false, 0)
                e.printStackTrace()
            }

        }else if (cmd ==recordSwitch) { //录制
            val isOn = payload.action.parameter.toBoolean()
            val tuyaDevice = TuyaHomeSdk.newDeviceInstance(splitMac)
            val dspMap = newMap(localRecord, isOn)
            val cmdVal = Gson().toJson(dspMap)
           try {
               tuyaDevice.publishDps(cmdVal, object :
                   IResultCallback {
                   override fun onError(code: String, error: String) {
                       callback(false, 0)
                   }

                   override fun onSuccess() {
                       callback(true, 0)
                   }
               })
           } catch (e: Exception) {
               callback(false, 0)
               e.printStackTrace()
           }
        } else {
            // Any command other than the two above reports failure at once.
            callback(false, 0)
        }
    }

    /**
     * Builds a single-entry map so that Gson emits a one-key JSON object for publishDps.
     */
    private fun newMap(dps: String, dspValue: Boolean): Map<String, Boolean> {
        val map = HashMap<String, Boolean>()
        map[dps] = dspValue
        return map
    }



}
