/*
 * Builds the settings screen for a KVS camera: a custom title bar, a list of setting entries that
 * open other routed pages, and a privacy switch whose state is confirmed over MQTT. setup() builds
 * the bar, wires every click in initListener() and then reads the cached privacy value in
 * initCamData(). Toggling privacy shows a loading window and sends a request through KvsCamUtils.
 * The MQTT reply on the device's kvsBackToApp topic then applies the confirmed state through
 * onPrivacyMode() and broadcasts it on LiveDataBus. Role checks in currentFamilyRole() decide
 * which entries each family member sees.
 */
package com.valvodor.device.impl.kvs.ui

import android.app.Activity
import android.graphics.Typeface
import android.net.Uri
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.CompoundButton
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import cn.valvodor.milebex.R
import com.google.gson.JsonObject
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.showToast
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.gson
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.UserUtil
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.web.CustomTabActivityHelper
import com.valvodor.common.widget.web.WebviewFallback
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyRole
import com.valvodor.connector.util.enableWithRole
import com.valvodor.connector.util.visibleWithRole
import com.valvodor.connector.util.withRole
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityKvsCamSettingsBinding
import com.valvodor.device.impl.camera.ui.TuyaCameraBaseActivity
import com.valvodor.device.impl.camshare.bean.CamUpdateType
import com.valvodor.device.impl.camshare.device.WoCameraDevice
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.valvodor.device.impl.common.ext.getSettingTip
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.impl.common.ext.setSettingClick
import com.valvodor.device.impl.common.ext.setSwitchSettingClick
import com.valvodor.device.impl.common.setting.DeviceSettingsActivity
import com.valvodor.device.impl.kvs.util.KvsCamUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.Kvs.deviceKvsCamSettings)
class KvsSettingsActivity : TuyaCameraBaseActivity<ActivityKvsCamSettingsBinding>() {
    /**
     * Holds the back button, title, right text and bar built in setup(); it is only assigned
     * there.
     */
    private var topbarWrapper: QMUITopBarWrapper? = null
    override val TAG: String = KvsSettingsActivity::class.java.simpleName
    /**
     * Assigned at the end of initCamData(). It is read later by the cloud storage click and by
     * onMqttMsg when building the reply topic.
     */
    private lateinit var cameraDevice: WoCameraDevice

    /**
     * Created on first use and shared by the privacy request. It is shown when a toggle is sent
     * and dismissed either by the MQTT reply or by its own 15 timeout.
     */
    private val loading by lazy {
        LoadingWindow(this, timeOut = 15)
    }



    /**
     * These wrappers pass a mode number and the device to the extension helpers, which attach the
     * click or switch listener to the row.
     */
    private fun setSettingClick(view: View, mode: Int, device: IDevice?, clickListener: ((View) -> Unit)?) = view.setSettingClick(mode, device, clickListener)

    private fun setSwitchSettingClick(view: View, mode: Int, device: IDevice?, onCheckedChanged: ((CompoundButton, Boolean) -> Unit)?) =
        view.setSwitchSettingClick(mode, device, onCheckedChanged)

