package com.valvodor.rn.utils

import androidx.appcompat.app.AppCompatActivity
import cn.valvodor.milebex.R
import com.facebook.react.bridge.WritableMap
import com.valvodor.common.ext.toJson
import com.valvodor.common.util.gson
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.valvodor.device.impl.nfc.actions.NFCActionItem
import com.valvodor.device.impl.nfc.ui.NFCWriteActivity
import com.valvodor.device.impl.nfc.utils.NfcPayloadHelp

/**
 * Device operations that RN pages start on the native side.
 */
object RnOperateUtils {
    const val TAG = "RnOperateUtils"

    /**
     * Writes the room the device is in under key.
     */
    fun getCurRoomId(device: IDevice, key: String, rsp: WritableMap) {
        rsp.putString(key, device.roomId)
    }

    /**
     * Runs an NFC action that the RN page picked (the item arrives as JSON, so its data is a map
     * and is read back through JSON): type 0 writes the payload to a tag, type 2 asks for the
     * camera switch first and then writes it.
     */
    fun doAction(activity: AppCompatActivity, item: NFCActionItem) {
        when (item.type) {
            NFCActionItem.TYPE_WRITE_PAYLOAD -> {
                val payloadHelp = gson.fromJson(item.data?.toJson(), NfcPayloadHelp::class.java)
                val mac = payloadHelp.mac
                if (!mac.isNullOrEmpty()) {
                    payloadHelp.mac = DeviceController.revivificationMac(mac)
                }
                NFCWriteActivity.startNfcWriteActivity(activity, payloadHelp)
            }

            NFCActionItem.TYPE_CAM_TYPE -> when (item.subType) {
                "CAM_PRIVACY_TYPE" -> ShareCamUtil.showNfcCamDialog(
                    activity, activity.getString(R.string.pan_tilt_privacy_mode), SetBasicPrivateCallback(item, activity)
                )

                "CAM_RECORD_TYPE" -> ShareCamUtil.showNfcCamDialog(
                    activity, activity.getString(R.string.ipc_video_recording), SetRecordSwitchCallback(item, activity)
                )
            }
        }
    }
}
