/*
 * Shows a button device's battery level and firmware version and offers a firmware upgrade. On
 * init it fills both rows, subscribes to view-model state, asks the view model to check for an
 * upgrade, and listens on a bus for an OTA success notice. State changes drive the loading dialog
 * and toasts, and set the upgrade button's visibility from the upgrade flag and the family role.
 * Tapping upgrade checks the battery and a setting tip before routing to the common OTA screen.
 */
package com.valvodor.device.impl.button.ui.setting

import com.valvodor.connector.route.RoutePath
import com.alibaba.android.arouter.facade.annotation.Route
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import cn.valvodor.milebex.R
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.device.abs.getBattery
import com.valvodor.device.databinding.ActivityKeypadFirmwareBatteryBinding
import com.valvodor.device.impl.button.ui.WoButtonOperateActivity
import com.valvodor.device.impl.button.uistate.FirmwareUIState
import com.valvodor.device.impl.button.viewmodel.WoButtonFirmwareViewModel
import com.valvodor.device.impl.common.ext.getSettingTip
import com.valvodor.device.util.FirmwareUpgradeMessageUtil

@Route(path = RoutePath.buttonFirmware)
class WoButtonFirmwareBatteryActivity: WoButtonOperateActivity<ActivityKeypadFirmwareBatteryBinding>() {
    private val viewModel: WoButtonFirmwareViewModel by viewModels()
    private val loading: LoadingWindow by lazy { TipUtil.loadingDialog(this) }
    /**
     * Observers are registered before checkUpgrade is requested, and the bus listener is attached
     * last.
     */
    override fun onInit() {
        super.onInit()
        initView()
        observeState()
        checkOTA()
        initLiveData()
    }

    private fun initLiveData() {
        // Only a true notice acts: the rows are refreshed with the device's current values and the
        // upgrade check runs again with its second argument set to true.
        LiveDataBus.get().with("otaSucceedNotice", Boolean::class.java).observe(this) {
            if (it) {
                initView()
                viewModel.checkUpgrade(woButton, true)
            }
        }
    }

    private fun observeState() {
        viewModel.observeState(this, FirmwareUIState::loading) {
            if (it) {
                loading.show()
            } else {
                loading.dismiss()
            }
        }
        viewModel.observeState(this, FirmwareUIState::error) {
            if (it != null) {
                TipUtil.showToast(this, R.string.failed_connect_try_later)
            }
        }
        // 升级
        viewModel.observeState(this, FirmwareUIState::showUpgrade) {
            // Both must hold: with showUpgrade true but a role below ONWNER, the button and the
            // firmware row's divider stay hidden.
            val showUpdate = it && FamilyManager.isAtLeastRole(FamilyRole.ONWNER)
            binding.firmwareInfo.btnStartUpgrade.visibility =
                if (showUpdate) View.VISIBLE else View.GONE
            // Runs on every showUpgrade change, after the button's visibility has been set, with
            // the device type, battery and the tip view.
            FirmwareUpgradeMessageUtil.batteryLowHandle(
                woButton.devType,
                woButton.getBattery(),
                binding.firmwareInfo.btnStartUpgrade,
                binding.firmwareInfo.batteryTip
            )
            binding.firmwareInfo.sivFirmware.setDividerVisibility(if (showUpdate) View.VISIBLE else View.GONE)
        }
        // 升级成功
        viewModel.observeState(this, FirmwareUIState::upgradeSuccess) {
            if (it) {
                TipUtil.showToast(this, R.string.Success)
            }
        }
        // 信息更新
        viewModel.observeState(this, FirmwareUIState::infoChanged) {
            if (it) {
                initView()
            }
        }
    }

    private fun initView() {
        binding.firmwareInfo.sivBatteryLevel.rightTextView.text = "${woButton.getBattery()}%"
        // bleVersion is divided by ten as a float, so a bleVersion of 12 shows as "V1.2".
        binding.firmwareInfo.sivFirmware.rightTextView.text =
            "V${woButton.device.bleVersion / 10F}"
    }

    private fun checkOTA() {
        viewModel.checkUpgrade(woButton)
        binding.firmwareInfo.btnStartUpgrade.clickWithTrigger {
            onUpgradeClick()
        }
    }

    /**
     * 点击升级
     */
    private fun onUpgradeClick() {
        // Low battery is checked first, so it blocks the upgrade even when a setting tip also
        // applies.
        if (woButton.isLowBattery) {
            TipUtil.showToast(this, R.string.text_lower_power)
            return
        }
        val settingTip = getSettingTip(0, woButton)
        // Any non-empty tip is shown as a toast and stops the upgrade; an empty or null tip lets
        // it proceed.
        if (!TextUtils.isEmpty(settingTip)) {
            TipUtil.showToast(this, settingTip!!)
            return
        }
        // The target screen receives the device's uniqueId under the "deviceMac" key.
        ARouterUtil.navigation(
            this, "/device/ota/deviceCommonFirmwareOta"
            , "deviceMac", woButton.uniqueId()
        )
    }

    override fun pageTitle(): Int {
        return R.string.text_firmware_battery
    }
}