    /**
     * Builds the bar first, then registers the listeners, then loads the privacy state, so the
     * switch is only set programmatically after its listener exists.
     */
    override fun setup() {
        super.setup()
        // Title bar: centered title, back button and a hidden right text
        val activity: Activity = this
        val topbar = binding.topbar
        val titleView = TextView(activity)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = activity.getString(R.string.text_setting)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of the screen width; on a 1080 px wide screen that is 648 px, and
        // longer titles end in an ellipsis on one line.
        titleView.setMaxWidth((getScreenWidth(activity) * 0.6).toInt())
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.setMaxLines(1)
        titleView.setTextColor(ContextCompat.getColor(activity, R.color.cc4))
        topbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(activity)
        val backParams = RelativeLayout.LayoutParams(dp2px(activity, 40), dp2px(activity, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { activity.onBackPressed() }
        backButton.setPadding(
            dp2px(activity, 8), dp2px(activity, 8), dp2px(activity, 8),
            dp2px(activity, 8)
        )
        topbar.addLeftView(backButton, R.id.left_back_icon)

        // The right text is empty, hidden and has a no-op click, so the bar's right slot holds a
        // view without showing anything.
        val rightText = QMUIAlphaTextView(activity)
        rightText.setTextColor(ContextCompat.getColor(activity, R.color.cc4))
        rightText.text = ""
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(activity, 8), 0, QMUIDisplayHelper.dp2px(activity, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        topbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)
        // Status bar colouring is wrapped so a failure there is only printed and does not stop the
        // rest of setup.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(activity, R.color.white))
            QMUIStatusBarHelper.translucent(activity, ContextCompat.getColor(activity, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(activity)

        topbarWrapper = QMUITopBarWrapper(
            backButton,
            titleView,
            rightText,
            topbar
        )
        // The wrapper's left image listener is set to finish(), replacing the onBackPressed()
        // listener attached above.
        topbarWrapper?.resetLeftImageOnClickListener{
            finish()
        }
        initListener()
        initCamData()
    }

    override fun onResume() {
        super.onResume()
        // Re-run on every resume so the header shows the device's current name, family and room.
        initData()
    }

    /**
     * Uses the cached WO_PRIVACY_MODE run value; when it is null the switch keeps its layout
     * default and onPrivacyMode is not called.
     */
    private fun initCamData() {
        val ctrl = device?.getRunBoolValue(RunDataType.WO_PRIVACY_MODE)
        ctrl?.let {
            binding.sbPrivacy.isChecked = it
            onPrivacyMode(binding.sbPrivacy.isChecked)
        }
        // The cast requires device to be a PhysicalDevice.
        cameraDevice = WoCameraDevice(device as PhysicalDevice)
    }

    private fun initListener() {
        // isPressed limits the request to user touches, so the programmatic isChecked changes in
        // initCamData and the timeout handler send nothing.
        setSwitchSettingClick(binding.sivPrivacy, 3, device!!) { btn, _ ->
            if (btn.isPressed) {
                // On timeout the switch falls back to the cached run value, undoing the
                // unconfirmed toggle, and a retry toast is shown.
                loading.setOnTimeOutListener(object : LoadingWindow.TimeOutListener {
                    override fun onTimeOut() {
                        val ctrl = device?.getRunBoolValue(RunDataType.WO_PRIVACY_MODE)
                        ctrl?.let {
                            binding.sbPrivacy.isChecked = it
                        }
                        loading.dismiss()
                        showToast(this@KvsSettingsActivity, getString(R.string.operation_failed_please_retry))
                    }
                })
                // When the loading window closes, every child of the top bar is re-enabled, if
                // topView is a QMUITopBarLayout.
                loading.setOnDismissListener(object : LoadingWindow.OnDismissListener {
                    override fun onDismiss() {
                        val topView = topView
                        if (topView is QMUITopBarLayout) {
                            val group = topView.topBar
                            val count = group.childCount
                            if (count > 0) {
                                for (x in 0 until count) {
                                    val child = group.getChildAt(x)
                                    child?.let {
                                        it.isEnabled = true
                                    }
                                }
                            }
                        }
                    }
                })
                loading.show()
                // sbPrivacy.isSelected mirrors the last confirmed state written by onPrivacyMode.
                // The request therefore asks for the opposite of that state. For example, selected
                // false sends true.
                KvsCamUtils.setPrivacy(TyCamManager.getCurSelectCamId(),!binding.sbPrivacy.isSelected)
            }
        }


        // Detection, cruise and preset points are refused with a toast while the privacy switch is
        // checked.
        setSettingClick(binding.sivDetection, 3, device!!) {
            if (binding.sbPrivacy.isChecked) {
                showToast(this, getString(R.string.cam_turn_off_privacy_tip))
            } else {
                toOperatePage("/device/deviceCamKvsDetect")
            }
        }

        // Relies on this activity also being a DeviceSettingsActivity; the cast throws otherwise.
        setSettingClick(binding.sivDeleteTv, 2, device!!) {
            (this as DeviceSettingsActivity<*>).deleteDevice(R.string.cam_delete_cam_tip)
        }

        setSettingClick(binding.sivBaseSettings, 3, device!!) {
            toOperatePage("/device/deviceKvsBasicFunction")
        }





        setSettingClick(binding.sivStorage, 3, device!!) {
            ARouterUtil.navigation(
                this,
                "/device/deviceKvsStorageSettings",
                "deviceMac", device!!.uniqueId()
            )
        }


        // An empty contract status or "WaitOrder" opens the order page; any other status opens the
        // detail page.
        setSettingClick(binding.sivCloudStorage, 2, device!!) {
            val camContractStatus = cameraDevice.camContractStatus
            if (camContractStatus == "" || camContractStatus == "WaitOrder") {
                cameraDevice.cloudStorageOrderPage(this)
            } else {
                cameraDevice.cloudDetailPage(this)
            }
        }

        setSettingClick(binding.sivCloudService, 2, device!!) {
            toOperatePage("/device/deviceCloudSetting")

        }

        setSettingClick(binding.nfcItem, 2, device!!) {
            commonNfcClick()
        }

        setSettingClick(binding.sivInfo, 2, device!!) {
            toOperatePage("/device/deviceCamKvsInfo")
        }
        setSettingClick(binding.sivVersion, 2, device!!) {
            toVersionPage("/device/deviceKvsOta", false)
        }

        setSettingClick(binding.layoutBaseInfo.root, 2, device!!) {
            toOperatePage("/device/deviceEditBaseInfo")
        }

        setSettingClick(binding.sivCameraCruise, 3, device!!) {
            if (binding.sbPrivacy.isChecked) {
                showToast(this, getString(R.string.cam_turn_off_privacy_tip))
            } else {
                toOperatePage("/device/deviceKvsCruiseSettings")
            }
        }

        binding.sivPresetPoint.clickWithTrigger {
            if (binding.sbPrivacy.isChecked) {
                showToast(this, getString(R.string.cam_turn_off_privacy_tip))
            } else {
                toOperatePage("/device/devicePanTiltPresetPoints")
            }
        }

        setSettingClick(binding.sivWifiSetting,2, device!!) {
            toOperatePage("/device/deviceKvsWifiSetting")
        }

        setSettingClick(binding.sivFaq, 2, device!!) {
            val onlineHelpUrl = getResources().getString(R.string.milebex_pan_tilt_faq)
            // Builds an https URI from the FAQ string resource as an already encoded path and
            // opens it in a Custom Tab, with WebviewFallback passed as the fallback.
            val uri = Uri.Builder().scheme("https").appendEncodedPath(onlineHelpUrl).build()
            val intentCustomTab = CustomTabsIntent.Builder().build()
            CustomTabActivityHelper.openCustomTab(this, intentCustomTab, uri, WebviewFallback())
        }
    }


    /**
     * Applies a privacy state to both the UI and the device's cached run value, so later reads in
     * initCamData and the timeout handler see it.
     */
    private fun onPrivacyMode(value: Boolean) {
        binding.sbPrivacy.isSelected = value
        (device as PhysicalDevice).setRunBoolValue(RunDataType.WO_PRIVACY_MODE, value)
        // Detection and cruise are dimmed to 0.3 whenever privacy is on. With privacy off they are
        // at full opacity only when getSettingTip for mode 3 returns null.
        val settingAlpha: Float = if (!value) {
            if (getSettingTip(3, device!!) == null) 1.0f else 0.3f
        } else {
            0.3f
        }
        binding.sivDetection.alpha = settingAlpha
        binding.sivCameraCruise.alpha = settingAlpha
        // Visibility is recomputed by role here as well, so a privacy update keeps these rows
        // matching the MANAGER rule used in currentFamilyRole.
        binding.sivDetection.visibility = View.VISIBLE.withRole(FamilyRole.MANAGER, View.GONE)
        binding.sivBaseSettings.visibility = View.VISIBLE.withRole(FamilyRole.MANAGER, View.GONE)
    }

    private fun initData() {

        // Without a device there is nothing to show, so the header labels are left as they are.
        if (device == null) {
            return
        }

        binding.layoutBaseInfo.tvDeviceName.text = device?.devName
        binding.layoutBaseInfo.familyName.text = getFamilyName()
        binding.layoutBaseInfo.roomName.text = getRoomName()
    }

    /**
     * Applies role gating in three groups: rows visible for MANAGER, rows visible only for ONWNER,
     * and the base info block enabled for MANAGER.
     */
    override fun currentFamilyRole() {
        super.currentFamilyRole()
        binding.run {
            // Entries shown to managers only
            listOf(
                binding.layoutBaseInfo.deviceInfoMore, binding.sivWifiSetting,binding.sivBaseSettings,
                binding.nfcItem, binding.sivDetection, binding.sivVersion
            ).visibleWithRole(FamilyRole.MANAGER)

            // Entries shown to the owner only
            listOf(
                binding.sivCloudStorage, binding.sivCloudService, binding.sivDeleteTv
            ).visibleWithRole(FamilyRole.ONWNER)


            listOf(
                binding.layoutBaseInfo.deviceInfo
            ).enableWithRole(FamilyRole.MANAGER)

            binding.sivBaseSettings.visibility = View.VISIBLE.withRole(FamilyRole.MANAGER, View.GONE)
            binding.sivCameraCruise.visibility = View.VISIBLE.withRole(FamilyRole.MANAGER, View.GONE)
        }
    }

    /**
     * Accepts only switchlink/<userId>/<simplified mac>/<devType>/kvsBackToApp; any other topic
     * returns before touching the loading window.
     */
    override fun onMqttMsg(topic: String, payload: ByteArray) {
        val msg = String(payload)
        Logger.d(TAG , "kvs设置页面mqtt--topic =" + topic + " ,msg =" + msg)

        try {
            // device's uniqueId must be non-null and cameraDevice must be set; any exception while
            // building the topic or parsing is caught and printed.
            val topicTemp = StringBuffer()
                .append("switchlink").append("/").append(UserUtil.getUserId()).append(
                    "/"
                ).append(DeviceController.simplifyMac(device?.uniqueId()!!))
                .append("/").append(cameraDevice.devType).append("/").toString()
            val topic1 = topicTemp + "kvsBackToApp"
            if (topic1 != topic) {
                return
            }
            loading.dismiss()
            Logger.d(TAG , "kvs-setting-订阅Topic,onMqttMsg=$msg--topic=$topic")
            runOnUiThread {
                // Only messages containing an "ack" key are parsed. Of those, only type
                // "setPrivacy" is handled: its "open" value becomes the confirmed state, and
                // CamUpdateType(7, status) is posted to "LIVEDATA_CAM_DATA".
                if (msg.contains("\"ack\":")) {
                    val bodyObj = gson.fromJson(msg, JsonObject::class.java)
                    when (bodyObj["type"].asString) {
                        "setPrivacy" -> {
                            val status = bodyObj["open"].asBoolean
                            onPrivacyMode(status)
                            LiveDataBus.get().with("LIVEDATA_CAM_DATA")
                                .setValue(CamUpdateType(7, status))
                        }

                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * This page does not ask for home details.
     */
    override fun needGetHomeDetail(): Boolean {
        return false
    }

    /**
     * Returns true, so this page takes part in MQTT delivery; the privacy confirmation depends on
     * receiving it.
     */
    override fun needMqttMsg(): Boolean {
        return true
    }


}
