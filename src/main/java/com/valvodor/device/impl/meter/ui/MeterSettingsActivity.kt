/*
 * Builds the settings screen for meter-family devices and routes each settings row to its own
 * page. setup() builds the top bar in code, reads the command connect type from the device, hides
 * the comfort row for WoMeter and only then wires the row clicks. Each click first passes the view
 * id to trackEvent, which records only for IO sensors, and then navigates. The comfort and alarm
 * rows first query the device in a lifecycle coroutine and open their page only if that query
 * succeeds. currentFamilyRole regroups rows by role and recomputes the dividers, and deviceProxy
 * caches one WoMeterDevice in the device's run data.
 */
package com.valvodor.device.impl.meter.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyRole
import com.valvodor.connector.util.enableWithRole
import com.valvodor.connector.util.visibleWithRole
import com.valvodor.device.abs.getCmdType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdResult
import com.valvodor.device.databinding.ActivityMeterSettingsBinding
import com.valvodor.device.impl.common.ext.setSettingClick
import com.valvodor.device.impl.meter.MeterBasicSettingActivity
import com.valvodor.device.impl.meter.device.MeterDevice
import com.valvodor.device.impl.meter.device.WoMeterDevice
import com.valvodor.device.impl.meter.inOutSensor.IOSensorEventTracker
import com.valvodor.device.impl.blindtilt.usecase.DeviceParams
import com.valvodor.device.impl.meter.inOutSensor.usecase.MeterReadAlarmSettingCase
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.ble.BleMsgParser

/**
 * The ARouter annotation registers this path, so string-based navigation through ARouterUtil can
 * open the screen.
 */
@Route(path = RoutePath.deviceMeterSettings)
class MeterSettingsActivity : MeterBasicSettingActivity<ActivityMeterSettingsBinding>() {

