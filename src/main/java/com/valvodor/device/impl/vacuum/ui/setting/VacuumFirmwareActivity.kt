/*
 * Shows the vacuum's firmware version and lets a manager start an upgrade. On setup, on
 * pull-to-refresh and on an "otaSucceedNotice" bus event, checkFirmwareVersion fetches version
 * info through VacuumViewModel, builds the display string and shows either a "no upgrade" label or
 * an upgrade button. Pressing the button checks docking and battery, then either starts a Wi-Fi
 * upgrade through the view model or opens the common OTA page directly; an upgrade already in
 * progress opens that page at once. goUpgradePage stores its data under ARouterUtil memory keys
 * before navigating, so the target page can read them.
 */
package com.valvodor.device.impl.vacuum.ui.setting

import com.alibaba.android.arouter.facade.annotation.Route
import android.view.View
import androidx.activity.viewModels
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.kotlin.onClick
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.ext.showToast
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.net.wrapper.Status
import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.device.databinding.ActivityVacuumFirmwareBinding
import com.valvodor.device.dto.vacuum.VacuumVersionInfo
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.vacuum.ui.VacuumUtil
import com.valvodor.device.impl.vacuum.ui.VacuumViewModel
import com.valvodor.device.protocol.ota.OTAManager
import com.valvodor.device.util.LowBatteryManager
import com.valvodor.devicemodel.ota.dto.OTAInfo
import com.valvodor.devicemodel.ota.dto.VacuumOTAInfo

