/*
 * Shows and edits motion-detection settings for a camera: the motion switch, sensitivity, which
 * kinds of motion to detect, and the siren switch with its sound, volume and duration. It also
 * links to the region, schedule and detection-mode pages. Most settings travel together as one
 * JSON object, UTF-8 and hex-encoded, in data point "236". The activity reads that object from the
 * device's cached run value in initCamData and onResume. Each write sends a one-key JSON object
 * through publishCommand and shows a loading indicator; onDpUpdate hides it and redraws the
 * controls from what the device reports back, or the error callback hides it. setup fills the
 * labels, listeners and deviceAllDps that later steps read, so it must run first.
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
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.resIdToDrawable
import com.valvodor.common.ext.showToast
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.HexUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getGson
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityOscDetectionBinding
import com.valvodor.device.impl.camera.ui.TuyaCameraBaseActivity
import com.valvodor.device.impl.camshare.bean.CamUpdateType
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.valvodor.device.impl.camshare.view.CamSensitiveDialog
import com.valvodor.device.impl.camshare.view.CamVoiceValueDialog
import com.valvodor.device.impl.camshare.view.CamWarnVoiceDialog
import com.valvodor.device.impl.common.dialog.DeviceNotifyDialog
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.repo.data.NotifyDeviceAllResp
import com.valvodor.device.util.NotifyDeviceUtil
import com.tuya.smart.android.device.bean.UpgradeInfoBean
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.IGetOtaInfoCallback
import com.tuya.smart.sdk.api.IResultCallback
import kotlinx.coroutines.launch
import org.json.JSONObject
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

/**
 * Registered with ARouter under the detection-settings route so other screens can open it by path.
 * cameraId, device, binding, publishCommand and the loading helpers are not declared here and come
 * from TuyaCameraBaseActivity.
 */
@Route(path = RoutePath.deviceOscDetectionSettings)
class OscDetectionActivity : TuyaCameraBaseActivity<ActivityOscDetectionBinding>() {
    override val TAG = OscDetectionActivity::class.java.simpleName
    /**
     * Mirrors dp "125" and stays item_1 until initCamData or onDpUpdate reads the device value; it
     * is also handed to CamWarnVoiceDialog to preselect the current sound.
     */
    private var curVoiceType = "item_1"//提示音类型：item_1, item_2, item_3
    /**
     * Taken from alarm_volume, shown as a bare number and given to CamVoiceValueDialog as its
     * starting value.
     */
    private var curVoiceValue = 0//当前音量
    /**
     * Taken from alarm_time. showWarnVoiceSizeDialog maps 5, 10 and 30 to sheet rows 0, 1 and 2,
     * and any other value falls back to row 0.
     */
    private var curVoiceSize = 5//当前时长（5s 10s 30s）
    private lateinit var alarmVoiceTypeArray: Array<String>
    /**
     * Row labels for the duration sheet; their order must match the row-to-seconds mapping in
     * showWarnVoiceSizeDialog.
     */
    private lateinit var alarmVoiceSizeArray: Array<String>
    /**
     * Set once the user closes the top tip; nothing resets it, so every later checkTopTip call
     * keeps the tip hidden while this screen lives.
     */
    var isClosed: Boolean = false
    /**
     * Latest notification data fetched by getNotifyDevice. It is null until the first fetch
     * returns and is passed as-is to NotifyDeviceUtil.isShowTip.
     */
    var notifyDevice: NotifyDeviceAllResp? = null

    /**
     * All data points of the camera from the home data cache. initCamData assigns it only when the
     * device bean exists, which is why initVersionData checks isInitialized before reading "237".
     */
    private lateinit var deviceAllDps: Map<String, Any>
    /**
     * 0 means no value read yet. showSensitiveDialog turns the level into a zero-based dialog
     * position.
     */
    private var curSensitivity = 0//1:低  2：中  3：高
    /**
     * Compared with PhysicalDevice.wifiVersion in motionDetectionSwitch.
     */
    private val deteModeSupportVersion = 2120 //支持侦测模式的版本号

