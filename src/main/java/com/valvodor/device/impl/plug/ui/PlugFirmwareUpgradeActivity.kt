/*
 * Shows a plug's Wi-Fi firmware version and, for family owners when a newer version is available,
 * an entry that opens the common OTA screen. updateView builds the whole view from the device and
 * OTAManager. It reruns whenever the bus posts true on "otaSucceedNotice", so the shown version
 * refreshes after a finished upgrade.
 */
package com.valvodor.device.impl.plug.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.view.View
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.kotlin.onClick
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityPlugFirmwareUpgradeBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.protocol.ota.OTAManager
import com.valvodor.devicemodel.ota.dto.OTAInfo

@Route(path = RoutePath.plugFirmwareUpgrade)
class PlugFirmwareUpgradeActivity : DeviceOperateActivity<ActivityPlugFirmwareUpgradeBinding>() {
    /**
     * Set only by updateView; stays uninitialised when device is null.
     */
    lateinit var otaInfo: OTAInfo
    var mIsDebugMode:Boolean = false

    override fun setup() {
        super.setup()
        binding.topbar.run {
            ivMenuBack.onClick {
                onBackPressed()
            }
            tvTopTitle.text = getString(R.string.text_firmware_version)
        }
        updateView()
        initLiveData()
    }

    private fun initLiveData() {
        LiveDataBus.get().with("otaSucceedNotice", Boolean::class.java)
            .observe(this) {
                if (it) {
                    updateView()
                }
            }
    }

    private fun updateView(){
        if (device==null) return
        val wifiVersion = (device as PhysicalDevice).wifiVersion
        // The version integer is split into decimal digits: 23 shows as "V2.3", and 105 as
        // "V10.5".
        binding.firmwareItem.setValue("V"+wifiVersion/10+"."+wifiVersion%10)
        otaInfo = OTAManager.checkOTA(device as PhysicalDevice)
        if (FamilyManager.isAtLeastRole(FamilyRole.ONWNER)) {
            // Shown only when the target Wi-Fi version from checkOTA is higher than the current
            // one.
            binding.upgradeItem.visibility = if (otaInfo.targetWifiVersion>otaInfo.wifiVersion) View.VISIBLE else View.GONE
        } else {
            // 至少为拥有者才能升级
            binding.upgradeItem.visibility = View.GONE
        }

        binding.upgradeItem.setOnSettingItemListener{
            // Passes the device's uniqueId under the "deviceMac" key to the OTA route.
            ARouterUtil.navigation(this, "/device/ota/deviceCommonFirmwareOta", "deviceMac", device!!.uniqueId())
        }
    }

}
