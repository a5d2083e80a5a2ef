/*
 * Builds the humidifier's settings screen on top of DeviceSettingsActivity. setup first builds a
 * custom top bar with a bold centred title, a back button and a hidden right text, and paints the
 * status bar white with dark icons. It then fills in the device name, family and room, shows a
 * no-water alert, and links each setting row to a route. onResume reloads the name from the
 * repository, so a changed name appears when the screen returns. currentFamilyRole shows, hides or
 * disables rows by family role.
 */
package com.valvodor.device.impl.humidifier.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.StatusBarUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyRole
import com.valvodor.connector.util.enableWithRole
import com.valvodor.connector.util.visibleWithRole
import com.valvodor.device.R
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityHumidifierSettingBinding
import com.valvodor.device.impl.common.ext.setSettingClick
import com.valvodor.device.impl.common.setting.DeviceSettingsActivity
import com.valvodor.device.repo.DeviceRepo

@Route(path = RoutePath.deviceHumidifierSettings)
class HumidifierSettingsActivity :
    DeviceSettingsActivity<ActivityHumidifierSettingBinding>() {

    override fun binding(): ActivityHumidifierSettingBinding =
        ActivityHumidifierSettingBinding.inflate(layoutInflater)
    override fun setup() {
        // Runs the inherited setup before this code reads binding or device.
        super.setup()
        binding.topbar.run {
            val titleView = TextView(this@HumidifierSettingsActivity).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
                val style = Typeface.BOLD
                typeface = Typeface.defaultFromStyle(style)
                text = getString(R.string.text_setting)
                visibility = View.VISIBLE
                // Caps the title at 60% of the screen width, so on a 1080 px screen it is at most
                // 648 px; longer titles are cut to one line with an ellipsis at the end.
                maxWidth = (getScreenWidth(this@HumidifierSettingsActivity) * 0.6).toInt()
                ellipsize = TextUtils.TruncateAt.END
                setMaxLines(1)
                setTextColor(ContextCompat.getColor(this@HumidifierSettingsActivity,
                    R.color.cc4)
                )
            }
            setCenterView(titleView)

            val backButton = QMUIAlphaImageButton(this@HumidifierSettingsActivity).apply {
                // The back button is 40dp square and vertically centred; the 8dp padding on each
                // side leaves 24dp for the icon.
                layoutParams = RelativeLayout.LayoutParams(
                    this@HumidifierSettingsActivity.dp2px(40),
                    this@HumidifierSettingsActivity.dp2px(40)
                ).apply {
                    addRule(RelativeLayout.CENTER_VERTICAL)
                }
                setImageResource(R.mipmap.common_back_black)
                setOnClickListener { this@HumidifierSettingsActivity.onBackPressed() }
                setPadding(
                    this@HumidifierSettingsActivity.dp2px(8),
                    this@HumidifierSettingsActivity.dp2px(8),
                    this@HumidifierSettingsActivity.dp2px(8),
                    this@HumidifierSettingsActivity.dp2px(8)
                )
            }
            addLeftView(backButton, R.id.left_back_icon)
            // The right-side text is empty, GONE and has a no-op click listener, yet it is still
            // added and passed to the wrapper.
            val textView = QMUIAlphaTextView(this@HumidifierSettingsActivity)
            textView.setTextColor(ContextCompat.getColor(this@HumidifierSettingsActivity, R.color.cc4))
            textView.text = ""
            textView.visibility = View.GONE
            textView.setPadding(QMUIDisplayHelper.dp2px(this@HumidifierSettingsActivity, 8), 0, QMUIDisplayHelper.dp2px(this@HumidifierSettingsActivity, 8), 0)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            // -2 is WRAP_CONTENT for the width and -1 is MATCH_PARENT for the height.
            val layoutParams = RelativeLayout.LayoutParams(-2, -1)
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
            textView.gravity = Gravity.CENTER_VERTICAL
            textView.setOnClickListener { }
            addRightView(textView, R.id.top_bar_right_text, layoutParams)
            // Any exception while colouring the bar or making the status bar translucent is only
            // printed, so setup carries on.
            try {
                setBackgroundColor(ContextCompat.getColor(this@HumidifierSettingsActivity, R.color.white))
                QMUIStatusBarHelper.translucent(this@HumidifierSettingsActivity,
                    ContextCompat.getColor(this@HumidifierSettingsActivity, R.color.white))
            } catch (e: Exception) {
                e.printStackTrace()
            }

            QMUIStatusBarHelper.setStatusBarLightMode(this@HumidifierSettingsActivity)
            // The wrapper is given the three views and the top bar itself; the created object is
            // not stored.
            QMUITopBarWrapper(backButton, titleView, textView, this)
        }
        initBaseInfo()
        // After the QMUI calls, the status bar is set to white again and switched to dark text and
        // icons so they stay readable on white.
        StatusBarUtil.setStatusBarColor(
            this, resources
                .getColor(R.color.white)
        )
        // 设置高亮状态栏文字颜色
        StatusBarUtil.changeStatusBarTextImgColor(this, true)
        initView()
        initSettingItem()
    }

    private fun initBaseInfo() {
        with(binding.layoutBaseInfo) {
            // device!! throws if there is no device, and the casts below throw if it is not a
            // PhysicalDevice.
            tvDeviceName.text = device!!.devName
            val groupID = (device as PhysicalDevice).groupID
            val roomID = (device as PhysicalDevice).roomID
            // A null family name is shown as an empty string.
            familyName.text = getFamilyName(groupID).orEmpty()
            // A null or blank room name falls back to the generic "all devices" label.
            roomName.text = getRoomName(
                groupID,
                roomID,
            ).takeIf { !it.isNullOrBlank() } ?: getString(R.string.home_room_all_devices)
        }
    }

    override fun onResume() {
        super.onResume()
        // Looks up the stored device by the simplified MAC of its unique id; if none is found, the
        // name set in initBaseInfo stays.
        val physicalDevice: PhysicalDevice? = DeviceRepo.loadOnePhysicalDevice(DeviceController.simplifyMac(device!!.uniqueId()))
        physicalDevice?.let {
            binding.layoutBaseInfo.tvDeviceName.text = it.deviceName
        }
    }

    private fun initView() {
        // Throws if device is null. Any value above 0 shows the alert; 0 or below hides it as
        // INVISIBLE, so the view still keeps its space in the layout.
        val hasUpdateFree = device?.getRunIntValue(RunDataType.WO_HUMIDIFIER_STATUS_ALERT_NO_WATER)!!
        if (hasUpdateFree > 0) {
            binding.alarmTv.text = resources.getString(R.string.fan_error_alert)
            binding.alarmTv.visibility = View.VISIBLE
            // Red is used only when reading the colour throws a NullPointerException.
            try {
                binding.alarmTv.setTextColor(resources.getColor(R.color.colorSecondary))
            } catch (e: NullPointerException) {
                binding.alarmTv.setTextColor(Color.RED)
            }
        } else {
            binding.alarmTv.text = ""
            binding.alarmTv.visibility = View.INVISIBLE
        }
    }

    private fun initSettingItem() {
        binding.layoutBaseInfo.deviceInfo.setSettingClick(2) { toOperatePage("/device/deviceEditBaseInfo") }
        // The advance and version rows also receive the device, unlike the other rows, which pass
        // only the number.
        binding.sivAdvance.setSettingClick(0, device!!) { toOperatePage("/device/deviceHubMiniAdvanced") }
        binding.sivCloudService.setSettingClick(2) { toOperatePage("/device/deviceCloudSetting") }
        binding.nfcItem.setSettingClick(2) { commonNfcClick() }
        binding.sivHistory.setSettingClick(2) { toOperatePage("/device/deviceExecLog") }
        binding.sivQuestion.setSettingClick(2) {
            ARouterUtil.navigation(
                this@HumidifierSettingsActivity,
                "/device/deviceHumidifierHelp",
                "deviceMac", device!!.uniqueId()
            )
        }
        binding.sivVersion.setSettingClick(1, device!!) { toVersionPage(false) }
        // The info row uses clickWithTrigger rather than setSettingClick, so it gets no number or
        // device.
        binding.sivInfo.clickWithTrigger {
            ARouterUtil.navigation(
                this@HumidifierSettingsActivity,
                "/device/deviceMacInfo",
                "deviceMac", device!!.uniqueId()
            )
        }
        binding.sivDelete.setSettingClick(2) { deleteDevice()}
    }

    override fun currentFamilyRole() {
        super.currentFamilyRole()
        // Advanced settings, NFC and the base-info "more" element are shown only for the manager
        // role, while cloud service and delete are shown only for the owner role.
        listOf(
            binding.sivAdvance,
            binding.nfcItem,
            binding.layoutBaseInfo.deviceInfoMore).visibleWithRole(FamilyRole.MANAGER)

        listOf(
            binding.sivCloudService,
            binding.sivDelete).visibleWithRole(FamilyRole.ONWNER)

        // The base-info row stays visible but is enabled only for the manager role.
        listOf(
            binding.layoutBaseInfo.deviceInfo).enableWithRole(FamilyRole.MANAGER)
        // The second area is hidden only when both the cloud-service row and the NFC row are GONE;
        // nothing here makes it visible again.
        if (binding.sivCloudService.visibility == View.GONE && binding.nfcItem.visibility == View.GONE) {
            binding.secondArea.visibility = View.GONE
        }
    }
}
