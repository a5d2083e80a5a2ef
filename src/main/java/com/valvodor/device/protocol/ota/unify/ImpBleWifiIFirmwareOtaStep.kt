/*
 * Runs a Wi-Fi upgrade followed by a BLE upgrade, or a single stage, and reports them to the
 * compat listener as one progress value. It passes itself as the listener to each OTAManager call.
 * When the Wi-Fi stage succeeds and BLE still needs upgrading, it starts the BLE stage and shifts
 * all later progress by 100. The constructor already calls listener.init, so the listener must be
 * ready before the step is built.
 */
package com.valvodor.device.protocol.ota.unify

import androidx.appcompat.app.AppCompatActivity

import com.valvodor.common.logger.Logger
import com.valvodor.device.protocol.ota.OTAManager
import com.valvodor.devicemodel.ota.dto.OTAInfo

internal class ImpBleWifiIFirmwareOtaStep(
    val context: AppCompatActivity,
    var otaInfo: OTAInfo,
    var listener: IFirmwareOtaCompatListener
) : IFirmwareOtaStep {
    var total = 100
    var progressAddStatus = false
    var wifiNeedOta:Boolean = otaInfo.targetWifiVersion > otaInfo.wifiVersion
    var bleNeedOta:Boolean = otaInfo.targetBleVersion > otaInfo.bleVersion

    init {
        // Wi-Fi and BLE upgrades share one progress scale when both are needed
        total = if(wifiNeedOta&&bleNeedOta) 200 else 100
        listener.init()
    }

    override fun startOta() {
        listener.upgrade(0)
        if (wifiNeedOta){
            OTAManager.startWifiOTACompat(context,otaInfo, this)
        }else{
            OTAManager.startBleOTACompat(context,otaInfo, this)
        }
    }

    override fun onDeviceConnected() {
        super.onDeviceConnected()
    }

    override fun onDeviceConnecting() {
        super.onDeviceConnecting()
    }

    override fun onDownloadProgress(totalProgress: Int, progress: Int) {
        super.onDownloadProgress(totalProgress, progress)
    }

    override fun onSuccess(otaInfo: OTAInfo, otaType: String) {
        if ("Wifi" == otaType && bleNeedOta) {
            OTAManager.startBleOTACompat(context,otaInfo,this)
            progressAddStatus = true
        } else {
            listener.upgradeSuccess()
        }
    }

    override fun onFail(throwable: Throwable) {
        listener.upgradeFail(throwable.message ?: throwable.toString())
    }

    override fun onProgress(tempProgress: Int, total: Int) {
        var tempProgressPlus = tempProgress
        if (progressAddStatus) {
            tempProgressPlus += 100
        }

        // With both stages, total is 200, so Wi-Fi progress 50 reports 25, and BLE progress 50
        // becomes 150 and reports 75. With one stage, total is 100 and the value passes through
        // unchanged.
        val progress = tempProgressPlus * 100 / this.total
        Logger.d("tempProgress=$tempProgress--> progress=$progress")
        listener.upgrade(progress)
    }
}
