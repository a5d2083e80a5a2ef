/*
 * Builds a camera's basic-settings screen with rows for indicator light, night vision, video
 * display, intercom volume, intercom mode and pan-tilt calibration, and keeps them in step with
 * the device over a command/reply loop. setup builds the top bar, wires each row and then asks the
 * device for its full status. Each change shows a loading state and pushes an order tagged with
 * the client id for deviceMac. The rows change only when catchMqttMsg matches the reply's type and
 * hides loading. The privacy flag is read once in initView and blocks every row while set.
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

import com.alibaba.fastjson.JSONObject
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.showToast
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.gson
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.dialog.IosTipDialog
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.R
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityKvsBaseFunctionBinding
import com.valvodor.device.impl.camshare.view.CamIntercomVoiceDialog
import com.valvodor.device.impl.kvs.dto.order.CommonOrder
import com.valvodor.device.impl.kvs.dto.order.CommonTypeOrder
import com.valvodor.device.impl.kvs.dto.order.DeviceStatuRep
import com.valvodor.device.impl.kvs.dto.order.LevelTypeOrder
import com.valvodor.switchbotwebrtc.repo.ChannelChatRepo
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

/**
 * 基础功能
 */
@Route(path = RoutePath.Kvs.deviceKvsBasicFunction)
class KvsBasicActivity : KvsCameraBaseActivity<ActivityKvsBaseFunctionBinding>() {

    /**
     * 通话模式
     */
    private lateinit var mTalkMode: Array<String>

    /**
     * 夜间模式
     */
    private lateinit var mIRmMode: Array<String>

    /**
     * 音量
     */
    private var curVoiceValue = 0

    /**
     * 当前对讲模式
     * 0-一键 1-多按
     */
    private var curVoiceMode: Int = 0


    /**
     * 隐私屏蔽模式是否开启
     * true 开启
     * false 未开启
     */
    private var privateMode: Boolean = false

    /**
     * Index into mIRmMode, which is built in the order auto, off, on. It is set from the status
     * reply or a setNightVision reply, so it must stay in 0..2.
     */
    private var irModeIndex = 0

    /**
     * Last status reply parsed in catchMqttMsg; it stays null until the first "status" message
     * arrives.
     */
    private var deviceStatus: DeviceStatuRep? = null


    /**
     * initView must run before start: the status reply indexes mIRmMode and mTalkMode, and these
     * lateinit arrays are only filled in initView.
     */
    override fun setup() {
        super.setup()
        initTopBar()
        initView()
        start()

    }

    /**
     * 初始化标题栏
     */
    private fun initTopBar() {
        // The title is capped at 60% of the screen width and ellipsized to one line; for example,
        // a 1080px-wide screen gives a 648px maximum.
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

        // 返回按钮
        val backButton = QMUIAlphaImageButton(this)
        // A 40dp square with 8dp padding on every side leaves a 24dp area for the back icon.
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)

