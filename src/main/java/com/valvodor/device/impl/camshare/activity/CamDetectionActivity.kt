/*
 * Shows and edits a camera's motion-detection settings through its data points (dps), which are
 * keyed by numeric string ids. setup builds the top bar and reads the cached dps once in
 * initCamData to fill the rows. It then wires listeners that send changes through publishCommand.
 * Rows are later refreshed from reports in onDpUpdate, which also hides the loading indicator that
 * each edit shows, since the onSuccess callbacks here are empty. curVoiceType, curVoiceSize,
 * curVoiceValue and curSensitivity keep the last known values so the pickers can preselect them,
 * and a notification tip is re-checked on every resume and every motion switch change.
 */
package com.valvodor.device.impl.camshare.activity

import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.showToast
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.databinding.ActivityBatteryCamDetectionBinding
import com.valvodor.device.impl.camera.ui.TuyaCameraBaseActivity
import com.valvodor.device.impl.camshare.bean.CamUpdateType
import com.valvodor.device.impl.camshare.view.CamSensitiveDialog
import com.valvodor.device.impl.camshare.view.CamVoiceValueDialog
import com.valvodor.device.impl.common.dialog.DeviceNotifyDialog
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.repo.data.NotifyDeviceAllResp
import com.valvodor.device.util.NotifyDeviceUtil
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.IResultCallback
import kotlinx.coroutines.launch
import org.json.JSONObject
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

/**
 * Registered under RoutePath.deviceBatteryCamDetectionSettings. The layout comes from
 * ActivityBatteryCamDetectionBinding, while device, cameraId and the publish and loading helpers
 * come from TuyaCameraBaseActivity.
 */
@Route(path = RoutePath.deviceBatteryCamDetectionSettings)
class CamDetectionActivity : TuyaCameraBaseActivity<ActivityBatteryCamDetectionBinding>() {
    override val TAG = CamDetectionActivity::class.java.simpleName
    /**
     * Null until the first getNotifyDevice coroutine finishes. The tip dialog's confirm action
     * dereferences it with !!.
     */
    var notifyDevice: NotifyDeviceAllResp? = null
    /**
     * Set once the user closes or cancels the tip. From then on checkTopTip keeps the tip hidden
     * for the life of this activity.
     */
    var isClosed = false
    /**
     * "item_1" is the fallback for dp 125. The defaults of curVoiceSize and curVoiceValue are
     * replaced in initCamData, which uses 0 when their dps are absent.
     */
    private var curVoiceType = "item_1"
    private var curVoiceSize = 5
    private var curVoiceValue = 0
    /**
     * Raw index read from dp 106. Its label depends on the device type; see updateSensitivity.
     */
    private var curSensitivity = 0
    /**
     * Snapshot of the device's dps, taken once in initCamData. onDpUpdate does not refresh it, so
     * motionDetectionSwitch judges whether dp 168 exists by this snapshot. It stays unassigned if
     * the SDK has no bean for cameraId.
     */
    private lateinit var deviceAllDps: Map<String, Any>
    /**
     * Picker labels line up by index with the values they set: type indexes 0..2 give
     * "item_1".."item_3", and size indexes 0..2 give 5, 10 and 30 seconds.
     */
    private lateinit var alarmVoiceTypeArray: Array<String>
    private lateinit var alarmVoiceSizeArray: Array<String>


