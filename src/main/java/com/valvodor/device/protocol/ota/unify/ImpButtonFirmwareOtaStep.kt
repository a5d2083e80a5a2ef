/*
 * Runs a firmware update for a button device. startOta asks the view model to put the device into
 * OTA mode, then passes the OTA info to OTAManager with this object as its listener. Progress,
 * success and failure callbacks are forwarded to the compat listener. The WoButtonDevice proxy is
 * cached on the PhysicalDevice, so every call works on one instance.
 */
package com.valvodor.device.protocol.ota.unify

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.button.device.WoButtonDevice
import com.valvodor.device.impl.button.viewmodel.WoButtonFirmwareViewModel
import com.valvodor.device.protocol.ota.OTAManager
import com.valvodor.devicemodel.ota.IOTAListener
import com.valvodor.devicemodel.ota.OTAWorker
import com.valvodor.devicemodel.ota.dto.OTAInfo
import kotlinx.coroutines.delay

class ImpButtonFirmwareOtaStep(
    val context: AppCompatActivity,
    val device: PhysicalDevice,
    val otaInfo: OTAInfo,
    val listener: IFirmwareOtaCompatListener,
) : IFirmwareOtaStep, IOTAListener {

    private val viewModel: WoButtonFirmwareViewModel by context.viewModels()
    /**
     * Fixed at 100 here; onProgress divides by this value, not by its total argument.
     */
    private var total = 100
    /**
     * When true, onProgress adds 100 to the raw progress before scaling it.
     */
    private var progressAddStatus = false
    private var bleNeedOta: Boolean = otaInfo.targetBleVersion > otaInfo.bleVersion

    init {
        listener.init()
    }

    // Returns the cached WoButtonDevice proxy of the device, creating and caching one if absent.
    private fun PhysicalDevice.getWoButtonDevice(): WoButtonDevice {
        val proxy = getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
        if (proxy is WoButtonDevice) {
            return proxy
        }
        // Built by reflection through a constructor that takes a PhysicalDevice, then stored so
        // later lookups reuse it.
        val created = WoButtonDevice::class.java.getConstructor(PhysicalDevice::class.java).newInstance(this)
        setRunAnyValue(RunDataType.WO_DEVICE_PROXY, created)
        return created
    }

    override fun startOta() {
        context.lifecycleScope.launchWhenCreated {
            listener.upgrade(0)
            // On failure, report it and stop before otaInfo is changed.
            if (!viewModel.enterOTAMode(device.getWoButtonDevice())) {
                onFail(Throwable(context.getString(R.string.failed_connect_try_later)))
                return@launchWhenCreated
            }
            // A null DFU address becomes an empty string.
            otaInfo.deviceId = OTAWorker.dfuAddress(device.deviceMac).orEmpty()
            otaInfo.inOTAMode = true
            OTAManager.startBleOTACompat(context, otaInfo, this@ImpButtonFirmwareOtaStep)
        }
    }

    override fun onSuccess(otaInfo: OTAInfo, otaType: String) {
        val woButtonDevice = device.getWoButtonDevice()
        // For target BLE version 44 or above, the proxy is marked encrypted.
        if (otaInfo.targetBleVersion >= 44) {
            if (!woButtonDevice.isEncrypt) {
                woButtonDevice._isEncrypt = true
            }
        }
        context.lifecycleScope.launchWhenCreated {
            // Waits 5 seconds before the version sync.
            delay(5000L)
            viewModel.syncVersion(device.getWoButtonDevice())
            listener.upgradeSuccess()
        }
    }

    override fun onFail(throwable: Throwable) {
        // Falls back to toString when the message is null.
        listener.upgradeFail(throwable.message ?: throwable.toString())
    }

    override fun onProgress(tempProgress: Int, total: Int) {
        val p = if (progressAddStatus) {
            tempProgress + 100
        } else {
            tempProgress
        }
        // With the flag false, a raw value of 42 gives 42 * 100 / 100 = 42; with the flag true it
        // gives 142.
        val progress = p * 100 / this.total
        Logger.d("tempProgress=" + tempProgress + "--> progress=" + progress)
        listener.upgrade(progress)
    }
}
