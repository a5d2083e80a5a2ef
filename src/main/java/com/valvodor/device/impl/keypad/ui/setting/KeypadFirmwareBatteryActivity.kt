/*
 * Shows a keypad's battery level and firmware version and lets a user start a firmware upgrade.
 * onInit fills the two rows, subscribes to the view model's state, asks the view model to check
 * for an upgrade, and listens on a bus channel for OTA success. State changes drive the loading
 * window, the error toast, the upgrade button's visibility and the success toast, and a new
 * baseInfo redraws the rows. Tapping the upgrade button runs a chain of checks before routing to
 * the shared OTA page.
 */
package com.valvodor.device.impl.keypad.ui.setting

import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.connector.route.RoutePath
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.device.abs.getBattery
import com.valvodor.device.abs.getBleScanned
import com.valvodor.device.databinding.ActivityKeypadFirmwareBatteryBinding
import com.valvodor.device.impl.common.ext.getSettingTip
import com.valvodor.device.impl.keypad.ui.KeypadOperateActivity
import com.valvodor.device.impl.keypad.viewmodel.KeypadFirmwareViewModel
import com.valvodor.device.util.FirmwareUpgradeMessageUtil

@Route(path = RoutePath.Keypad.FirmwareBatteryPage)
class KeypadFirmwareBatteryActivity : KeypadOperateActivity<ActivityKeypadFirmwareBatteryBinding>() {

    /**
     * Created on first use and then reused for every later loading change.
     */
    private val loading: LoadingWindow by lazy { TipUtil.loadingDialog(this) }
    private val viewModel: KeypadFirmwareViewModel by viewModels()

    override fun pageTitle() = R.string.text_firmware_battery

    override fun onInit() {
        super.onInit()

        initView()
        observeState()
        checkOTA()
        initLiveData()
    }

    private fun initLiveData() {
        // A true post on this channel redraws the rows and checks for an upgrade again, passing
        // true as the second argument; a false post is ignored.
        LiveDataBus.get().with("otaSucceedNotice",Boolean::class.java).observe(this){
            if (it){
                initView()
                viewModel.checkUpgrade(woKeypad, true)
            }
        }
    }
    private fun observeState() {
        viewModel.observeState(this, KeypadFirmwareViewModel.State::loading) { loading ->
            if (loading) {
                this.loading.show()
            } else {
                this.loading.dismiss()
            }
        }
        viewModel.observeState(this, KeypadFirmwareViewModel.State::error) {
            if (it != null) {
                TipUtil.showToast(this, R.string.failed_connect_try_later)
            }
        }
        // The button is visible only when showUpgrade is true and the family role is at least
        // ONWNER. batteryLowHandle then gets the button and tip with the current battery, after
        // visibility has been set.
        viewModel.observeState(this, KeypadFirmwareViewModel.State::showUpgrade) { showUpgrade ->
            binding.firmwareInfo.btnStartUpgrade
                .visibility = if (showUpgrade && FamilyManager.isAtLeastRole(FamilyRole.ONWNER)) View.VISIBLE else View.GONE
            FirmwareUpgradeMessageUtil.batteryLowHandle(
                woKeypad.devType,
                woKeypad.getBattery(),
                binding.firmwareInfo.btnStartUpgrade,
                binding.firmwareInfo.batteryTip
            )
        }

        viewModel.observeState(this, KeypadFirmwareViewModel.State::upgradeSuccess) {
            if (it) {
                TipUtil.showToast(this, R.string.Success)
            }
        }
        // Only a non-null baseInfo redraws the rows; a null one is ignored.
        viewModel.observeState(this, KeypadFirmwareViewModel.State::baseInfo) {
            if (it != null) {
                initView()
            }
        }
    }

    /**
     * Shows the battery level and firmware version.
     */
    private fun initView() {
        binding.firmwareInfo.sivBatteryLevel.rightTextView.text = "${woKeypad.getBattery()}%"
        // The version is bleVersion divided by 10 as a float, so 23 shows as "V2.3".
        binding.firmwareInfo.sivFirmware.rightTextView.text = "V" + woKeypad.device.bleVersion / 10.0f
    }

    private fun checkOTA() {
        viewModel.checkUpgrade(woKeypad)
        binding.firmwareInfo.btnStartUpgrade.clickWithTrigger {
            onUpgradeClick()
        }
    }

    /**
     * The checks run in order and the first to fail shows a toast and returns: a non-empty setting
     * tip, then the device not being BLE-scanned (the text depends on hasFingerprint), then low
     * battery.
     */
    private fun onUpgradeClick() {
        val tip = getSettingTip(0, woKeypad)
        if (!TextUtils.isEmpty(tip)) {
            TipUtil.showToast(this, tip!!)
            return
        }
        if (!woKeypad.getBleScanned()) {
            TipUtil.showToast(
                this,
                if (woKeypad.hasFingerprint()) R.string.kpad_touch_keep_device_close else R.string.kpad_keep_device_close
            )
            return
        }
        if (woKeypad.isLowBattery) {
            TipUtil.showToast(this, R.string.text_lower_power)
            return
        }
        // The device's uniqueId is passed to the OTA page under the "deviceMac" key.
        ARouterUtil.navigation(this, "/device/ota/deviceCommonFirmwareOta", "deviceMac", woKeypad.uniqueId())
    }

}