    /**
     * Builds the custom top bar, then runs init steps in order: labels, tip callbacks, listeners,
     * stored settings, firmware-dependent rows, a snapshot fetch and a wake-up call to the camera.
     */
    override fun setup() {
        super.setup()
        val topbar = binding.topbar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(com.tuya.ota.R.dimen.sp_16))
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.cam_move_setting)
        titleView.visibility = View.VISIBLE
        // The title is capped at 60% of the screen width and ellipsized on one line, so a long
        // string stops before the side buttons. For example, on a 1080 px wide screen it is cut at
        // 648 px.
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
        backButton.setOnClickListener { finish() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)

        val rightTextView = QMUIAlphaTextView(this)
        rightTextView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        // The right slot holds an empty, hidden text view whose click does nothing, so the
        // top_bar_right_text id is occupied without showing anything.
        rightTextView.text = ""
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener { }
        topbar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)
        // The colors come from another module's R class. The lookup is wrapped so a failure only
        // prints the stack trace and leaves the bar and status bar as they were.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Light mode gives dark status bar icons, which stay readable on the white background set
        // above.
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)

        alarmVoiceTypeArray = arrayOf(
            getString(R.string.cam_voice_type).plus("1"),
            getString(R.string.cam_voice_type).plus("2"),
            getString(R.string.cam_voice_type).plus("3")
        )
        // The order matches 5, 10 and 30 seconds as mapped in showWarnVoiceSizeDialog.
        alarmVoiceSizeArray = arrayOf("5s", "10s", "30s")
        initTopTip()
        initListener()
        // initCamData runs before initVersionData so deviceAllDps is normally set when the OTA
        // callback checks dp "237". That callback still guards with isInitialized, because
        // initCamData leaves the field unset when the device bean is missing.
        initCamData()
        initVersionData()
        fetchSnapshot()

        //唤醒
        ShareCamUtil.oscWakeUp(device)
    }

    /**
     * Rereads the cached custom-command map on each resume, so the detection-mode label reflects
     * changes stored on the device object while this screen was in the background. It then
     * refetches notification data for the tip.
     */
    override fun onResume() {
        super.onResume()
        val cusCommandDpJson = device?.getRunAnyValue(RunDataType.WO_CAM_CUS_COMMAND)
        if (cusCommandDpJson != null) {
            (cusCommandDpJson as HashMap<String, Any>?)?.let {
                // A map with only one key is not treated as the full settings object and is
                // skipped; initCamData applies the same size > 1 rule.
                if (it.size > 1) {
                    showDetectionMode(it)
                }
            }
        }
        getNotifyDevice()
    }

    private fun getNotifyDevice() {
        // Launched in lifecycleScope, so the fetch is cancelled with the activity and checkTopTip
        // runs on the main thread only after notifyDevice has been replaced.
        lifecycleScope.launch {
            val familyId = FamilyManager.getCurFamilyId()
            // Requires device to be set; the uniqueId identifies the camera within the current
            // family.
            notifyDevice = DeviceRepo.getNotifyDeviceAll(familyId, device!!.uniqueId())
            checkTopTip()
        }
    }

    /**
     * The "more" action opens DeviceNotifyDialog. Confirming refetches notification data, which
     * ends in checkTopTip. Cancelling only reevaluates the tip with the data already held.
     */
    private fun initTopTip() {
        binding.topTipViewCam.moreCallback = {
            DeviceNotifyDialog(this).apply {
                confirmListener = { this@OscDetectionActivity.getNotifyDevice() }
                cancelListener = { this@OscDetectionActivity.checkTopTip() }
                show()
            }
        }
        // Closing only sets the flag; from then on checkTopTip hides the tip.
        binding.topTipViewCam.closeCallback = {
            isClosed = true
        }
    }

    /**
     * 检测是否显示tip
     */
    private fun checkTopTip() {
        // Collects the notification type codes that are currently on, and only the motion switch
        // adds one. When the switch is off the list is empty, so the tip is hidden without asking
        // NotifyDeviceUtil.
        val motionDetection = mutableListOf<Int>()
        if (binding.sivMotionEnable.rightSwitchButton.isChecked) motionDetection.add(7001)

        if (isClosed || motionDetection.isEmpty()) {
            binding.topTipViewCam.visibility = View.GONE
        } else {
            binding.topTipViewCam.visibility = if (NotifyDeviceUtil.isShowTip(this, notifyDevice, motionDetection)) View.VISIBLE else View.GONE
        }
    }

    /**
     * Loads the stored settings into the controls without firing their listeners. Numbers are read
     * as Double, which is how Gson parses untyped JSON numbers; onDpUpdate stores such a map.
     * Missing keys default to 0.0.
     */
    private fun initCamData() {
        val homeBean = TuyaHomeSdk.getDataInstance().getDeviceBean(cameraId)
        if (homeBean != null) {
            deviceAllDps = homeBean.dps as Map<String, Any>

            val cusCommandDpJson = device?.getRunAnyValue(RunDataType.WO_CAM_CUS_COMMAND)
            if (cusCommandDpJson != null) {
                (cusCommandDpJson as HashMap<String, Any>?)?.let {
                    val size = it.size
                    if (size > 1) {
                        updateSensitivity(
                            (it["pir_motion_sensitive"] ?: 0.0).let { i -> i as Double }.toInt()
                        )
                        val motion_siren_switch = (it["motion_siren_switch"] ?: 0.0).let { i -> i as Double }
                        binding.sivDetectWarnSwitch.setRightSwitchCheckedNoEvent(motion_siren_switch.toInt() == 1)
                        // The siren switch is set silently and then detectionWarnSwitch shows or
                        // hides the sound, volume and duration rows to match.
                        detectionWarnSwitch(motion_siren_switch.toInt() == 1)

                        curVoiceValue = (it["alarm_volume"] ?: 0.0).let { i -> i as Double }.toInt()
                        binding.sivWarnVoiceValue.rightTextView.text = "$curVoiceValue"

                        curVoiceSize = (it["alarm_time"] ?: 0.0).let { i -> i as Double }.toInt()
                        binding.sivWarnVoiceSize.rightTextView.text = "${curVoiceSize}s"

                        // human_switch, pet_switch and perm_switch are optional. A missing key
                        // hides its row instead of defaulting, so a row appears only when the map
                        // carries its key.
                        if (it["human_switch"] != null) {
                            updatePeopleMove((it["human_switch"] as Double).toInt())
                        } else {
                            binding.sivPeopleMove.visibility = View.GONE
                        }

                        if (it["pet_switch"] != null) {
                            updatePetMove((it["pet_switch"] as Double).toInt())
                        } else {
                            binding.sivPetMove.visibility = View.GONE
                        }

                        if (it["perm_switch"] != null) {
                            updateAllMove((it["perm_switch"] as Double).toInt())
                        } else {
                            // The all-motion row has a separate tip text that is hidden together
                            // with it.
                            binding.sivAllMove.visibility = View.GONE
                            binding.tvAllMoveTip.visibility = View.GONE
                        }

                        // The motion switch is applied last. motionDetectionSwitch also calls
                        // getNotifyDevice, so the tip is judged against the switch state just set.
                        val motion_detect = (it["motion_detect"] ?: 0.0).let { i -> i as Double }
                        binding.sivMotionEnable.setRightSwitchCheckedNoEvent(motion_detect.toInt() == 1)
                        motionDetectionSwitch(motion_detect.toInt() == 1)
                    }
                }
            }
            // The voice type comes from dp "125" in the home cache, not from the custom map, and
            // an absent value means item_1. This runs whenever the device bean exists, even if the
            // custom map is missing.
            curVoiceType = (deviceAllDps["125"] ?: "item_1") as String
            setWarnVoiceType(curVoiceType)
        } else {
            // Without a device bean, deviceAllDps stays uninitialized and no control is filled
            // from stored data.
            Logger.d(TAG, "osc--deviceAllDps为空")
        }
    }

    private fun updatePeopleMove(value: Int) {
        // Only 1 counts as selected. The selection state is what the click handler and openMoveTip
        // read, and the end icon is swapped to match it.
        binding.sivPeopleMove.isSelected = value == 1
        Logger.d(TAG, "osc更新--${binding.sivPeopleMove.isSelected}")
        if (binding.sivPeopleMove.isSelected) {
            binding.sivPeopleMove.endIcon.setImageDrawable(resIdToDrawable(R.mipmap.ic_sel_checkbox_blue))
        } else {
            binding.sivPeopleMove.endIcon.setImageDrawable(resIdToDrawable(R.mipmap.ic_cb_status_unchecked_grey))
        }
    }

    private fun updatePetMove(value: Int) {
        // Same rule as updatePeopleMove: 1 selects the pet row and any other value clears it.
        binding.sivPetMove.isSelected = value == 1
        if (binding.sivPetMove.isSelected) {
            binding.sivPetMove.endIcon.setImageDrawable(resIdToDrawable(R.mipmap.ic_sel_checkbox_blue))
        } else {
            binding.sivPetMove.endIcon.setImageDrawable(resIdToDrawable(R.mipmap.ic_cb_status_unchecked_grey))
        }
    }

    private fun updateAllMove(value: Int) {
        // Same rule for the all-motion row.
        binding.sivAllMove.isSelected = value == 1
        if (binding.sivAllMove.isSelected) {
            binding.sivAllMove.endIcon.setImageDrawable(resIdToDrawable(R.mipmap.ic_sel_checkbox_blue))
        } else {
            binding.sivAllMove.endIcon.setImageDrawable(resIdToDrawable(R.mipmap.ic_cb_status_unchecked_grey))
        }
    }

    private fun updateSensitivity(i: Int) {
        // Both 0 and 1 show low, so an unset level reads as low. A value outside 0..3 leaves the
        // label unchanged but is still stored in curSensitivity.
        when (i) {
            0, 1 -> {
                binding.sivSensitive.rightTextView.text =
                    getString(com.tuya.ota.R.string.ipc_motion_sensitivity_low)
            }

            2 -> {
                binding.sivSensitive.rightTextView.text =
                    getString(com.tuya.ota.R.string.ipc_motion_sensitivity_mid)
            }

            3 -> {
                binding.sivSensitive.rightTextView.text =
                    getString(com.tuya.ota.R.string.ipc_motion_sensitivity_high)
            }
        }
        curSensitivity = i
    }

    /**
     * Every write below sends a one-key JSON object, UTF-8 encoded and then hex-encoded, as dp
     * "236". The controls are redrawn when the device reports back through onDpUpdate, which also
     * hides the loading indicator; on error only the loading indicator is hidden.
     */
    private fun initListener() {
        binding.sivMotionEnable.setOnCheckedChangeListener { view, open ->
            if (!ShareCamUtil.getTyAwake(cameraId)) {
                return@setOnCheckedChangeListener
            }
            showLoading(this)
            val cusCommandDpMap = HashMap<String, Any>()
            cusCommandDpMap["motion_detect"] = if (open) 1 else 0
            val jsonValue = getGson().toJson(cusCommandDpMap)
            // For example, open = true gives {"motion_detect":1}. Its UTF-8 bytes are turned into
            // a hex string that becomes the dp value.
            val bytes = jsonValue.toByteArray(Charsets.UTF_8)

            publishCommand(
                "236",
                HexUtil.bytesToHex(bytes),
                object : IResultCallback {
                    override fun onError(code: String?, error: String?) {
                        hideLoading()
                    }

                    // Success leaves the loading indicator up; onDpUpdate hides it once the device
                    // reports the change.
                    override fun onSuccess() {}
                }
            )
        }
        binding.sivSensitive.clickWithTrigger {
            showSensitiveDialog(curSensitivity)
        }
        binding.sivChooseArea.clickWithTrigger {
            toOperatePage("/device/deviceCameraDeteRegionSettings")
        }
        // Same flow as the motion switch, keyed motion_siren_switch.
        binding.sivDetectWarnSwitch.setOnCheckedChangeListener { view, open ->
            if (!ShareCamUtil.getTyAwake(cameraId)) {
                return@setOnCheckedChangeListener
            }
            showLoading(this)
            val cusCommandDpMap = HashMap<String, Any>()
            cusCommandDpMap["motion_siren_switch"] = if (open) 1 else 0
            val jsonValue = getGson().toJson(cusCommandDpMap)
            val bytes = jsonValue.toByteArray(Charsets.UTF_8)

            publishCommand(
                "236",
                HexUtil.bytesToHex(bytes),
                object : IResultCallback {
                    override fun onError(code: String?, error: String?) {
                        hideLoading()
                    }

                    override fun onSuccess() {}
                }
            )
        }
        binding.sivWarnVoice.clickWithTrigger {
            showWarnVoiceDialog()
        }
        binding.sivWarnVoiceValue.clickWithTrigger {
            showVoiceValueDialog()
        }
        binding.sivWarnVoiceSize.clickWithTrigger {
            showWarnVoiceSizeDialog()
        }
        binding.sivTimePlan.clickWithTrigger {
            toOperatePage("/device/deviceTimePlan")
        }
        binding.sivDeteMode.clickWithTrigger {
            toOperatePage("/device/deviceOscDeteMode")
        }
        // The selection is flipped first so openMoveTip sees the proposed state. If that leaves no
        // motion type selected, or the camera is not awake, the flip is undone and nothing is
        // sent. For example, with only people selected, tapping it would clear all three, so a
        // toast is shown and the row stays selected.
        binding.sivPeopleMove.clickWithTrigger {
            binding.sivPeopleMove.isSelected = !binding.sivPeopleMove.isSelected
            val tyAwake = ShareCamUtil.getTyAwake(cameraId)
            if (!openMoveTip() || !tyAwake) {
                binding.sivPeopleMove.isSelected = !binding.sivPeopleMove.isSelected
                return@clickWithTrigger
            }
            showLoading(this)

            val cusCommandDpMap = HashMap<String, Any>()
            // Sends the new selection, not the one before the tap.
            cusCommandDpMap["human_switch"] = if (binding.sivPeopleMove.isSelected) 1 else 0
            val jsonValue = getGson().toJson(cusCommandDpMap)
            val bytes = jsonValue.toByteArray(Charsets.UTF_8)
            publishCommand(
                "236",
                HexUtil.bytesToHex(bytes),
                object : IResultCallback {
                    override fun onError(code: String?, error: String?) {
                        hideLoading()
                    }

                    override fun onSuccess() {}
                }
            )
        }

        // Same flip, check and undo rule as the people row, keyed pet_switch.
        binding.sivPetMove.clickWithTrigger {
            binding.sivPetMove.isSelected = !binding.sivPetMove.isSelected
            val tyAwake = ShareCamUtil.getTyAwake(cameraId)
            if (!openMoveTip() || !tyAwake) {
                binding.sivPetMove.isSelected = !binding.sivPetMove.isSelected
                return@clickWithTrigger
            }
            showLoading(this)

            val cusCommandDpMap = HashMap<String, Any>()
            cusCommandDpMap["pet_switch"] = if (binding.sivPetMove.isSelected) 1 else 0
            val jsonValue = getGson().toJson(cusCommandDpMap)
            val bytes = jsonValue.toByteArray(Charsets.UTF_8)
            publishCommand(
                "236",
                HexUtil.bytesToHex(bytes),
                object : IResultCallback {
                    override fun onError(code: String?, error: String?) {
                        hideLoading()
                    }

                    override fun onSuccess() {}
                }
            )
        }

        // Same flip, check and undo rule, keyed perm_switch.
        binding.sivAllMove.clickWithTrigger {
            binding.sivAllMove.isSelected = !binding.sivAllMove.isSelected
            val tyAwake = ShareCamUtil.getTyAwake(cameraId)
            if (!openMoveTip() || !tyAwake) {
                binding.sivAllMove.isSelected = !binding.sivAllMove.isSelected
                return@clickWithTrigger
            }
            showLoading(this)

            val cusCommandDpMap = HashMap<String, Any>()
            cusCommandDpMap["perm_switch"] = if (binding.sivAllMove.isSelected) 1 else 0
            val jsonValue = getGson().toJson(cusCommandDpMap)
            val bytes = jsonValue.toByteArray(Charsets.UTF_8)
            publishCommand(
                "236",
                HexUtil.bytesToHex(bytes),
                object : IResultCallback {
                    override fun onError(code: String?, error: String?) {
                        hideLoading()
                    }

                    override fun onSuccess() {}
                }
            )
        }
    }

    /**
     * Receives each data-point report as a JSON object mapping dp id to value. Every report hides
     * the loading indicator, because each write on this screen waits for one.
     */
    override fun onDpUpdate(devId: String, dpStr: String) {
        super.onDpUpdate(devId, dpStr)
        Logger.d(TAG, "dpStr==$dpStr")
        hideLoading()
        val dpJson = JSONObject(dpStr)
        // Dp "236" arrives hex-encoded and is decoded to a UTF-8 JSON string, which Gson parses
        // into a map with Double numbers. Unlike initCamData, every key is read without a default,
        // so the whole settings object is expected in each report.
        if (dpJson.has("236")) {
            Logger.d(TAG, "osc更新--cusCommandDp")
            val cusCommandDp = dpJson.get("236") as String?
            val cusCommandDpStr = String(HexUtil.hexToBytes(cusCommandDp!!), Charsets.UTF_8)
            val cusCommandDpJson = getGson().fromJson(cusCommandDpStr, HashMap::class.java)

            @Suppress("UNCHECKED_CAST")
            val cusCommandDpMap = cusCommandDpJson as HashMap<String, Any>
            Logger.d(TAG, "osc更新--cusCommandDp内容=${cusCommandDpMap}")
            cusCommandDpMap.let {
                updateSensitivity((it["pir_motion_sensitive"] as Double).toInt())
                //移动侦测警报开关
                val motion_siren_switch = (it["motion_siren_switch"] as Double)
                binding.sivDetectWarnSwitch.setRightSwitchCheckedNoEvent(motion_siren_switch.toInt() == 1)
                detectionWarnSwitch(motion_siren_switch.toInt() == 1)
                // Posts a CamUpdateType on the LIVEDATA_CAM_DP bus so observers elsewhere learn of
                // the update.
                LiveDataBus.get().with("LIVEDATA_CAM_DP").setValue(
                    CamUpdateType(
                        11,
                        true
                    )
                )
                //移动侦测警报音量、提示音时长
                val alarm_time = it["alarm_time"] as Double
                curVoiceSize = alarm_time.toInt()
                binding.sivWarnVoiceSize.rightTextView.text = "$curVoiceSize" + "s"
                val alarm_volume = it["alarm_volume"] as Double
                curVoiceValue = alarm_volume.toInt()
                binding.sivWarnVoiceValue.rightTextView.text = "$curVoiceValue"

                updatePeopleMove((it["human_switch"] as Double).toInt())

                updatePetMove((it["pet_switch"] as Double).toInt())

                updateAllMove((it["perm_switch"] as Double).toInt())

                val motionDetect = it["motion_detect"] as Double
                binding.sivMotionEnable.setRightSwitchCheckedNoEvent(motionDetect.toInt() == 1)
                motionDetectionSwitch(motionDetect.toInt() == 1)

                //设备对象更新
                device?.setRunAnyValue(RunDataType.WO_CAM_CUS_COMMAND, it)
                showDetectionMode(it)
            }
        }

        //移动侦测警报开关
        if (dpJson.has("120")) {
            // Dp "120" carries the siren switch as a plain Boolean, separate from
            // motion_siren_switch inside "236"; whichever arrives sets the same switch.
            val motion_siren_switch = dpJson.get("120") as Boolean
            binding.sivDetectWarnSwitch.setRightSwitchCheckedNoEvent(motion_siren_switch)
            detectionWarnSwitch(motion_siren_switch)
        }
        //警报提示音
        if (dpJson.has("125")) {
            // Dp "125" holds the selected item string, and setWarnVoiceType turns it into the row
            // label.
            val sirenSound = dpJson.get("125") as String?
            curVoiceType = sirenSound!!
            setWarnVoiceType(curVoiceType)
        }
    }

    /**
     * Shows the mode row and names the mode from osc_t1 and osc_t2, which default to 20 and 60
     * when absent. The pair 20/60 shows the save label, 60/5 the protect label, and anything else
     * the custom label. For example, t1 = 60 and t2 = 60 shows custom, and a map without either
     * key shows save.
     */
    private fun showDetectionMode(it: MutableMap<String, Any>) {
        val t1: Int = (it["osc_t1"] as Double?)?.toInt() ?: 20
        val t2: Int = (it["osc_t2"] as Double?)?.toInt() ?: 60
        binding.sivDeteMode.visibility = View.VISIBLE
        if (t1 == 20 && t2 == 60) {
            binding.sivDeteMode.rightTextView.setText(R.string.osc_detect_mode_save)
        } else if (t1 == 60 && t2 == 5) {
            binding.sivDeteMode.rightTextView.setText(R.string.osc_detect_mode_protect)
        } else {
            binding.sivDeteMode.rightTextView.setText(com.tuya.ota.R.string.custom_day)
        }
    }

    /**
     * Dialog positions are zero-based while device levels run 1..3. Position p is sent as p + 1,
     * and level l preselects position l - 1, clamped to 0 when the level is unset. For example,
     * level 3 preselects position 2, and picking position 0 sends 1.
     */
    private fun showSensitiveDialog(curSensitive: Int) {
        val sensitiveDialog =
            CamSensitiveDialog(this, DeviceType.WoBatteryCam.code, object : CamSensitiveDialog.SensitiveCallBack {
                override fun sensitive(position: Int) {
                    showLoading(this@OscDetectionActivity)
                    // Stored before the device confirms, so reopening the dialog preselects the
                    // level just chosen.
                    curSensitivity = position + 1
                    val cusCommandDpMap = HashMap<String, Any>()
                    cusCommandDpMap["pir_motion_sensitive"] = curSensitivity
                    val jsonValue = getGson().toJson(cusCommandDpMap)
                    val bytes = jsonValue.toByteArray(Charsets.UTF_8)
                    publishCommand(
                        "236",
                        HexUtil.bytesToHex(bytes),
                        object : IResultCallback {
                            override fun onError(code: String?, error: String?) {
                                hideLoading()
                            }

                            override fun onSuccess() {}
                        }
                    )
                }
            })
        if (curSensitive < 1) sensitiveDialog.setCurSensitive(0)
        else sensitiveDialog.setCurSensitive(curSensitive - 1)
        sensitiveDialog.show()
    }

    /**
     * Choosing a sound writes its item string straight to dp "125", not through "236". Previewing
     * a sound sends siren_sound_audition as the item followed by ";10" through "236", for example
     * "item_2;10".
     */
    private fun showWarnVoiceDialog() {
        val voiceDialog = CamWarnVoiceDialog(this, object : CamWarnVoiceDialog.VoiceTypeCallBack {
            override fun voiceType(itemType: String) {
                showLoading(this@OscDetectionActivity)
                publishCommand(
                    "125",
                    itemType,
                    object : IResultCallback {
                        override fun onError(code: String?, error: String?) {
                            hideLoading()
                        }

                        override fun onSuccess() {}
                    }
                )
            }

            override fun clickVoice(itemType: String) {
                showLoading(this@OscDetectionActivity)
                val cusCommandDpMap = HashMap<String, Any>()
                cusCommandDpMap["siren_sound_audition"] = itemType + ";" + "10"
                val jsonValue = getGson().toJson(cusCommandDpMap)
                val bytes = jsonValue.toByteArray(Charsets.UTF_8)
                publishCommand(
                    "236",
                    HexUtil.bytesToHex(bytes),
                    object : IResultCallback {
                        override fun onError(code: String?, error: String?) {
                            hideLoading()
                        }

                        override fun onSuccess() {}
                    }
                )
            }
        })
        voiceDialog.setCurVoice(curVoiceType)
        voiceDialog.show()
    }

    private fun showWarnVoiceSizeDialog() {
        val builder =
            QMUIBottomSheet.BottomListSheetBuilder(this, true).setTitle(getString(R.string.cam_warn_tonestype_duration))
        // Rows are added in the order of alarmVoiceSizeArray, so row positions match 5, 10 and 30
        // seconds.
        for (item in alarmVoiceSizeArray) {
            builder.addItem(item)
        }

        // Values other than 5, 10 and 30 preselect the first row.
        var voiceSize = 0
        when (curVoiceSize) {
            5 -> voiceSize = 0
            10 -> voiceSize = 1
            30 -> voiceSize = 2
        }

        builder.setCheckedIndex(voiceSize).setAddCancelBtn(true).setCancelText(getString(R.string.str_cancel))
            .setOnSheetItemClickListener { dialog: QMUIBottomSheet?, _: View, position: Int, _: String? ->
                when (position) {
                    // The tapped row is mapped back to seconds, so row 1 sends alarm_time 10.
                    0 -> {
                        curVoiceSize = 5
                    }

                    1 -> {
                        curVoiceSize = 10
                    }

                    2 -> {
                        curVoiceSize = 30
                    }
                }
                showLoading(this)
                val cusCommandDpMap = HashMap<String, Any>()
                cusCommandDpMap["alarm_time"] = curVoiceSize
                val jsonValue = getGson().toJson(cusCommandDpMap)
                val bytes = jsonValue.toByteArray(Charsets.UTF_8)
                publishCommand(
                    "236",
                    HexUtil.bytesToHex(bytes),
                    object : IResultCallback {
                        override fun onError(code: String?, error: String?) {
                            hideLoading()
                        }

                        override fun onSuccess() {}
                    }
                )
                // The sheet closes right after the send, without waiting for the device's answer.
                dialog?.dismiss()
            }.build().show()
    }

    private fun setWarnVoiceType(itemType: String) {
        // Item strings other than item_1 to item_3 give an empty label rather than a default.
        binding.sivWarnVoice.rightTextView.text = when (itemType) {
            "item_1" -> {
                getString(R.string.cam_voice_type).plus("1")
            }

            "item_2" -> {
                getString(R.string.cam_voice_type).plus("2")
            }

            "item_3" -> {
                getString(R.string.cam_voice_type).plus("3")

            }

            else -> {
                ""
            }
        }
    }

    private fun showVoiceValueDialog() {
        val voiceDialog = CamVoiceValueDialog(this, object: CamVoiceValueDialog.VoiceValueCallBack {
            override fun voiceValue(value: Int) {
                showLoading(this@OscDetectionActivity)
                // Stored before sending so reopening the dialog starts from the chosen value; the
                // row label itself changes only when onDpUpdate reads alarm_volume back.
                curVoiceValue = value
                val cusCommandDpMap = HashMap<String, Any>()
                cusCommandDpMap["alarm_volume"] = curVoiceValue
                val jsonValue = getGson().toJson(cusCommandDpMap)
                val bytes = jsonValue.toByteArray(Charsets.UTF_8)
                publishCommand(
                    "236",
                    HexUtil.bytesToHex(bytes),
                    object : IResultCallback {
                        override fun onError(code: String?, error: String?) {
                            hideLoading()
                        }

                        override fun onSuccess() {}
                    }
                )
            }
        })
        voiceDialog.setCurVoiceValue(curVoiceValue)
        voiceDialog.show()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the preview and disconnects from the camera when the screen is destroyed.
        stopPreviewAndDisconnect()
    }

    override fun needGetHomeDetail(): Boolean {
        return true
    }

    /**
     * 移动侦测tip开关显示隐藏
     * @param open 开关是否开启
     */
    private fun motionDetectionSwitch(open: Boolean) {
        // The five area blocks are shown or hidden together with the motion switch.
        binding.zeroArea.visibility = (if (open) View.VISIBLE else View.GONE)
        binding.firstArea.visibility = (if (open) View.VISIBLE else View.GONE)
        binding.secondArea.visibility = (if (open) View.VISIBLE else View.GONE)
        binding.thirdArea.visibility = (if (open) View.VISIBLE else View.GONE)
        binding.fourArea.visibility = (if (open) View.VISIBLE else View.GONE)

        // For WoBatteryCam devices the detection-mode block appears only when wifiVersion is at
        // least 2120 and motion is on; other device types show it whenever motion is on. For
        // example, a WoBatteryCam at 2119 never shows it. The cast to PhysicalDevice is reached
        // only after the type check.
        if (device?.devType == DeviceType.WoBatteryCam.code && (device as PhysicalDevice).wifiVersion >= deteModeSupportVersion) {
            binding.llDeteMode.visibility =
                if (open) View.VISIBLE else View.GONE
        } else if (device?.devType == DeviceType.WoBatteryCam.code) {
            binding.llDeteMode.visibility = View.GONE
        } else {
            binding.llDeteMode.visibility =
                (if (open) View.VISIBLE else View.GONE)
        }
        //移动侦测开关改变需要更新
        getNotifyDevice()
    }

    /**
     * 移动侦测警报开关显示隐藏
     * @param open 开关是否开启
     */
    private fun detectionWarnSwitch(open: Boolean) {
        // The sound, volume and duration rows are shown only while the siren switch is on, and the
        // switch's divider follows the same state.
        binding.sivDetectWarnSwitch.setDividerVisibility(if (open) View.VISIBLE else View.GONE)
        binding.sivWarnVoice.visibility = (if (open) View.VISIBLE else View.GONE)
        binding.sivWarnVoiceValue.visibility = (if (open) View.VISIBLE else View.GONE)
        binding.sivWarnVoiceSize.visibility = (if (open) View.VISIBLE else View.GONE)
    }

    /**
     * 检测是否至少开启一种移动类型
     */
    private fun openMoveTip(): Boolean {
        // Read after the caller's tentative flip, so false means the tap would leave none of the
        // people, pet or all-motion rows selected.
        if (binding.sivPeopleMove.isSelected || binding.sivPetMove.isSelected || binding.sivAllMove.isSelected) {
            return true
        }
        showToast(
            DeviceApp.instance.getString(R.string.osc2k_detection_cancel_toast)
        )
        return false
    }

    /**
     * 根据固件版本显示定时计划
     */
    private fun initVersionData() {
        try {
            // Devices that are not WoBatteryCam always show the schedule row and skip the firmware
            // query.
            if (device?.devType != DeviceType.WoBatteryCam.code) {
                binding.sivTimePlan.visibility =
                    View.VISIBLE
                return
            }
            // The callback arrives later. WoBatteryCam devices show the schedule row only when
            // checkNeedVersion passes and dp "237" is present; otherwise the row and the
            // sensitivity divider are hidden. On OTA failure the row keeps its layout default.
            TuyaHomeSdk.newOTAInstance(cameraId).getOtaInfo(object : IGetOtaInfoCallback {
                override fun onSuccess(upgradeInfoBeans: List<UpgradeInfoBean>) {
                    val result: Boolean = checkNeedVersion(upgradeInfoBeans)
                    if (result) {
                        if (::deviceAllDps.isInitialized && deviceAllDps["237"] != null) {
                            binding.sivTimePlan.visibility =
                                View.VISIBLE
                            return
                        }
                    }
                    binding.sivTimePlan.visibility =
                        View.GONE

                    binding.sivSensitive.setDividerVisibility(View.GONE)
                }

                override fun onFailure(code: String, error: String) {}
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Parses the first entry's currentVersion as major.minor.patch and accepts 2.1.22 or newer.
     * For example, 2.1.21 and 1.9.99 fail, while 2.1.22, 2.2.0 and 3.0.0 pass. An empty list or an
     * empty version string returns false.
     */
    private fun checkNeedVersion(upgradeInfoBeans: List<UpgradeInfoBean>?): Boolean {
        if (!upgradeInfoBeans.isNullOrEmpty()) {
            // 只检查第一个固件信息
            val b = upgradeInfoBeans.first()
            if (b.currentVersion.isNotEmpty()) {
                val currentVersion = b.currentVersion.split(".")
                val v1 = currentVersion[0].toInt()
                val v2 = currentVersion[1].toInt()
                val v3 = currentVersion[2].toInt()
                if (v1 > 2) {
                    return true
                } else if (v1 == 2) {
                    if (v2 > 1) return true
                    else if (v2 == 1) {
                        if (v3 >= 22) return true
                    }
                }
            }
        }
        return false
    }
}
