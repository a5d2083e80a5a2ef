/*
 * Settings screen for a hub device, opened through its route path, that shows the device's base
 * info and one row per operation. setup runs the base setup and top bar, then fills labels, wires
 * row clicks and subscribes to info updates, in that order. The inherited device field is shared
 * state: the update subscription replaces it and re-renders the labels. Deletion goes through a
 * confirm dialog, a loading window and the view model. currentFamilyRole shows or enables parts of
 * the layout by family role.
 */
package com.valvodor.device.impl.link.mini.ui.activity

import com.valvodor.connector.route.RoutePath
import com.alibaba.android.arouter.facade.annotation.Route
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.view.isVisible
import cn.valvodor.milebex.R
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.interfaces.DefaultCallBack
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.manager.ActivityListManager
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.widget.web.CustomTabActivityHelper
import com.valvodor.common.widget.web.WebviewFallback
import com.valvodor.common.widget.dialog.IosTipDialog
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.util.FamilyRole
import com.valvodor.connector.util.enableWithRole
import com.valvodor.connector.util.visibleWithRole
import com.valvodor.device.DeviceApp
import com.valvodor.device.databinding.ActivityHubMiniSettingsV2Binding
import com.valvodor.device.impl.common.ext.setSettingClick
import com.valvodor.device.impl.common.setting.DeviceSettingsActivity
import com.valvodor.device.repo.DeviceRepo

@Route(path = RoutePath.deviceHubMiniSettings)
class HubMiniSettingsActivity : DeviceSettingsActivity<ActivityHubMiniSettingsV2Binding>() {

    override fun binding() = ActivityHubMiniSettingsV2Binding.inflate(layoutInflater)

    /**
     * super.setup runs first because the steps below read binding and device, which come from the
     * base class.
     */
    override fun setup() {
        super.setup()
        initTopBar(binding!!.topbar)
        initView()
        initClickListener()
        initLiveData()
    }

    private fun initView() {
        // With no device the name, family and room labels keep their current text.
        if (device == null) return

        binding!!.layoutBaseInfo.tvDeviceName.text = device!!.devName
        binding!!.layoutBaseInfo.familyName.text = familyName
        binding!!.layoutBaseInfo.roomName.text = roomName
    }

    private fun initClickListener() {
        binding!!.layoutBaseInfo.deviceInfo.setSettingClick(
            mode = 2
        ) {
            toOperatePage("/device/deviceEditBaseInfo")
        }
        binding!!.sivAdvance.setSettingClick(0, device!!) {
            // 到网关配网页面
            toOperatePage("/device/deviceStripWifi")
        }
        // WoLinkPlus devices never show the light row; any other type shows it by MANAGER role and
        // routes it to the light page.
        if (device!!.devType == DeviceType.WoLinkPlus.code) {
            binding!!.sivLight.isVisible = false
        } else {
            binding!!.sivLight.visibleWithRole(FamilyRole.MANAGER)
            binding!!.sivLight.setSettingClick(4, device!!) {
                // 跳转到灯光设置页面
                toOperatePage("/device/deviceHubMiniLight")
            }
        }
        binding!!.nfcItem.setSettingClick(2) {
            commonNfcClick()
        }
        binding!!.sivExecLog.setSettingClick(2) {
            toOperatePage("/device/deviceExecLog")
        }
        binding!!.sivFaq.setSettingClick(2) {
            toFaqPage()
        }
        binding!!.sivVersion.setSettingClick(1, device!!) {
            toVersionPage(false)
        }
        binding!!.sivInfo.clickWithTrigger {
            toOperatePage("/device/deviceMacInfo")
        }
        binding!!.sivDeleteTv.setSettingClick(2) {
            // For WoLinkMini the hub mini string is put into the tip and for WoLinkPlus the hub
            // plus string; any other type puts an empty string into the formatted tip.
            val deviceTypeDesc = when (device!!.devType) {
                DeviceType.WoLinkMini.code -> DeviceApp.instance.getString(R.string.text_add_hub_mini)
                DeviceType.WoLinkPlus.code -> DeviceApp.instance.getString(R.string.text_add_hub_hubplus)
                else -> ""
            }
            val tipStr = DeviceApp.instance.getString(R.string.device_confirm_delete_tip, deviceTypeDesc)
            showDeleteTipDialog(tipStr) {
                val window = TipUtil.showLoading(this, R.string.net_requesting)
                // The loading window is dismissed before branching, so it closes on both success
                // and failure; success goes to the main index and then calls destoryActivity, and
                // failure shows a toast.
                deviceViewModel.deleteDevices(listOf(device!!)).observe(this) { success ->
                    window.dismiss()
                    if (success) {
                        ARouterUtil.navigation("/app/mainIndex")
                        ActivityListManager.destoryActivity("", true)
                    } else {
                        TipUtil.showToast(this, R.string.delete_device_error)
                    }
                }
            }
        }
    }

    private fun initLiveData() {
        // Only a true value on the updateDeviceBasicInfo bus key triggers a reload, for example
        // after the base info edit page. If the repo returns null for the uniqueId, the elvis
        // keeps the current device, and initView then refreshes the labels.
        LiveDataBus.get().with("updateDeviceBasicInfo", Boolean::class.java).observe(
            this
        ) {
            if (it) {
                // 更新页面设置数据
                device = DeviceRepo.loadOnePhysicalDevice(device!!.uniqueId()) ?: device
                initView()
            }
        }
    }

    private fun showDeleteTipDialog(tipStr: String, resultCallback: DefaultCallBack?) {
        // Touching outside cannot close this dialog. The ensure button dismisses it first and then
        // runs the callback; with a null callback it only closes.
        IosTipDialog.Builder(this)
            .setTitle(DeviceApp.instance.getString(R.string.Warning))
            .setMessage(tipStr)
            .setCanCancelOutside(false)
            .setEnsureClickListener { dialog ->
                dialog.dismiss()
                resultCallback?.callback()
            }
            .build().show()
    }

    private fun toFaqPage() {
        // The FAQ string is appended as an already encoded path under an https scheme with no
        // separate host, then opened in a custom tab with a WebviewFallback passed in.
        val url = this.getString(R.string.milebex_hubmini_faq)
        val uri: Uri = Uri.Builder().scheme("https").appendEncodedPath(url).build()
        val customTabsIntent: CustomTabsIntent = CustomTabsIntent.Builder().build()
        CustomTabActivityHelper.openCustomTab(this, customTabsIntent, uri, WebviewFallback())
    }

    /**
     * After the base role handling, the more-info arrow, top area and second area are gated by
     * MANAGER. The delete row is gated by ONWNER, and the base info row is enabled only by
     * MANAGER.
     */
    override fun currentFamilyRole() {
        super.currentFamilyRole()
        listOf(
            binding!!.layoutBaseInfo.deviceInfoMore, binding!!.topArea, binding!!.secondArea
        ).visibleWithRole(FamilyRole.MANAGER)

        binding!!.sivDeleteTv.visibleWithRole(FamilyRole.ONWNER)
        listOf(binding!!.layoutBaseInfo.deviceInfo).enableWithRole(FamilyRole.MANAGER)
    }
}
