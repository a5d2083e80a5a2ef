/*
 * Builds the settings screen for a plug device: it draws a custom top bar, fills in the base info
 * and entry rows, and queries the device over MQTT. Control runs from setup, or from onResume when
 * the stored change flag is set, into getPlugStatus and then sendMqttMessage. The status reply is
 * parsed into the device's run data, and refrshView reads that data to decide whether to request
 * the delay countdown and whether to show the light switch. Each request shows a loading tip, and
 * its reply is handled according to the integer type sent with it. Row visibility and enablement
 * also follow the current family role.
 */
package com.valvodor.device.impl.plug.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.service.MqttService
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.HexUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyRole
import com.valvodor.connector.util.enableWithRole
import com.valvodor.connector.util.visibleWithRole
import com.valvodor.device.abs.getIotConnected
import com.valvodor.device.abs.toPhysicalDevice
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.abs.usageIsSwitch
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityPlugSettingsBinding
import com.valvodor.device.impl.common.ext.setSettingClick
import com.valvodor.device.impl.common.ext.setSwitchSettingClick
import com.valvodor.device.impl.common.setting.DeviceSettingsActivity
import com.valvodor.device.impl.plug.utils.PlugDataUtils
import com.valvodor.device.impl.plugmini.utils.PTwoCommonUtils
import com.valvodor.device.impl.plugmini.view.PTwoMistonchTipDialog
import com.valvodor.device.protocol.mqtt.MqttMsgParser
import com.valvodor.device.protocol.ota.OTAManager
import com.valvodor.device.scene.data.getIconResId
import kotlinx.coroutines.launch

/**
 * desc 智能插座-更多
 */
