/*
 * Builds the basic settings screen for a camera: a custom top bar plus rows for the indicator
 * light, night vision, video, two-way talk volume and mode, alarm, calibration and power mode,
 * each wired to send a Tuya data point or open another page. setup runs initView, initCamData,
 * initViewShow and initVersionData in that order. initView must come first because it fills the
 * lateinit mTalkMode and mIRmMode arrays that initCamData indexes, and the later two steps
 * override visibility that initCamData set. Current values come from the cached device bean's dps
 * at start and are refreshed by onDpUpdate whenever the device reports a change. Most commands
 * leave their success callback empty, so the loading shown before a publish is cleared in
 * onDpUpdate, or in the error callback on failure.
 */
package com.valvodor.device.impl.camshare.activity

import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.showToast
import com.valvodor.common.net.BizStatus
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.dialog.IosTipDialog
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityBatteryCamBaseFunctionBinding
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.impl.camera.ui.TuyaCameraBaseActivity
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.valvodor.device.impl.camshare.view.CamIntercomVoiceDialog
import com.valvodor.device.repo.DeviceRepo
import com.tuya.smart.android.device.bean.UpgradeInfoBean
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.jsbridge.utils.SharedPreferencesUtil
import com.tuya.smart.sdk.api.IGetOtaInfoCallback
import com.tuya.smart.sdk.api.IResultCallback
import kotlinx.coroutines.launch
import org.json.JSONObject
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.deviceCamBaseFunction)
open class CamBaseFunctionActivity : TuyaCameraBaseActivity<ActivityBatteryCamBaseFunctionBinding>() {

    /**
     * Labels for the two-way talk mode, indexed by mode minus one: mode 1 uses index 0 and mode 2
     * uses index 1. Both arrays are filled in initView and must not be read before it runs.
     */
    private lateinit var mTalkMode: Array<String>
    /**
     * Night-vision labels indexed directly by the dp 108 value, so the string "2" selects the
     * third entry.
     */
    private lateinit var mIRmMode: Array<String>

    /**
     * Index 0 is battery mode and index 1 is wired mode. This is the same mapping setWorkMode uses
     * for curWorkMode, and it is the index the sheet sends as dp 189.
     */
    private val workModeList by lazy { listOf(getString(R.string.cam_battery_mode), getString(R.string.cam_wired_mode)) }

    /**
     * Last known night-vision index, also used as the checked item when the night-mode sheet
     * opens.
     */
    private var irModeIndex = 0
    /**
     * Holds the raw dp 160 volume for most cameras. For WoPanTiltCam, updateVolumeInfo replaces it
     * with a preset index from 0 to 2 into volumePresets, which is what showPtcVolumeDialog passes
     * as the checked item.
     */
    private var curVoiceValue = 0

    /**
     * Ordered high, mid, low so that each list position matches volumeHighIndex, volumeMidIndex
     * and volumeLowIndex.
     */
    private val volumePresets by lazy {
        listOf(getString(R.string.str_other_wind_rate_high),
                getString(R.string.str_other_wind_rate_mid),
                getString(R.string.str_other_wind_rate_low))
    }

    /**
     * Volume levels sent as dp 160 for WoPanTiltCam. Only these three values map back to a preset;
     * any other reported value is reset to MIDDLE.
     */
    private val MIN = 4
    private val MIDDLE = 7
    private val MAX = 10


    private var volumeHighIndex = 0
    private val volumeMidIndex = 1
    private val volumeLowIndex = 2

    /**
     * Set from dp 105 in initCamData. While true, the night mode, video, talk value, talk mode and
     * calibrate rows are dimmed and their handlers stop early with a tip.
     */
    private var privateMode = false
    /**
     * Current work mode index from dp 189, compared against the sheet choice so that picking the
     * already active mode sends nothing.
     */
    var curWorkMode = 0

    override fun needGetHomeDetail() = false

