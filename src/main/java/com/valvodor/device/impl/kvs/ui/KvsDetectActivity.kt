/*
 * Shows and edits a camera's motion-detection settings: the detection switch, sensitivity, human
 * filter, detection area, and alarm tone, volume and duration. setup builds the top bar and option
 * labels, wires the row listeners, shows loading and pushes an "updateDeviceStatus" order. User
 * actions push orders and show loading. The device's replies arrive in catchMqttMsg, keyed by
 * type, which hides loading, sets switches through the no-event setters and shows or hides the
 * dependent rows. Alarm edits need detectAlarmInfo, which only the "status" reply fills, so until
 * then the alarm controls send nothing.
 */
package com.valvodor.device.impl.kvs.ui

import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSONObject
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.gson
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.R
import com.valvodor.device.databinding.ActivityKvsDetectionSettingBinding
import com.valvodor.device.impl.camshare.bean.CamUpdateType
import com.valvodor.device.impl.camshare.view.CamSensitiveDialog
import com.valvodor.device.impl.camshare.view.CamVoiceValueDialog
import com.valvodor.device.impl.common.dialog.DeviceNotifyDialog
import com.valvodor.device.impl.kvs.dto.DetectAlarmInfo
import com.valvodor.device.impl.kvs.dto.order.CommonOrder
import com.valvodor.device.impl.kvs.dto.order.CommonTypeOrder
import com.valvodor.device.impl.kvs.dto.order.DefinitionOrder
import com.valvodor.device.impl.kvs.dto.order.DetectAlarmOrder
import com.valvodor.device.impl.kvs.dto.order.DeviceStatuRep
import com.valvodor.device.impl.kvs.dto.order.MoveDetectOrder
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.repo.data.NotifyDeviceAllResp
import com.valvodor.device.util.NotifyDeviceUtil
import com.valvodor.switchbotwebrtc.repo.ChannelChatRepo
import kotlinx.coroutines.launch
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.Kvs.deviceCamKvsDetect)
class KvsDetectActivity : KvsCameraBaseActivity<ActivityKvsDetectionSettingBinding>() {

    override val TAG = KvsDetectActivity::class.simpleName
    private lateinit var aAlarmSensitivityLevelArray:Array<String>
    /**
     * Sheet labels for alarm tones, built in setup; the item at index i stands for tone i + 1.
     */
    private lateinit var alarmVoiceTypeArray:Array<String>
    /**
     * Sheet labels for alarm duration; index 0, 1 and 2 map to 5, 10 and 30 seconds in
     * showWarnVoiceSizeDialog.
     */
    private lateinit var alarmVoiceSizeArray:Array<String>
    /**
     * Sensitivity index 0 to 2, matching the cases in updateSensitivity; it is passed to the
     * dialog as the preselected value and set again from each device reply.
     */
    private var curSensitivity = 0
    /**
     * Set when the user dismisses the top tip. Once true, checkTopTip keeps the tip hidden for the
     * rest of this activity, since nothing shown here resets it.
     */
    var isClosed = false
    /**
     * Notification settings for this device, reloaded on every onResume; null until the first load
     * completes.
     */
    var notifyDevice: NotifyDeviceAllResp? = null

    /**
     * Current alarm settings. Only the "status" reply assigns it, and "detectAlarm" replies change
     * this same object in place. While it is null, every alarm edit is dropped.
     */
    private var detectAlarmInfo: DetectAlarmInfo? = null
    override fun setup() {
        super.setup()

        // Title bar: centered title, back button on the left and a hidden text button on the right
        val topbar = binding.topbar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.cam_move_setting)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of the screen width so long titles are cut with an ellipsis, e.g.
        // 1080 px wide gives 648 px.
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

