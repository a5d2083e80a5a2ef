/*
 * Starts a vacuum firmware upgrade through OTAService and then polls the device's upgrade
 * progress, reporting each step to an IOTAListener. startOTA sends the upgrade request while a
 * loading tip is shown, then hands off to getUpgradeProgress. getUpgradeProgress runs the polling
 * loop as a job kept in mCheckProgressJob. Both coroutines run in the activity's lifecycleScope,
 * so they are cancelled when the activity is destroyed.
 */
package com.valvodor.devicemodel.ota

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.valvodor.common.net.NetWorkingManager
import com.valvodor.common.util.TipUtil
import com.valvodor.devicemodel.core.bean.VacuumBaseReq
import com.valvodor.devicemodel.core.bean.VacuumUpgradeReq
import com.valvodor.devicemodel.core.service.OTAService
import com.valvodor.devicemodel.ota.dto.OTAInfo
import com.valvodor.devicemodel.utils.Sweeper360Util

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VacuumOTAWorker(
    val context: AppCompatActivity,
    val deviceType: String,
    val deviceId: String,
    val listener: IOTAListener
) {

    /**
     * Holds the running poll job, so a later call to getUpgradeProgress can cancel the older loop
     * instead of running two loops at once.
     */
    private var mCheckProgressJob: Job? = null
    private val service by lazy { NetWorkingManager.create(OTAService::class.java) }

    fun startOTA() {
        val productKey = Sweeper360Util().getProductKey(deviceType)
        val groupIdentifier = "default"
        context.lifecycleScope.launch {
            val loading = TipUtil.showLoading(context)
            val resp =
                service.upgradeVacuum(VacuumUpgradeReq(productKey, deviceId, groupIdentifier))
            // The listener gets onProgress(0, 100) only when the upgrade request succeeds, but
            // polling starts on either branch.
            if (resp.isSuccessBiz) {
                listener.onProgress(0, 100)
                getUpgradeProgress(deviceType, deviceId)
            } else {
                getUpgradeProgress(deviceType, deviceId)
            }
            // getUpgradeProgress only launches a job and returns at once, so the loading tip
            // closes right after the request, not when the upgrade ends.
            loading.dismiss()
        }
    }

    private fun getUpgradeProgress(deviceType: String, deviceId: String) {
        val productKey = Sweeper360Util().getProductKey(deviceType)
        if (mCheckProgressJob?.isActive == true) {
            mCheckProgressJob?.cancel()
        }
        mCheckProgressJob = context.lifecycleScope.launch {
            delay(1000)
            var progressResp =
                service.getVacuumUpgradeProgress(VacuumBaseReq(productKey = productKey, deviceName = deviceId))
            // Poll once a second until the device reports success (0) or failure (5)
            do {
                if (progressResp.isSuccessBiz) {
                    val progressPercent = progressResp.body.percent
                    val progress = progressResp.body.progress
                    // A progress code of 5 ends polling with onFail, and a code of 0 ends it with
                    // onSuccess and a new OTAInfo; any other code reports the percent and polls
                    // again a second later.
                    if (progress == 5) {
                        listener.onFail(RuntimeException("扫地机升级失败：$progress"))
                        return@launch
                    }
                    if (progress == 0) {
                        listener.onSuccess(OTAInfo(), "Wifi")
                        return@launch
                    }
                    listener.onProgress(progressPercent, 100)
                } else {
                    // A failed business response stops polling at once, and the error message
                    // carries the status code.
                    listener.onFail(RuntimeException("扫地机升级失败：${progressResp.statusCode}"))
                    return@launch
                }
                delay(1000)
                progressResp =
                    service.getVacuumUpgradeProgress(VacuumBaseReq(productKey = productKey, deviceName = deviceId))
            } while (true)
        }
    }
}
