/*
 * Builds the settings screen for a fan device, reached through the router path on the class. setup
 * runs the parent setup, builds the top bar by hand, paints the bar and status bar white, and then
 * fills the screen in a fixed order: base info, alarm line, then the click handlers for the
 * setting rows. currentFamilyRole shows, hides or enables rows by the user's family role. The
 * inherited device is read with !! throughout, so it must be set before setup runs.
 */
package com.valvodor.device.impl.fan.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.valvodor.milebex.R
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
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityFanSettingBinding
import com.valvodor.device.impl.common.ext.setSettingClick
import com.valvodor.device.impl.common.setting.DeviceSettingsActivity

/**
 * The router resolves this path to the activity, so other screens open it by path rather than by
 * class.
 */
@Route(path = RoutePath.deviceFanSettings)
class FanSettingsActivity : DeviceSettingsActivity<ActivityFanSettingBinding>() {
    /**
     * The parent calls this to inflate the view binding that the rest of the class reads through
     * binding.
     */
    override fun binding() = ActivityFanSettingBinding.inflate(layoutInflater)

    override fun setup() {
        super.setup()
        val context: Context = this
        val topbar = binding.topbar

        // Title bar: bold centered title, back button on the left, hidden text button on the right
        val titleView = TextView(context)
        // The dimension resource already resolves to pixels, so the size is applied in PX units to
        // avoid scaling it twice.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.text_setting)
        titleView.visibility = View.VISIBLE
        // The title is capped at 60% of the screen width and cut to one ellipsized line; on a 1080
        // px wide screen that is 648 px.
        titleView.maxWidth = (getScreenWidth(context) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(context, R.color.cc4))
        topbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(context)
        val backParams = RelativeLayout.LayoutParams(dp2px(context, 40), dp2px(context, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(context, 8), dp2px(context, 8), dp2px(context, 8), dp2px(context, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)

        val rightTextView = QMUIAlphaTextView(context)
        rightTextView.setTextColor(ContextCompat.getColor(context, R.color.cc4))
        rightTextView.text = ""
        // The right text button has no text, is GONE and its click does nothing, yet it is still
        // added and passed to QMUITopBarWrapper with the other views.
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener { }
        topbar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)

        // A failed color lookup here is only printed, and setup carries on with the rest of the
        // screen.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(context, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(context, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)

        // The status bar color is set again after the base info is filled, and before the alarm
        // line and the setting rows.
        initBaseInfo()
        StatusBarUtil.setStatusBarColor(this, resources.getColor(com.tuya.sdk.log.R.color.white))
        initView()
        initSettingItem()
    }

    private fun initBaseInfo() {
        binding.layoutBaseInfo.tvDeviceName.text = device!!.devName
        // Both casts throw ClassCastException if the device is not a PhysicalDevice.
        val groupId = (device as PhysicalDevice).groupID
        val roomId = (device as PhysicalDevice).roomID
        binding.layoutBaseInfo.familyName.text = getFamilyName(groupId) ?: ""
        val roomName = getRoomName(groupId,roomId)
        // A null or blank room name falls back to the all-devices label, so the field is never
        // left empty.
        binding.layoutBaseInfo.roomName.text = if (roomName.isNullOrBlank()){
            getString(R.string.home_room_all_devices)
        }else{
            roomName
        }
    }

    private fun initView() {
        // The alarm shows only when the no-water run value is above zero; !! throws if the device
        // or that value is null. When there is no alarm the view stays INVISIBLE, so it keeps its
        // space in the layout.
        if (device?.getRunIntValue(RunDataType.WO_HUMIDIFIER_STATUS_ALERT_NO_WATER)!! > 0) {
            binding.alarmTv.text = resources.getString(R.string.fan_error_alert)
            binding.alarmTv.visibility = View.VISIBLE
            try {
                binding.alarmTv.setTextColor(resources.getColor(R.color.colorSecondary))
            } catch (n: NullPointerException) {
                binding.alarmTv.setTextColor(resources.getColor(R.color.colorSecondary))
            }
        } else {
            binding.alarmTv.text = ""
            binding.alarmTv.visibility = View.INVISIBLE
        }
    }

    private fun initSettingItem() {
        // Each row opens its own route through toOperatePage; the first argument to
        // setSettingClick varies by row and is passed as written.
        binding.layoutBaseInfo.deviceInfo.setSettingClick(2) {
            toOperatePage("/device/deviceEditBaseInfo")
        }
        binding.sivAdvance.setSettingClick(0,device!!) {
            toOperatePage("/device/deviceHubMiniAdvanced")
        }
        binding.sivCloudService.setSettingClick(2) {
            toOperatePage("/device/deviceCloudSetting")
        }
        binding.sivHistory.setSettingClick(2) {
            toOperatePage("/device/deviceExecLog")
        }
        // The factory-reset row opens the fan help route and passes the device's uniqueId under
        // the key deviceMac.
        binding.sivRetrunFactory.clickWithTrigger {
            ARouterUtil.navigation(this,"/device/deviceFanHelp","deviceMac", device!!.uniqueId())
        }
        binding.sivVersion.setSettingClick(1, device!!) {
            toVersionPage(false)
        }
        binding.sivInfo.clickWithTrigger {
            // The device info row passes the same uniqueId under deviceMac to its own route.
            ARouterUtil.navigation(this,"/device/deviceMacInfo","deviceMac", device!!.uniqueId())
        }
        binding.sivDelete.setSettingClick(2) {
            deleteDevice()
        }
    }

    override fun currentFamilyRole() {
        super.currentFamilyRole()
        // The advanced row and the more button on the base info card are tied to the MANAGER role,
        // while cloud service and delete are tied to the owner role.
        ArrayList(
            listOf(
                binding.sivAdvance,
                binding.layoutBaseInfo.deviceInfoMore
            )
        ).visibleWithRole(FamilyRole.MANAGER)
        ArrayList(
            listOf(
                binding.sivCloudService,
                binding.sivDelete
            )
        ).visibleWithRole(FamilyRole.ONWNER)
        ArrayList(
            listOf(
                binding.layoutBaseInfo.deviceInfo
            )
        ).enableWithRole(FamilyRole.MANAGER)

        // If the role checks leave the cloud service row GONE, the whole second area is hidden
        // too, so no empty section stays on screen.
        if (binding.sivCloudService.visibility == View.GONE){
            binding.secondArea.visibility = View.GONE
        }

    }

}