        val rightTextView = QMUIAlphaTextView(this)
        rightTextView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightTextView.text = ""
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener { }
        topbar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)
        // A failure while coloring the top bar or status bar is only logged, and light status-bar
        // mode is still applied afterwards.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)

        // Labels are the tone string plus 1, 2 or 3, the same text setWarnVoiceType writes, so
        // sheet items match the row's value text.
        alarmVoiceTypeArray = arrayOf("${getString(R.string.cam_voice_type)}1","${getString(R.string.cam_voice_type)}2","${getString(R.string.cam_voice_type)}3")
        alarmVoiceSizeArray = arrayOf("5s","10s","30s")

        aAlarmSensitivityLevelArray = arrayOf(
            getString(R.string.ipc_motion_sensitivity_low),
            getString(R.string.ipc_motion_sensitivity_mid),
            getString(R.string.ipc_motion_sensitivity_high)
        )
        // Listeners are wired before the status request. Replies set switches with
        // setRightSwitchCheckedNoEvent, so filling the screen does not echo orders back.
        initTopTip()

        initListener()

        // Loading stays up until a reply branch in catchMqttMsg calls hideLoading; the "status"
        // branch is the one that fills every row.
        showLoading(this)
        pushCommand(CommonOrder("updateDeviceStatus", ChannelChatRepo.getKvsClientId(deviceMac)))
    }

    private fun initListener() {
        with(binding){
            // The switch moves right away, but its final state is set again from the "open" field
            // of the "setMoveDetect" reply.
            sivMotionEnable.setOnCheckedChangeListener { _, aBoolean ->
                showLoading(this@KvsDetectActivity)
                pushCommand(MoveDetectOrder("setMoveDetect", aBoolean, ChannelChatRepo.getKvsClientId(deviceMac)))
            }

            sivSensitive.clickWithTrigger {
                showSensitiveDialog(curSensitivity)
            }

            sivPeopleMove.setOnCheckedChangeListener { buttonView, aBoolean ->
                showLoading(this@KvsDetectActivity)
                pushCommand(CommonTypeOrder("setHumanFilter", aBoolean, ChannelChatRepo.getKvsClientId(deviceMac)))
            }

            sivAreaDetection.setOnCheckedChangeListener { buttonView, aBoolean ->
                showLoading(this@KvsDetectActivity)
                pushCommand(CommonTypeOrder("setArea", aBoolean, ChannelChatRepo.getKvsClientId(deviceMac)))
            }

            sivChooseArea.clickWithTrigger {
                toOperatePage("/device/deviceCamera2KDeteRegionSettings")
            }

            // Sends only a new "open" value and copies tone, volume and duration from
            // detectAlarmInfo. If that info has not arrived yet, the switch is flipped back
            // without an event and nothing is sent.
            sivDetectWarnSwitch.setOnCheckedChangeListener { buttonView, aBoolean ->
                detectAlarmInfo?.let {
                    showLoading(this@KvsDetectActivity)
                    pushCommand(DetectAlarmOrder("detectAlarm", aBoolean, it.tone, it.volume, it.duration, ChannelChatRepo.getKvsClientId(deviceMac)))
                } ?: sivDetectWarnSwitch.setRightSwitchCheckedNoEvent(!aBoolean)

            }

            sivWarnVoice.clickWithTrigger {
                showWarnVoiceDialog()
            }

            sivWarnVoiceValue.clickWithTrigger {
                showVoiceValueDialog()
            }

            sivWarnVoiceSize.clickWithTrigger {
                showWarnVoiceSizeDialog()
            }

            sivTimePlan.clickWithTrigger {
                toOperatePage("/device/deviceTimePlan")
            }
        }
    }

    /**
     * Reloads notification settings each time the screen returns to the foreground, e.g. after
     * coming back from the notify page, so the top tip reflects changes made there.
     */
    override fun onResume() {
        super.onResume()
        getNotifyDevice()
    }

    private fun getNotifyDevice() {
        lifecycleScope.launch {
            // Fetches for the current family and this device, then checks the tip again with the
            // fresh result.
            notifyDevice = DeviceRepo.getNotifyDeviceAll(FamilyManager.getCurFamilyId(),device!!.uniqueId())
            checkTopTip()

        }
    }

    private fun initTopTip() {
        // The more button opens a dialog. Confirm opens the notify page with the loaded settings;
        // cancel hides the tip and sets isClosed so later checks keep it hidden.
        binding.topTipViewCam.moreCallback = {
            val deviceNotifyDialog = DeviceNotifyDialog(this@KvsDetectActivity)
            deviceNotifyDialog.confirmListener = {
                NotifyDeviceUtil.gotoNotifyPage(this@KvsDetectActivity, notifyDevice!!, device!!)
            }
            deviceNotifyDialog.cancelListener = {
                binding.topTipViewCam.visibility = View.GONE
                isClosed = true
            }
            deviceNotifyDialog.show()
        }
        binding.topTipViewCam.closeCallback = {
            isClosed = true
        }
    }
    /**
     * Builds the list of notice codes that apply to the current switches. Only 7001 is added, and
     * only while motion detection is on. With motion off the list is empty, so the tip is hidden
     * without calling isShowTip.
     */
    private fun checkTopTip(){
        val list = ArrayList<Int>()
        if (binding.sivMotionEnable.rightSwitchButton.isChecked) {
            //移动侦测
            list.add(7001)
        }

        if (!isClosed && list.isNotEmpty()) {
            val isTip = NotifyDeviceUtil.isShowTip(this, notifyDevice, list)
            binding.topTipViewCam.visibility = if (isTip) View.VISIBLE else View.GONE
        } else {
            binding.topTipViewCam.visibility = View.GONE
        }
    }

    /**
     * The chosen position is stored in curSensitivity before the device answers and is sent as a
     * string, e.g. position 2 becomes "2". The reply's "level" sets it again.
     */
    private fun showSensitiveDialog(curSensitive: Int) {
        val sensitiveDialog = CamSensitiveDialog(
            this,
            device?.devType!!,
            object : CamSensitiveDialog.SensitiveCallBack {
                override fun sensitive(position: Int) {
                    showLoading(this@KvsDetectActivity)
                    curSensitivity = position
                    pushCommand(DefinitionOrder("setSensitive", position.toString(), ChannelChatRepo.getKvsClientId(deviceMac)))
                }
            })
        sensitiveDialog.setCurSensitive(curSensitive)
        sensitiveDialog.show()
    }

    /**
     * Values outside 0 to 2 leave the row text as it was but are still stored.
     */
    private fun updateSensitivity(sensitivity: Int) {
        when (sensitivity) {
            0 -> binding.sivSensitive.rightTextView.text = getString(R.string.cam_sensitive_low)

            1 -> binding.sivSensitive.rightTextView.text = getString(R.string.cam_sensitive_middle)


            2 -> binding.sivSensitive.rightTextView.text = getString(R.string.cam_sensitive_high)

        }
        curSensitivity = sensitivity
    }

    /**
     * With detection off, the tip text shows and the second and fourth areas hide; zeroArea hides
     * in both cases. It reloads notification settings so the top tip follows the new switch state.
     */
    private fun motionDetectionSwitch(enable: Boolean) {
        binding.tvMotionTip.visibility = if (enable) View.GONE else View.VISIBLE
        binding.zeroArea.visibility = View.GONE
        binding.secondArea.visibility = if (enable) View.VISIBLE else View.GONE
        binding.fourArea.visibility = if (enable.not()) View.GONE else View.VISIBLE
        getNotifyDevice()
    }

    /**
     * The region picker row and the switch divider appear only while area detection is on.
     */
    private fun areaDetectionSwitch(enable: Boolean) {
        binding.sivChooseArea.visibility = if (enable) View.VISIBLE else View.GONE
        binding.sivAreaDetection.setDividerVisibility(if (enable) View.VISIBLE else View.GONE)
    }

    /**
     * The tone, volume and duration rows appear only while the alarm is on.
     */
    private fun detectionWarnSwitch(enable: Boolean) {
        binding.sivDetectWarnSwitch.setDividerVisibility(if (enable) View.VISIBLE else View.GONE)
        binding.sivWarnVoice.visibility = if (enable) View.VISIBLE else View.GONE
        binding.sivWarnVoiceValue.visibility =if (enable) View.VISIBLE else View.GONE
        binding.sivWarnVoiceSize.visibility = if (enable) View.VISIBLE else View.GONE
    }

    /**
     * Tones 1 to 3 get a label. Any other value blanks the row.
     */
    private fun setWarnVoiceType(itemType: Int) {
        when (itemType) {
            1 -> {
                binding.sivWarnVoice.rightTextView.text = "${getString(R.string.cam_voice_type)}1"
            }

            2 -> {
                binding.sivWarnVoice.rightTextView.text = "${getString(R.string.cam_voice_type)}2"
            }

            3 -> {
                binding.sivWarnVoice.rightTextView.text = "${getString(R.string.cam_voice_type)}3"

            }

            else -> {
                binding.sivWarnVoice.rightTextView.text = ""
            }
        }
    }

    /**
     * Only durations of 5, 10 or 30 seconds have a label. Other values blank the row.
     */
    private fun setWarnVoiceSize(itemSize: Int) {
        when (itemSize) {
            5 -> {
                binding.sivWarnVoiceSize.rightTextView.text = "5s"
            }

            10 -> {
                binding.sivWarnVoiceSize.rightTextView.text = "10s"
            }

            30 -> {
                binding.sivWarnVoiceSize.rightTextView.text = "30s"
            }

            else -> {
                binding.sivWarnVoiceSize.rightTextView.text = ""
            }
        }
    }


    private fun showWarnVoiceDialog() {
        val builder = QMUIBottomSheet.BottomListSheetBuilder(this, true)
        builder.setTitle(getString(R.string.cam_voice_type))
            .setAddCancelBtn(true)
            .setCancelText(getString(R.string.str_cancel))

        for (item in alarmVoiceTypeArray) {
            builder.addItem(item)
        }

        // Maps the tone to a sheet index: tone 2 gives 1, tone 3 gives 2, and tone 1, unknown
        // tones or missing info give 0. On a click, position + 1 turns the index back into a tone,
        // e.g. position 2 sends tone 3.
        val select = when(detectAlarmInfo?.tone){
            2 -> 1
            3 -> 2
            else -> 0
        }

        builder.setCheckedIndex(select)
            .setOnSheetItemClickListener { dialog, _, position, _ ->
                detectAlarmInfo?.let {
                    showLoading(this@KvsDetectActivity)
                    pushCommand(DetectAlarmOrder("detectAlarm", it.open, position + 1, it.volume, it.duration, ChannelChatRepo.getKvsClientId(deviceMac)))
                }
                dialog.dismiss()
            }
            .build()
            .show()
    }

    private fun showVoiceValueDialog(){
        // The value from the dialog is sent as the new volume. The open flag, tone and duration
        // are copied from detectAlarmInfo, and nothing is sent while it is null.
        val warnVoiceDialog = CamVoiceValueDialog(this, object : CamVoiceValueDialog.VoiceValueCallBack{
            override fun voiceValue(value: Int) {
                detectAlarmInfo?.let {
                    showLoading(this@KvsDetectActivity)
                    pushCommand(DetectAlarmOrder("detectAlarm", it.open, it.tone, value, it.duration,ChannelChatRepo.getKvsClientId(deviceMac)))
                }
            }

        })

        // Without detectAlarmInfo, the dialog opens with no current volume set.
        detectAlarmInfo?.let {
            warnVoiceDialog.setCurVoiceValue(it.volume)
        }
        warnVoiceDialog.show()
    }

    private fun showWarnVoiceSizeDialog() {
        val builder = QMUIBottomSheet.BottomListSheetBuilder(this, true)
        builder
            .setTitle(getString(R.string.cam_warn_tonestype_duration))

        for (item in alarmVoiceSizeArray) {
            builder.addItem(item)
        }
        // Maps the stored duration to an index: 10 gives 1, 30 gives 2, and anything else gives 0.
        val select = when(detectAlarmInfo?.duration){
            10 -> 1
            30 -> 2
            else -> 0
        }
        builder.setCheckedIndex(select)
            .setAddCancelBtn(true)
            .setCancelText(getString(R.string.str_cancel))
            .setOnSheetItemClickListener { dialog, _, position, _ ->
                val duration = when(position){
                    1-> 10
                    2-> 30
                    else -> 5
                }
                detectAlarmInfo?.let {
                    showLoading(this@KvsDetectActivity)
                    pushCommand(DetectAlarmOrder("detectAlarm", it.open, it.tone, it.volume, duration, ChannelChatRepo.getKvsClientId(deviceMac)))
                }
                dialog.dismiss()
            }
            .build()
            .show()
    }



    /**
     * Sends each reply type to the rows it affects. Every branch hides loading first. A missing or
     * wrongly typed field throws from its cast, and the catch below hides loading and logs the
     * error. Types not listed are ignored here, and the result always comes from the base class.
     */
    override fun catchMqttMsg(
        topic: String,
        type: String,
        status: JSONObject,
        msg: String
    ): Boolean {
        try {
            when (type) {
                "setMoveDetect"->{
                    hideLoading()
                    // get returns null when "open" is absent, so this cast throws and the rest of
                    // the branch is skipped.
                    val moveDetectOpen = status.get("open") as Boolean
                    binding.sivMotionEnable.setRightSwitchCheckedNoEvent(moveDetectOpen)
                    motionDetectionSwitch(moveDetectOpen)
                    // Posts the new motion state as CamUpdateType(0, open) on the
                    // "LIVEDATA_KVS_CONTROL" channel, so other observers of that key see the
                    // change.
                    LiveDataBus.get().with("LIVEDATA_KVS_CONTROL").value = CamUpdateType(0,moveDetectOpen)
                }
                "setHumanFilter"->{
                    hideLoading()
                    val humanFilterOpen = status.get("open") as Boolean
                    binding.sivPeopleMove.setRightSwitchCheckedNoEvent(humanFilterOpen)
                }
                "setArea"->{
                    hideLoading()
                    val areaOpen = status.get("open") as Boolean
                    binding.sivAreaDetection.setRightSwitchCheckedNoEvent(areaOpen)
                    areaDetectionSwitch(areaOpen)
                }
                "detectAlarm"->{
                    hideLoading()
                    // Alarm replies change the settings held by detectAlarmInfo. They are dropped
                    // while no "status" reply has filled it.
                    detectAlarmInfo?.let {
                        it.open = status.get("open") as Boolean
                        it.tone= status.get("tone") as Int
                        it.volume = status.get("volume") as Int
                        it.duration = status.get("duration") as Int

                        binding.sivDetectWarnSwitch.setRightSwitchCheckedNoEvent(it.open)
                        detectionWarnSwitch(it.open)
                        setWarnVoiceType(it.tone)
                        binding.sivWarnVoiceValue.rightTextView.text = it.volume.toString()
                        setWarnVoiceSize(it.duration)
                    }
                }
                "setSensitive"->{
                    hideLoading()
                    // The level arrives as a string, e.g. "1", which becomes 1 and shows the
                    // middle label. A non-numeric value throws and reaches the catch.
                    val level = status.get("level") as String
                    curSensitivity = level.toInt()
                    updateSensitivity(curSensitivity)
                }

                "status"->{
                    hideLoading()
                    // The full msg text is parsed with Gson here, not the status object the other
                    // branches read.
                    val deviceInfo = gson.fromJson(msg, DeviceStatuRep::class.java)
                    binding.sivMotionEnable.setRightSwitchCheckedNoEvent(deviceInfo.isOpenMotionDetection)
                    motionDetectionSwitch(deviceInfo.isOpenMotionDetection)

                    binding.sivPeopleMove.setRightSwitchCheckedNoEvent(deviceInfo.isOpenHumamFilter)
                    binding.sivAreaDetection.setRightSwitchCheckedNoEvent(deviceInfo.isOpenArea)
                    areaDetectionSwitch(deviceInfo.isOpenArea)
                    // A sensitivityLevel that is not numeric throws at this point, after the
                    // switches above have already been updated.
                    curSensitivity = deviceInfo.sensitivityLevel.toInt()
                    updateSensitivity(curSensitivity)
                    deviceInfo.detectAlarm?.let {
                        // Stores the parsed object itself, so later "detectAlarm" replies update
                        // this same instance.
                        detectAlarmInfo = it

                        binding.sivDetectWarnSwitch.setRightSwitchCheckedNoEvent(it.open)
                        detectionWarnSwitch(it.open)
                        setWarnVoiceType(it.tone)
                        binding.sivWarnVoiceValue.rightTextView.text = it.volume.toString()
                        setWarnVoiceSize(it.duration)
                    }
                }
            }
        } catch (e: Exception) {
            hideLoading()
            e.printStackTrace()
        }

        return super.catchMqttMsg(topic, type, status, msg)
    }

    /**
     * This activity returns true unconditionally.
     */
    override fun needMqttMsg(): Boolean {
        return true
    }
}