@Route(path = "/device/deviceVacuumFirmware")
class VacuumFirmwareActivity:
    DeviceOperateActivity<ActivityVacuumFirmwareBinding>() {

    private val mVacuumViewModel by viewModels<VacuumViewModel>()

    private val mVacuumUtil by lazy { VacuumUtil() }

    override fun setup() {
        super.setup()

        observerLoadingStatus(this,mVacuumViewModel)

        binding.vTopTitlePart.ivMenuBack.onClick {
            onBackPressed()
        }
        binding.vTopTitlePart.tvTopTitle.text = getString(R.string.text_firmware_version)

        binding.refreshLayout.setOnRefreshListener {
            // The spinner is cleared at once, before the new request completes.
            binding.refreshLayout.isRefreshing = false
            checkFirmwareVersion()
        }
        checkFirmwareVersion()
        observeOtaNotice()
    }

    private fun checkFirmwareVersion() {
        mVacuumViewModel.getFirmwareVersion(device!!.devType,
            device!!.uniqueId()).observe(this) { resource ->
            // 成功
            if (resource.status == Status.SUCCESS) {

                val versionInfo = resource.data
                val message = resource.message
                if (versionInfo == null) {
                    showToast(this@VacuumFirmwareActivity, R.string.error_please_try_again)
                    return@observe
                }
                // Each extra version is split into tens and units. For example, current "1.0.5"
                // with mainframeVersion 23 gives "1.0.5-2.3", and baseStationVersion 15 then gives
                // "1.0.5-2.3-1.5". A value of 123 would render as "12.3".
                var version = versionInfo.current_version
                if (versionInfo.mainframeMac.isNotEmpty()) {
                    version =
                        version + "-" + (versionInfo.mainframeVersion / 10).toString() + "." + (versionInfo.mainframeVersion % 10).toString()
                }
                if (versionInfo.baseStationMac.isNotEmpty()) {
                    version =
                        version + "-" + (versionInfo.baseStationVersion / 10).toString() + "." + (versionInfo.baseStationVersion % 10).toString()
                }

                binding.sivFirmVersion.rightTextView.text = version
                // Below MANAGER, only the version text is set, and the visibility of flyUpgrade
                // and tvNoUpgrade is left unchanged.
                if (FamilyManager.isAtLeastRole(FamilyRole.MANAGER)) {
                    if (!versionInfo.needWifiUpgrade() && !versionInfo.needBleUpgrade(
                            device!!
                        )
                    ) {
                        binding.flyUpgrade.visibility = View.GONE
                        binding.tvNoUpgrade.visibility = View.VISIBLE
                    } else {
                        binding.flyUpgrade.visibility = View.VISIBLE
                        binding.tvNoUpgrade.visibility = View.GONE
                        // When is_upgrading is 1, the page jumps to the OTA screen without waiting
                        // for a button press.
                        if (versionInfo.is_upgrading == 1) {
                            goUpgradePage(versionInfo)
                        } else {
                            binding.flyUpgrade.clickWithTrigger {
                                if (checkUpgradeEnable()) {
                                    // A Wi-Fi upgrade must first succeed in beginUpgrade before
                                    // navigating. A BLE-only upgrade goes straight to the OTA
                                    // page.
                                    if (versionInfo.needWifiUpgrade()) {
                                        startUpgrade(versionInfo)
                                    } else {
                                        goUpgradePage(versionInfo)
                                    }
                                }
                            }
                        }
                    }
                }
            }


            // Any error ends in the same generic retry toast, regardless of code or message.
            if (resource.status == Status.ERROR) {

                val errorMsg = resource.message
                val errorCode = resource.code
                val errorData = resource.data
                showToast(this@VacuumFirmwareActivity, R.string.error_please_try_again)
            }
        }
    }

    private fun observeOtaNotice() {
        // Only a true value triggers a reload, so the shown version reflects a finished OTA.
        LiveDataBus.get().with("otaSucceedNotice", Boolean::class.java).observe(this) {
            if (it) {
                checkFirmwareVersion()
            }
        }
    }

    private fun checkUpgradeEnable(): Boolean {

        // A missing battery reading defaults to 100, so absent data never counts as low battery. A
        // missing working status is passed to isDocking as 0.
        val isLowBattery = LowBatteryManager.isOTALowBattery(
            device!!.devType,
            device!!.getRunIntValue(RunDataType.WO_BATTERY_LEVEL, 100)
        )
        val isNoInDock = !mVacuumUtil.isDocking(
            device?.getRunIntValue(
                RunDataType.WO_VACUUM_WORKING_STATUS
            ) ?: 0
        )
        // Docking is checked before battery, so a vacuum that is both undocked and low on battery
        // shows only the dock message.
        if (isNoInDock) {
            showToast(this, resIdToString(R.string.vacuum_upgrade_no_in_dock))
            return false
        }
        if (isLowBattery) {
            showToast(this, resIdToString(R.string.vacuum_updrade_low_battery))
            return false
        }
        return true
    }

    private fun startUpgrade(versionInfo: VacuumVersionInfo) {
        mVacuumViewModel.beginUpgrade(device!!.devType, device!!.uniqueId()).observe(this) { booleanResource ->
            if (booleanResource.status == Status.SUCCESS) {


                val data = booleanResource.data
                val message = booleanResource.message
                goUpgradePage(versionInfo)
            }


            if (booleanResource.status == Status.ERROR) {


                val errorMsg = booleanResource.message
                val errorCode = booleanResource.code
                val errorData = booleanResource.data
                showToast(this@VacuumFirmwareActivity, R.string.error_please_try_again)
                // After a failed start, the version info is fetched again so the button state
                // matches the device.
                checkFirmwareVersion()
            }
        }
    }

    private fun goUpgradePage(data: VacuumVersionInfo) {
        // Combines whether a Wi-Fi upgrade is needed, the MAC and current version of both
        // mainframe and base station, and target BLE versions from OTAManager for the host and
        // dock device types.
        val otaInfo = VacuumOTAInfo(
            device!!.devType, device!!.uniqueId(), data.needWifiUpgrade(), data.mainframeMac,
            data.mainframeVersion,
            OTAManager.getUpdateVersion(DeviceType.vacuumMiniBleHost, "Ble"),
            data.baseStationMac, data.baseStationVersion,
            OTAManager.getUpdateVersion(DeviceType.vacuumMiniBleDock, "Ble")
        )
        // A blank OTAInfo goes under "otaInfoKey" next to the vacuum-specific data. Both are
        // written before navigation so the OTA page can find them.
        ARouterUtil.putMemData("otaInfoKey", OTAInfo())
        ARouterUtil.putMemData("vacuumOtaInfo", otaInfo)
        // backToMain is false. The device type and MAC fall back to an empty string if device is
        // null.
        ARouterUtil.navigation(
            this, "/device/ota/deviceCommonFirmwareOta", "backToMain", false,
            "deviceType", device?.devType ?: "",
            "deviceMac", device?.uniqueId() ?: ""
        )
    }
}