    /**
     * The order matters: cmdConnectType is set before initClickListener runs. device must be
     * non-null by now, because each device!! here throws otherwise.
     */
    override fun setup() {
        super.setup()
        val topbar = binding.topbar
        // title in the center
        val titleView = TextView(this)
        // The size from resIdToDimens is applied as raw pixels, so no second unit conversion
        // happens.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.action_settings)
        titleView.visibility = View.VISIBLE
        // For example, a screen width of 1080 px gives a maxWidth of 648 px, and together with
        // maxLines 1 and END ellipsizing, a longer title is cut with an ellipsis.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(titleView)
        // back button on the left
        val backButton = QMUIAlphaImageButton(this)
        // This is a 40dp square with 8dp padding on every side, which leaves 24dp for the icon.
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)
        // hidden text action on the right
        val rightText = QMUIAlphaTextView(this)
        rightText.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightText.text = ""
        // The right view starts empty, hidden and with a listener that does nothing, but it is
        // still handed to QMUITopBarWrapper below.
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        topbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)
        // Any exception while colouring the bar is printed and swallowed, so setStatusBarLightMode
        // still runs.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightText, topbar)

        cmdConnectType = device!!.getCmdType()
        // The comfort row is hidden only for WoMeter; currentFamilyRole can still change its
        // visibility later.
        binding.sivComfort.isVisible = device?.devType != DeviceType.WoMeter.code
        initClickListener()
    }

    /**
     * The getter runs on every access. It reuses the object stored under WO_DEVICE_PROXY if that
     * object is a WoMeterDevice. Otherwise it builds one by reflection through the constructor
     * that takes a PhysicalDevice and stores it, so later accesses get the same instance. The cast
     * throws if device is null or not a PhysicalDevice.
     */
    override val deviceProxy: MeterDevice get() {
        val physicalDevice = device as PhysicalDevice
        // reuse the cached proxy, otherwise create and cache a new one
        val cached = physicalDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
        val proxy = cached as? WoMeterDevice
            ?: WoMeterDevice::class.java.getConstructor(PhysicalDevice::class.java).newInstance(physicalDevice)
                .also { physicalDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, it) }
        return proxy as MeterDevice
    }

    private fun initClickListener() {
        // The value passed to setSettingClick is 1 for WoIOSensor and 3 for every other type.
        val sensorType =
            if (device?.devType == DeviceType.WoIOSensor.code) 1 else 3
        // Each handler below passes the clicked view's id to trackEvent before it acts.
        binding.sivDesired.setSettingClick(sensorType, device!!) {
            trackEvent(it.id)
            toAlarmPage()
        }
        binding.sivComfort.setSettingClick(1, device!!) {
            trackEvent(it.id)
            toComfortPage()
        }
        binding.sivCalibration.setSettingClick(0, device!!) {
            trackEvent(it.id)
            // Calibration opens a different route for IO sensors than for the other meters.
            if (isIOSensor()) {
                toOperatePage("/device/ioSensorCalibrationSelect")
            } else {
                toOperatePage("/device/deviceMeterCalibrationItem")
            }
        }
        // This row and several below use the setSettingClick overload that takes no device.
        binding.sivCloudService.setSettingClick(2) {
            trackEvent(it.id)
            toOperatePage("/device/deviceCloudSetting")
        }
        binding.nfcItem.setSettingClick(2) {
            trackEvent(it.id)
            commonNfcClick()
        }
        //软件版本
        binding.sivVersion.setSettingClick(1, device!!) {
            trackEvent(it.id)
            toVersionPage(true)
        }
        //设备信息
        binding.layoutBaseInfo.deviceInfo.setSettingClick(2) {
            trackEvent(it.id)
            toOperatePage("/device/deviceEditBaseInfo")
        }
        //帮助
        binding.sivFaq.setSettingClick(2) {
            trackEvent(it.id)
            // The FAQ URL is chosen in this order: IO sensor, then WoMeterPlus, then the generic
            // meter string for every other type.
            val helpUrl = if (isIOSensor()) {
                getString(R.string.outdoor_meter_setting_faq)
            } else {
                if (device?.devType == DeviceType.WoMeterPlus.code) {
                    getString(R.string.meter_plus_setting_faq)
                } else {
                    getString(R.string.meter_setting_faq)
                }
            }
            AppUtil.openUrl(this, helpUrl)
        }
        //设备信息
        binding.sivInfo.setOnClickListener {
            trackEvent(it.id)
            ARouterUtil.navigation(this, "/device/deviceMacInfo", "deviceMac", device!!.uniqueId())
        }
        //删除
        binding.sivDelete.setSettingClick(2) {
            trackEvent(it.id)
            deleteDevice()
        }
    }

    /**
     * The comfort row joins onwer_role only for WoMeterPlus or IO sensors. For other types its
     * visibility stays as setup left it.
     */
    override fun currentFamilyRole() {
        super.currentFamilyRole()
        val onwer_role = arrayListOf<View>(
            binding.sivDesired,
            binding.sivCalibration,
            binding.nfcItem,
            binding.layoutBaseInfo.deviceInfoMore
        )
        val readlineView = arrayListOf<View>(binding.desiredDivider, binding.comfortDivider)
        if (!isIOSensor()) {
            if (device?.devType == DeviceType.WoMeterPlus.code) {
                onwer_role.add(binding.sivComfort)
            }
        } else {
            onwer_role.add(binding.sivComfort)
        }
        val manager_role = arrayListOf<View>(
            binding.sivCloudService,
            binding.tvCloudDesc,
            binding.sivDelete
        )
        // Each list goes to visibleWithRole with the role constant written here; the base-info row
        // is only enabled or disabled through enableWithRole, never hidden.
        onwer_role.visibleWithRole(com.valvodor.connector.util.FamilyRole.MANAGER)
        readlineView.visibleWithRole(com.valvodor.connector.util.FamilyRole.MANAGER)
        manager_role.visibleWithRole(com.valvodor.connector.util.FamilyRole.ONWNER)
        listOf(binding.layoutBaseInfo.deviceInfo).enableWithRole(com.valvodor.connector.util.FamilyRole.MANAGER)

        // The second area is hidden when both its rows are gone. Nothing here shows it again once
        // hidden.
        if (binding.sivCloudService.isGone && binding.nfcItem.isGone) {
            binding.secondArea.isVisible = false
        }
        // This must run after the role calls, because it reads their results: the divider shows
        // only when both comfort and calibration rows are visible.
        binding.comfortDivider.isVisible = binding.sivComfort.isVisible
                && binding.sivCalibration.isVisible
    }

    /**
     * 显示温度单位
     * @param show Boolean
     */
    override fun showTempUnit(show: Boolean) {

    }

    override fun updateTempUnitText(unitText: String) {

    }


    /**
     * Copies the four given strings straight into the base-info and cloud-state labels.
     */
    override fun updateDeviceInfoText(
        deviceName: String,
        cloudState: String,
        familyName: String,
        roomName: String
    ) {
        binding.layoutBaseInfo.tvDeviceName.text = deviceName
        binding.cloudState.text = cloudState
        binding.layoutBaseInfo.familyName.text = familyName
        binding.layoutBaseInfo.roomName.text = roomName
    }

    /**
     * Shows a loader, then refreshes cmdConnectType for the device before sending the comfort-info
     * command. The reply is cast to CmdResult and parsed. A non-empty result opens the comfort
     * page; an empty one shows a connection-failure toast.
     */
    private fun toComfortPage() {
        val loading = TipUtil.showLoading(this)
        // launchWhenCreated runs the block only while the lifecycle is at least CREATED.
        lifecycleScope.launchWhenCreated {
            device?.let {
                updateCmdConnectType(it as PhysicalDevice)
            }
            val result = sendDeviceData(
                CmdGenerator.meterPlusComfortInfo(),
                cmdConnectType
            ) as CmdResult
            loading.dismiss()
            val comfortSetting = BleMsgParser.parseMeterPlusComfortSetting(device!!, result.reply)
            if (comfortSetting.isNotEmpty()) {
                toOperatePage("/device/deviceMeterPlusComfort")
            } else {
                TipUtil.showToast(this@MeterSettingsActivity, R.string.failed_connect_try_later)
            }
        }
    }

    private fun toAlarmPage() {
        // The local copy lets the null check smart-cast inside the coroutine. A null device does
        // nothing and shows no loader.
        val device = device
        if (device != null) {

            val loading = TipUtil.showLoading(this)
            lifecycleScope.launchWhenCreated {
                // execute returns a Boolean: true opens the alarm page with the device's uniqueId
                // under "deviceMac", and false shows the failure toast.
                val result = MeterReadAlarmSettingCase().execute(DeviceParams(device))
                loading.dismiss()
                if (result) {
                    ARouterUtil.navigation(
                        this@MeterSettingsActivity,
                        "/device/deviceIOSensorAlarm",
                        "deviceMac",
                        device.uniqueId()
                    )
                } else {
                    TipUtil.showToast(this@MeterSettingsActivity, R.string.failed_connect_try_later)
                }
            }
        }
    }

    /**
     * Records clicks only for IO sensors. The id is matched against each row's id, and an
     * unmatched id keeps the default "not impl" label.
     */
    private fun trackEvent(id: Int) {
        if (isIOSensor()) {
            var action = "not impl"
            when (id) {
                binding.sivDesired.id -> action = "报警条件"
                binding.sivComfort.id -> action = "舒适度"
                binding.sivCalibration.id -> action = "校正"
                binding.sivCloudService.id -> action = "云服务"
                binding.nfcItem.id -> action = "NFC"
                binding.sivFaq.id -> action = "FAQ"
                binding.sivVersion.id -> action = "固件&电量"
                binding.sivInfo.id -> action = "设备信息"
                binding.sivDelete.id -> action = "删除"
                binding.layoutBaseInfo.deviceInfo.id -> action = "设备信息编辑"
            }
            IOSensorEventTracker.settingsAction(action)
        }
    }

    /**
     * This is true only when devType equals the WoIOSensor code; it drives tracking, calibration
     * routing, the FAQ choice and comfort-row grouping.
     */
    private fun isIOSensor(): Boolean =
        device?.devType == DeviceType.WoIOSensor.code

}
