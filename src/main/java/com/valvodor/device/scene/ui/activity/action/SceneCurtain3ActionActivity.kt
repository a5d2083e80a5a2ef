/*
 * Lets the user edit a curtain action (position percent and a motion-mode switch) and then either
 * return it as a scene action or send it to a device over BLE as a button binding. setup reads the
 * action from in-memory route data and the intent extras, parses its stored parameter, builds the
 * top bar, then wires the switch and pushes the values into the views. Three sliders are kept in
 * step by one listener. Confirm either rewrites the action's parameter and hands it back under the
 * same memory key, or builds commands and finishes only on a successful reply.
 */
package com.valvodor.device.scene.ui.activity.action

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.app.Activity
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
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.ui.RCTSlider
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivitySceneCurtain3ActionBinding
import com.valvodor.device.impl.button.device.ButtonBindDeviceAction
import com.valvodor.device.impl.button.utils.WoButtonDataUtils
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.ReplyParser
import com.valvodor.device.scene.data.ActionsItem

@Route(path = RoutePath.sceneActionCurtain3)
class SceneCurtain3ActionActivity : BaseActivity<ActivitySceneCurtain3ActionBinding>() {

    /**
     * Last slider position, seeded from the parameter's third field; both confirm paths read
     * singleSeekbar's progress rather than this field.
     */
    private var percent: Int = 0
    /**
     * 1 when the motion-mode switch is on, otherwise 0; stored as the parameter's second field.
     */
    private var mode = 0
    private lateinit var action: ActionsItem
    /**
     * True when the TYPE_KEY extra equals TYPE_SCENE; picks the title, the status text and the
     * confirm path.
     */
    private var isScene = false
    /**
     * Button index from the intent, default 0; picks the status text and is passed into the
     * paired-info command.
     */
    private var index = 0
    /**
     * Assigned only in sendBleMessage and dismissed once the reply arrives.
     */
    lateinit var loading: LoadingWindow

    override fun binding(): ActivitySceneCurtain3ActionBinding =
        ActivitySceneCurtain3ActionBinding.inflate(layoutInflater)


    /**
     * Whichever slider moves, the other two are set through setProgressNoListener, which detaches
     * their listener first, so they do not call back into this listener. Dragging the left slider
     * to 40 sets the right and single sliders to 40 and both pair labels end in "| 40%".
     */
    var seekbarListener: RCTSlider.OnProgressChangeListener = object : RCTSlider.OnProgressChangeListener {
        override fun onProgressChanging(slider: RCTSlider, progress: Int) {
            if (slider === binding.seekBar2.leftSeekbar) {
                setProgressNoListener(binding.seekBar2.rightSeekbar, progress, this)
                setProgressNoListener(binding.seekBar1.singleSeekbar, progress, this)
                binding.seekBar2.tvLeftProgress.text =
                    resIdToString(R.string.curtain_device_position_left) + " | " + progress + "%"
                binding.seekBar2.tvRightProgress.text =
                    resIdToString(R.string.curtain_device_position_right) + " | " + progress + "%"
            } else if (slider === binding.seekBar2.rightSeekbar) {
                setProgressNoListener(binding.seekBar2.leftSeekbar, progress, this)
                setProgressNoListener(binding.seekBar1.singleSeekbar, progress, this)
                binding.seekBar2.tvLeftProgress.text =
                    resIdToString(R.string.curtain_device_position_left) + " | " + progress + "%"
                binding.seekBar2.tvRightProgress.text =
                    resIdToString(R.string.curtain_device_position_right) + " | " + progress + "%"
            } else {
                setProgressNoListener(binding.seekBar2.leftSeekbar, progress, this)
                setProgressNoListener(binding.seekBar2.rightSeekbar, progress, this)
                binding.seekBar1.tvProgress.text =
                    resIdToString(R.string.curtain_name) + " | " + progress + "%"
            }
            // Updated on every change, so initView can re-seed the sliders with the current value
            // after a mode switch.
            percent = progress
        }

        override fun onProgressChanged(slider: RCTSlider, progress: Int) {

        }
    }