    /**
     * Builds a top bar with a centered bold title, a back button and a hidden right text, then
     * runs the init steps. initView builds the same views again but adds the back and right views
     * only when their ids are not already in the top bar, so the ones added here are kept.
     */
    override fun setup() {
        super.setup()
        val topbar = binding.topbar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.ipc_basic_feature_list)
        titleView.visibility = View.VISIBLE
        // The title is capped at 60 percent of the screen width and ends with an ellipsis on one
        // line, for example 648 px on a 1080 px wide screen.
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
        val rightText = QMUIAlphaTextView(this)
        rightText.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightText.text = ""
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        topbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)
        // Status bar tinting is wrapped so that an exception from it is only printed and the rest
        // of setup still runs.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightText, topbar)
        initView()
        initCamData()
        initViewShow()
        initVersionData()
        ShareCamUtil.oscWakeUp(device)
    }

    override fun onTuyaInitData(devId: String, dps: Map<String, Any>) {
    }

    //初始化视图
    private fun initView() {
        // Rebuilds the top bar views, fills the label arrays and attaches click handlers to every
        // row. The handlers read privateMode, the device type and the index fields at click time,
        // so they reflect values that initCamData and onDpUpdate set later.
        val topbar = binding.topbar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.ipc_basic_feature_list)
        titleView.visibility = View.VISIBLE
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
        // The findViewById guard avoids adding a second view with the same id when setup has
        // already added one.
        if (topbar.findViewById<View>(R.id.left_back_icon) == null) topbar.addLeftView(backButton, R.id.left_back_icon)
        val rightText = QMUIAlphaTextView(this)
        rightText.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightText.text = ""
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        if (topbar.findViewById<View>(R.id.top_bar_right_text) == null) topbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightText, topbar)
        mTalkMode = arrayOf(getString(R.string.ipc_basic_talkmode_one), getString(R.string.ipc_basic_talkmode_two))
        mIRmMode = arrayOf(getString(R.string.ipc_basic_night_vision_auto), getString(R.string.ipc_basic_night_vision_off), getString(R.string.ipc_basic_night_vision_on))
        // Sends the new switch state as dp 101. On error, the switch is set back to the opposite
        // of the requested state and a retry toast is shown.
        binding.sivIndicator.setOnCheckedChangeListener { _, isChecked ->
            showLoading(this@CamBaseFunctionActivity)
            publishCommand("101", isChecked, object : IResultCallback {
                override fun onError(code: String, error: String) {
                    hideLoading()
                    showToast(getString(R.string.operation_failed_please_retry))
                    binding.sivIndicator.setRightSwitchCheckedNoEvent(!isChecked)
                }

                override fun onSuccess() {
                }

            })
        }
        binding.sivNightMode.setOnClickListener {
            if (privateMode) {
                showToast(getString(R.string.cam_turn_off_privacy_tip))
                return@setOnClickListener
            }
            // OSC cameras handle night mode on a separate page. The others get an inline sheet
            // listing mIRmMode with the current irModeIndex checked.
            if (DeviceType.oscCameras.contains(device?.devType)) {
                toOperatePage("/device/deviceCamNightMode")
            } else {
                val builder: QMUIBottomSheet.BottomListSheetBuilder = QMUIBottomSheet.BottomListSheetBuilder(this, true)
                        .setTitle(getString(R.string.cam_night_mode))
                mIRmMode.forEach {
                    builder.addItem(it)
                }
                // The chosen index is stored and sent as a string, so picking the third item sends
                // "2" for dp 108. The sheet closes right after the send without waiting for the
                // result.
                builder.setCheckedIndex(irModeIndex).setOnSheetItemClickListener { dialog, _, index, _ ->
                    irModeIndex = index
                    showLoading(this@CamBaseFunctionActivity)
                    publishCommand("108", index.toString(), object : IResultCallback {
                        override fun onError(code: String, error: String) {
                            hideLoading()
                            showToast(getString(R.string.operation_failed_please_retry))
                        }

                        override fun onSuccess() {
                        }

                    })
                    dialog.dismiss()
                }.build().show()
            }
        }
        binding.sivVideoShow.setOnClickListener {
            if (privateMode) {
                showToast(getString(R.string.cam_turn_off_privacy_tip))
                return@setOnClickListener
            }
            toOperatePage("/device/deviceCameraVideoSettings")
        }
        //双向语音大小
        binding.sivTalkValue.setOnClickListener {
            if (privateMode) {
                showToast(getString(R.string.cam_turn_off_privacy_tip))
                return@setOnClickListener
            }
            // WoPanTiltCam uses the three-preset sheet, while other cameras use
            // CamIntercomVoiceDialog with the raw value.
            if (device?.devType == DeviceType.WoPanTiltCam.code) {
                showPtcVolumeDialog()
            } else showVoiceValueDialog()
        }
        // Unlike the rows around it, the alarm page opens without checking privateMode.
        binding.sivAlarm.setOnClickListener {
            toOperatePage("/device/deviceCamWarn")
        }
        //双向语音模式
        binding.sivTalkMode.clickWithTrigger(400) {
            if (privateMode) {
                showToast(getString(R.string.cam_turn_off_privacy_tip))
                return@clickWithTrigger
            }
            setTalkMode()
        }
        //校准
        binding.sivCalibrate.setOnClickListener {
            if (privateMode) {
                showToast(getString(R.string.cam_turn_off_privacy_tip))
                return@setOnClickListener
            }
            // The confirm dialog cannot be dismissed by tapping outside. Pressing OK closes it and
            // sends true as dp 132, reporting the result with showMessage rather than a toast.
            IosTipDialog.Builder(this)
                    .setTitle(getString(R.string.pan_tilt_calibrate))
                    .setMessage(getString(R.string.cam_setting_calibra_time))
                    .setCanCancelOutside(false)
                    .setEnsureText(getString(R.string.ok_ok))
                    .setEnsureClickListener { dialog ->
                        dialog.dismiss()
                        publishCommand("132", true, object : IResultCallback {
                            override fun onSuccess() {
                                showMessage(getString(R.string.text_bingo))
                            }

                            override fun onError(code: String?, error: String?) {
                                showMessage(error ?: getString(R.string.something_wrong))
                            }
                        })
                    }
                    .build()
                    .show()
        }
    }

    //双向语音模式设置
    private fun setTalkMode() {
        // Shows a bottom sheet with single-call and multi-call items. The marked item comes from
        // the device's intercomMode meta with a default of 1, forced to 2 for OSC cameras. Only a
        // stored value of exactly 1 marks the single item; null or any other value marks the multi
        // item. Choosing an item closes the sheet and calls updateCamTalkMode with 1 or 2.
        val dialog = BottomSheetDialog(this, R.style.AlertDialogStyle)
        val view = layoutInflater.inflate(R.layout.dialog_camera_talk_mode, null)
        val itemSingle = view.findViewById<RelativeLayout>(R.id.itemSingle)
        val itemMulti = view.findViewById<RelativeLayout>(R.id.itemMulti)
        val ivItem1 = view.findViewById<View>(R.id.ivItem1)
        val ivItem2 = view.findViewById<View>(R.id.ivItem2)
        val tvCancelBtn = view.findViewById<TextView>(R.id.tvCancelBtn)
        var oneKnowMultiCallMode = (device as PhysicalDevice).getMeta<Int>("intercomMode", 1)

        if (DeviceType.oscCameras.contains((device as PhysicalDevice).deviceType)) {
            oneKnowMultiCallMode = 2
        }
        if (oneKnowMultiCallMode == null || oneKnowMultiCallMode != 1) {
            ivItem1.isSelected = false
            ivItem2.isSelected = true
        } else {
            ivItem1.isSelected = true
            ivItem2.isSelected = false
        }

        itemSingle.setOnClickListener { //是否是一键多呼模式  1:关闭一键多呼模式 2:开启一键多呼模式
            dialog.dismiss()
            updateCamTalkMode(1)
        }

        itemMulti.setOnClickListener { //是否是一键多呼模式  1:关闭一键多呼模式 2:开启一键多呼模式
            dialog.dismiss()
            updateCamTalkMode(2)
        }

        tvCancelBtn.setOnClickListener { dialog.dismiss() }
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setContentView(view)
        dialog.setCancelable(true)
        val window = dialog.window!!
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.AnimBottom)
        dialog.show()
    }

    //修改双向语音模式
    private fun updateCamTalkMode(talkMode: Int) {
        // Saves the mode through DeviceRepo.updateDeviceV3 rather than a dp, passing one
        // DeviceInfo keyed by the device's uniqueId. Only when that returns BizStatus.success.code
        // does local state change, in three places: the intercomMode meta, the row text
        // (mTalkMode[talkMode - 1]) and a callmode int in SharedPreferencesUtil scoped to
        // cameraId. Any other result leaves all three unchanged and shows an error toast.
        showLoading(this@CamBaseFunctionActivity)
        // Runs in lifecycleScope, so the coroutine is cancelled with the activity and the suspend
        // call happens inside it.
        lifecycleScope.launch {
            val list = listOf(
                DeviceInfo(deviceMac = device!!.uniqueId(), intercomMode = talkMode)
            )
            val updateResult = DeviceRepo.updateDeviceV3(list)
            if (updateResult == BizStatus.success.code) {
                hideLoading()
                (device as PhysicalDevice).setMeta("intercomMode", talkMode)
                binding.sivTalkMode.setEndText(mTalkMode[talkMode - 1])
                //保存设备本地双向对讲模式
                SharedPreferencesUtil(this@CamBaseFunctionActivity, cameraId).putIntValue("callmode", talkMode)
            } else {
                hideLoading()
                showToast(R.string.something_wrong)
            }
        }
    }

    /**
     * Snapshot of the device bean's dps. It stays null when the SDK has no bean for cameraId,
     * which initCamData checks at its end.
     */
    private var deviceAllDps: Map<String, Any>? = null

    /**
     * Reads the cached dps once and sets every row from them. Several casts assume a dp is present
     * with a given type: 101 and 105 as Boolean, and 108 as a numeric string for non-OSC cameras.
     * Other dps are checked first: 189 and 160 only set values when present, and 145 defaults to
     * 0.
     */
    private fun initCamData() {
        TuyaHomeSdk.getDataInstance().getDeviceBean(cameraId)?.let { deviceBean ->
            deviceAllDps = deviceBean.dps as Map<String, Any>
            val dpLight = deviceAllDps!!["101"] as Boolean
            binding.sivIndicator.setRightSwitchCheckedNoEvent(dpLight)
            // Only WoBatteryCam with dp 189 shows the work mode row text. WoOSC2 keeps curWorkMode
            // when 189 is missing and swaps the row for clEnergyPart, and every other type hides
            // the row.
            if (device?.devType == DeviceType.WoBatteryCam.code && deviceAllDps!!["189"] != null) {
                curWorkMode = (deviceAllDps!!["189"] as String).toInt()
                setWorkMode()
            } else if (device?.devType == DeviceType.WoOSC2.code) {
                curWorkMode = (deviceAllDps!!["189"] as String?)?.toInt() ?: curWorkMode
                binding.sivWorkMode.visibility = View.GONE
                binding.clEnergyPart.visibility = View.VISIBLE
            } else {
                binding.sivWorkMode.visibility = View.GONE
            }
            // When dp 160 is absent, the talk value row is hidden. For WoPanTiltCam the value goes
            // through updateVolumeInfo, so the row shows a preset name instead of a number.
            if (deviceAllDps!!["160"] != null) {
                curVoiceValue = deviceAllDps!!["160"] as Int
                if (device?.devType == DeviceType.WoPanTiltCam.code) {
                    updateVolumeInfo(curVoiceValue)
                } else binding.sivTalkValue.setEndText(curVoiceValue.toString())
            } else {
                binding.sivTalkValue.visibility = View.GONE
            }
            privateMode = deviceAllDps!!["105"] as Boolean
            if (privateMode) {
                binding.sivNightMode.alpha = 0.5f
                binding.sivVideoShow.alpha = 0.5f
                binding.sivTalkMode.alpha = 0.5f
                binding.sivTalkValue.alpha = 0.5f
                binding.sivCalibrate.alpha = 0.5f
            } else {
                binding.sivNightMode.alpha = 1f
                binding.sivVideoShow.alpha = 1f
                binding.sivTalkMode.alpha = 1f
                binding.sivTalkValue.alpha = 1f
                binding.sivCalibrate.alpha = 1f
            }
            // OSC cameras show the alarm row and hide talk mode and calibrate. Other cameras get
            // the intercom mode text and the night-vision text instead.
            if (DeviceType.oscCameras.contains(device?.devType)) {
                binding.sivAlarm.visibility = View.VISIBLE
                binding.sivTalkMode.visibility = View.GONE
                binding.sivCalibrate.visibility = View.GONE

            } else {
                binding.sivAlarm.visibility = View.GONE
                binding.sivTalkMode.visibility = View.VISIBLE
                binding.sivCalibrate.visibility = View.VISIBLE
                //1 单呼模式  2 一键多呼模式
                var oneKnowMultiCallMode = (device as PhysicalDevice).getMeta<Int>("intercomMode", 1)

                if (DeviceType.oscCameras.contains((device as PhysicalDevice).deviceType)) {
                    oneKnowMultiCallMode = 2
                }
                if (oneKnowMultiCallMode != null) {
                    binding.sivTalkMode.setEndText(mTalkMode[oneKnowMultiCallMode - 1])
                }
                //0->自动；1->白天模式；2->夜间模式
                irModeIndex = (deviceAllDps!!["108"] as String).toInt()
                binding.sivNightMode.setEndText(mIRmMode[irModeIndex])
            }

            //工作模式
            val energyCode = deviceAllDps!!["145"] as Int? ?: 0
            if (energyCode >= 0) {
                binding.sivWorkMode.setOnClickListener {
                    showWorkMode(getString(R.string.cam_power_mode), workModeList, curWorkMode) {
                        // Choosing the mode already active returns without sending. Otherwise the
                        // index is sent as a string for dp 189, and curWorkMode changes only when
                        // onDpUpdate receives 189 back.
                        if (curWorkMode == it) return@showWorkMode
                        showLoading(this@CamBaseFunctionActivity)
                        publishCommand("189", it.toString(), object : IResultCallback {
                            override fun onError(code: String, error: String) {
                                hideLoading()
                                showToast(getString(R.string.operation_failed_please_retry))
                            }

                            override fun onSuccess() {
                            }
                        })
                    }
                }
            } else {
                binding.sivWorkMode.alpha = 0.5f
                binding.sivWorkMode.setOnClickListener {
                    showToast(getString(R.string.cam_low_battery_tip))
                }
            }
        }
        // Assigned only when no device bean was found, so the listeners set in the dps block
        // are kept.
        if (deviceAllDps == null) binding.sivWorkMode.setOnClickListener {
            showWorkMode(getString(R.string.cam_power_mode), workModeList, curWorkMode) {
                if (curWorkMode == it) return@showWorkMode
                showLoading(this@CamBaseFunctionActivity)
                publishCommand("189", it.toString(), object : IResultCallback {
                    override fun onError(code: String, error: String) {
                        hideLoading()
                        showToast(getString(R.string.operation_failed_please_retry))
                    }

                    override fun onSuccess() {
                    }
                })
            }
        }
    }

    /**
     * Maps curWorkMode 0 to the battery text and any other value to the wired text, so 1 or 2 both
     * show wired.
     */
    private fun setWorkMode() {
        binding.sivWorkMode.setEndText(if (curWorkMode == 0) getString(R.string.cam_battery_mode) else getString(R.string.cam_wired_mode))
    }

    /**
     * Runs after initCamData, so hiding calibrate for WoCamera here overrides the visible state
     * set there.
     */
    private fun initViewShow() {
        if (device?.devType == DeviceType.WoCamera.code) {
            binding.sivCalibrate.visibility = View.GONE
        }
    }

    /**
     * Parses each reported dp change as JSON and updates only the keys present. The hideLoading at
     * the start is what ends the loading shown by most publishCommand calls, because their success
     * callbacks are empty. Values are cast the same way as in initCamData: 101 as Boolean, 189 and
     * 108 as strings, and 160 as Int.
     */
    override fun onDpUpdate(devId: String, dpStr: String) {
        hideLoading()
        val json = JSONObject(dpStr)
        //灯光指示灯开关
        if (json.has("101")) {
            val value = json.get("101") as Boolean
            binding.sivIndicator.setRightSwitchCheckedNoEvent(value)
        }
        //工作模式
        if (json.has("189")) {
            curWorkMode = (json["189"] as String).toInt()
            setWorkMode()
        }
        //双向语音大小
        if (json.has("160")) {
            curVoiceValue = json["160"] as Int
            if (device?.devType == DeviceType.WoPanTiltCam.code) {
                updateVolumeInfo(curVoiceValue)
            } else binding.sivTalkValue.setEndText(curVoiceValue.toString())
        }
        //夜视功能
        if (json.has("108") && !DeviceType.oscCameras.contains(device?.devType)) {
            irModeIndex = (json["108"] as String).toInt()
            binding.sivNightMode.setEndText(mIRmMode[irModeIndex])
        }
    }

    /**
     * Builds a list sheet with a cancel button, the given items and selectIndex checked. Tapping
     * an item passes its index to onClick and then dismisses the sheet.
     */
    private fun showWorkMode(title: String, list: List<String>, selectIndex: Int, onClick: (index: Int) -> Unit) {
        QMUIBottomSheet
                .BottomListSheetBuilder(this, true)
                .setTitle(title)
                .setAddCancelBtn(true)
                .setNeedRightMark(false)
                .setCancelText(getString(R.string.str_cancel))
                .also { b ->
                    list.forEach { b.addItem(it) }
                    b.setCheckedIndex(selectIndex)
                    b.setNeedRightMark(true)
                    b.setOnSheetItemClickListener { dialog, _, index, _ ->
                        onClick(index)
                        dialog.dismiss()
                    }.build().show()
                }
    }

    /**
     * Opens CamIntercomVoiceDialog preset to curVoiceValue. The value it returns is stored right
     * away and sent as dp 160, before the device confirms it.
     */
    private fun showVoiceValueDialog() {
        val curValueDialog = CamIntercomVoiceDialog(this, object : CamIntercomVoiceDialog.VoiceValueCallBack {
            override fun voiceValue(value: Int) {
                curVoiceValue = value
                showLoading(this@CamBaseFunctionActivity)
                publishCommand("160", value, object : IResultCallback {
                    override fun onError(code: String, error: String) {
                        hideLoading()
                        showToast(getString(R.string.operation_failed_please_retry))
                    }

                    override fun onSuccess() {
                    }

                })
            }
        })
        curValueDialog.setCurVoiceValue(curVoiceValue)
        curValueDialog.show()
    }

    private fun showPtcVolumeDialog() {
        // Converts the picked preset to a level: index 0 sends MAX 10, index 1 sends MIDDLE 7 and
        // index 2 sends MIN 4. Because value starts at MIDDLE, any other index also sends 7.
        // curVoiceValue is not changed here; it updates when onDpUpdate receives dp 160 and maps
        // it back through updateVolumeInfo.
        TipUtil.showBottomList(this, getString(R.string.pan_tilt_volume_setting), volumePresets, curVoiceValue, false, { i ->
            var value = MIDDLE
            when (i) {
                volumeHighIndex -> value = MAX
                volumeMidIndex -> value = MIDDLE
                volumeLowIndex -> value = MIN
            }
            showLoading(this@CamBaseFunctionActivity)
            publishCommand("160", value, object : IResultCallback {
                override fun onSuccess() {
                }

                override fun onError(code: String, error: String) {
                    hideLoading()
                    showToast(getString(R.string.operation_failed_please_retry))
                }
            })
        })
    }

    /**
     * Turns a reported level into a preset index, for example 7 becomes 1 and shows
     * volumePresets[1]. Any level other than 4, 7 or 10, such as 5, is overwritten on the device
     * by publishing MIDDLE and shown as the mid preset.
     */
    private fun updateVolumeInfo(volume: Int) {
        when (volume) {
            MIN -> curVoiceValue = volumeLowIndex
            MIDDLE -> curVoiceValue = volumeMidIndex
            MAX -> curVoiceValue = volumeHighIndex
            else -> {
                publishCommand("160", MIDDLE)
                curVoiceValue = volumeMidIndex
            }
        }
        binding.sivTalkValue.setEndText(volumePresets[curVoiceValue])
    }

    /**
     * Applies only to WoBatteryCam. The alarm row is hidden first and shown only after the OTA
     * query succeeds, checkNeedVersion returns true and bleVersion is at least 10. On failure the
     * row stays hidden, and exceptions thrown while starting the query are printed and ignored.
     */
    private fun initVersionData() {
        try {
            if (device?.devType != DeviceType.WoBatteryCam.code) return
            binding.sivAlarm.visibility = View.GONE
            TuyaHomeSdk.newOTAInstance(cameraId).getOtaInfo(object : IGetOtaInfoCallback {
                override fun onSuccess(upgradeInfoBeans: List<UpgradeInfoBean>) {
                    val isNeedVersion = checkNeedVersion(upgradeInfoBeans)
                    val bleVersion = (device as PhysicalDevice).bleVersion
                    if (isNeedVersion && bleVersion >= 10) {
                        binding.sivAlarm.visibility = View.VISIBLE
                    } else {
                        binding.sivAlarm.visibility = View.GONE
                    }
                }

                override fun onFailure(code: String, error: String) {
                }

            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Only the first upgrade info entry is checked
    private fun checkNeedVersion(list: List<UpgradeInfoBean>?): Boolean {
        // Reads the entry's currentVersion as dotted major, minor and patch integers and returns
        // true for 2.1.19 or newer. For example, 3.0.0, 2.2.0 and 2.1.19 pass, while 2.1.18 fails.
        // An empty version string returns false.
        if (list.isNullOrEmpty()) return false
        val info = list.first()
        val currentVersion = info.currentVersion
        if (currentVersion.isNotEmpty()) {
            val arr = currentVersion.split(".")
            val versionOne = arr[0].toInt()
            val versionTwo = arr[1].toInt()
            val versionThree = arr[2].toInt()
            if (versionOne > 2) {
                return true
            } else if (versionOne == 2 && versionTwo > 1) {
                return true
            } else if (versionOne == 2 && versionTwo == 1 && versionThree >= 19) {
                return true
            }
        }
        return false
    }

}
