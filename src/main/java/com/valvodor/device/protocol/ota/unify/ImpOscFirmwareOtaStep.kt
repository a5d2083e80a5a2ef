/*
 * Runs a firmware upgrade through OTAManager and forwards its callbacks to an
 * IFirmwareOtaCompatListener. startOta reports 0 and starts the BLE upgrade. A success reported
 * for the "Wifi" type while bleNeedOta holds starts a second BLE pass, and progress is then
 * rescaled so both passes share one 0–100 bar. Any other success ends the run.
 */
package com.valvodor.device.protocol.ota.unify

import androidx.appcompat.app.AppCompatActivity

import com.valvodor.common.logger.Logger
import com.valvodor.device.protocol.ota.OTAManager
import com.valvodor.devicemodel.ota.dto.OTAInfo

class ImpOscFirmwareOtaStep(
    val context: AppCompatActivity,
    var otaInfo: OTAInfo,
    var listener: IFirmwareOtaCompatListener,
) : IFirmwareOtaStep {

    /**
     * The denominator used by onProgress, raised to 200 once the second pass begins.
     */
    var total = 100

    /**
     * Set once at construction from the version fields, so later changes to otaInfo do not update
     * it.
     */
    var bleNeedOta = otaInfo.targetBleVersion > otaInfo.bleVersion
    var progressAddStatus = false

    init {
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
        OTAManager.startBleOTACompat(context, otaInfo, this)
    }

    override fun onSuccess(otaInfo: OTAInfo, otaType: String) {

        if ("Wifi" == otaType && bleNeedOta) {
            total = 200
            OTAManager.startBleOTACompat(context, otaInfo, this)
            progressAddStatus = true
        } else {
            listener.upgradeSuccess()
        }
    }

    override fun onFail(throwable: Throwable) {
        listener.upgradeFail(throwable.message ?: throwable.toString())
    }

    override fun onProgress(tempProgress: Int, total: Int) {
        // Rescales by this.total and ignores the callback's total. In the first pass, 40 gives
        // 40*100/100 = 40; after the switch, 50 gives (50+100)*100/200 = 75.
        val progress =
            (if (progressAddStatus) tempProgress + 100 else tempProgress) * 100 / this.total
        Logger.d("tempProgress=$tempProgress--> progress=$progress")
        listener.upgrade(progress)
    }

}