    override fun setup() {
        // The !! throws if nothing is stored under "actionEntity"; setResultOk writes the edited
        // action back under the same key.
        action = ARouterUtil.retrieveMemData("actionEntity")!! as ActionsItem
        isScene = intent.getStringExtra("TYPE_KEY") == WoButtonDataUtils.TYPE_SCENE
        index = intent.getIntExtra(WoButtonDataUtils.INDEX_KEY, 0)

        // Title bar: centered title, back button on the left, hidden text button on the right
        val activity: Activity = this
        val appbar = binding.appbar
        // A null showName outside scene mode hides the title view.
        val title: String? = if (isScene) getString(R.string.scene_add_action_hint) else action.showName
        val titleView = TextView(activity)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(com.tuya.ota.R.dimen.sp_16))
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        if (title != null) {
            titleView.text = title
        } else {
            titleView.text = ""
            titleView.visibility = View.GONE
        }
        // Capped at 60% of screen width on a single line with an end ellipsis; a 1080 px screen
        // gives 648 px.
        titleView.maxWidth = (getScreenWidth(activity) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(activity, R.color.cc4))
        appbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(activity)
        val backParams = RelativeLayout.LayoutParams(dp2px(activity, 40), dp2px(activity, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { activity.onBackPressed() }
        backButton.setPadding(dp2px(activity, 8), dp2px(activity, 8), dp2px(activity, 8), dp2px(activity, 8))
        appbar.addLeftView(backButton, R.id.left_back_icon)

        val rightView = QMUIAlphaTextView(activity)
        rightView.setTextColor(ContextCompat.getColor(activity, R.color.cc4))
        rightView.text = ""
        rightView.visibility = View.GONE
        rightView.setPadding(QMUIDisplayHelper.dp2px(activity, 8), 0, QMUIDisplayHelper.dp2px(activity, 8), 0)
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightView.gravity = Gravity.CENTER_VERTICAL
        rightView.setOnClickListener { }
        appbar.addRightView(rightView, R.id.top_bar_right_text, rightParams)

        // A failed colour lookup is printed and setup carries on; light status bar mode is set
        // either way.
        try {
            appbar.setBackgroundColor(ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(activity, ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(activity)
        QMUITopBarWrapper(backButton, titleView, rightView, appbar)

        binding.confirmBtn.clickWithTrigger {
            if (isScene) {
                setResultOk()
            } else {
                sendBleMessage()
            }
        }

        // The parameter is a comma list whose first field is ignored here. "0,1,60" gives mode 1
        // and percent 60; fewer than three fields resets both to 0, and a non-numeric field makes
        // toInt throw.
        if (action.value!!.parameter.split(",").size >= 3) {
            val params = action.value!!.parameter.split(",").toTypedArray()
            val mode = params[1].toInt()
            val percent = params[2].toInt()
            this.mode = mode
            this.percent = percent
        } else {
            percent = 0
            mode = 0
        }

        // initView pushes the parsed mode and percent into the sliders, labels and switch.
        initListener()
        initView()
    }

    private fun sendBleMessage() {
        val deviceId = action.value!!.deviceID
        // Mode and the single slider's progress are narrowed to bytes for the command.
        val actions = CmdGenerator.setMotionAllDeviceModePercentCommand(mode.toByte(), binding.seekBar1.singleSeekbar.getProgress().toByte())
        val buttonBindDeviceAction = ButtonBindDeviceAction(deviceId, 0x7b.toByte(), actions = actions)

        // 联动蓝牙
        val deviceMac = intent.getStringExtra("deviceMac")!!
        val device = DeviceUtil.getDevice(deviceMac)
        loading = TipUtil.showLoading(this, R.string.net_requesting)
        // The coroutine is tied to the activity lifecycle; the loading window is dismissed
        // whatever the reply, and on failure the screen stays open.
        lifecycleScope.launchWhenCreated {
            val cmds =
                CmdGenerator.setPairedInfoCommand(index, buttonBindDeviceAction.type, action.value!!.deviceID.replace(":", ""), buttonBindDeviceAction.actions)
            val cmdResult = DeviceController.sendBleCmdSync(device!!, cmds[0])
            loading.dismiss()
            if (ReplyParser.checkReplySuccess(cmdResult)) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    private fun initView() {
        // Outside scene mode the hint depends on whether index equals FIRST_INDEX_VALUE.
        if (!isScene) binding.woButtonStatus.text =
            if (index == WoButtonDataUtils.FIRST_INDEX_VALUE) getString(R.string.text_wobutton_select_concave_button_action) else
                getString(R.string.text_wobutton_select_convex_button_action)
        // Re-seeding all three sliders also undoes any drift, and the shared listener is
        // reattached after each one is set.
        setProgressNoListener(binding.seekBar2.leftSeekbar, percent, seekbarListener)
        setProgressNoListener(binding.seekBar2.rightSeekbar, percent, seekbarListener)
        setProgressNoListener(binding.seekBar1.singleSeekbar, percent, seekbarListener)

        // The cast throws if the lookup does not return a PhysicalDevice. Devices without isGroup
        // set to true show the single slider; groups show the left/right pair instead.
        val device = DeviceUtil.getDevice(action.value!!.deviceID) as PhysicalDevice
        val isGroup = device.getMeta("isGroup", false)
        if (isGroup != true) {
            binding.seekBar2.root.visibility = View.GONE
            binding.seekBar1.root.visibility = View.VISIBLE
            binding.seekBar1.tvProgress.text = resIdToString(R.string.curtain_name) + " | " + percent + "%"
        } else {
            binding.seekBar2.tvLeftProgress.visibility = View.VISIBLE
            binding.seekBar2.tvRightProgress.visibility = View.VISIBLE
            binding.seekBar2.root.visibility = View.VISIBLE
            binding.seekBar1.root.visibility = View.GONE
            binding.seekBar2.tvLeftProgress.text = resIdToString(R.string.curtain_device_position_left) + " | " + percent + "%"
            binding.seekBar2.tvRightProgress.text = resIdToString(R.string.curtain_device_position_right) + " | " + percent + "%"
        }
        // The NoEvent setter is used here because changeMotionMode calls initView from inside the
        // switch's own listener.
        if (mode == 1) binding.sivMotionMode.setRightSwitchCheckedNoEvent(true) else
            binding.sivMotionMode.setRightSwitchCheckedNoEvent(false)
    }

    /**
     * The listener is removed before setProgress and reattached after; passing null leaves the
     * slider with no listener.
     */
    private fun setProgressNoListener(seek: RCTSlider, progress: Int, listener: RCTSlider.OnProgressChangeListener?) {
        seek.setOnProgressListener(null)
        seek.setProgress(progress)
        seek.setOnProgressListener(listener)
    }

    private fun initListener() {
        binding.sivMotionMode.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) changeMotionMode(1) else changeMotionMode(0)
        }
    }

    /**
     * Stores the new mode and redraws the whole view from the mode and percent fields.
     */
    private fun changeMotionMode(mode: Int) {
        this.mode = mode
        initView()
    }

    private fun setResultOk() {
        // An ID is generated only when actionID is null or empty; the !! throws if the generator
        // returns null.
        if (TextUtils.isEmpty(action.actionID)) {
            this.action.actionID = ActionsItem.generateActionId()!!
        }
        this.action.value!!.apply {
            this.deviceCmd = "setPosition"
            this.cmdType = "command"
            // Written as "0,mode,progress", for example "0,1,60", the same layout that setup
            // parses back.
            this.parameter = "0," + this@SceneCurtain3ActionActivity.mode + "," + binding.seekBar1.singleSeekbar.getProgress()
        }
        // The caller reads the edited action from this key after the RESULT_OK result.
        ARouterUtil.putMemData("actionEntity", action)
        setResult(Activity.RESULT_OK)
        finish()
    }

}
