/*
 * Settings screen for a ceiling light device. setup builds a custom top bar with a bold title, a
 * back button and a hidden right text, then fills in the device details, wires each settings row
 * to a tracker event plus navigation, subscribes to basic-info updates, and finally asks the
 * device for its voice status. The voice switch sends a set action and flips itself back if the
 * device reports failure. Icon selection opens an icon page with request code 104;
 * onActivityResult reads its result into chooseIconResId. currentFamilyRole shows, hides or
 * enables rows by family role.
 */
package com.valvodor.device.impl.ceilinglight.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.CompoundButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.web.CustomTabActivityHelper
import com.valvodor.common.widget.web.WebviewFallback
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.connector.util.visibleWithRole
import com.valvodor.connector.util.enableWithRole
import com.valvodor.device.abs.toPhysicalDevice
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityCeilingLightSettingBinding
import com.valvodor.device.impl.ceilinglight.action.CeilingGetVoiceAction
import com.valvodor.device.impl.ceilinglight.action.CeilingSetVoiceAction
import com.valvodor.device.impl.common.ext.setSettingClick
import com.valvodor.device.impl.common.ext.setSwitchSettingClick
import com.valvodor.device.impl.common.setting.DeviceSettingsActivity
import com.valvodor.device.impl.plugmini.bean.WoCeilingDevice
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.scene.data.cellingIconList
import com.valvodor.device.scene.data.getIconList
import com.valvodor.device.scene.data.getIconResId
import com.valvodor.device.scene.data.getResourceEntryName
import com.valvodor.device.tracker.CeilingLightEventTracker

/**
 * 吸顶灯设置
 */
@Route(path = RoutePath.deviceCeilingLightSetting)
class CeilingLightSettingActivity : DeviceSettingsActivity<ActivityCeilingLightSettingBinding>() {

    /**
     * Icon currently chosen for the device. It is replaced in initView and onActivityResult, and
     * its resource entry name is sent to the icon page so that page can open on the current icon.
     */
    private var chooseIconResId = cellingIconList[0]

    /**
     * initClick and initLiveData dereference device with !!, so device must already be non-null
     * when the init calls below run, even though initView itself tolerates null.
     */
    override fun setup() {
        super.setup()
        val activity: Activity = this
        val topbar = binding.topbar
        val title: String? = getString(R.string.text_setting)
        val context: Context = activity
        // 标题
        val titleView = TextView(context)
        // The size comes from a dimension resource already resolved to pixels by resIdToDimens, so
        // the unit is PX rather than SP.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        if (title != null) {
            titleView.text = title
        } else {
            titleView.text = ""
            titleView.visibility = View.GONE
        }
        // Caps the title at 60% of the screen width; on a 1080 px screen that is 648 px, and
        // longer text is cut with an ending ellipsis on one line.
        titleView.maxWidth = (context.getScreenWidth() * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(context, R.color.cc4))
        topbar.setCenterView(titleView)
        // 返回按钮
        val backButton = QMUIAlphaImageButton(context)
        // A 40dp square button with 8dp padding on every side leaves a 24dp area for the back
        // icon.
        val backParams = RelativeLayout.LayoutParams(context.dp2px(40), context.dp2px(40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { activity.onBackPressed() }
        backButton.setPadding(context.dp2px(8), context.dp2px(8), context.dp2px(8), context.dp2px(8))
        topbar.addLeftView(backButton, R.id.left_back_icon)
        // 右侧文字（隐藏）
        val rightText = QMUIAlphaTextView(context)
        rightText.setTextColor(ContextCompat.getColor(context, R.color.cc4))
        rightText.text = ""
        // The right text stays empty, hidden and with a no-op click, but it is still added so
        // QMUITopBarWrapper receives all three views.
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        topbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)
        // If reading the colour or making the status bar translucent throws, the stack trace is
        // printed and setup continues, so light status bar mode is still applied.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(
                activity,
                ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(activity)
        QMUITopBarWrapper(backButton, titleView, rightText, topbar)
        initView()
        initClick()
        initLiveData()
        // Called last so every view it touches has already been bound and initialised.
        loadVoiceStatus()
    }

