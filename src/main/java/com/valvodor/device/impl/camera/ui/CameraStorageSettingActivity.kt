/*
 * Shows and edits the SD-card recording settings of a camera whose state lives in the Tuya SDK.
 * The screen reads a cached data-point (dp) snapshot for the device, fills the switches and
 * storage rows from it, and sends every change through publishCommand with a dp key. Pushed dp
 * changes arrive in onDpUpdate, which refreshes the storage figures, drives the format progress
 * dialog and reacts to card status. Formatting sets the shared TuYaInitializer.sdcardFormatting
 * flag, which gates handleSdCardStatus until the card reports status 1. For the WoOSC2 type, each
 * recording-mode change is paired with a work-mode switch, sent through dp "189" or through a hub
 * action depending on hubBindMac.
 */
package com.valvodor.device.impl.camera.ui

import android.graphics.Typeface
import android.net.Uri
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.ext.showToast
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.LoadingProgressDialog
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.dialog.IosTipDialog
import com.valvodor.common.widget.web.CustomTabActivityHelper
import com.valvodor.common.widget.web.WebviewFallback
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyRole
import com.valvodor.connector.util.enableWithRole
import com.valvodor.connector.util.visibleWithRole
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.getBleScanned
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.databinding.ActivityCameraStorageSettingBinding
import com.valvodor.device.impl.camera.TuYaInitializer
import com.valvodor.device.impl.camshare.device.Osc2kSetModeAction
import com.valvodor.device.impl.camshare.device.WoCameraDevice
import com.valvodor.device.impl.camshare.utils.CamConstants
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.valvodor.device.protocol.DeviceUtil
import com.tuya.smart.android.device.bean.UpgradeInfoBean
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.IGetOtaInfoCallback
import com.tuya.smart.sdk.api.IResultCallback

import java.math.BigDecimal
import java.math.RoundingMode

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

/**
 * ARouter opens this screen under RoutePath.deviceCameraStorageSettings. The base class supplies
 * binding, device, cameraId, tuyaDevice, publishCommand and the loading helpers. The caller passes
 * the device type in the "deviceType" extra and can pass "formatSdcard" = true to start a format
 * at once.
 */
