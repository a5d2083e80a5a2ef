/*
 * Runs a Wi-Fi firmware upgrade through OTAManager and relays its callbacks to the listener
 * unchanged: startOta first reports 0, progress passes straight through, and the first success or
 * failure ends the run.
 */
package com.valvodor.device.protocol.ota.unify

import androidx.appcompat.app.AppCompatActivity

import com.valvodor.device.protocol.ota.OTAManager
import com.valvodor.devicemodel.ota.dto.OTAInfo

class ImpWifiIFirmwareOtaStep(
    val context: AppCompatActivity,
    var otaInfo: OTAInfo,
    var listener: IFirmwareOtaCompatListener,
    ) : IFirmwareOtaStep {


    init {
        // The listener is initialised in the constructor, before startOta can report any progress.
        listener.init()
    }

    override fun onDeviceConnected() {
        super.onDeviceConnected()
    }

    override fun onDeviceConnecting() {
        super.onDeviceConnecting()
    }

    override fun onDownloadProgress(downloaded: Int, total: Int) {
        super.onDownloadProgress(downloaded, total)
    }

    override fun startOta() {
        listener.upgrade(0)
        OTAManager.startWifiOTACompat(context, otaInfo, this)
    }

    override fun onSuccess(otaInfo: OTAInfo, otaType: String) {
        listener.upgradeSuccess()
    }

    override fun onFail(throwable: Throwable) {
        // Failures without a message are reported by the throwable's description.
        listener.upgradeFail(throwable.message ?: throwable.toString())
    }

    override fun onProgress(progress: Int, total: Int) {
        // The callback's total is ignored, so progress goes out exactly as it arrives.
        listener.upgrade(progress)
    }

}
