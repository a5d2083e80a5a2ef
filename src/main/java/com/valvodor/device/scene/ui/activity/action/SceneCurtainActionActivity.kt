/*
 * Lets the user pick a curtain motion mode and an open percentage for one action, then either
 * returns it as a scene action or writes it to a button device over BLE. setup reads the action
 * from in-memory router data, builds the top bar, parses mode and percent from the action's
 * parameter string, then wires the mode picker and draws the views. The seek bar listener keeps
 * the single and double sliders in step and records percent, and a mode change redraws through
 * initView. The confirm button ends in setResultOk for scenes or sendBleMessage otherwise, and
 * both close the screen with RESULT_OK.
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
import android.widget.SeekBar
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
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivitySceneCurtainActionBinding
import com.valvodor.device.impl.button.device.ButtonBindDeviceAction
import com.valvodor.device.impl.button.utils.WoButtonDataUtils
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.ReplyParser
import com.valvodor.device.scene.data.ActionsItem
import java.util.Locale

@Route(path = RoutePath.sceneActionCurtain)
class SceneCurtainActionActivity : BaseActivity<ActivitySceneCurtainActionBinding>() {

    /**
     * Must be an ActionsItem stored under "actionEntity" before launch, or the non-null assertion
     * or the cast in setup throws; setResultOk writes the edited item back under the same key.
     */
    private lateinit var action: ActionsItem
    /**
     * True only when the TYPE_KEY extra equals TYPE_SCENE; it picks the title, the confirm path
     * and whether the button status label is set.
     */
    private var isScene = false
    /**
     * Button slot from the intent, 0 when absent; it chooses the status text and is passed to
     * setPairedInfoCommand.
     */
    private var index: Int = 0

    /**
     * 1 means silent mode, and any other value is shown as performance mode; it also serves as the
     * selected row in the mode list, whose rows are performance then silent.
     */
    private var mode = 0
    /**
     * Last slider value, kept so initView can redraw the sliders at the same position after a mode
     * change.
     */
    private var percent = 0

    /**
     * Only assigned in sendBleMessage, so reading it before a confirm would throw.
     */
    lateinit var loading: LoadingWindow
    override fun binding(): ActivitySceneCurtainActionBinding {
        return ActivitySceneCurtainActionBinding.inflate(layoutInflater)
    }

    override fun setup() {
        action = ARouterUtil.retrieveMemData("actionEntity")!! as ActionsItem
        isScene = intent.getStringExtra("TYPE_KEY") == WoButtonDataUtils.TYPE_SCENE

        index = intent.getIntExtra(WoButtonDataUtils.INDEX_KEY, 0)

        // title bar: centered title, back button and a hidden right text
        val appbar = binding.appbar
        // A null showName hides the title view instead of showing empty text.
        val title = if (isScene) getString(R.string.scene_add_action_hint) else action.showName
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        if (title != null) {
            titleView.text = title
        } else {
            titleView.text = ""
            titleView.visibility = View.GONE
        }
        // Caps the title at 60% of the screen width, e.g. 1080 px gives 648 px, with a one-line
        // ellipsis beyond that.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        appbar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        appbar.addLeftView(backButton, R.id.left_back_icon)
        val rightView = QMUIAlphaTextView(this)
        rightView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightView.text = ""
        rightView.visibility = View.GONE
        rightView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightView.gravity = Gravity.CENTER_VERTICAL
        rightView.setOnClickListener { }
        appbar.addRightView(rightView, R.id.top_bar_right_text, rightParams)
        // A failure in the colour or translucency calls is only printed, so the status bar light
        // mode below is still applied.
        try {
            appbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightView, appbar)

        binding.confirmBtn.clickWithTrigger {
            if (isScene) {
                setResultOk()
            } else {
                //send ble message
                sendBleMessage()
            }
        }
        // The parameter is read as comma-separated fields with mode at index 1 and percent at
        // index 2, e.g. "0,1,40" gives mode 1 and percent 40; fewer than three fields reset both
        // to 0, and a non-numeric field throws NumberFormatException.
        if (action.value!!.parameter.split(",").size >= 3) {
            val percentStr = action.value!!.parameter.split(",")
            mode = percentStr[1].toInt()
            percent = percentStr[2].toInt()
        } else {
            percent = 0
            mode = 0
        }
        initListener()
        initView()
    }

    private fun sendBleMessage() {
        // Builds a type-99 action whose payload carries the mode and the single slider's progress,
        // both cut to bytes.
        val deviceId = action.value!!.deviceID
        val action1 = ButtonBindDeviceAction(
            deviceId, 99.toByte(),
            actions = CmdGenerator.setMotionAllDeviceModePercentCommand((mode).toByte(), binding.seekBar1.singleSeekbar.progress.toByte())
        )
        // The deviceMac extra is required here; without it the non-null assertion throws.
        val targetMac = intent.getStringExtra("deviceMac")!!

        val deviceObj = DeviceUtil.getDevice(targetMac)
        loading = TipUtil.showLoading(this@SceneCurtainActionActivity, R.string.net_requesting)
        // The loading window is dismissed whatever the reply is, but only a successful reply sets
        // RESULT_OK and finishes, so on failure the user stays on this screen.
        lifecycleScope.launchWhenCreated {
            // Colons are stripped from the device ID, e.g. "AA:BB:CC" becomes "AABBCC", and only
            // the first command of the returned list is sent.
            val cmdList = CmdGenerator.setPairedInfoCommand(index, action1.type, action.value!!.deviceID.replace(":", ""), action1.actions)
            val cmdResult =
                DeviceController.sendBleCmdSync(deviceObj!!, cmdList[0])
            loading.dismiss()
            if (ReplyParser.checkReplySuccess(cmdResult)) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

    }

    /**
     * Also runs after each mode change, so it must redraw every slider from percent rather than
     * from the stored parameter.
     */
    private fun initView() {
        if (!isScene) {
            binding.woButtonStatus.text =
                if (index == WoButtonDataUtils.FIRST_INDEX_VALUE) getString(R.string.text_wobutton_select_concave_button_action)
                else getString(R.string.text_wobutton_select_convex_button_action)
        }

        //seekbar两种 双滑块 && 单滑块
        binding.seekBar2.leftSeekbar.setProgressNoListener(percent, seekbarListener)
        binding.seekBar2.rightSeekbar.setProgressNoListener(percent, seekbarListener)
        binding.seekBar1.singleSeekbar.setProgressNoListener(percent, seekbarListener)
        //判断是否支持多滑块
        val isGroup = (DeviceUtil.getDevice(action.value!!.deviceID) as PhysicalDevice).getMeta("isGroup", false) == true
        //选择了一个就是单滑块 group 是双滑块
        if (!isGroup) {
            // A device without an isGroup meta counts as a single device and gets the single
            // slider; the cast above throws if the device is not a PhysicalDevice.
            binding.seekBar2.root.visibility = View.GONE
            binding.seekBar1.root.visibility = View.VISIBLE
            binding.sivSlideValue.setEndText(
                String.format(
                    Locale.getDefault(),
                    getString(R.string.text_curtain_open_to_percent), percent
                )
            )
        } else {
            //group 展示 双滑块
            binding.seekBar2.tvLeftProgress.visibility = View.VISIBLE
            binding.seekBar2.tvRightProgress.visibility = View.VISIBLE
            binding.seekBar2.root.visibility = View.VISIBLE
            binding.seekBar1.root.visibility = View.GONE
            //left slider point onprogress
            val leftSeekbarProgressStr =
                String.format(
                    getString(R.string.wobutton_slide_to),
                    percent
                )

            binding.seekBar2.tvLeftProgress.text = leftSeekbarProgressStr

            //right slider point onprogress
            val rightSeekBarProgressStr =
                String.format(
                    getString(R.string.wobutton_slide_to),
                    percent
                )

            binding.seekBar2.tvRightProgress.text = rightSeekBarProgressStr
        }
        // Mode text and icon follow the same order as the picker rows, with silent for 1 and
        // performance for the rest.
        if (mode == 1) {
            binding.sivMotionMode.setEndText(getString(R.string.string_silent_mode))
            binding.sivMotionMode.setRightIcon(ContextCompat.getDrawable(this, R.mipmap.curtain_control_mute))
        } else {
            binding.sivMotionMode.setEndText(getString(R.string.string_performance_mode))
            binding.sivMotionMode.setRightIcon(ContextCompat.getDrawable(this, R.mipmap.curtain_control_performance1))
        }

    }

    //设置progress防止调用onProgress
    private fun SeekBar.setProgressNoListener(progress: Int, listener: SeekBar.OnSeekBarChangeListener) {
        // Detaching first stops setProgress from calling onProgressChanged; without it the
        // listener's cross-updates of the other sliders would call each other back again and
        // again.
        setOnSeekBarChangeListener(null)
        setProgress(progress)
        setOnSeekBarChangeListener(listener)
    }


    private fun initListener() {
        // Choosing row 1, silent, needs a confirmation dialog before the mode changes, while row 0
        // applies at once; the dismiss lambda of the dialog does nothing.
        binding.sivMotionMode.setOnClickListener {
            TipUtil.showBottomList(
                this,
                getString(R.string.string_curtain_motion_mode),
                listOf(R.mipmap.curtain_control_performance1, R.mipmap.curtain_control_mute),
                listOf(getString(R.string.string_performance_mode), getString(R.string.string_silent_mode)),
                currentSelect = mode, noAutoDismiss = false,
                onItemClick = { showIndex ->
                    if (showIndex == 1) {
                        TipUtil.showConfirmDialog(this, getString(R.string.slient_mode_alert_content), R.string.dialog_yes,
                            confirm = { changeMotionMode(showIndex) }) {}
                    } else {
                        changeMotionMode(showIndex)
                    }
                })
        }
    }

    /**
     * Stores the picked row as the mode and redraws the whole view, which also resets the sliders
     * to the current percent.
     */
    internal fun changeMotionMode(showIndex: Int) {
        mode = showIndex
        initView()
    }

    //滑块move事件
    var seekbarListener = object : SeekBar.OnSeekBarChangeListener {
        // The seek bar is matched by reference: a move on either double slider copies the value to
        // all three sliders and both labels, while a move on the single slider copies it to the
        // double sliders and updates the "open to" text.
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            when (seekBar) {
                //left
                binding.seekBar2.leftSeekbar, binding.seekBar2.rightSeekbar -> {
                    //update left
                    binding.seekBar2.leftSeekbar.setProgressNoListener(progress, this)
                    //update right
                    binding.seekBar2.rightSeekbar.setProgressNoListener(progress, this)
                    //update center
                    binding.seekBar1.singleSeekbar.setProgressNoListener(progress, this)
                    //set text
                    binding.seekBar2.tvLeftProgress.text =
                        String.format(getString(R.string.wobutton_slide_to), progress)
                    binding.seekBar2.tvRightProgress.text =
                        String.format(getString(R.string.wobutton_slide_to), progress)
                }
                else -> {

                    binding.seekBar2.leftSeekbar.setProgressNoListener(progress, this)
                    binding.seekBar2.rightSeekbar.setProgressNoListener(progress, this)

                    binding.sivSlideValue.setEndText(
                        String.format(
                            Locale.getDefault(),
                            getString(R.string.text_curtain_open_to_percent), progress
                        )
                    )


                }
            }
            // Set after every move, so percent always holds the latest progress whichever slider
            // sent it.
            percent = progress
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {

        }

    }

    private fun setResultOk() {
        // An ID is generated only for a new action; an existing ID is kept so the caller can match
        // the edited action.
        if (TextUtils.isEmpty(action.actionID)) {
            action.actionID = ActionsItem.generateActionId()!!
        }
        val value = action.value!!
        value.deviceCmd = "setPosition"
        value.cmdType = "command"
        // Written as "0,mode,progress", e.g. silent mode at 40 gives "0,1,40", which is the same
        // layout setup parses back into mode 1 and percent 40.
        value.parameter = "0,${mode},${binding.seekBar1.singleSeekbar.progress}"
        // Hands the edited action back through memory data under the key it was read from, before
        // the result is set.
        ARouterUtil.putMemData("actionEntity", action)
        setResult(Activity.RESULT_OK)
        finish()
    }
}