        // 右侧文字按钮（隐藏，点击无操作）
        val rightTextView = QMUIAlphaTextView(this)
        rightTextView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightTextView.text = ""
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener { }
        topbar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)

        // Any exception from colouring the bar or status bar is printed and swallowed, so the
        // light status-bar mode below is still applied.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)
    }

    private fun start() {
        // Loading stays visible until a "status" reply reaches catchMqttMsg, which calls
        // hideLoading.
        showLoading(this)
        pushCommand(
            CommonOrder(
                type = "updateDeviceStatus",
                identifier = ChannelChatRepo.getKvsClientId(deviceMac)
            )
        )
    }

    private fun initView() {
        // 初始化对讲模式信息
        mTalkMode = arrayOf(
            getString(R.string.ipc_basic_talkmode_one),
            getString(R.string.ipc_basic_talkmode_two)
        )

        // 初始化夜间模式信息
        mIRmMode = arrayOf(
            getString(R.string.ptc_3mp_pro_night_vison_auto),
            getString(R.string.ptc_3mp_pro_night_vison_off),
            getString(R.string.ptc_3mp_pro_night_vison_on)
        )

        // In privacy mode the switch is flipped back without firing this listener again, so no
        // command is sent. Otherwise setIndicatorLight carries the new state, and the reply's
        // "open" flag sets the final switch position.
        binding.sivIndicator.setOnCheckedChangeListener { buttonView, isChecked ->
            if (privateMode) {
                binding.sivIndicator.setRightSwitchCheckedNoEvent(!isChecked)
                showToast(getString(R.string.cam_turn_off_privacy_tip))
                return@setOnCheckedChangeListener
            }
            showLoading(this)
            pushCommand(
                CommonTypeOrder(
                    type = "setIndicatorLight",
                    open = isChecked,
                    identifier = ChannelChatRepo.getKvsClientId(deviceMac),
                )
            )
        }

        // The night-mode and video rows only open other pages by route path. This screen sends no
        // setNightVision command, though catchMqttMsg still handles that reply type.
        binding.sivNightMode.clickWithTrigger {
            if (privateMode) {
                showToast(getString(R.string.cam_turn_off_privacy_tip))
                return@clickWithTrigger
            }

            toOperatePage(path = "/device/deviceKvsNightMode")
        }

        binding.sivVideoShow.clickWithTrigger {
            if (privateMode) {
                showToast(getString(R.string.cam_turn_off_privacy_tip))
                return@clickWithTrigger
            }
            toOperatePage(path = "/device/deviceKvsVideoSetting")
        }


        // 音量
        binding.sivTalkValue.clickWithTrigger {
            if (privateMode) {
                showToast(getString(R.string.cam_turn_off_privacy_tip))
                return@clickWithTrigger
            }
            showVoiceValueDialog()
        }

        // 通话模式
        binding.sivTalkMode.clickWithTrigger {
            if (privateMode) {
                showToast(getString(R.string.cam_turn_off_privacy_tip))
                return@clickWithTrigger
            }
            setTalkMode()
        }


        // Calibration needs an explicit OK in a dialog that cannot be dismissed by tapping
        // outside. Its reply only hides loading.
        binding.sivCalibrate.clickWithTrigger {
            if (privateMode) {
                showToast(getString(R.string.cam_turn_off_privacy_tip))
                return@clickWithTrigger
            }
            IosTipDialog
                .Builder(this)
                .setTitle(getString(R.string.pan_tilt_calibrate))
                .setMessage(getString(R.string.cam_setting_calibra_time))
                .setCanCancelOutside(false)
                .setEnsureText(getString(R.string.ok_ok))
                .setEnsureClickListener {
                    it.dismiss()
                    showLoading(this)
                    pushCommand(
                        CommonTypeOrder(
                            type = "setCameraCalibration",
                            open = true,
                            identifier = ChannelChatRepo.getKvsClientId(deviceMac),
                        )
                    )
                }
                .build()
                .show()
        }

        // The elvis operator gives false when device is null or the run value is null. The flag is
        // not re-read anywhere in this class, so the dimming and blocking keep the value read
        // here.
        privateMode = device?.getRunBoolValue(RunDataType.WO_PRIVACY_MODE) ?: false
        binding.sivIndicator.alpha = if (privateMode) 0.5F else 1F
        binding.sivNightMode.alpha = if (privateMode) 0.5F else 1F
        binding.sivVideoShow.alpha = if (privateMode) 0.5F else 1F
        binding.sivTalkMode.alpha = if (privateMode) 0.5F else 1F
        binding.sivTalkValue.alpha = if (privateMode) 0.5F else 1F
        binding.sivCalibrate.alpha = if (!privateMode) 1F else 0.5F
    }

    /**
     * 设置通话模式
     */
    private fun setTalkMode() {
        // A bottom sheet marks option 1 when curVoiceMode is 0 and option 2 otherwise. Picking an
        // option dismisses the sheet and sends the command, and curVoiceMode changes only when the
        // setIntercomWay reply arrives.
        val dialog = BottomSheetDialog(this, R.style.AlertDialogStyle)
        val statusView = layoutInflater.inflate(R.layout.dialog_camera_talk_mode, null)
        val itemSigle = statusView.findViewById<RelativeLayout>(R.id.itemSingle)
        val itemMuti = statusView.findViewById<RelativeLayout>(R.id.itemMulti)
        val ivItem1 = statusView.findViewById<View>(R.id.ivItem1)
        val ivItem2 = statusView.findViewById<View>(R.id.ivItem2)
        val tvCancel = statusView.findViewById<TextView>(R.id.tvCancelBtn)

        if (0 == curVoiceMode) {
            // 单按
            ivItem1.isSelected = true
            ivItem2.isSelected = false
        } else {
            ivItem1.isSelected = false
            ivItem2.isSelected = true
        }
        itemSigle.setOnClickListener {
            dialog.dismiss()
            updateCamTalkMode(0)
        }
        itemMuti.setOnClickListener {
            dialog.dismiss()
            updateCamTalkMode(1)
        }
        tvCancel.setOnClickListener { dialog.dismiss() }

        // 设置透明窗体
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setContentView(statusView)
        dialog.setCancelable(true)

        // 设置窗体布局及内部view
        val window = dialog.window!!
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.AnimBottom)
        dialog.show()
    }

    /**
     * 更新通话模式
     * @param mode 0-单按 1-多按
     */
    private fun updateCamTalkMode(mode: Int) {
        // The mode is sent as the string "0" or "1". The reply handler casts status["level"] to
        // String and uses it as the index into mTalkMode.
        showLoading(this)
        pushCommand(
            LevelTypeOrder(
                type = "setIntercomWay",
                level = mode.toString(),
                identifier = ChannelChatRepo.getKvsClientId(deviceMac)
            )
        )
    }

    /**
     * 显示音量调节Dialog
     */
    private fun showVoiceValueDialog() {
        // The dialog opens at curVoiceValue. The chosen value is sent as setVolumeLevel, but
        // curVoiceValue is updated only by the reply through updateVolumeInfo.
        val dialog =
            CamIntercomVoiceDialog(this, object : CamIntercomVoiceDialog.VoiceValueCallBack {
                override fun voiceValue(voiceValue: Int) {
                    showLoading(this@KvsBasicActivity)
                    pushCommand(
                        LevelTypeOrder(
                            type = "setVolumeLevel",
                            level = voiceValue.toString(),
                            identifier = ChannelChatRepo.getKvsClientId(deviceMac)
                        )
                    )
                }
            })
        dialog.setCurVoiceValue(curVoiceValue)
        dialog.show()
    }


    /**
     * 更新音量信息
     */
    private fun updateVolumeInfo(volume: String) {
        // The volume must be a decimal integer string: "60" sets curVoiceValue to 60 and shows
        // "60" on the row. A non-numeric string throws NumberFormatException.
        curVoiceValue = volume.toInt()
        binding.sivTalkValue.setEndText(volume)
    }

    /**
     * Dispatches on the reply type. Each listed type hides loading before touching the UI,
     * unlisted types are ignored, and every message is then passed to the superclass, whose result
     * is returned.
     */
    override fun catchMqttMsg(
        topic: String,
        type: String,
        status: JSONObject,
        msg: String
    ): Boolean {

        when (type) {
            "status" -> {
                hideLoading()
                // The whole msg string is parsed with gson, and the fields are then applied in
                // order: indicator, night vision, intercom mode, volume. Each converted index must
                // fit its array: 0..2 for night vision and 0..1 for intercom mode.
                deviceStatus = gson.fromJson(msg, DeviceStatuRep::class.java)
                // 指示灯
                binding.sivIndicator.setRightSwitchCheckedNoEvent(deviceStatus!!.isOpenIndicatorLight)
                // 夜间
                irModeIndex = deviceStatus!!.isOpenNightVision.toInt()
                binding.sivNightMode.setEndText(mIRmMode[irModeIndex])
                // 对讲方式
                curVoiceMode = deviceStatus!!.isOpenSingleIntercom.toInt()
                // The mode is also written to the device object as "intercomMode" metadata, so
                // code holding the device can read it without this activity.
                binding.sivTalkMode.setEndText(mTalkMode[curVoiceMode])
                (device as PhysicalDevice).setMeta("intercomMode", curVoiceMode)
                // 音量
                updateVolumeInfo(deviceStatus!!.volumeLevel)
            }
            "setIntercomWay" -> {
                hideLoading()
                // The set* replies carry their new value in the status JSONObject. "level" must be
                // a String here and "open" a Boolean, or the cast throws ClassCastException.
                curVoiceMode = (status["level"] as String).toInt()
                binding.sivTalkMode.setEndText(mTalkMode[curVoiceMode])
                (device as PhysicalDevice).setMeta("intercomMode", curVoiceMode)
            }
            "setNightVision" -> {
                hideLoading()
                irModeIndex = (status["level"] as String).toInt()
                binding.sivNightMode.setEndText(mIRmMode[irModeIndex])
            }
            "setCameraCalibration" -> {
                hideLoading()
            }
            "setVolumeLevel" -> {
                hideLoading()
                updateVolumeInfo(status["level"] as String)
            }
            "setIndicatorLight" -> {
                hideLoading()
                // This is set without an event for the same reason as the status case: to avoid
                // echoing the state back as a new command.
                binding.sivIndicator.setRightSwitchCheckedNoEvent(status["open"] as Boolean)
            }
            else -> {
            }
        }
        return super.catchMqttMsg(topic, type, status, msg)
    }

    /**
     * Always returns true for this screen.
     */
    override fun needMqttMsg(): Boolean {
        return true
    }

}
