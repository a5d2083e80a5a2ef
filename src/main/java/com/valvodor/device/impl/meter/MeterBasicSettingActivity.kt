/*
 * Backs a meter device's settings screen. On setup it shows or hides the temperature-unit row and
 * fills the device-info text, then refills that text whenever the "updateDeviceBasicInfo" bus
 * event carries true. Picking a unit in the bottom sheet sends a set-unit command through
 * sendDeviceData, stores the unit on deviceProxy once the reply succeeds, and redraws the unit
 * text. Failures appear only as toasts. Subclasses supply the views through the abstract display
 * hooks and deviceProxy.
 */
package com.valvodor.device.impl.meter

import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.TipUtil
import com.valvodor.device.abs.bleScanned
import com.valvodor.device.abs.iotConnected
import com.valvodor.device.impl.common.setting.DeviceSettingsActivity
import com.valvodor.device.impl.meter.device.MeterDevice
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.util.getInt

abstract class MeterBasicSettingActivity<T : ViewBinding> : DeviceSettingsActivity<T>() {
    abstract val deviceProxy: MeterDevice
    abstract fun showTempUnit(show: Boolean)
    abstract fun updateTempUnitText(unitText: String)
    abstract fun updateDeviceInfoText(deviceName: String, cloudState: String, familyName: String, roomName: String)
    override fun setup() {
        super.setup()
        // The unit row appears only when the device supports units and isJapan is false; every
        // other combination hides it.
        if (deviceProxy.supportUnit() && deviceProxy.isJapan.not()) {
            showTempUnit(true)
            updateTempUnitText(getCurTempUnitText())
        } else {
            showTempUnit(false)
        }
        // The observer is tied to this activity's lifecycle, and events carrying false are
        // ignored.
        LiveDataBus.get().with("updateDeviceBasicInfo", Boolean::class.java)
            .observe(this) {
                if (it) updateDeviceInfo()
            }
        updateDeviceInfo()
    }

    /**
     * The device counts as online if either the BLE scan flag or the IoT connection flag is set.
     */
    protected fun isOnline() = deviceProxy.let { it.bleScanned || it.iotConnected }

    private fun updateDeviceInfo() {
        // This early return is what makes the later device!! safe.
        device ?: let {
            Logger.d("MeterBasicSettingActivity", "updateDeviceInfo--device == null")
            return
        }
        // If the repository has no record for this id, no text is updated.
        DeviceRepo.loadOnePhysicalDevice(device!!.uniqueId())?.let {
            val cloudState = getString(if (it.cloudServiceAble) R.string.cloud_service_enable else R.string.cloud_service_disable)
            val curGId = it.groupID
            val curRId = it.roomID
            val familyName = getFamilyName(curGId)
                ?: ""
            // A null or blank room name falls back to the all-devices label.
            var roomName = getRoomName(curGId, curRId)
            if (roomName.isNullOrBlank()) {
                roomName = getString(R.string.home_room_all_devices)
            }
            updateDeviceInfoText(it.deviceName, cloudState, familyName, roomName)
        }
    }

    fun showTempUnitDialog() {
        QMUIBottomSheet.BottomListSheetBuilder(this, false)
            .setTitle(getString(R.string.meter_select_unit))
            .setAddCancelBtn(true)
            .setCancelText(getString(com.tuya.sdk.log.R.string.cancel))
            .addItem(getString(R.string.text_unit_fahrenheit))
            .addItem(getString(R.string.text_unit_celsius))
            .setGravityCenter(true)
            .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                dialog.dismiss()
                // Item 0 is Fahrenheit (unit 1), item 1 is Celsius (unit 0)
                updateTempUnit(if (position == 0) 1 else 0)
            }
            .build()
            .show()
    }

    /**
     * Any exception from setDeviceUnit is caught here. The loading tip is dismissed, a failure
     * toast is shown, and the unit text keeps showing the previous unit.
     */
    private fun updateTempUnit(unit: Int) = lifecycleScope.launchWhenCreated {
        val loading = TipUtil.showLoading(this@MeterBasicSettingActivity, R.string.connecting_device)
        try {
            setDeviceUnit(deviceProxy, unit)
            updateTempUnitText(getCurTempUnitText())
            loading.dismiss()
        } catch (e: Throwable) {
            loading.dismiss()
            toast(R.string.meter_opt_fail)
        }
    }

    /**
     * tempUnit changes only after a successful reply, so a failed command leaves the proxy's unit
     * untouched.
     */
    private suspend fun setDeviceUnit(woMeter: MeterDevice, unit: Int) {
        // Set-unit command: last byte is 1 for unit 0 and 2 otherwise
        val data = byteArrayOf('W'.toByte(), 0x0f, 0x30, (if (unit == 0) {
            0x01
        } else {
            0x02
        }).toByte())
        sendDeviceData(data, cmdConnectType).let {
            if (it.isSuccess()) {
                woMeter.tempUnit = unit
            } else {
                throw IllegalStateException("setDeviceUnit error")
            }
        }
    }

    /**
     * Works like updateTempUnit, but reads the unit back from the device instead of writing it,
     * and shows a connection-failure toast on error.
     */
    private fun loadDeviceTempUnit() = lifecycleScope.launchWhenCreated {
        val loading = TipUtil.showLoading(this@MeterBasicSettingActivity, R.string.connecting_device)
        try {
            getDeviceUnit(deviceProxy)
            updateTempUnitText(getCurTempUnitText())
            loading.dismiss()
        } catch (e: Throwable) {
            loading.dismiss()
            toast(R.string.failed_connect_try_later)
        }
    }

    private suspend fun getDeviceUnit(woMeter: MeterDevice) {
        // Query-unit command
        val data = byteArrayOf('W'.toByte(), 0x0f, 0x31)
        sendDeviceData(data, cmdConnectType).let {
            if (it.isSuccess()) {
                // The unit is 1 only when the value at reply offset 3, shifted right by 7, equals
                // exactly 1. For example, 0x80 gives 1, while 0x7F gives 0.
                woMeter.tempUnit = if (getInt(it.reply, 3) shr 7 == 1) 1 else 0
            } else {
                throw IllegalStateException("getDeviceUnit error")
            }
        }
    }

    private fun getCurTempUnitText(): String {
        // The label follows isUnitC, not tempUnit directly.
        return if (deviceProxy.isUnitC) "°C" else "°F"
    }

    private fun toast(@StringRes message: Int) {
        TipUtil.showToast(this, message)
    }
}
