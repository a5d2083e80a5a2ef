/*
 * A settings screen for a single bot device. `setup` first decides whether the bot is "nearby",
 * meaning it is not stored in the current family. It then builds the top bar and fills the rows,
 * pin-to-top, click handlers and the live-data refresh, in that order, because every step reads
 * `isNearbyBot` and `device`. Most row clicks go through `onItemClickWithPwd`, which runs the
 * action only after `BotController.getPassword` reports success. Each `onResume` retries device
 * uploads that are still flagged as failed in `SpAccessor` and reloads the display-type icon.
 */
package com.valvodor.device.impl.hand.ui.activity

import com.valvodor.connector.route.RoutePath
import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Typeface
import android.net.Uri
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat

import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.logd
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.UserUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.web.CustomTabActivityHelper
import com.valvodor.common.widget.web.WebviewFallback
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.connector.util.enableWithRole
import com.valvodor.connector.util.visibleWithRole
import com.valvodor.device.abs.toPhysicalDevice
import com.valvodor.device.abs.usageIsSwitch
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityBotSettingsV2Binding
import com.valvodor.device.delegate.DeviceOperateDelegate
import com.valvodor.device.delegate.IDeviceOperateDelegate
import com.valvodor.device.impl.common.ext.setSettingClick
import com.valvodor.device.impl.common.setting.DeviceSettingsActivity
import com.valvodor.device.impl.hand.controller.BotController
import com.valvodor.device.impl.hand.device.BotUtils
import com.valvodor.device.impl.hand.event.BotEventTracker
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.scene.data.getIconResId
import com.valvodor.device.util.BotDataStore

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Route(path = RoutePath.deviceBotSettings)
class BotSettingsActivity : DeviceSettingsActivity<ActivityBotSettingsV2Binding>(),
    IDeviceOperateDelegate by DeviceOperateDelegate() {
    /**
     * Copied from the device in `initView` and only used to pick the On/Off text of the cloud row.
     */
    private var cloudServiceAble = false
    /**
     * Assigned in `initView`, so it must not be read before `setup` has called that method.
     */
    private lateinit var physicalDevice: PhysicalDevice

    /**
     * 是否是附近设备
     */
    private var isNearbyBot: Boolean = false

    override fun setup() {
        super.setup()
        // A bot counts as nearby when its simplified MAC finds no physical device in the family.
        // This must be set before `initView` and `initPingView`, which both branch on it, and
        // `device!!` throws if no device was supplied.
        isNearbyBot = DeviceRepo.loadOnePDInFamily(DeviceController.simplifyMac(device!!.uniqueId())) == null
        updateCmdConnectType(device as PhysicalDevice)

        // title bar: centered title, back button and a hidden right text
        val topbar = binding.topbar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.text_setting)
        titleView.visibility = View.VISIBLE
        // The title is capped at 60% of the screen width and then ellipsized; for example, a 1080
        // px wide screen gives 648 px.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(this)
        // A 40 dp square button with 8 dp padding on each side, so the image area is 24 dp.
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)

        // The right view is empty, hidden and has a no-op click, so the top bar only shows the
        // back button and the title.
        val rightText = QMUIAlphaTextView(this)
        rightText.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightText.text = ""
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
        // A failure while colouring the top bar or making the status bar translucent is only
        // printed, and the light status bar mode below is still applied.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightText, topbar)

        initView()
        initPingView()
        initClickListener()
        initLiveData()
        syncDeviceTime()

        // Hub and cloud alerts are only for bots in the family. `post` queues them on the view's
        // message queue so they run after the layout set up above.
        if (!isNearbyBot) {
            binding.sivMode.post {
                checkDisconnectHub(this, device)
                DeviceUtil.showCloudAlertIfNeed(this, device as PhysicalDevice)
            }
        }

        BotEventTracker.exposeEvent("bot_setting_show")
    }

    private fun initView() {
        physicalDevice = device as PhysicalDevice
        cloudServiceAble = physicalDevice.cloudServiceAble

        binding.layoutBaseInfo.tvDeviceName.text = device!!.devName
        binding.layoutBaseInfo.familyName.text = familyName


        // Nearby bots have no room, so a fixed label replaces the room name.
        binding.layoutBaseInfo.roomName.text = if (isNearbyBot) getString(R.string.home_room_nearby) else roomName
        if (cloudServiceAble) {
            binding.cloudStateTv.setText(R.string.text_on)
        } else {
            binding.cloudStateTv.setText(R.string.off)
        }
        // Nearby bots hide every family-only row: remote pairing, the second area, the log,
        // delete, cloud text and display type.
        if (isNearbyBot) {
            binding.sivRemotePair.visibility = View.GONE
            binding.secondArea.visibility = View.GONE
            binding.sivExecLog.visibility = View.GONE
            binding.sivDeleteTv.visibility = View.GONE
            binding.tvCloudDesc.visibility = View.GONE
            binding.sivDisplayType.visibility = View.GONE
        } else {
            // For family bots, these rows are shown only to the manager role, while cloud service
            // and delete below use the `ONWNER` role.
            listOf(
                binding.layoutBaseInfo.deviceInfoMore,
                binding.topArea,
                binding.secondArea,
                binding.sivDisplayType,
            ).visibleWithRole(FamilyRole.MANAGER)
            binding.layoutBaseInfo.deviceInfo.enableWithRole(familyRole = FamilyRole.MANAGER)
            listOf(
                binding.sivCloudService,
                binding.tvCloudDesc,
                binding.sivDeleteTv,
            ).visibleWithRole(familyRole = FamilyRole.ONWNER)
        }

        // The mode red point and the mode guide appear only for family bots when the user holds at
        // least the manager role.
        if (!isNearbyBot && FamilyManager.isAtLeastRole(FamilyRole.MANAGER)) {
            refreshModeRedPoint()
            BotController.showModeGuideIfNeed(this, device as PhysicalDevice, binding.sivMode)
        }
    }

    private fun refreshModeRedPoint() {
        val hasModeRedPoint = BotController.hasModeRedPoint(device as PhysicalDevice)
        binding.modeRedPoint.visibility = if (hasModeRedPoint) View.VISIBLE else View.GONE
    }

    private fun initLiveData() {
        // The observer follows the activity lifecycle. On `true` it reloads the device, keeps the
        // old instance if the repo returns null, and reruns `initView` so that names and
        // role-based visibility are refreshed.
        LiveDataBus.get().with("updateDeviceBasicInfo", Boolean::class.java).observe(this) {
            if (it) {
                device = DeviceRepo.loadOnePhysicalDevice(device!!.uniqueId()) ?: device
                initView()
            }
        }
    }

    /**
     * 初始化置顶功能
     */
    private fun initPingView() {
        // The saved value is a comma-joined list of simplified MACs of the pinned bots.
        val pingDeviceMac = SpAccessor.getString("bot_ping_top", "")
        if (UserUtil.isLogin()) {
            // For logged-in users the pin row appears only for nearby bots, and tapping it opens
            // the base-info page to add the bot if it is not yet added.
            binding.sivPinTop.visibility = if (isNearbyBot) View.VISIBLE else View.GONE
            binding.tvPinTop.setText(R.string.text_add_and_pin_to_top)
            binding.sbPinTop.visibility = View.GONE
            binding.ivPinTop.visibility = View.VISIBLE
            binding.sivPinTop.setSettingClick(2) {
                onItemClickWithPwd {
                    if (!DeviceUtil.checkDeviceAdded(this@BotSettingsActivity, device!!.uniqueId())) {
                        ARouterUtil.navigation(
                            this@BotSettingsActivity,
                            "/device/setBaseInfo", "deviceMac", DeviceController.revivificationMac(
                                device!!.uniqueId()
                            )
                        )
                    }
                }
            }


        } else {
            // When logged out, the row becomes a switch whose state is stored locally under the
            // same key.
            binding.sivPinTop.visibility = View.VISIBLE
            binding.tvPinTop.setText(R.string.text_pin_to_top)
            binding.sbPinTop.visibility = View.VISIBLE
            binding.ivPinTop.visibility = View.GONE
            // The switch is checked when the saved string contains this bot's simplified MAC.
            binding.sbPinTop.isChecked = pingDeviceMac.contains(DeviceController.simplifyMac(device!!.uniqueId()))
            // Each toggle rebuilds the list from the value currently saved, including whatever was
            // saved by an earlier toggle.
            binding.sbPinTop.setOnCheckedChangeListener { _, isChecked ->
                val savedMacs = SpAccessor.getString("bot_ping_top", "")
                // An empty string must map to an empty list, because `"".split(",")` gives `[""]`.
                // That would leave a blank entry, so adding MAC `A` would save `",A"`.
                val macs = if (savedMacs.isEmpty()) {
                    mutableListOf()
                } else {
                    savedMacs.split(",").toMutableList()
                }
                if (isChecked) {
                    macs.add(DeviceController.simplifyMac(device!!.uniqueId()))
                } else {
                    // `remove` deletes only the first matching entry.
                    macs.remove(DeviceController.simplifyMac(device!!.uniqueId()))
                }
                SpAccessor.put("bot_ping_top", macs.joinToString(","))
            }
        }
    }

    private fun initClickListener() {
        binding.sivDisplayType.clickWithTrigger {
            toOperatePage("/device/deviceSetDisplayType")
        }
        binding.sivMode.setSettingClick(1, device!!) {
            onItemClickWithPwd {
                // The red point is cleared before `refreshModeRedPoint` so that it is already
                // hidden when the user comes back from the advanced settings page.
                BotController.clearModeRedPoint(device as PhysicalDevice)
                refreshModeRedPoint()
                toOperatePage("/device/deviceBotAdvancedSettings")
            }
        }
        binding.sivPassword.setSettingClick(1, device!!) {
            onItemClickWithPwd {
                onPasswordClick()
            }
        }
        binding.sivSchedule.setSettingClick(1, device!!) {
            onItemClickWithPwd {
                toOperatePage("/device/deviceScheduleList")
            }
        }
        binding.sivInstall.setSettingClick(2) {
            onItemClickWithPwd {
                toOperatePage("/device/deviceBotGuideIndex")
                BotEventTracker.clickEvent("bot_install_and_accessories_click")
            }
        }
        binding.sivCloudService.setSettingClick(2) {
            onItemClickWithPwd {
                toOperatePage("/device/deviceCloudSetting")
            }
        }
        binding.nfcItem.setSettingClick(2) {
            onItemClickWithPwd {
                commonNfcClick()
            }
        }
        binding.sivExecLog.setSettingClick(2) {
            onItemClickWithPwd {
                toOperatePage("/device/deviceExecLog")
            }
        }
        binding.sivFaq.setSettingClick(2) {
            // The FAQ address is built from the `https` scheme plus an encoded path taken from a
            // string resource. Unlike most rows, it opens without the password step.
            val url = Uri.Builder().scheme("https").appendEncodedPath(getString(R.string.milebex_bot_faq)).build()
            // The URL opens in a Custom Tab, with `WebviewFallback` passed as the fallback.
            CustomTabActivityHelper.openCustomTab(
                this,
                CustomTabsIntent.Builder().build(),
                url,
                WebviewFallback()
            )
        }
        binding.sivVersion.setSettingClick(1, device!!) {
            onItemClickWithPwd {
                toVersionPage(true)
            }
        }
        binding.sivInfo.clickWithTrigger {
            // This passes the raw `uniqueId`, whereas the base-info page above receives it through
            // `revivificationMac`.
            ARouterUtil.navigation(this@BotSettingsActivity, "/device/botMacInfo", "deviceMac", device!!.uniqueId())
        }
        binding.layoutBaseInfo.deviceInfo.setSettingClick(2) {
            onItemClickWithPwd {
                toOperatePage("/device/deviceEditBaseInfo")
            }
        }
        binding.sivRemotePair.clickWithTrigger {
            onItemClickWithPwd {
                toPairRemote()
            }
        }
        // Delete runs directly, without `onItemClickWithPwd`.
        binding.sivDeleteTv.setSettingClick(2) {
            deleteDevice()
        }
    }

    override fun onResume() {
        super.onResume()
        // Running on every resume means pending uploads are retried each time the screen returns
        // from another page.
        checkUpload()
        // The icon is read again on each resume so that a change made on the display-type page
        // shows up. If the device has no icon, the fallback is the switch or the light image,
        // chosen by its usage.
        binding.displayTypeIV.setImageResource(
            getIconResId(
                device?.toPhysicalDevice()?.icon,
                if (device!!.usageIsSwitch()) R.mipmap.icon_32pt_switch_highlight else R.mipmap.icon_32pt_light_highlight
            )
        )
    }

    //检查上报
    private fun checkUpload() {
        // The value is stored per user and holds markers made of a device `uniqueId` followed by
        // an operation. This bot is handled only for markers built from its own id.
        val reUploadBotData = SpAccessor.getString("NEED_REUPLOAD_SERVER${UserUtil.userId}", "")
        if (reUploadBotData.isNotEmpty()) {
            // `GlobalScope` is not tied to the activity, so the upload continues after the screen
            // closes. One `runCatching` wraps both steps, so an exception in the mode upload skips
            // the password upload until the next resume.
            GlobalScope.launch {
                kotlin.runCatching {
                    if (reUploadBotData.contains(device!!.uniqueId() + BotUtils.ReUpLoadOpr.MODE)) { //模式上报
                        val deviceInfo = DeviceUtil.deviceInfoFrom(device!!)
                        // The flag is removed only when `updateDeviceV3` returns true, so a failed
                        // upload stays flagged and is retried.
                        if (deviceViewModel.updateDeviceV3(deviceInfo)) {
                            BotUtils.deleteReUploadFlag(device!!.uniqueId(), BotUtils.ReUpLoadOpr.MODE)
                            "botlog".logd("mode 上报成功，将 sp 的上报失败标识去掉")
                        }
                    }
                    if (reUploadBotData.contains(device!!.uniqueId() + BotUtils.ReUpLoadOpr.PSW)) { //密码上报
                        val deviceInfo = DeviceUtil.deviceInfoFrom(device!!)
                        val psw = BotDataStore.getPassword(device!!.uniqueId())
                        // The command list is rebuilt from the stored password, using an empty
                        // string when none is stored. If `deviceDetail` is null, nothing is
                        // assigned.
                        deviceInfo.deviceDetail?.supportCmd = BotUtils.getSupportCmd(device as PhysicalDevice, psw ?: "")
                        if (deviceViewModel.updateDeviceV3(deviceInfo)) {
                            BotUtils.deleteReUploadFlag(device!!.uniqueId(), BotUtils.ReUpLoadOpr.PSW)
                            "botlog".logd("psw 上报成功，将 sp 的上报失败标识去掉")
                        }
                    }
                }.onFailure {
                    it.printStackTrace()
                }
            }
        }
    }

    /**
     * Opens the password editor for this bot, passing its `uniqueId` as `deviceMac`.
     */
    private fun onPasswordClick() {
        ARouterUtil.navigation(
            this,
            "/device/deviceBotPasswordEdit",
            "deviceMac", device!!.uniqueId(),
        )
    }

    /**
     * The gate is asynchronous: `block` runs in the password callback only when `success` is true,
     * and a failure is ignored here.
     */
    private fun onItemClickWithPwd(block: () -> Unit) {
        BotController.getPassword(device!!) { success, _ ->
            if (success) {
                block.invoke()
            }
        }
    }
}
