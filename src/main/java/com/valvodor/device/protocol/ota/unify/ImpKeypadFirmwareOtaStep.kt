/*
 * Runs a keypad firmware upgrade over BLE and reports progress, failure and success to an
 * IFirmwareOtaCompatListener. startOta switches the device into OTA mode through the activity's
 * KeypadFirmwareViewModel, then hands otaInfo to OTAManager with this object as the IOTAListener.
 * OTAManager's callbacks (onProgress, onFail, onSuccess) come back here and are passed on to the
 * listener. On success, firmware version and time are synced through a keypad proxy that is cached
 * on the device.
 */
package com.valvodor.device.protocol.ota.unify

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.keypad.dto.WoKeypadDevice
import com.valvodor.device.impl.keypad.viewmodel.KeypadFirmwareViewModel
import com.valvodor.device.protocol.ota.OTAManager
import com.valvodor.devicemodel.ota.IOTAListener
import com.valvodor.devicemodel.ota.OTAWorker
import com.valvodor.devicemodel.ota.dto.OTAInfo
import kotlinx.coroutines.delay

class ImpKeypadFirmwareOtaStep(
    val context: AppCompatActivity,
    val device: PhysicalDevice,
    val otaInfo: OTAInfo,
    val listener: IFirmwareOtaCompatListener,
): IFirmwareOtaStep, IOTAListener {
    /**
     * Activity-scoped, so this step shares the view model instance with anything else in the same
     * activity.
     */
    private val viewModel: KeypadFirmwareViewModel by context.viewModels()

    private var bleNeedOta = false
    private var total = 100
    private var progressAddStatus = false // 兼容两组Progress合而为一组

    init {
        total = 100
        // True only when the target BLE version is strictly greater than the current one.
        bleNeedOta = otaInfo.targetBleVersion>otaInfo.bleVersion
        listener.init()
    }

    // 读取对应外设的Mac 即当前设备的Mac
    override fun startOta() {
        context.lifecycleScope.launchWhenCreated {
            listener.upgrade(0)
            // If OTA mode cannot be entered, the upgrade is reported as failed and OTAManager is
            // never started.
            if (!viewModel.enterOTAMode(device)) {
                onFail(Throwable(context.getString(R.string.failed_connect_try_later)))
                return@launchWhenCreated
            }
            // Falls back to an empty id when no DFU address is derived from the MAC.
            otaInfo.deviceId = OTAWorker.dfuAddress(device.deviceMac)?:""
            otaInfo.inOTAMode =true
            OTAManager.startBleOTACompat(context, otaInfo, this@ImpKeypadFirmwareOtaStep)
        }
    }

    override fun onSuccess(otaInfo: OTAInfo, otaType: String) {
        context.lifecycleScope.launchWhenCreated {
            // 延迟后再校验版本
            delay(5000)

            /** 同步固件版本 */
            viewModel.syncVersion(syncProxy())
            /** 同步时间 */
            viewModel.syncTime(syncProxy())
            // Success is reported only after both sync calls have returned.
            listener.upgradeSuccess()
        }
    }

    // Reuses the cached keypad proxy, or creates and caches a new one
    private fun syncProxy(): WoKeypadDevice {
        // A cached value of another type fails the cast, so a fresh proxy is built and replaces it
        // in the cache.
        return device.getRunAnyValue(RunDataType.WO_DEVICE_PROXY) as? WoKeypadDevice
            ?: WoKeypadDevice::class.java.getConstructor(PhysicalDevice::class.java).newInstance(device)
                .apply { device.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, this) }
    }

    override fun onFail(throwable: Throwable) {
        listener.upgradeFail(throwable.message ?: throwable.toString())
    }

    override fun onProgress(tempProgress: Int, total: Int) {
        val realProgress = if (progressAddStatus) tempProgress+100 else tempProgress
        // Uses the field total (100), not the callback's parameter; e.g. tempProgress 40 gives
        // 40*100/100 = 40.
        val progress = realProgress*100/this.total
        Logger.d("tempProgress=$tempProgress--> progress=$progress")
        listener.upgrade(progress)
    }
}
