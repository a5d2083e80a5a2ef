/*
 * Shows firmware details for the sub-devices of the current device, plus battery details for
 * device types in DeviceType.haveBatteryTypes, and opens the upgrade screen for a tapped entry.
 * setup closes the screen unless the device is a PhysicalDevice, builds the top bar, attaches the
 * list adapter, subscribes to view-model data and then calls loadInfo. The view model supplies a
 * loading flag and the sub-device list. A true value on the otaSucceedNotice bus channel reloads
 * only the device whose id startOTA stored in lastUpgradeDeviceMac.
 */
package com.valvodor.device.impl.common.setting.groupFirmwareInfo

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.app.Activity
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2Px
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.adapter.SpacingDecoration
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityDeviceGroupFirmwareInfoBinding
import com.valvodor.device.impl.common.ext.getSettingTip
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.util.LowBatteryManager
import com.valvodor.device.viewmodel.DeviceViewModelFactory

@Route(path = RoutePath.deviceGroupFirmwareInfo)
class GroupFirmwareInfoActivity : DeviceOperateActivity<ActivityDeviceGroupFirmwareInfoBinding>() {
    /**
     * This is lazy, so the factory's device!! runs only on first use in observerData, after
     * the PhysicalDevice check has passed.
     */
    private val viewModel: GroupFirmwareInfoViewModel by viewModels { DeviceViewModelFactory(device!!) }
    /**
     * Decides three things: the title text, whether the adapter shows battery, and whether
     * startOTA applies the low-battery check.
     */
    private var showBattery: Boolean = true
    private lateinit var adapter: DeviceFirmwareAdapter
    /**
     * Stays empty until startOTA opens an upgrade screen; the success notice in observerData
     * reloads only this id.
     */
    private var lastUpgradeDeviceMac: String = ""

    override fun setup() {
        super.setup()

        // 不是实体设备则关闭
        try {
            // A failed cast throws, and so does a null device. Catching Throwable covers both
            // cases, and returning stops the later device!! calls and the lazy view model from
            // running.
            device as PhysicalDevice
        } catch (ignored: Throwable) {
            finish()
            return
        }
        val haveBatteryTypes = DeviceType.haveBatteryTypes
        showBattery = haveBatteryTypes.contains(device!!.devType)
        // Battery types use the battery title unless they are also in oscCameras. Every other type
        // falls back to the version title.
        val firmwareStringId: Int = if (showBattery) {
            if (DeviceType.oscCameras.contains(device!!.devType)) {
                R.string.text_firmware_version
            } else {
                R.string.text_firmware_battery
            }
        } else {
            R.string.text_firmware_version
        }

        // 标题栏
        val activity: Activity = this
        val topbar = binding.topbar
        val titleView = TextView(activity)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = activity.getString(firmwareStringId)
        titleView.visibility = View.VISIBLE
        // The title is capped at 60% of the screen width, so a 1080 px screen allows 648 px, and
        // longer text is ellipsized at the end.
        titleView.maxWidth = (activity.getScreenWidth() * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(activity, R.color.cc4))
        topbar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(activity)
        val backParams = RelativeLayout.LayoutParams(activity.dp2px(40), activity.dp2px(40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { activity.onBackPressed() }
        backButton.setPadding(
            activity.dp2px(8),
            activity.dp2px(8),
            activity.dp2px(8),
            activity.dp2px(8)
        )
        topbar.addLeftView(backButton, R.id.left_back_icon)
        val rightView = QMUIAlphaTextView(activity)
        rightView.setTextColor(ContextCompat.getColor(activity, R.color.cc4))
        rightView.text = ""
        // The right slot is added empty, hidden and with a no-op click.
        rightView.visibility = View.GONE
        rightView.setPadding(QMUIDisplayHelper.dp2px(activity, 8), 0, QMUIDisplayHelper.dp2px(activity, 8), 0)
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightView.gravity = Gravity.CENTER_VERTICAL
        rightView.setOnClickListener { }
        topbar.addRightView(rightView, R.id.top_bar_right_text, rightParams)
        // If colouring the bar or making the status bar translucent throws, the error is only
        // printed and the rest of setup still runs.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(activity, R.color.white))
            QMUIStatusBarHelper.translucent(activity, ContextCompat.getColor(activity, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(activity)
        QMUITopBarWrapper(backButton, titleView, rightView, topbar)

        // Only the WoBlindTilt type shows the solar panel tip.
        if (DeviceType.WoBlindTilt.code == device!!.devType) {
            binding.tvSolarPanelTip.visibility = View.VISIBLE
        }

        adapter =
            DeviceFirmwareAdapter(showBattery)
        // A tapped item's PhysicalDevice goes straight to startOTA, which may refuse it.
        adapter.setListener { _, data ->
            startOTA(data)
        }
        binding.subDeviceList.adapter = adapter
        binding.subDeviceList.addItemDecoration(SpacingDecoration(0, 10.dp2Px(), true))
        // Observers are attached before loadInfo is called, so values that loadInfo posts are
        // delivered to this activity.
        observerData()
        viewModel.loadInfo()

    }

    /**
     * 数据监听
     */
    private fun observerData() {
        LiveDataBus.get().with("otaSucceedNotice", Boolean::class.java).observe(
            this
        ) {
            if (it) {
                // The reload uses whatever id was saved last. This is one device, not the whole
                // list.
                viewModel.loadDeviceFirmwareInfo(lastUpgradeDeviceMac)
            }
        }
        viewModel.loading.observe(this) {
            if (it) {
                // Each true value assigns a new window to loadingWindow. A false value dismisses
                // only the window held at that moment.
                loadingWindow = TipUtil.showLoading(this, R.string.connecting_device)
            } else {
                loadingWindow?.dismiss()
            }
        }
        viewModel.subDeviceList.observe(this) {
            adapter.submitList(it)
        }
    }

    /**
     * The parameter shadows the activity's own device, so every check below applies to the tapped
     * sub-device.
     */
    private fun startOTA(device: PhysicalDevice) {

        // 低电量无法ota
        if (showBattery&&LowBatteryManager.isOTALowBattery(device)) {
            TipUtil.showToast(this, R.string.curtain_low_battery_warning)
            return
        }

        // 获取tip
        val settingTip = getSettingTip(0, device)
        // A non-empty tip blocks the upgrade and is shown as the toast text.
        if (!TextUtils.isEmpty(settingTip)) {
            TipUtil.showToast(this, settingTip!!)
            return
        }
        // The id is stored before navigating so the later success notice knows which device to
        // reload. The same id is passed as the deviceMac extra.
        lastUpgradeDeviceMac = device.uniqueId()
        ARouterUtil.navigation(
            this,
            "/device/ota/deviceCommonFirmwareOta",
            "deviceMac",
            device.uniqueId()
        )
    }
}