    private fun loadVoiceStatus() {
        // The cast throws if device is not a PhysicalDevice, and the !! on the next line throws if
        // no CeilingGetVoiceAction is found for it.
        val action = WoCeilingDevice(device as PhysicalDevice).getAction(CeilingGetVoiceAction::class.java)
        action!!.invoke { success, _ ->
            if (success) {
               // On success the state is read from the device's run data rather than from the
               // callback arguments; on failure the switch keeps whatever state it already had.
               binding.sbVoiceTouch.isChecked =
                   device!!.getRunBoolValue(RunDataType.WO_CEILING_VOICE_STATUS)
            }
        }
    }

    private fun sendSetVoice(type: Boolean) {
        // The loading dialog is stored in the shared dialog field so the callback below can
        // dismiss it whether or not the command succeeds.
        dialog = TipUtil.showLoading(this, R.string.connecting_device)
        val action = WoCeilingDevice(device as PhysicalDevice).getAction(CeilingSetVoiceAction::class.java)
        // Only the boolean carries the requested voice state; the remaining arguments are passed
        // as null, zero or empty.
        action!!.invoke(null, null, 0f, 0, type, "") { success, _ ->
            dialog!!.dismiss()
            if (!success) {
                // The user has already toggled the switch, so inverting it restores the previous
                // state. For example, switching on gives true, and a failure sets it back to
                // false.
                binding.sbVoiceTouch.isChecked = !binding.sbVoiceTouch.isChecked
            }
        }
    }

    private fun initView() {
        // Without a device, the name, family, room and icon keep their layout defaults.
        if (device == null) {
            return
        }
        binding.layoutBaseInfo.tvDeviceName.text = device!!.devName
        binding.layoutBaseInfo.familyName.text = familyName
        binding.layoutBaseInfo.roomName.text = roomName
        binding.sivDisplayType.visibleWithRole(FamilyRole.MANAGER)
        // If the device icon cannot be resolved, the chosen icon defaults to the first entry of
        // the device's icon list. The displayed image falls back to a fixed light icon instead, so
        // the two defaults can differ.
        chooseIconResId =
            getIconResId(device?.toPhysicalDevice()?.icon, getIconList(device!!)[0])

        binding.displayTypeIV.setImageResource(
            getIconResId(
                device?.toPhysicalDevice()?.icon,
                R.mipmap.icon_32pt_light_highlight
            )
        )
    }

    private fun initClick() {
        // 设备名称
        binding.layoutBaseInfo.root.setSettingClick(2) {
            CeilingLightEventTracker.clickSetting(
                device!!,
                CeilingLightEventTracker.SEETING_EVENT.DEVICE_EDIT
            )
            toOperatePage("/device/deviceEditBaseInfo")
        }
        // 设置wifi
        binding.sivWifi.setSettingClick(0, device!!) {
            CeilingLightEventTracker.clickSetting(
                device!!,
                CeilingLightEventTracker.SEETING_EVENT.WIFI
            )
            toOperatePage("/device/deviceStripWifi")
        }
        // 云服务
        binding.sivCloudService.setSettingClick(2) {
            CeilingLightEventTracker.clickSetting(
                device!!,
                CeilingLightEventTracker.SEETING_EVENT.CLOUD
            )
            toOperatePage("/device/deviceCloudSetting")
        }
        // NFC
        binding.nfcItem.setSettingClick(2) {
            CeilingLightEventTracker.clickSetting(
                device!!,
                CeilingLightEventTracker.SEETING_EVENT.NFC
            )
            commonNfcClick()
        }
        // 操作日志
        binding.sivExecLog.setSettingClick(2) {
            // Unlike the other rows, opening the execution log records no tracker event.
            toOperatePage("/device/deviceExecLog")
        }
        // Faq
        binding.sivFaq.setSettingClick(2) {
            CeilingLightEventTracker.clickSetting(
                device!!,
                CeilingLightEventTracker.SEETING_EVENT.FAQ
            )
            toFaq()
        }
        // 查看当前版本
        binding.sivVersion.setSettingClick(1, device!!) {
            CeilingLightEventTracker.clickSetting(
                device!!,
                CeilingLightEventTracker.SEETING_EVENT.VERSION
            )
            toVersionPage(false)
        }

        // 设备信息
        binding.sivInfo.clickWithTrigger {
            CeilingLightEventTracker.clickSetting(
                device!!,
                CeilingLightEventTracker.SEETING_EVENT.INFO
            )
            toOperatePage("/device/deviceCeilingInfo")
        }
        // 删除设备
        binding.sivDeleteTv.setSettingClick(2) {
            CeilingLightEventTracker.clickSetting(
                device!!,
                CeilingLightEventTracker.SEETING_EVENT.DELETE
            )
            deleteDevice()
        }

        // 选择图标
        binding.sivDisplayType.clickWithTrigger {
            // The role is checked again at click time, so a member below MANAGER gets no response
            // even if the row is visible.
            if (FamilyManager.isAtLeastRole(FamilyRole.MANAGER)) {
                // Request code 104 must match the check in onActivityResult, or the chosen icon is
                // never applied.
                ARouterUtil.navigation(
                    this,
                    "/scene/sceneEditIcon",
                    104
                ) {
                    // Passes the current icon's entry name, the page of origin and the device's
                    // unique id as extras.
                    it.extras.putString(
                        "sceneSetIcon",
                        getResourceEntryName(chooseIconResId)
                    )
                    it.extras.putString(
                        "pageFrom",
                        "fromDeviceSettingPage"
                    )
                    it.extras.putString(
                        "deviceMac",
                        device!!.uniqueId()
                    )
                }
            }
        }
    }