@Route(path = RoutePath.plugSetting)
class PlugSettingsActivity : DeviceSettingsActivity<ActivityPlugSettingsBinding>() {
    /**
     * Request type tags (1, 3, 4) passed to sendMqttMessage, which uses them to pick how each
     * reply is parsed.
     */
    val MQTT_TYPE_STATUS = 1
    val MQTT_TYPE_DELAY_READ = 3
    private var onCheckedChangedListener: CompoundButton.OnCheckedChangeListener? = null
    val MQTT_TYPE_LIGHT_SET = 4
    override fun binding() = ActivityPlugSettingsBinding.inflate(layoutInflater)
    /**
     * The title bar is built first, then base info, then listeners; the plug status is requested
     * only when the device reports an IoT connection.
     */
    override fun setup() {
        super.setup()
        // title bar: centered title, back button on the left, hidden text button on the right
        val topbar = binding.topbar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.text_setting)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of the screen width, so a 1080px-wide screen gives 648px; longer
        // names are cut to one line with an ending ellipsis.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)
        // The right text view is empty, GONE and has a no-op click, but it is still added so the
        // wrapper below gets all three views.
        val rightView = QMUIAlphaTextView(this)
        rightView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightView.text = ""
        rightView.visibility = View.GONE
        rightView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightView.gravity = Gravity.CENTER_VERTICAL
        rightView.setOnClickListener { }
        topbar.addRightView(rightView, R.id.top_bar_right_text, rightParams)
        // Failures while colouring the bar or making the status bar translucent are only printed,
        // so setup continues.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Light mode gives dark status bar icons over the white bar.
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightView, topbar)
        initBaseInfo()
        initClickListener()
        // device!! throws if no device is set; when offline, no query is sent and the views keep
        // their cached run data.
        if (device!!.getIotConnected()) {
            getPlugStatus()
        }
    }

    /**
     * Casts the device to PhysicalDevice for group and room ids; a null family name shows as
     * empty, and a null or blank room name falls back to the all-devices label.
     */
    private fun initBaseInfo() {
        binding.layoutBaseInfo.tvDeviceName.text = device?.devName
        val groupId = (device as PhysicalDevice).groupID
        val roomId = (device as PhysicalDevice).roomID
        binding.layoutBaseInfo.familyName.text = getFamilyName(groupId) ?: ""
        val roomName = getRoomName(groupId, roomId)?.takeIf { it.isNotBlank() }
            ?: getString(R.string.home_room_all_devices)
        binding.layoutBaseInfo.roomName.text = roomName
        binding.layoutBaseInfo.root.setSettingClick(2) {
            toOperatePage("/device/deviceEditBaseInfo")
        }
        // Set before initClickListener attaches the mistouch listener, so restoring the stored
        // state does not open the tip dialog.
        binding.sbMisTouch.isChecked = PTwoCommonUtils.getMistouchPreventionStatus(device?.uniqueId()!!)
    }

    override fun onResume() {
        super.onResume()
        // A missing change flag defaults to true, so it counts as changed; the flag is cleared
        // after the query so later resumes skip it until something sets it again.
        if (device!!.getRunBoolValue(RunDataType.WO_PLUG_STATUS_CHANGE, true) && device!!.getIotConnected()) {
            getPlugStatus()
            device!!.setRunBoolValue(RunDataType.WO_PLUG_STATUS_CHANGE, false)
        }
        // The icon comes from the device's icon, with a switch or light fallback chosen by
        // usageIsSwitch.
        binding.displayTypeIV.setImageResource(device?.toPhysicalDevice()?.icon.getIconResId(
            if (device!!.usageIsSwitch()) R.mipmap.icon_32pt_switch_highlight else R.mipmap.icon_32pt_light_highlight))
    }

    private fun getPlugStatus() {
        // The same random tag goes into the command and to DeviceController with the request.
        val random = HexUtil.getRandomBase62Bytes()
        val msg = PlugDataUtils.formatTcpCommand(MqttService.sessionID, random, "get", "state")!!
        sendMqttMessage(random, MQTT_TYPE_STATUS, msg)
    }

    /**
     * Runs only after a successful status reply has been parsed, so the run values read here are
     * fresh.
     */
    private fun refrshView() {
        // When a countdown is set, a delay read is sent with the fixed tag "WF"; otherwise both
        // countdown views are hidden.
        if (device!!.getRunBoolValue(RunDataType.WO_PLUG_COUNT_SETTING)) {
            val random = "WF"
            val msg = PlugDataUtils.formatTcpCommand(MqttService.sessionID, random, "delay read", "1 0")!!
            sendMqttMessage(random, MQTT_TYPE_DELAY_READ, msg)
        } else {
            binding.delayDesTv.visibility = View.GONE
            binding.countdownView.visibility = View.GONE
        }
        // The light option needs wifi version 21 or higher; the row is shown only with manager
        // permission, but the switch state is refreshed either way.
        if (device!!.getRunIntValue(RunDataType.WO_PLUG_WIFI_VERSION) >= 21) {
            if (needManagerPermission) {
                binding.lightSetting.visibility = View.VISIBLE
            }
            binding.lightSettingViewSb.isChecked = device!!.getRunStringValue(
                RunDataType.WO_PLUG_PLUG_LIGHT) == "R_B"
            binding.lightSetting.setSwitchSettingClick(4, device!!) { buttonView, isChecked ->
                if (!buttonView.isPressed) {
                    return@setSwitchSettingClick
                }
                val random = HexUtil.getRandomBase62Bytes()!!
                var msg: String
                // Checked sends "set enable B_R", unchecked sends "set disable B_R".
                if (isChecked) {
                    msg = PlugDataUtils.formatTcpCommand(MqttService.sessionID,
                        random,
                        "led",
                        "set enable B_R")!!
                } else {
                    msg = PlugDataUtils.formatTcpCommand(MqttService.sessionID,
                        random,
                        "led",
                        "set disable B_R")!!
                }
                sendMqttMessage(random, MQTT_TYPE_LIGHT_SET, msg)
            }
        } else {
            binding.lightSetting.visibility = View.GONE
        }
    }

    private fun initClickListener() {
        binding.sivDisplayType.clickWithTrigger {
            toOperatePage("/device/deviceSetDisplayType")
        }
        binding.layoutBaseInfo.root.setSettingClick(2) {
            toOperatePage("/device/deviceEditBaseInfo")
        }
        // Each plug-specific page gets the device's uniqueId under the "deviceMac" key.
        binding.timerItem.setSettingClick(4, device!!) {
            ARouterUtil.navigation(this@PlugSettingsActivity,
                "/device/plugSchedule",
                "deviceMac", device!!.uniqueId())
        }
        binding.delayItem.setSettingClick(4, device!!) {
            ARouterUtil.navigation(this@PlugSettingsActivity,
                "/device/plugDelaySetting",
                "deviceMac", device!!.uniqueId())
        }
        binding.elecSetting.setSettingClick(3, device!!) {
            ARouterUtil.navigation(this@PlugSettingsActivity,
                "/device/plugUserElectric",
                "deviceMac", device!!.uniqueId())
        }
        // Marks cloud service as available on the device object before opening the cloud page.
        binding.sivCloudService.setSettingClick(2) {
            (device as PhysicalDevice).cloudServiceAble = true
            toOperatePage("/device/deviceCloudSetting")
        }
        binding.nfcItem.setSettingClick(2) {
            commonNfcClick()
        }
        binding.sivHistory.setSettingClick(2) {
            toOperatePage("/device/deviceExecLog")
        }
        binding.sivVersion.setSettingClick(4, device!!) {
            ARouterUtil.navigation(this@PlugSettingsActivity,
                "/device/plugFirmwareUpgrade",
                "deviceMac", device!!.uniqueId())
        }
        //常见问题
        binding.sivFaq.setSettingClick(2) {
            openCommonFaqPage(R.string.milebex_plug_faq)
        }
        binding.sivInfo.setSettingClick(4, device!!) {
            ARouterUtil.navigation(this@PlugSettingsActivity,
                "/device/plugInfo",
                "deviceMac", device!!.uniqueId())
        }
        //删除设备
        binding.sivDeleteTv.setSettingClick(2) { deleteDevice() }
        // Reads the wifiVersion field, which sendMqttMessage updates from status replies, and
        // attaches the switch setting with no handler.
        if ((device!! as PhysicalDevice).wifiVersion >= 21 && needManagerPermission) {
            binding.lightSetting.visibility = View.VISIBLE
            binding.lightSetting.setSwitchSettingClick(4, device!!, null)
        }
        // Turning it on opens the tip dialog and saves true only if the dialog's isSava is true
        // when clicked; otherwise the switch is reset to false, which runs this listener again and
        // saves false. Turning it off saves false at once.
        binding.sbMisTouch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                val tipsDialog = PTwoMistonchTipDialog(this)
                tipsDialog.show()
                tipsDialog.setOnClickListener { _ ->
                    if (tipsDialog.isSava()) {
                        PTwoCommonUtils.saveMistouchPreventionStatus(this, device?.uniqueId()!!, true)
                    } else {
                        binding.sbMisTouch.isChecked = false
                    }
                }
            } else {
                PTwoCommonUtils.saveMistouchPreventionStatus(this, device?.uniqueId()!!, false)
            }
        }
    }

    private fun sendMqttMessage(random: String?, type: Int, msg: String) {
        // The loading tip shows before the coroutine starts and is dismissed once a result
        // arrives, whether or not it succeeded; lifecycleScope cancels the request when the
        // activity is destroyed.
        TipUtil.showLoading(this)
        lifecycleScope.launch {
            val result = DeviceController.sendMqttCmdWithLifecycle(device!!, msg.toByteArray(), random)
            dismissLoadingWindow()
            if (result.success) {
                if (type == MQTT_TYPE_STATUS) {

                    // The status parser writes the reply into the device's run data, which the
                    // lines below and refrshView read.
                    with(MqttMsgParser) { device!!.plugStatusParser(result) }
                    val version = device!!.getRunIntValue(RunDataType.WO_PLUG_WIFI_VERSION)
                    // Only a positive version is copied to the device and OTAManager, so an unset
                    // value of 0 leaves the stored version alone.
                    if (version > 0) {
                        (device as PhysicalDevice).wifiVersion = version
                        OTAManager.updateVersion(device!!.uniqueId(), wifiVersion = version)
                    }

                    refrshView()
                } else if (type == MQTT_TYPE_DELAY_READ) {

                    // Stores the delay end time and on/off status that refreshDelayView reads.
                    with(MqttMsgParser) { device!!.plugDelayParser(result) }
                    refreshDelayView()
                } else if (type == MQTT_TYPE_LIGHT_SET) {

                    // The reply is split on spaces; success needs at least six tokens with the
                    // sixth equal to "success", as in "a b c d e success". Anything else unchecks
                    // the switch, and because that change is not pressed, no new command is sent.
                    val bs = String(result.reply).split(" ").toTypedArray()
                    if (bs.size >= 6 && "success" == bs[5]) {
                        TipUtil.showToast(baseContext, R.string.success)
                    } else {
                        binding.lightSettingViewSb.isChecked = false
                    }
                }
            } else {
                // A failed request of any type only shows a toast.
                TipUtil.showToast(this@PlugSettingsActivity, R.string.failed_connect_try_later)
            }
        }
    }

    /**
     * Shows the countdown views and starts the timer from run data set by the delay reply.
     */
    private fun refreshDelayView() {
        binding.delayDesTv.visibility = View.VISIBLE
        binding.countdownView.visibility = View.VISIBLE
        binding.countdownView.start(
            device!!.getRunLongValue(RunDataType.WO_PLUG_COUNT_SECOND) * 1000 - System.currentTimeMillis())
        // When the countdown ends, the views hide and the countdown flag is cleared, so the next
        // refrshView sends no delay read.
        binding.countdownView.setOnCountdownEndListener {
            binding.delayDesTv.visibility = View.GONE
            binding.countdownView.visibility = View.GONE
            device!!.setRunBoolValue(RunDataType.WO_PLUG_COUNT_SETTING, false)
        }
        // A delay status of 1 labels the action as turn on; any other value labels it turn off.
        binding.delayDesTv.text = getString(
            if (device!!.getRunIntValue(RunDataType.WO_PLUG_DELAY_STATUS) == 1) R.string.text_turn_on else R.string.text_turn_off)
    }

    /**
     * Timer, NFC and the base-info more row need MANAGER; cloud service and delete need ONWNER;
     * the base info row is enabled only for MANAGER.
     */
    override fun currentFamilyRole() {
        super.currentFamilyRole()
        val visibilityViews = arrayListOf(
            binding.timerItem,
            binding.nfcItem,
            binding.layoutBaseInfo.deviceInfoMore)
        val gonViews = arrayListOf(binding.sivCloudService, binding.sivDeleteTv)
        visibilityViews.visibleWithRole(FamilyRole.MANAGER)
        gonViews.visibleWithRole(FamilyRole.ONWNER)
        val clickViews = arrayListOf<View>(binding.layoutBaseInfo.root)
        clickViews.enableWithRole(FamilyRole.MANAGER)
        // The second area is hidden only when both of its rows, cloud service and NFC, are hidden
        // by role.
        if (binding.sivCloudService.visibility == View.GONE &&
            binding.nfcItem.visibility == View.GONE) {
            binding.secondArea.visibility = View.GONE
        }
    }
}
