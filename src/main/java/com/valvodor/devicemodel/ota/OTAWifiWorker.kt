/*
 * Runs a Wi-Fi firmware update through BLE commands. startOTA sends the start command with
 * targetWifiVersion, then getWifiStatusOTA sends a new status query from each reply's callback
 * until the reported percentage passes 99. Any unsuccessful reply ends the flow with onFail.
 */
package com.valvodor.devicemodel.ota

import android.content.Context
import com.valvodor.devicemodel.compatibility.communication.BleCmd
import com.valvodor.devicemodel.compatibility.communication.BleRWCompat
import com.valvodor.devicemodel.ota.dto.OTAInfo

class OTAWifiWorker(
    val context: Context,
    val otaInfo: OTAInfo,
    val listener: IOTAListener
) {
    /**
     * 1、开始Wifi OTA
     */
    fun startOTA(otaInfo: OTAInfo, deviceMac: String) {
        BleRWCompat.sendBleCmd(
            deviceMac = deviceMac,
            cmd = BleCmd.startWifiOTA(otaInfo.targetWifiVersion)
        ) { result ->
            if (result.first) {
                getWifiStatusOTA(deviceMac)
            } else {
                listener.onFail(Throwable("wifi ota failed"))
            }
        }
    }

    /**
     * 2、查询Wifi OTA状态
     */
    private fun getWifiStatusOTA(deviceMac: String) {
        BleRWCompat.sendBleCmd(
            deviceMac = deviceMac,
            cmd = BleCmd.wifiOTAStatus()
        ) { result ->
            if (result.first) {
                // Byte 1 of the reply is read as unsigned, 0 to 255, and any value of 100 or more
                // counts as finished.
                val progress = result.second[1].toUByte().toInt()
                listener.onProgress(progress, 100)
                if (progress <= 99) {
                    getWifiStatusOTA(deviceMac)
                } else {
                    listener.onSuccess(otaInfo, "Wifi")
                }
            } else {
                listener.onFail(Throwable("wifi ota failed"))
            }
        }
    }
}