    private fun initLiveData() {
        //更新设备基础信息
        LiveDataBus.get().with("updateDeviceBasicInfo", Boolean::class.java)
            .observe(this) { aBoolean ->
                if (aBoolean) {
                    // Reloads the device by its unique id and keeps the current instance if the
                    // repository returns null. initView then redraws the name, family, room and
                    // icon.
                    device = DeviceRepo.loadOnePhysicalDevice(device!!.uniqueId()) ?: device
                    initView()
                }
            }
        // isPressed is true only while the user touches the view. This keeps state changes made
        // from code from sending a voice command.
        binding.sivMisTouch.setSwitchSettingClick(
            1,
            device!!
        ) { compoundButton: CompoundButton, type: Boolean ->
            if (compoundButton.isPressed) {
                CeilingLightEventTracker.clickSetting(
                    device!!,
                    CeilingLightEventTracker.SEETING_EVENT.VOICE
                )
                sendSetVoice(type)
            }
        }
    }

    private fun toFaq() {
        // Builds an https URI whose path is the encoded FAQ address from a string resource, and
        // opens it in a custom tab with WebviewFallback passed as the fallback.
        val uri = Uri.Builder()
            .scheme("https")
            .appendEncodedPath(resources.getString(R.string.milebex_ceiling_faq))
            .build()
        val customTabsIntent = CustomTabsIntent.Builder().build()
        CustomTabActivityHelper.openCustomTab(this, customTabsIntent, uri, WebviewFallback())
    }

    /**
     * Runs the base role handling first, then applies this screen's own rows: some are tied to
     * MANAGER and the cloud and delete rows to ONWNER.
     */
    override fun currentFamilyRole() {
        super.currentFamilyRole()

        listOf(
            binding.layoutBaseInfo.deviceInfoMore,
            binding.sivMisTouch,
            binding.wifiLayout,
            binding.nfcItem
        ).visibleWithRole(FamilyRole.MANAGER)

        listOf(
            binding.sivCloudService,
            binding.sivDeleteTv
        ).visibleWithRole(FamilyRole.ONWNER)

        // The base info row is enabled or disabled by the MANAGER role rather than hidden, so its
        // name, family and room stay visible.
        binding.layoutBaseInfo.root.enableWithRole(FamilyRole.MANAGER)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result from the icon page started with code 104 is handled; any other
        // result is ignored.
        if (requestCode == 104
            && resultCode == RESULT_OK
        ) {
            // data is assumed non-null on RESULT_OK. The icon is resolved with the device list's
            // first icon as its default, as initView does.
            val deviceSetIcon = data!!.getStringExtra("deviceSetIcon")
            chooseIconResId =
                getIconResId(deviceSetIcon, getIconList(device!!)[0])
            binding.displayTypeIV.setImageResource(chooseIconResId)
        }
    }
}