    /**
     * Order matters here. Listeners are attached before initCamData, which sets switches with
     * setRightSwitchCheckedNoEvent, so loading the state publishes nothing. initViewShow runs
     * after initCamData, so its hiding of fourArea wins over what motionDetectionSwitch set.
     */
    override fun setup() {
        super.setup()
        binding.topbar.apply {
            val titleView = TextView(context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                text = context.getString(R.string.cam_move_setting)
                visibility = View.VISIBLE
                // The title is capped at 60% of the screen width and ellipsized; for example, a
                // 1080 px wide screen allows 648 px.
                maxWidth = (context.getScreenWidth() * 0.6).toInt()
                ellipsize = TextUtils.TruncateAt.END
                maxLines = 1
                setTextColor(ContextCompat.getColor(context, R.color.cc4))
            }
            setCenterView(titleView)

            val paddingDp = 8
            // A 40 dp square button with 8 dp padding on each side, which leaves 24 dp for the
            // icon.
            val leftBackView = QMUIAlphaImageButton(context).apply {
                val size = context.dp2px(paddingDp * 5)
                layoutParams = RelativeLayout.LayoutParams(size, size).apply {
                    addRule(RelativeLayout.CENTER_VERTICAL)
                }
                setImageResource(R.mipmap.common_back_black)
                setOnClickListener { onBackPressed() }
                setPadding(
                    context.dp2px(paddingDp), context.dp2px(paddingDp), context.dp2px(paddingDp), context.dp2px(paddingDp)
                )
            }
            addLeftView(leftBackView, R.id.left_back_icon)

            val rightMenuParams =
                RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, -1).apply {
                    addRule(RelativeLayout.CENTER_VERTICAL)
                }
            // The right item is created empty, GONE and with a no-op click, so the bar shows only
            // the back button and the title.
            val rightMenu = QMUIAlphaTextView(context).apply {
                setTextColor(ContextCompat.getColor(context, R.color.cc4))
                text = ""
                visibility = View.GONE
                setPadding(
                    QMUIDisplayHelper.dp2px(context, 8),
                    0,
                    QMUIDisplayHelper.dp2px(context, 8),
                    0
                )
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                gravity = Gravity.CENTER_VERTICAL  //居中
                setOnClickListener {
                }
            }
            addRightView(rightMenu, R.id.top_bar_right_text, rightMenuParams)
            // If setting the white bar or the translucent status bar throws, the error is printed
            // and setup goes on. Light status bar mode is applied either way.
            try {
                setBackgroundColor(ContextCompat.getColor(this@CamDetectionActivity, R.color.white))
                QMUIStatusBarHelper.translucent(
                    this@CamDetectionActivity, ContextCompat.getColor(this@CamDetectionActivity, R.color.white)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            QMUIStatusBarHelper.setStatusBarLightMode(this@CamDetectionActivity)
            QMUITopBarWrapper(
                leftBackView,
                titleView,
                rightMenu,
                this
            )
        }
        // Built from the same string that setWarnVoiceType uses, so the picker labels match the
        // row's right text.
        alarmVoiceTypeArray = arrayOf(
            getString(R.string.cam_voice_type) + "1",
            getString(R.string.cam_voice_type) + "2",
            getString(R.string.cam_voice_type) + "3"
        )
        alarmVoiceSizeArray = arrayOf("5s", "10s", "30s")
        initTopTip()
        initListener()
        initCamData()
        initViewShow()
        fetchSnapshot()
    }

    /**
     * Fetching notify settings on each resume lets the tip reflect changes made on the notify page
     * opened from the tip dialog.
     */
    override fun onResume() {
        super.onResume()
        getNotifyDevice()
    }

    override fun needGetHomeDetail(): Boolean {
        return false
    }

    /**
     * Launched in lifecycleScope, so the work is cancelled with the activity. The result for the
     * current family and this device replaces notifyDevice, and the tip is then re-checked.
     */
    private fun getNotifyDevice() {
        lifecycleScope.launch {
            val familyId = FamilyManager.getCurFamilyId()
            notifyDevice = DeviceRepo.getNotifyDeviceAll(
                familyId,
                device!!.uniqueId()
            )
            checkTopTip()
        }
    }

    /**
     * "More" opens DeviceNotifyDialog. Confirm goes to this device's notify page, and cancel hides
     * the tip and sets isClosed. The tip's own close only sets isClosed, which keeps checkTopTip
     * from showing it again.
     */
    private fun initTopTip() {
        binding.topTipViewCam.moreCallback = {
            DeviceNotifyDialog(this).apply {
                confirmListener = {
                    NotifyDeviceUtil.gotoNotifyPage(this@CamDetectionActivity, notifyDevice!!, device!!)
                }
                cancelListener = {
                    binding.topTipViewCam.isVisible = false
                    isClosed = true
                }
                show()
            }
        }

        binding.topTipViewCam.closeCallback = {
            isClosed = true
        }
    }

    /**
     * Type 7001 is requested only while the motion switch is checked. With the switch off, or once
     * isClosed is set, the tip is hidden without asking NotifyDeviceUtil. Otherwise isShowTip
     * decides from notifyDevice, which may still be null on the first pass.
     */
    private fun checkTopTip() {
        val typeList = arrayListOf<Int>()
        if (binding.sivMotionEnable.rightSwitchButton.isChecked) {
            typeList.add(7001)
        }
        if (isClosed || typeList.isEmpty()) {
            binding.topTipViewCam.isVisible = false
        } else {
            val isShow = NotifyDeviceUtil.isShowTip(this, notifyDevice, typeList)
            binding.topTipViewCam.isVisible = isShow
        }
    }

    /**
     * Reads the SDK's cached bean for cameraId and fills each row from its dps. When no bean
     * exists it returns early and leaves deviceAllDps unassigned.
     */
    private fun initCamData() {
        val bean = TuyaHomeSdk.getDataInstance().getDeviceBean(cameraId)
        if (bean == null) {
            return
        }
        deviceAllDps = bean.dps

        //移动侦测
        deviceAllDps["134"].let {
            // Dp 134 is cast to Boolean. motionDetectionSwitch then shows or hides the sections
            // that depend on it.
            val on = it as Boolean
            binding.sivMotionEnable.setRightSwitchCheckedNoEvent(on)
            motionDetectionSwitch(on)
        }


        deviceAllDps["106"].let {
            // Dp 106 holds the index as a string; a missing value becomes "0". For example, "2"
            // gives 2.
            updateSensitivity(((it ?: "0") as String).toInt())
        }


        //检测到移动侦测时发出声音
        deviceAllDps["120"].let {
            // The switch and its dependent rows change only when dp 120 exists.
            if (deviceAllDps["120"] != null) {
                val on = it as Boolean
                binding.sivDetectWarnSwitch.setRightSwitchCheckedNoEvent(on)
                detectionWarnSwitch(on)
            }
        }

        //警告音量
        deviceAllDps["195"].let {
            // A missing volume falls back to 0 and is shown as "0".
            curVoiceValue =
                (it ?: 0) as Int
            binding.sivWarnVoiceValue.rightTextView.text = curVoiceValue.toString()
        }

        //警告时长
        deviceAllDps["194"].let {
            // Formatted directly rather than through setWarnVoiceSize, so any number shows: 10
            // gives "10s", and a missing dp gives "0s". setWarnVoiceSize only labels 5, 10 and 30.
            curVoiceSize =
                (it ?: 0) as Int
            binding.sivWarnVoiceSize.rightTextView.text = "${curVoiceSize}s"
        }

        //检测到人时发出警告
        deviceAllDps["170"].let {
            // The people row shows only for devices that report dp 170.
            if (it != null) {
                binding.sivPeopleMove.isVisible = true
                binding.sivPeopleMove.setRightSwitchCheckedNoEvent(it as Boolean)
            } else {
                binding.sivPeopleMove.isVisible = false
            }
        }

        //检测到宠物时发出警告
        deviceAllDps["187"].let {
            if (it != null) {
                // WoPanTiltCam3MP hides the pet row even when dp 187 exists. Other types keep the
                // row's layout visibility and only take the switch state.
                if (device?.devType == DeviceType.WoPanTiltCam3MP.code) {
                    binding.sivPetMove.isVisible = false
                } else {
                    val on = it as Boolean
                    binding.sivPetMove.setRightSwitchCheckedNoEvent(on)
                }
            } else {
                binding.sivPetMove.isVisible = false
            }
        }

        //仅在安防区域侦测到移动时发出警告
        deviceAllDps["168"].let {
            if (it != null) {
                val on = it as Boolean
                binding.sivAreaDetection.setRightSwitchCheckedNoEvent(on)
                areaDetectionSwitch(on)
            } else {
                // Without dp 168 the whole area section stays hidden; motionDetectionSwitch
                // applies the same rule.
                binding.thirdArea.isVisible = false
            }
        }

        //警告类型
        deviceAllDps["125"].let {
            // A missing type falls back to "item_1". Any other unknown string clears the row text
            // through setWarnVoiceType.
            curVoiceType =
                (it ?: "item_1") as String
            setWarnVoiceType(curVoiceType)
        }

        //布防时段
        deviceAllDps["237"].let {
            // The time plan row appears only when dp 237 exists.
            if (it != null) {
                binding.sivTimePlan.isVisible = true
            } else {
                binding.sivTimePlan.isVisible = false
            }
        }
    }

    /**
     * WoCamera and WoPanTiltCam never show fourArea, and their people row has no divider.
     */
    private fun initViewShow() {
        if (device?.devType== DeviceType.WoCamera.code) {
            binding.fourArea.isVisible = false
            binding.sivPeopleMove.setDividerVisibility(View.GONE)
        } else if (device?.devType== DeviceType.WoPanTiltCam.code){
            binding.fourArea.isVisible = false
            binding.sivPeopleMove.setDividerVisibility(View.GONE)
        }
    }

    /**
     * Maps the index to a label per device type. For example, 2 reads high for WoCamera,
     * WoPanTiltCam3MP and WoPanTiltCam, but mid for types in DeviceType.oscCameras, where 0 and 1
     * both read low and 3 reads high. Indexes outside a branch, and types in no branch, leave the
     * label as it was. curSensitivity is stored in every case.
     */
    private fun updateSensitivity(i: Int) {
        when(device?.devType){
            DeviceType.WoCamera.code ,DeviceType.WoPanTiltCam3MP.code,DeviceType.WoPanTiltCam.code->{
                when (i) {
                    0 -> binding.sivSensitive.rightTextView.text =
                        getString(R.string.ipc_motion_sensitivity_low)

                    1 -> binding.sivSensitive.rightTextView.text =
                        getString(R.string.ipc_motion_sensitivity_mid)

                    2 -> binding.sivSensitive.rightTextView.text =
                        getString(R.string.ipc_motion_sensitivity_high)
                }
            }
            in DeviceType.oscCameras->{
                when (i) {
                    0 -> binding.sivSensitive.rightTextView.text =
                        getString(R.string.ipc_motion_sensitivity_low)

                    1 -> binding.sivSensitive.rightTextView.text =
                        getString(R.string.ipc_motion_sensitivity_low)

                    2 -> binding.sivSensitive.rightTextView.text =
                        getString(R.string.ipc_motion_sensitivity_mid)

                    3 -> binding.sivSensitive.rightTextView.text =
                        getString(R.string.ipc_motion_sensitivity_high)

                }
            }
        }
        curSensitivity = i
    }


    /**
     * Each switch follows one pattern: show loading, then publish the new state to its dp. On
     * error it hides loading, shows a toast and flips the switch back without firing this listener
     * again. onSuccess is empty; loading is hidden in onDpUpdate.
     */
    private fun initListener() {
        binding.sivMotionEnable.setOnCheckedChangeListener { compoundButton, b ->
            showLoading(this)
            publishCommand("134", b, object : IResultCallback {
                override fun onError(code: String?, error: String?) {
                    hideLoading()
                    showToast(this@CamDetectionActivity, getString(R.string.operation_failed_please_retry))
                    binding.sivMotionEnable.setRightSwitchCheckedNoEvent(!b)
                }

                override fun onSuccess() {
                }
            })
        }

        binding.sivSensitive.clickWithTrigger {
            // Passes the stored index so the dialog opens with the current sensitivity selected.
            showSensitiveDialog(curSensitivity)
        }

        binding.sivPeopleMove.setOnCheckedChangeListener { compoundButton, b ->
            showLoading(this)
            publishCommand("170", b, object : IResultCallback {
                override fun onError(code: String?, error: String?) {
                    hideLoading()
                    showToast(this@CamDetectionActivity, getString(R.string.operation_failed_please_retry))
                    binding.sivPeopleMove.setRightSwitchCheckedNoEvent(!b)
                }

                override fun onSuccess() {
                }
            })
        }

        binding.sivPetMove.setOnCheckedChangeListener { compoundButton, b ->
            showLoading(this)
            publishCommand("187", b, object : IResultCallback {
                override fun onError(code: String?, error: String?) {
                    hideLoading()
                    showToast(this@CamDetectionActivity, getString(R.string.operation_failed_please_retry))
                    binding.sivPetMove.setRightSwitchCheckedNoEvent(!b)
                }

                override fun onSuccess() {
                }
            })
        }

        binding.sivAreaDetection.setOnCheckedChangeListener { compoundButton, b ->
            showLoading(this@CamDetectionActivity)
            publishCommand("168", b, object : IResultCallback {
                override fun onError(code: String?, error: String?) {
                    hideLoading()
                    showToast(this@CamDetectionActivity, getString(R.string.operation_failed_please_retry))
                    binding.sivAreaDetection.setRightSwitchCheckedNoEvent(!b)
                }

                override fun onSuccess() {
                }
            })
        }

        binding.sivChooseArea.clickWithTrigger {
            // Route path strings handed to toOperatePage open the region settings page here and
            // the time plan page below.
            toOperatePage("/device/deviceCameraDeteRegionSettings")
        }

        binding.sivDetectWarnSwitch.setOnCheckedChangeListener { compoundButton, b ->
            showLoading(this)
            publishCommand("120", b, object : IResultCallback {
                override fun onError(code: String?, error: String?) {
                    hideLoading()
                    showToast(this@CamDetectionActivity, getString(R.string.operation_failed_please_retry))
                    binding.sivDetectWarnSwitch.setRightSwitchCheckedNoEvent(!b)
                }

                override fun onSuccess() {
                }
            })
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
    }

    /**
     * dpStr is a JSON object of changed dps. Each key present updates its cached field and row.
     * Loading is hidden for any report, even one that carries no dp this screen handles. Dp 106
     * must be a numeric string here, and 194 and 195 must be Int.
     */
    override fun onDpUpdate(devId: String, dpStr: String) {
        super.onDpUpdate(devId, dpStr)
        Logger.d(TAG, "dpStr==$dpStr")
        hideLoading()
        val dpJson = JSONObject(dpStr)

        //报警提示
        if (dpJson.has("120")) {
            val on = dpJson["120"] as Boolean
            binding.sivDetectWarnSwitch.setRightSwitchCheckedNoEvent(on)
            detectionWarnSwitch(on)
        }
        if (dpJson.has("194")) {
            curVoiceSize = dpJson["194"] as Int
            // Goes through setWarnVoiceSize, so only 5, 10 and 30 get a label, unlike the direct
            // format in initCamData.
            setWarnVoiceSize(curVoiceSize)
        }
        //报警 语音 类型
        if (dpJson.has("125")) {
            curVoiceType = dpJson["125"] as String
            setWarnVoiceType(curVoiceType)
        }


        //移动侦测
        if (dpJson.has("134")) {
            val on = dpJson["134"] as Boolean
            binding.sivMotionEnable.setRightSwitchCheckedNoEvent(on)
            motionDetectionSwitch(on)
            // Posts CamUpdateType(11, true) on the "LIVEDATA_CAM_DP" channel of LiveDataBus
            // whenever dp 134 is reported. The payload is the same whether motion turned on or
            // off.
            LiveDataBus.get().with("LIVEDATA_CAM_DP")
                .value = CamUpdateType(11, true)
        }

        //移动侦测灵敏度
        if (dpJson.has("106")) {
            // Same string index as initCamData reads; for example, "1" gives 1.
            updateSensitivity((dpJson["106"] as String).toInt())
        }

        //仅在安防区域侦测到移动时发出警告
        if (dpJson.has("168")) {
            val on = dpJson["168"] as Boolean
            binding.sivAreaDetection.setRightSwitchCheckedNoEvent(on)
            areaDetectionSwitch(on)
        }
        //检测到宠物时发出警告
        if (dpJson.has("187")) {
            val on = dpJson["187"] as Boolean
            binding.sivPetMove.setRightSwitchCheckedNoEvent(on)
        }
        //检测到人时发出警告
        if (dpJson.has("170")) {
            val on = dpJson["170"] as Boolean
            binding.sivPeopleMove.setRightSwitchCheckedNoEvent(on)
        }
        //警告音量
        if (dpJson.has("195")) {
            curVoiceValue = dpJson["195"] as Int
            binding.sivWarnVoiceValue.rightTextView.text = curVoiceValue.toString()
        }
    }


    private fun showSensitiveDialog(curSensitive: Int) {
        // The callback receives the chosen position, which is published as a string to match the
        // string form read from dp 106.
        val dialog = CamSensitiveDialog(this, device?.devType!!, object : CamSensitiveDialog.SensitiveCallBack {
            override fun sensitive(position: Int) {
                showLoading(this@CamDetectionActivity)
                // Updated before the publish and restored on error. The label itself changes
                // only when the device reports 106.
                val prevSensitivity = curSensitivity
                curSensitivity = position
                publishCommand("106", curSensitivity.toString(), object : IResultCallback {
                    override fun onError(code: String?, error: String?) {
                        hideLoading()
                        curSensitivity = prevSensitivity
                        showToast(this@CamDetectionActivity, getString(R.string.operation_failed_please_retry))
                    }

                    override fun onSuccess() {
                    }
                })
            }
        })
        dialog.setCurSensitive(curSensitive)
        dialog.show()
    }

    private fun showWarnVoiceDialog() {
        // Only WoPanTiltCam3MP gets the picker; for other types a tap on the row does nothing. The
        // current type sets the checked index: "item_2" checks 1, and any other unknown string
        // checks 0.
        if (device?.devType == DeviceType.WoPanTiltCam3MP.code) {
            val curSelect: Int = when (curVoiceType) {
                "item_1" -> 0
                "item_2" -> 1
                "item_3" -> 2
                else -> 0
            }

            QMUIBottomSheet.BottomListSheetBuilder(this, true)
                .setTitle(getString(R.string.cam_voice_type))
                .apply {
                    for (str in alarmVoiceTypeArray) {
                        addItem(str)
                    }
                }
                .setCheckedIndex(curSelect)
                .setAddCancelBtn(true)
                .setCancelText(getString(R.string.str_cancel))
                .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                    when (position) {
                        0 -> {
                            curVoiceType = "item_1"
                        }

                        1 -> {
                            curVoiceType = "item_2"
                        }

                        2 -> {
                            curVoiceType = "item_3"
                        }
                    }
                    // The row text changes only when dp 125 comes back in onDpUpdate, not here.
                    showLoading(this)
                    publishCommand("125", curVoiceType, object : IResultCallback {
                        override fun onError(code: String?, error: String?) {
                            // The error callback switches to the UI thread before touching loading
                            // and the toast.
                            runOnUiThread {
                                hideLoading()
                                showToast(this@CamDetectionActivity, getString(R.string.operation_failed_please_retry))
                            }
                        }

                        override fun onSuccess() {
                        }
                    })
                    dialog.dismiss()
                }
                .build()
                .show()

        }
    }

    private fun showWarnVoiceSizeDialog() {
        // For example, curVoiceSize 30 checks index 2, and 0 from a missing dp checks index 0.
        val curSelect: Int = when (curVoiceSize) {
            5 -> 0
            10 -> 1
            30 -> 2
            else -> 0
        }

        QMUIBottomSheet.BottomListSheetBuilder(this, true)
            .setTitle(getString(R.string.cam_warn_tonestype_duration))
            .apply {
                for (str in alarmVoiceSizeArray) {
                    addItem(str)
                }
            }
            .setCheckedIndex(curSelect)
            .setAddCancelBtn(true)
            .setCancelText(getString(R.string.str_cancel))
            .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                when (position) {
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
                // Duration is published only for WoPanTiltCam3MP. For other types only
                // curVoiceSize and the label change locally.
                if (device?.devType== DeviceType.WoPanTiltCam3MP.code) {
                    // curVoiceSize is published as an Int, the same type onDpUpdate expects when
                    // reading dp 194 back.
                    publishCommand("194", curVoiceSize, object : IResultCallback {
                        override fun onError(code: String?, error: String?) {
                            runOnUiThread {
                                hideLoading()
                                showToast(this@CamDetectionActivity, getString(R.string.operation_failed_please_retry))
                            }
                        }

                        override fun onSuccess() {
                        }
                    })
                } else {
                    // No publish happens here, so loading is hidden right away and the label is
                    // set locally.
                    hideLoading()
                    setWarnVoiceSize(curVoiceSize)
                }
                dialog.dismiss()
            }
            .build()
            .show()
    }

    /**
     * Null or unknown types clear the row text.
     */
    private fun setWarnVoiceType(itemType: String?) {
        when (itemType) {
            "item_1" -> binding.sivWarnVoice.rightTextView.text =
                getString(R.string.cam_voice_type) + "1"

            "item_2" -> binding.sivWarnVoice.rightTextView.text =
                getString(R.string.cam_voice_type) + "2"

            "item_3" -> binding.sivWarnVoice.rightTextView.text =
                getString(R.string.cam_voice_type) + "3"

            else -> binding.sivWarnVoice.rightTextView.text = ""
        }
    }

    private fun setWarnVoiceSize(itemSize: Int) {
        when (itemSize) {
            5 -> binding.sivWarnVoiceSize.rightTextView.text = "5s"
            10 -> binding.sivWarnVoiceSize.rightTextView.text = "10s"
            30 -> binding.sivWarnVoiceSize.rightTextView.text = "30s"
            else -> binding.sivWarnVoiceSize.rightTextView.text = ""
        }
    }


    /**
     * The dialog starts at curVoiceValue. The chosen value is published as an Int to dp 195, and
     * the row text updates only when 195 appears in onDpUpdate.
     */
    private fun showVoiceValueDialog() {
        val dialog = CamVoiceValueDialog(this, object : CamVoiceValueDialog.VoiceValueCallBack {
            override fun voiceValue(value: Int) {
                showLoading(this@CamDetectionActivity)
                curVoiceValue = value
                publishCommand("195", curVoiceValue, object : IResultCallback {
                    override fun onError(code: String?, error: String?) {
                        runOnUiThread {
                            hideLoading()
                            showToast(this@CamDetectionActivity, getString(R.string.operation_failed_please_retry))
                        }
                    }

                    override fun onSuccess() {
                    }
                })
            }
        })
        dialog.setCurVoiceValue(curVoiceValue)
        dialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // stopPreviewAndDisconnect runs after super.onDestroy.
        stopPreviewAndDisconnect()
    }

    /**
     * Called from initCamData and onDpUpdate. With motion off only tvMotionTip shows. With it on,
     * secondArea shows, fourArea follows the switch only for WoPanTiltCam3MP and oscCameras types,
     * and thirdArea shows only if the dp snapshot had 168. It ends with getNotifyDevice, so each
     * motion change fetches notify settings again and re-checks the tip.
     */
    private fun motionDetectionSwitch(on: Boolean) {
        binding.tvMotionTip.isVisible = !on
        binding.secondArea.isVisible = on
        when (device?.devType) {
            DeviceType.WoPanTiltCam3MP.code ->{
                binding.fourArea.isVisible = on
            }
            in DeviceType.oscCameras->{
                binding.fourArea.isVisible = on
            }
        }
        if (deviceAllDps["168"] != null) {
            binding.thirdArea.isVisible = on
        } else {
            binding.thirdArea.isVisible = false
        }
        getNotifyDevice()
    }

    /**
     * The region chooser shows only while area detection is on, and the switch's divider follows
     * the same state.
     */
    private fun areaDetectionSwitch(on: Boolean) {
        binding.sivChooseArea.isVisible = on
        binding.sivAreaDetection.setDividerVisibility(if (on) View.VISIBLE else View.GONE)
    }

    /**
     * The type, volume and duration rows appear only while dp 120 is on, and the switch's divider
     * follows the same state.
     */
    private fun detectionWarnSwitch(on: Boolean) {
        binding.sivDetectWarnSwitch.setDividerVisibility(if (on) View.VISIBLE else View.GONE)
        binding.sivWarnVoice.isVisible = on
        binding.sivWarnVoiceValue.isVisible = on
        binding.sivWarnVoiceSize.isVisible = on
    }
}