@Route(path = RoutePath.deviceCameraStorageSettings)
class CameraStorageSettingActivity :
    TuyaCameraBaseActivity<ActivityCameraStorageSettingBinding>() {

    /**
     * Read from the "deviceType" intent extra in setup. Almost every branch compares it with
     * DeviceType.oscCameras, WoOSC2, WoPanTiltCam3MP or WoCamera, so it must be set before
     * initView and initCamData run.
     */
    var deviceType: String? = null
    /**
     * Cached dps of the device bean, keyed by dp id string. It stays null when the SDK has no bean
     * for cameraId. updateModeView dereferences it with !!, so that method must only run after
     * this map is loaded.
     */
    private var deviceAllDps: Map<String, Any>? = null
    /**
     * Loaded from dp "105" in initCamData. A missing or non-Boolean value makes the cast throw.
     */
    private var privateMode = false
    /**
     * Index into mSdCardRecordMode, derived from dp "151" minus one, so "2" becomes 1. For WoOSC2,
     * the value 2 means the third label, pre-recording, which has no dp value of its own.
     */
    private var recordMode: Int = 0

    /**
     * Labels shown as end text of the record-mode row. The array has two entries, or three for
     * WoOSC2. Every setEndText call indexes it with a mode, so that mode has to stay within the
     * array.
     */
    lateinit var mSdCardRecordMode: Array<String>
    private val storageUnit = "GB"
    /**
     * Format progress dialog created by showSDLoading. While it is showing, handleSdCardStatus
     * ignores status pushes.
     */
    private var loadingDialog: LoadingProgressDialog? = null
    /**
     * Starts at 5, the value initCamData treats as "no card" (recording controls hidden,
     * absent-card panel shown). dp "110" pushes replace it.
     */
    private var sdCardStatus: Int = 5
    /**
     * Set only by the firmware check in initVersionData. For osc cameras, turning recording on
     * reveals the record-mode row only when this is true.
     */
    private var showVideoMode = false

    /**
     * hub绑定MAC
     */
    private var hubBindMac: String = ""

    /**
     * 当前工作模式
     */
    private var curWorkMode: Int = 0
    /**
     * Assigned only in initCamData for WoOSC2. switchWorkModeHub reads it, which is safe only
     * because that path starts from the WoOSC2-only mode sheet.
     */
    private lateinit var osc2kDevice: WoCameraDevice

    override fun needGetHomeDetail() = false

    /**
     * Builds the top bar by hand, then loads the screen. The intent extra is read before
     * updateRole, initView and initCamData because all three branch on deviceType. The device is
     * woken last, after the UI reflects the cached state.
     */
    override fun setup() {
        super.setup()
        val topbar: QMUITopBarLayout = binding.topbar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(com.tuya.ota.R.dimen.sp_16))
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(cn.valvodor.milebex.R.string.ipc_local_storage_settings)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of the screen width with a single ellipsized line. On a 1080 px
        // wide screen that is 648 px.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, cn.valvodor.milebex.R.color.cc4))
        topbar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(cn.valvodor.milebex.R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, cn.valvodor.milebex.R.id.left_back_icon)
        // The right-side text view is added empty, hidden and with a no-op click, so it takes no
        // space in the bar.
        val rightText = QMUIAlphaTextView(this)
        rightText.setTextColor(ContextCompat.getColor(this, cn.valvodor.milebex.R.color.cc4))
        rightText.text = ""
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        topbar.addRightView(rightText, cn.valvodor.milebex.R.id.top_bar_right_text, rightParams)
        // Colour and translucency failures are only printed. The light status-bar mode below is
        // still applied either way.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightText, topbar)
        deviceType = intent.getStringExtra("deviceType")
        updateRole()
        initView()
        initCamData()
        // Asks ShareCamUtil to wake the device after the cached values are shown, so the fresh
        // pushes that follow land in onDpUpdate.
        ShareCamUtil.oscWakeUp(device)
    }


    /**
     * Row visibility is gated on FamilyRole.ONWNER, and enabling the three switches on
     * FamilyRole.MANAGER, through the connector role helpers.
     */
    private fun updateRole() {
        listOf(binding.llRecordSetting, binding.btnFormat).visibleWithRole(FamilyRole.ONWNER)
        listOf(
            binding.sivRecord, binding.sivMuteRecord, binding.sivRecordMode
        ).enableWithRole(FamilyRole.MANAGER)
    }

    /**
     * Wires every listener before initCamData sets switch states. initCamData uses the NoEvent
     * setters, so loading values never triggers these listeners.
     */
    private fun initView() {
        // Sends the new record on/off value as dp "150". A loading indicator stays up until the
        // SDK answers.
        binding.sivRecord.setOnCheckedChangeListener { v, isChecked ->
            showLoading(this)
            publishCommand("150", isChecked, object : IResultCallback {
                override fun onSuccess() {
                    hideLoading()
                    // Which rows follow the switch depends on type. Osc cameras also need
                    // showVideoMode for the mode row. The 3MP pan-tilt camera shows mode, mute and
                    // both divider lines. Other types show only the mode row and the first line.
                    if (DeviceType.oscCameras.contains(deviceType)) {
                        binding.sivRecordMode.visibility =
                            if (isChecked && showVideoMode) View.VISIBLE else View.GONE
                        binding.sivMuteRecord.visibility = if (isChecked) View.VISIBLE else View.GONE
                        binding.vLine1.visibility = if (isChecked) View.VISIBLE else View.GONE
                        binding.vLine2.visibility = if (isChecked) View.VISIBLE else View.GONE
                    } else if (deviceType == DeviceType.WoPanTiltCam3MP.code) {
                        binding.sivRecordMode.visibility = if (isChecked) View.VISIBLE else View.GONE
                        binding.sivMuteRecord.visibility = if (isChecked) View.VISIBLE else View.GONE
                        binding.vLine1.visibility = if (isChecked) View.VISIBLE else View.GONE
                        binding.vLine2.visibility = if (isChecked) View.VISIBLE else View.GONE
                    } else {
                        binding.sivRecordMode.visibility = if (isChecked) View.VISIBLE else View.GONE
                        binding.vLine1.visibility = if (isChecked) View.VISIBLE else View.GONE
                    }
                }

                override fun onError(code: String, error: String) {
                    hideLoading()
                    showToast(
                        this@CameraStorageSettingActivity,
                        getString(cn.valvodor.milebex.R.string.operation_failed_please_retry)
                    )
                    // Restores the previous state without firing the listener again, so a failed
                    // publish cannot loop into another publish.
                    binding.sivRecord.setRightSwitchCheckedNoEvent(!isChecked)
                }
            })
        }
        // WoOSC2 gets the three-option sheet, and every other type gets the two-option sheet. For
        // osc cameras, updateModeView registers another click handler on this row later.
        binding.sivRecordMode.clickWithTrigger {
            if (deviceType == DeviceType.WoOSC2.code) {
                setOsc2kVideoMode()
            } else {
                setCameraMode()
            }
        }

        // Formatting always goes through a confirmation that cannot be dismissed by tapping
        // outside. The only exception is the intent-extra path at the end of initView.
        binding.btnFormat.setOnClickListener {
            IosTipDialog.Builder(this)
                .setMessage(
                    DeviceApp.getInstance().getString(cn.valvodor.milebex.R.string.cam_sd_format_tip))
                .setCanCancelOutside(false)
                .setEnsureText(DeviceApp.getInstance().getString(cn.valvodor.milebex.R.string.ipc_format_confirm))
                .setEnsureClickListener {
                    it.dismiss()
                    formatSdcard()
                }.build().show()
        }

        // Only osc cameras and the 3MP pan-tilt camera have the mute-recording row. It writes dp
        // "197" and reverts itself silently on error, like the record switch.
        if (DeviceType.oscCameras.contains(deviceType) || deviceType == DeviceType.WoPanTiltCam3MP.code) {
            binding.sivMuteRecord.visibility = View.VISIBLE
            binding.sivMuteRecord.setOnCheckedChangeListener { v, isChecked ->
                showLoading(this)
                publishCommand("197", isChecked, object : IResultCallback {
                    override fun onSuccess() {
                        hideLoading()
                    }

                    override fun onError(code: String, error: String) {
                        hideLoading()
                        showToast(
                            this@CameraStorageSettingActivity,
                            getString(cn.valvodor.milebex.R.string.operation_failed_please_retry)
                        )
                        binding.sivMuteRecord.setRightSwitchCheckedNoEvent(!isChecked)
                    }
                })
            }
        } else {
            binding.sivMuteRecord.visibility = View.GONE
        }

        binding.btnSupportType.clickWithTrigger {
            AppUtil.openUrl(
                this, resIdToString(cn.valvodor.milebex.R.string.camera_sdcard_type_link)
            )
        }


        binding.btnHowToInstall.setOnClickListener {
            // Picks the help page string by type: osc cameras first, then WoCamera, and every
            // other type falls to the pan-tilt page.
            val installUrl: String =
                if (DeviceType.oscCameras.contains(deviceType)) resources.getString(cn.valvodor.milebex.R.string.milebex_set_sd_faq)
                else if (deviceType == DeviceType.WoCamera.code) resources.getString(cn.valvodor.milebex.R.string.milebex_indoor_cam_set_sd_faq)
                else resources.getString(cn.valvodor.milebex.R.string.milebex_ptc_set_sd_faq)
            // The resource string is appended as an already-encoded path after the https scheme.
            // It therefore has to carry the host and path without its own scheme.
            val webpage = Uri.Builder().scheme("https")
                .appendEncodedPath(installUrl).build()
            val builder = CustomTabsIntent.Builder()
            val customTabsIntent = builder.build()
            CustomTabActivityHelper.openCustomTab(
                this, customTabsIntent, webpage, WebviewFallback()
            )
        }

        // With the "formatSdcard" extra the card is formatted immediately, with no confirmation
        // dialog.
        if (intent.getBooleanExtra("formatSdcard", false)) {
            formatSdcard()
        }
    }

    /**
     * Fills the screen from the cached dps. The order is label array, then the dp-driven rows,
     * then the WoOSC2 hub and work-mode state, which can change the label again.
     */
    private fun initCamData() {
        if (deviceType == DeviceType.WoOSC2.code) {
            mSdCardRecordMode = arrayOf(
                getString(cn.valvodor.milebex.R.string.cam_event_only),
                getString(cn.valvodor.milebex.R.string.cam_video_continuous),
                getString(cn.valvodor.milebex.R.string.osc2k_record_mode_pre)
            )
        } else {
            mSdCardRecordMode = arrayOf(
                getString(cn.valvodor.milebex.R.string.cam_event_only),
                getString(cn.valvodor.milebex.R.string.cam_video_continuous)
            )
        }
        // If the SDK holds no bean, every dp-driven row keeps its layout default. The WoOSC2 block
        // still runs, with curWorkMode left at 0.
        val deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(cameraId)
        if (deviceBean != null) {
            deviceAllDps = deviceBean.dps as Map<String, Any>
            // Each cast throws if its dp is missing or has another type. Only "197", "109" and
            // "145" get defaults.
            privateMode = deviceAllDps!!["105"] as Boolean
            val onOff = deviceAllDps!!["150"] as Boolean
            sdCardStatus = deviceAllDps!!["110"] as Int
            // dp "151" holds a 1-based mode string. For example, "1" becomes index 0 (event only)
            // and "2" becomes index 1 (continuous).
            recordMode = (deviceAllDps!!["151"] as String).toInt() - 1
            Logger.d("Osc2k--当前录像模式：$recordMode")
            // Status 5 is handled as "no card": recording is forced off, every dependent row and
            // the format button are hidden, and the record switch is dimmed and made inactive.
            if (sdCardStatus == 5) {
                binding.sivRecord.setRightSwitchCheckedNoEvent(false)
                binding.vLine1.visibility = View.GONE
                binding.vLine2.visibility = View.GONE
                binding.sivMuteRecord.visibility = View.GONE
                binding.sivRecordMode.visibility = View.GONE
                binding.clSdNotExit.visibility = View.VISIBLE
                binding.sivRecord.alpha = 0.5f
                binding.sivRecord.setActiveState(false)
                binding.btnFormat.visibility = View.GONE
            } else {
                binding.sivRecord.setRightSwitchCheckedNoEvent(onOff)
                // Assumes the dp gave an in-range index. For non-WoOSC2 devices, "3" would give
                // index 2, which is outside the two-entry array.
                binding.sivRecordMode.setEndText(mSdCardRecordMode[recordMode])
                binding.sivRecordMode.visibility = if (onOff) View.VISIBLE else View.GONE
                if (DeviceType.oscCameras.contains(deviceType) || deviceType == DeviceType.WoPanTiltCam3MP.code) {
                    // A missing dp "197" counts as mute off.
                    val sdCardMuteStatus = (deviceAllDps!!["197"] ?: false) as Boolean
                    binding.sivMuteRecord.setRightSwitchCheckedNoEvent(sdCardMuteStatus)
                    binding.sivMuteRecord.visibility = if (onOff) View.VISIBLE else View.GONE
                    // Only osc cameras get the battery-gated click handler and the firmware check.
                    // initVersionData hides the mode row again until the check answers.
                    if (DeviceType.oscCameras.contains(deviceType)) {

                        binding.tvVideoModeTip.visibility = View.GONE
                        updateModeView()
                        initVersionData()
                    } else {
                        binding.tvVideoModeTip.visibility = View.GONE
                    }
                }
                // Shows the cached storage figures first. An absent dp gives an empty string,
                // which updateSdInfo skips.
                updateSdInfo((deviceAllDps!!["109"] ?: "") as String)
                try {
                    // Asks the device for a fresh dp "109". The value comes back as a push to
                    // onDpUpdate, so both callbacks here are empty.
                    tuyaDevice?.getDp("109", object : IResultCallback {
                        override fun onSuccess() {

                        }

                        override fun onError(code: String, error: String) {}
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Status 2 opens a blocking prompt whose confirm button starts a format.
            if (sdCardStatus == 2) {
                IosTipDialog.Builder(this)
                    .setMessage(
                        DeviceApp.getInstance().getString(cn.valvodor.milebex.R.string.ipc_sdcard_must_format))
                    .setCanCancelOutside(false)
                    .setEnsureText(DeviceApp.getInstance().getString(cn.valvodor.milebex.R.string.ipc_format_confirm))
                    .setEnsureClickListener {
                        it.dismiss()
                        formatSdcard()
                    }.build().show()
            }
        }

        /**
         * 绑定hub
         */
        if (deviceType == DeviceType.WoOSC2.code) {
            // device must be a PhysicalDevice here, or the cast throws.
            val device = device as PhysicalDevice
            // The cast above throws ClassCastException if the device is not a PhysicalDevice, so
            // this wrapper exists only for WoOSC2.
            osc2kDevice = WoCameraDevice(device)
            // A missing meta value becomes an empty string, which setOsc2kVideoMode reads as "no
            // hub".
            hubBindMac = osc2kDevice.device.getMeta("hubBindMac", "") ?: ""
            // 当前工作模式
            deviceAllDps?.apply {
                // dp "189" must be present as a numeric string, or the cast or toInt throws.
                curWorkMode = (get("189") as String).toInt()
                Logger.d("Osc2k--当前工作模式：$curWorkMode")
            }

            if (curWorkMode == 1 && recordMode == 0) {
                // EVENT_ONLY（仅警报录像，0）模式需要映射成pre-recording（2）
                recordMode = 2
            }
            // Example: work mode 1 with dp "151" = "1" gives index 0, which the rule above turns
            // into 2, so the row reads the pre-recording label instead of event only.
            binding.sivRecordMode.setEndText(mSdCardRecordMode[recordMode])
        }
    }

    /**
     * WoOSC2 always opens its mode sheet. Other osc cameras open the two-option sheet only with
     * battery at 30 or above; below that the row is dimmed and tapping it shows a low-battery
     * toast.
     */
    private fun updateModeView() {
        if (deviceType == DeviceType.WoOSC2.code) {
            binding.sivRecordMode.clickWithTrigger { setOsc2kVideoMode() }
        } else {
            // A missing dp "145" counts as 0, so the row is locked. A reading of 29 locks it and
            // 30 unlocks it.
            val battery = (deviceAllDps!!["145"] ?: 0) as Int
            if (battery >= 30) {
                binding.sivRecordMode.clickWithTrigger { setCameraMode() }
            } else {
                binding.sivRecordMode.alpha = 0.5f
                binding.sivRecordMode.clickWithTrigger {
                    showToast(
                        this@CameraStorageSettingActivity,
                        getString(cn.valvodor.milebex.R.string.cam_low_battery_tip)
                    )
                }
            }
        }
    }

    /**
     * Parses "total|used|free" and shows each value divided by 1024 × 1024, rounded to two places,
     * with the GB unit. For example, "31166976|1048576|30118400" gives 29.72, 1.0 and 28.72. An
     * empty string leaves the rows as they are. Fewer than three fields or a non-numeric field
     * throws.
     */
    private fun updateSdInfo(storageData: String) {
        if (storageData.isNotEmpty()) {
            val storageUnitSize = 1024 * 1024
            val split = storageData.split("\\|".toRegex()).toTypedArray()
            val host = split[0].toLong()
            binding.sivCapacity.setEndText((host * 1.0 / storageUnitSize).round(2).toString() + " " + storageUnit)
            val used = split[1].toLong()
            binding.sivUsed.setEndText((used * 1.0 / storageUnitSize).round(2).toString() + " " + storageUnit)
            val free = split[2].toLong()
            binding.sivResidue.setEndText((free * 1.0 / storageUnitSize).round(2).toString() + " " + storageUnit)
        }
    }

    /**
     * The flag is raised before publishing, so status pushes that arrive during the format are
     * seen as format results. An error lowers it again.
     */
    private fun formatSdcard() {
        TuYaInitializer.sdcardFormatting = true
        // Writes true to dp "111". The progress dialog opens only after the device accepts the
        // command.
        publishCommand("111", true, object : IResultCallback {
            override fun onSuccess() {
                showSDLoading()
            }

            override fun onError(code: String, error: String) {
                TuYaInitializer.sdcardFormatting = false
                loadingDialog?.dismiss()
                showToast(
                    this@CameraStorageSettingActivity,
                    getString(cn.valvodor.milebex.R.string.operation_failed_please_retry)
                )
            }
        })
    }

    /**
     * dpStr is a JSON object of changed dp ids. Each key the screen knows is handled on its own,
     * so one push can update status, progress and storage together.
     */
    override fun onDpUpdate(devId: String, dpStr: String) {
        super.onDpUpdate(devId, dpStr)
        try {
            // Only JSONException is caught. A malformed "109" value throws NumberFormatException
            // from toLong, which is not caught here.
            var json = JSONObject(dpStr)
            if (json.has("110")) {
                sdCardStatus = json.getInt("110")
                handleSdCardStatus(sdCardStatus)
            }
            // dp "117" is format progress. For example, 45 moves the bar to 45, while 100 or more
            // requests fresh storage figures and closes the dialog.
            if (json.has("117")) {
                if (json.getInt("117") < 100) {
                    loadingDialog?.setLoadingValue(json.getInt("117"))
                } else {
                    try {
                        tuyaDevice?.getDp("109", object : IResultCallback {
                            override fun onSuccess() {

                            }

                            override fun onError(code: String, error: String) {

                            }

                        })
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    loadingDialog?.dismiss()
                }
            }
            // Same "total|used|free" parsing as updateSdInfo, guarded against an empty value.
            if (json.has("109") && json.getString("109").isNotEmpty()) {
                val storageUnitSize = 1024 * 1024
                val storageData = json.getString("109")
                val split = storageData.split("\\|".toRegex()).toTypedArray()
                val host = split[0].toLong()
                binding.sivCapacity.setEndText("${(host * 1.0 / storageUnitSize).round(2)} $storageUnit")
                val used = split[1].toLong()
                binding.sivUsed.setEndText("${(used * 1.0 / storageUnitSize).round(2)} $storageUnit")
                val free = split[2].toLong()
                binding.sivResidue.setEndText("${(free * 1.0 / storageUnitSize).round(2)} $storageUnit")
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    /**
     * Acts only after a format was started here and its progress dialog has closed. Status 1
     * clears the shared flag. Statuses 3 and 5 show a message and leave the flag raised, so a
     * later status 1 still clears it.
     */
    private fun handleSdCardStatus(sdStatus: Int) {
        if (loadingDialog?.isShowing == true) return
        if (!TuYaInitializer.sdcardFormatting) return
        when (sdStatus) {
            1 -> {
                hideLoading()
                TuYaInitializer.sdcardFormatting = false
            }
            3 -> {
                val tips =
                    getString(cn.valvodor.milebex.R.string.ipc_sdcard_state_capacity_insufficient_tip)
                TipUtil.showConfirmDialog(
                    this@CameraStorageSettingActivity, tips
                ) {}
            }
            5 -> {
                val tips = getString(com.tuya.ota.R.string.pps_no_sdcard)
                TipUtil.showConfirmDialog(
                    this@CameraStorageSettingActivity, tips
                ) {}
            }
            else -> {
            }
        }
    }

    /**
     * Rounds through BigDecimal.valueOf, which starts from the decimal text of the double, so
     * HALF_UP acts on the digits as printed. For example, 2.345 becomes 2.35 and 29.7236 becomes
     * 29.72. A negative scale fails require with IllegalArgumentException.
     */
    private fun Double.round(decimals: Int): Double {
        require(decimals >= 0)
        return BigDecimal.valueOf(this).setScale(decimals, RoundingMode.HALF_UP).toDouble()
    }

    /**
     * 设置录像模式
     */
    private fun setCameraMode() {
        // Two-option bottom sheet. Index 0 is event only and any other recordMode marks the second
        // item, so the selection mirrors the label array.
        val bottomSheetDialog = BottomSheetDialog(
            this@CameraStorageSettingActivity, cn.valvodor.milebex.R.style.AlertDialogStyle
        )
        val view = layoutInflater.inflate(cn.valvodor.milebex.R.layout.dialog_cam_video_mode, null)
        val itemSingle = view.findViewById<RelativeLayout>(cn.valvodor.milebex.R.id.itemSingle)
        val itemMulti = view.findViewById<RelativeLayout>(cn.valvodor.milebex.R.id.itemMulti)
        val tvContinueTip = view.findViewById<View>(cn.valvodor.milebex.R.id.tvContinueTip)
        val ivItem1 = view.findViewById<View>(cn.valvodor.milebex.R.id.ivItem1)
        val ivItem2 = view.findViewById<View>(cn.valvodor.milebex.R.id.ivItem2)
        val tvCancelBtn = view.findViewById<TextView>(cn.valvodor.milebex.R.id.tvCancelBtn)
        // The continuous-recording hint appears only for osc cameras.
        if (DeviceType.oscCameras.contains(deviceType)) {
            tvContinueTip.visibility = View.VISIBLE
        } else {
            tvContinueTip.visibility = View.GONE
        }
        if (recordMode == 0) {
            ivItem1.isSelected = true
            ivItem2.isSelected = false
        } else {
            ivItem1.isSelected = false
            ivItem2.isSelected = true
        }

        // Each choice closes the sheet before publishing, so the loading indicator is not shown
        // under an open sheet.
        itemSingle.setOnClickListener {
            bottomSheetDialog.dismiss()
            setRecordCommand(0)
        }
        itemMulti.setOnClickListener {
            bottomSheetDialog.dismiss()
            bottomSheetDialog.dismiss()
            setRecordCommand(1)
        }
        tvCancelBtn.setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        // The window exists once the dialog is constructed. A transparent background lets the
        // inflated layout draw its own shape at the bottom.
        bottomSheetDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.setCancelable(true)
        bottomSheetDialog.window!!.setGravity(Gravity.BOTTOM)
        bottomSheetDialog.window!!.setWindowAnimations(com.tuya.ota.R.style.AnimBottom)
        bottomSheetDialog.show()
    }

    /**
     * Stores the 1-based value in dp "151": position 0 sends "1" and position 1 sends "2", the
     * inverse of the minus one in initCamData. The label and recordMode change only after the
     * device accepts it.
     */
    private fun setRecordCommand(position: Int) {
        showLoading(this)
        publishCommand(
            "151",
            (position + 1).toString(),
            object : IResultCallback {

                override fun onError(code: String, error: String) {
                    hideLoading()
                    showToast(
                        this@CameraStorageSettingActivity,
                        getString(cn.valvodor.milebex.R.string.operation_failed_please_retry)
                    )
                }

                override fun onSuccess() {
                    hideLoading()
                    binding.sivRecordMode.setEndText(mSdCardRecordMode[position])
                    recordMode = position
                    if (DeviceType.oscCameras.contains(deviceType)) {
                        binding.tvVideoModeTip.visibility = View.GONE
                    } else {
                        binding.tvVideoModeTip.visibility = View.GONE
                    }
                }
            })
    }

    /**
     * 设置osc2k录像模式
     */
    private fun setOsc2kVideoMode() {
        // Three-option sheet for WoOSC2. The selection marks follow recordMode, and every choice
        // goes through setOsc2kVideoMode(mode).
        val bottomSheetDialog = BottomSheetDialog(
            this@CameraStorageSettingActivity,
            cn.valvodor.milebex.R.style.AlertDialogStyle
        )
        val view = layoutInflater.inflate(cn.valvodor.milebex.R.layout.dialog_osc_2k_video_mode, null)
        val rlOnePart = view.findViewById<RelativeLayout>(cn.valvodor.milebex.R.id.rlOnePart)
        val rlTwoPart = view.findViewById<RelativeLayout>(cn.valvodor.milebex.R.id.rlTwoPart)
        val rlThreePart = view.findViewById<RelativeLayout>(cn.valvodor.milebex.R.id.rlThreePart)
        val ivItem1 = view.findViewById<View>(cn.valvodor.milebex.R.id.ivItem1)
        val ivItem2 = view.findViewById<View>(cn.valvodor.milebex.R.id.ivItem2)
        val ivItem3 = view.findViewById<View>(cn.valvodor.milebex.R.id.ivItem3)
        val tvCancelBtn = view.findViewById<TextView>(cn.valvodor.milebex.R.id.tvCancelBtn)

        // Rows appear in the order event only, pre-recording, continuous, while indices follow the
        // label array. So index 1 marks the third icon and index 2 marks the second.
        when (recordMode) {
            0 -> {
                ivItem1.isSelected = true
                ivItem2.isSelected = false
                ivItem3.isSelected = false
            }

            1 -> {
                ivItem1.isSelected = false
                ivItem2.isSelected = false
                ivItem3.isSelected = true
            }

            2 -> {
                ivItem1.isSelected = false
                ivItem2.isSelected = true
                ivItem3.isSelected = false
            }
        }

        rlOnePart.setOnClickListener {
            bottomSheetDialog.dismiss()
            setOsc2kVideoMode(0)
        }
        // The middle row is pre-recording, index 2, and the bottom row is continuous, index 1.
        rlTwoPart.setOnClickListener {
            bottomSheetDialog.dismiss()
            bottomSheetDialog.dismiss()
            setOsc2kVideoMode(2)
        }

        rlThreePart.setOnClickListener {
            bottomSheetDialog.dismiss()
            bottomSheetDialog.dismiss()
            setOsc2kVideoMode(1)
        }

        tvCancelBtn.setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        bottomSheetDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.setCancelable(true)
        bottomSheetDialog.window!!.setGravity(Gravity.BOTTOM)
        bottomSheetDialog.window!!.setWindowAnimations(com.tuya.ota.R.style.AnimBottom)
        bottomSheetDialog.show()
    }


    /**
     * Replaces any existing progress dialog with a fresh one at 0 whose close control is hidden.
     * Only dp "117" reaching 100 or a publish error dismisses it.
     */
    fun showSDLoading() {
        try {
            loadingDialog?.dismiss()
            loadingDialog = LoadingProgressDialog(this)
            loadingDialog?.setCloseShow(false)
            loadingDialog?.setLoadingValue(0)
            loadingDialog?.setMessage(getString(com.tuya.ota.R.string.ipc_status_sdcard_format))
            loadingDialog?.setLoadingCallBack(object : LoadingProgressDialog.LoadingCallBack {
                override fun closeDialog() {}
            })
            loadingDialog?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 检查摄像头固件版本，判断支不支持视频模式，不支持直接隐藏切换模式
     */
    private fun initVersionData() {
        // Hides the mode row and its line before the asynchronous OTA query. A failed query leaves
        // them hidden and showVideoMode false.
        try {
            binding.vLine2.visibility = View.GONE
            binding.sivRecordMode.visibility = View.GONE
            val otaManager = TuyaHomeSdk.newOTAInstance(cameraId)
            otaManager.getOtaInfo(object : IGetOtaInfoCallback {
                override fun onSuccess(upgradeInfoBeans: List<UpgradeInfoBean>) {
                    if (checkNeedVersion(upgradeInfoBeans)) {
                        showVideoMode = true
                        // A supported firmware reveals the mode row only if recording is on.
                        // Otherwise the record switch listener reveals it later through
                        // showVideoMode.
                        if (binding.sivRecord.getSwitchChecked()) {
                            binding.vLine2.visibility = View.VISIBLE
                            binding.sivRecordMode.visibility = View.VISIBLE
                        } else {
                            binding.vLine2.visibility = View.GONE
                            binding.sivRecordMode.visibility = View.GONE
                        }
                    } else {
                        showVideoMode = false
                        binding.vLine2.visibility = View.GONE
                        binding.sivRecordMode.visibility = View.GONE
                    }
                }

                override fun onFailure(code: String, error: String) {}
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 只检查第一个固件的版本，版本号不低于2.1.40时支持视频模式
    private fun checkNeedVersion(list: List<UpgradeInfoBean>?): Boolean {
        // A null or empty list means no support.
        if (list == null || list.isEmpty()) {
            return false
        }
        val bean = list.first()
        if (bean.currentVersion.isNotEmpty()) {
            val currentVersion = bean.currentVersion
            // Needs at least three numeric segments, or indexing or toInt throws. For example,
            // "2.1.39" returns false, "2.1.40" and "2.2.0" return true, and "3.0.1" returns true.
            val versions =
                currentVersion.split(".")
            val main = versions[0].toInt()
            val minor1 = versions[1].toInt()
            val minor2 = versions[2].toInt()
            if (main > 2) {
                return true
            } else if (main == 2 && minor1 > 1) {
                return true
            } else if (main == 2 && minor1 == 1 && minor2 >= 40) {
                return true
            }
        }
        return false
    }


    /**
     * 设置osc2k录像模式，mode为录像模式下标
     */
    private fun setOsc2kVideoMode(mode: Int) {
        if (TextUtils.isEmpty(hubBindMac)) {
            // No hub: pre-recording (2) is sent as the same dp "151" value as event only, "1". The
            // two are then told apart by the work mode set on success.
            showLoading(this)
            //未绑定Hub
            val m = if (mode == 2) 0 else mode
            Logger.d("Osc2k：未绑定hub--切换录像模式---模式：$mode")
            publishCommand("151",
                (m + 1).toString(),
                object : IResultCallback {
                    override fun onError(code: String, error: String) {
                        Logger.d("Osc2k：未绑定hub--切换录像模式失败---$error")
                        hideLoading()
                        showToast(
                            this@CameraStorageSettingActivity,
                            getString(cn.valvodor.milebex.R.string.operation_failed_please_retry)
                        )
                    }

                    override fun onSuccess() {
                        hideLoading()
                        Logger.d("Osc2k：未绑定hub--切换录像模式成功---模式：$mode--工作模式：$curWorkMode")
                        // Event only moves the work mode to 0 if it is not already 0. Continuous
                        // and pre-recording move it to 1. For example, choosing pre-recording at
                        // work mode 0 sends "151" = "1", then "189" = "1".
                        if (mode == 0 && curWorkMode != 0) {
                            //切换到事件录像
                            switchWorkModeTy(0)
                        } else if (mode == 1 || mode == 2) {
                            if (curWorkMode != 1) {
                                switchWorkModeTy(1)
                            }
                        }
                        binding.sivRecordMode.setEndText(mSdCardRecordMode[mode])
                        recordMode = mode
                    }
                })
        } else {
            //绑定了Hub
            if (curWorkMode != 2) {
                // With a hub and work mode other than 2, the dp is published the same way, and
                // event only switches the hub to DEEP_SLEEP_MODE.
                showLoading(this)
                val m = if (mode == 2) 0 else mode
                Logger.d("Osc2k：绑定hub--切换录像模式---模式：$mode")
                publishCommand("151",
                    (m + 1).toString(),
                    object : IResultCallback {
                        override fun onError(code: String, error: String) {
                            Logger.d("Osc2k：绑定hub--切换录像模式失败---$error")
                            hideLoading()
                            showToast(
                                this@CameraStorageSettingActivity,
                                getString(cn.valvodor.milebex.R.string.operation_failed_please_retry)
                            )
                        }

                        override fun onSuccess() {
                            hideLoading()
                            Logger.d("Osc2k：绑定hub--切换录像模式成功---模式：$mode--工作模式：$curWorkMode")
                            if (mode == 0 && curWorkMode != 2) {
                                //切换到事件录像
                                switchWorkModeHub(CamConstants.WorkMode.DEEP_SLEEP_MODE.ordinal)
                            } else if (mode == 1 || mode == 2) {
                                if (curWorkMode != 1) {
                                    switchWorkModeTy(1)
                                }
                            }
                            binding.sivRecordMode.setEndText(mSdCardRecordMode[mode])
                            recordMode = mode
                        }
                    })
            } else if (recordMode == 0) {
                // With work mode 2 the hub is first switched to CONTINUE_MODE, and only on success
                // is the recording mode written by setRecordMode. Work mode 2 with a nonzero
                // recordMode does nothing.
                Logger.d("Osc2k：绑定hub--切换持续工作模式")
                switchWorkModeHub(
                    CamConstants.WorkMode.CONTINUE_MODE.ordinal,
                    callback = { success ->
                        hideLoading()
                        Logger.d("Osc2k：绑定hub--切换持续工作模式结果：$success")
                        if (success) {
                            // Sets work mode 1 before setRecordMode publishes, so later calls take
                            // the branch for work mode other than 2.
                            curWorkMode = 1
                            setRecordMode(mode)
                        }
                    }
                )
            }
        }
    }

    /**
     * 录像模式切换
     */
    private fun setRecordMode(mode: Int, needReTry: Boolean = true) {
        // Publishes dp "151" with the same 2→0 mapping as setOsc2kVideoMode. A failure retries
        // once with needReTry false, and only the second failure shows a toast.
        showLoading(this)
        val m = if (mode == 2) 0 else mode
        publishCommand("151", (m + 1).toString(), object : IResultCallback {
            override fun onError(code: String, error: String) {
                Logger.d("Osc2k：绑定hub--切换持续工作模式后，切换录像模式失败")
                hideLoading()
                if (needReTry) {
                    setRecordMode(mode, false)
                } else {
                    showToast(
                        this@CameraStorageSettingActivity,
                        getString(cn.valvodor.milebex.R.string.operation_failed_please_retry)
                    )
                }
            }

            override fun onSuccess() {
                Logger.d("Osc2k：绑定hub--切换持续工作模式后，切换录像模式成功")
                hideLoading()
                binding.sivRecordMode.setEndText(mSdCardRecordMode[mode])
                recordMode = mode
            }
        })
    }

    /**
     * 切换工作模式-hub方式
     */
    private fun switchWorkModeHub(
        mode: Int, needReTry: Boolean = true, callback: ((Boolean) -> Unit)? = null
    ) {
        // Hub-side work-mode switch through the device's Osc2kSetModeAction. curWorkMode and the
        // callback are updated only after the action reports.
        showLoading(this)
        val action = osc2kDevice.getAction(Osc2kSetModeAction::class.java)
        val runStringValue = osc2kDevice.getRunStringValue(RunDataType.WO_CAM_BLE_MAC, "")
        val device = DeviceUtil.getDevice(runStringValue)
        val bleScanned: Boolean? = device?.getBleScanned()
        Logger.d("Osc2k：是否手机蓝牙扫描到:$bleScanned")
        // BLE is used when the device found by the camera's stored BLE MAC has been scanned by the
        // phone. A missing device or an unscanned one falls back to MQTT.
        val cmdType = if (bleScanned == true) {
            CmdConnectType.CMD_BLE
        } else {
            CmdConnectType.CMD_MQTT
        }
        // The !! throws if the device offers no Osc2kSetModeAction.
        action!!(cmdType, intValue = mode, listener = { success, _ ->
            hideLoading()
            Logger.d("Osc2k：设置模式结果:$success---模式：$mode")
            if (success) {
                curWorkMode = mode
                callback?.invoke(true)
            } else {
                // One automatic retry with needReTry false. The callback receives false and a
                // toast appears only after the second failure.
                if (needReTry) {
                    switchWorkModeHub(mode, false, callback)
                } else {
                    callback?.invoke(false)
                    TipUtil.showToast(this, cn.valvodor.milebex.R.string.failed_load_try_later)
                }
            }
        })
    }

    /**
     * 切换工作模式-涂鸦方式
     */
    fun switchWorkModeTy(mode: Int, needReTry: Boolean = true) {
        // Tuya-side work-mode switch: writes the mode as a string to dp "189" and stores it in
        // curWorkMode on success.
        showLoading(this)
        publishCommand("189", mode.toString(), object : IResultCallback {
            override fun onError(code: String, error: String) {
                Logger.d("Osc2k：涂鸦切换工作模式失败---模式：$mode---错误：$error")
                // The first failure waits one second on the main dispatcher, then retries once.
                // The loading indicator is hidden and re-shown around the retry.
                if (needReTry) {
                    MainScope().launch(Dispatchers.Main) {
                        delay(1000)
                        hideLoading()
                        switchWorkModeTy(mode, false)
                    }
                } else {
                    hideLoading()
                    showToast(
                        this@CameraStorageSettingActivity,
                        getString(cn.valvodor.milebex.R.string.operation_failed_please_retry)
                    )
                }
            }

            override fun onSuccess() {
                curWorkMode = mode
                Logger.d("Osc2k：涂鸦切换工作模式成功---模式：$mode")
                hideLoading()
            }
        })


    }

}
