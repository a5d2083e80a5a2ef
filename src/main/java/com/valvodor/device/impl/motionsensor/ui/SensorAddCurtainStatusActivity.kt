/*
 * Lets the user choose a curtain position and a motion mode as a motion-sensor scene action, then
 * hands the built action back to the caller. setup pulls the scene item and the device from
 * ARouterUtil's in-memory store and finishes at once if the device is missing. It then builds the
 * top bar, seeds percent and mode from the device's run data, and wires listeners before drawing
 * the controls. The sliders and mode controls only change the shared percent and mode fields.
 * Confirming writes those two fields into a command template and posts the item on LiveDataBus
 * before finishing.
 */
package com.valvodor.device.impl.motionsensor.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.ui.RCTSlider
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityScene3CurtainActionBinding
import com.valvodor.device.impl.motionsensor.bean.MotionSceneItemData
import com.valvodor.device.impl.motionsensor.utils.SensorUtils
import java.util.Locale

/**
 * 运动传感器--添加窗帘动作
 */
@Route(path = RoutePath.deviceMotionSensorAddCurtainStatus)
class SensorAddCurtainStatusActivity: BaseActivity<ActivityScene3CurtainActionBinding>() {
    lateinit var loading: LoadingWindow

    private var mDevice: PhysicalDevice? = null
    /**
     * Starts from the device's WO_CURTAIN_ACTION_MODE run value and is changed only through
     * changeMotionMode. It is written into command index 5 on confirm.
     */
    private var mode = 0 //现在窗帘运行模式, 0是性能模式, 1是静音模式
    /**
     * Starts from the device's WO_CURTAIN_0_POSITION and is updated on every slider drag. Group
     * mode uses this one value for both the left and right curtain, so it fills command index 6,
     * and also index 7 for groups.
     */
    private var percent = 0
    private var percent2 = 0

    /**
     * Template for a single curtain. Only indices 5 (mode) and 6 (percent) are overwritten, in
     * setResultOk, and cmdLen 7 matches its size.
     */
    private val curtainCmd = intArrayOf(0x57, 0x0F, 0x45, 0x01, 0x05, 0x00, 0x00)
    /**
     * Template for a curtain group. Indices 5 (mode), 6 and 7 (percent for both sides) are
     * overwritten on confirm, and cmdLen 8 matches its size.
     */
    private val curtainGroupCmd = intArrayOf(0x57, 0x0F, 0x45, 0x01, 0x05, 0x00, 0x00, 0x00)

    /**
     * Stays a fresh default instance when no "motionCurData" was passed; otherwise it is replaced
     * by a clone of the passed item.
     */
    private var curMotionSceneData: MotionSceneItemData = MotionSceneItemData()

    override fun binding() = ActivityScene3CurtainActionBinding.inflate(layoutInflater)

    override fun setup() {
        //拿到传过来的临时数据
        val curActionTemp= ARouterUtil.retrieveMemData("motionCurData") as MotionSceneItemData?
        curActionTemp?.also { curMotionSceneData= it.clone() }
        // Every later step dereferences mDevice with !!, so returning right after finish keeps a
        // missing device from reaching that code.
        mDevice = ARouterUtil.retrieveMemData("curActionItem") as PhysicalDevice?
        if (mDevice == null) {
            finish()
            return
        }
        // 标题栏
        val topBarLayout = binding.appbar
        val title = getString(R.string.scene_add_action_hint)
        val titleView = TextView(this).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(com.tuya.ota.R.dimen.sp_16))
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            if (null != title) {
                setText(title)
            } else {
                setText("")
                visibility = View.GONE
            }
            // Caps the title at 60% of the screen width, for example 648 px on a 1080 px screen,
            // with an end ellipsis on one line.
            maxWidth = (getScreenWidth(this@SensorAddCurtainStatusActivity) * 0.6).toInt()
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(ContextCompat.getColor(this@SensorAddCurtainStatusActivity, R.color.cc4))
        }
        topBarLayout.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(this)
        backButton.layoutParams = RelativeLayout.LayoutParams(
            dp2px(this@SensorAddCurtainStatusActivity, 40),
            dp2px(this@SensorAddCurtainStatusActivity, 40)
        ).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
        }
        backButton.setImageResource(R.mipmap.common_back_black)
        // Back does not call setResult or post on the bus, so no action is delivered on that path.
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(
            dp2px(this, 8),
            dp2px(this, 8),
            dp2px(this, 8),
            dp2px(this, 8)
        )
        topBarLayout.addLeftView(backButton, R.id.left_back_icon)
        // The right slot holds an empty, hidden text view with a no-op click handler; it is still
        // passed to QMUITopBarWrapper below.
        val rightTextView = QMUIAlphaTextView(this)

        rightTextView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightTextView.setText("")
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(
            QMUIDisplayHelper.dp2px(this, 8),
            0,
            QMUIDisplayHelper.dp2px(this, 8),
            0
        )
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val lpRight = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        lpRight.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener { }
        topBarLayout.addRightView(rightTextView, R.id.top_bar_right_text, lpRight)

        // If setting the white bar background or translucent status bar throws, the trace is
        // printed and setup continues.
        try {
            topBarLayout.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightTextView, topBarLayout)
        binding.confirmBtn.clickWithTrigger {
            setResultOk()
        }
        // Both values must be read before initView, which draws the sliders, label and mode
        // control from them.
        percent = mDevice!!.getRunIntValue(RunDataType.WO_CURTAIN_0_POSITION)
        mode = mDevice!!.getRunIntValue(RunDataType.WO_CURTAIN_ACTION_MODE)
        initListener()
        initView()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // Anything other than an explicit true for "isGroup" is treated as a single curtain.
        if (mDevice!!.getMeta("isGroup", false) != true) {
            //单个窗帘
            binding.multiSeekBar.visibility = View.GONE
            binding.singleSeekbar.visibility = View.VISIBLE
            binding.tvProgressVal.text = "$percent%"

            // Going through setProgressNoListener keeps this programmatic set from firing
            // onProgressChanging.
            setProgressNoListener(binding.singleSeekbar, percent, seekbarListener)
            binding.prgState2.visibility = View.GONE
            binding.prgState3.text = resIdToString(R.string.device_curtain_fully_closed)
        } else {
            //窗帘组
            binding.multiSeekBar.visibility = View.VISIBLE
            binding.singleSeekbar.visibility = View.GONE

            // Both group sliders start at the same position because only one percent is stored.
            setProgressNoListener(binding.leftSeekbar, percent, seekbarListener)//复用percent，表示左窗帘的参数
            setProgressNoListener(binding.rightSeekbar, percent, seekbarListener)
            binding.tvProgressVal.text = resIdToString(R.string.text_left) + " " + percent + "% | " +
                    resIdToString(
                R.string.text_right
            ) + " " + percent + "%"
            binding.prgState2.visibility = View.VISIBLE
            binding.prgState3.text = resIdToString(R.string.device_curtain_fully_opened)
        }

        // WoCurtain3 devices get a switch (checked means mode 1); other types get a text and icon
        // row.
        if (mDevice!!.deviceType == DeviceType.WoCurtain3.code) {
            binding.llyOptCurtain3.visibility = View.VISIBLE
            binding.llyoptCurtain.visibility = View.GONE
            if (mode == 1) {
                // Setting the switch without firing its event matters because the listener calls
                // changeMotionMode, which calls initView again.
                binding.sivMotionMode.setRightSwitchCheckedNoEvent(true)
            } else {
                binding.sivMotionMode.setRightSwitchCheckedNoEvent(false)

            }
        } else {
            binding.llyOptCurtain3.visibility = View.GONE
            binding.llyoptCurtain.visibility = View.VISIBLE
            if (mode == 1) {
                binding.sivMotionMode.setEndText(
                    getString(R.string.string_silent_mode))
                binding.sivMotionMode.setRightIcon(ContextCompat.getDrawable(
                    this@SensorAddCurtainStatusActivity,
                    R.mipmap.curtain_control_mute
                ))
            } else {
                binding.sivMotionMode.setEndText(
                    getString(R.string.string_performance_mode))
                binding.sivMotionMode.setRightIcon(ContextCompat.getDrawable(
                    this@SensorAddCurtainStatusActivity,
                    R.mipmap.curtain_control_performance1
                ))
            }
        }
    }

    /**
     * 回调无响应
     */
    private fun setProgressNoListener(
        seekBar: RCTSlider,
        progress: Int,
        listener: RCTSlider.OnProgressChangeListener
    ) {
        // Detaching first stops setProgress from calling back into seekbarListener. Without it,
        // mirroring one slider onto the other would re-enter the listener and bounce between them.
        seekBar.setOnProgressListener(null)
        seekBar.setProgress(progress)
        seekBar.setOnProgressListener(listener)
    }

    private fun initListener() {
        if (mDevice!!.devType == DeviceType.WoCurtain3.code) {
            // Maps checked to mode 1 and unchecked to mode 0.
            binding.sivMotionMode.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
                if (isChecked) {
                    changeMotionMode(1)
                } else {
                    changeMotionMode(0)
                }
            }
        } else {
            binding.sivMotionMode.setOnClickListener { _: View? ->
                val curtainMotionMode = getString(R.string.string_curtain_motion_mode)
                // Icons and labels are in mode order, so the picked index is used directly as the
                // mode value. The current mode is passed in as the preselected row.
                val resList: List<Int> = listOf(R.mipmap.curtain_control_performance1, R.mipmap.curtain_control_mute)

                val valList = listOf(
                    getString(R.string.string_performance_mode),
                    getString(R.string.string_silent_mode)
                )
                TipUtil.showBottomList(
                    this@SensorAddCurtainStatusActivity,
                    curtainMotionMode,
                    resList,
                    valList,
                    mode,
                    false
                ) { which: Int ->
                    if (which == 1) {
                        // Choosing index 1 needs a confirm dialog; cancelling leaves mode
                        // unchanged.
                        val tips = getString(R.string.slient_mode_alert_content)
                        TipUtil.showConfirmDialog(
                            this@SensorAddCurtainStatusActivity,
                            tips, R.string.dialog_yes, confirm = {
                                changeMotionMode(
                                    which
                                )
                            }, cancel = {})
                    } else {
                        changeMotionMode(which)
                    }
                }
            }
        }
    }

    /**
     * Redraws everything from the stored fields, so the slider positions and label are reapplied
     * from percent along with the new mode.
     */
    internal fun changeMotionMode(mode: Int) {
        this.mode = mode
        initView()
    }

    var seekbarListener: RCTSlider.OnProgressChangeListener =
        object : RCTSlider.OnProgressChangeListener {
            // Nothing happens when a drag ends; all updates are done while the slider is moving.
            override fun onProgressChanged(slider: RCTSlider, progress: Int) {
            }

            @SuppressLint("SetTextI18n")
            override fun onProgressChanging(slider: RCTSlider, progress: Int) {
                // Dragging either group slider mirrors the value onto the other one. For example,
                // moving left to 40 sets right to 40 and shows "<left> 40% | <right> 40%".
                if (slider === binding.leftSeekbar) {
                    setProgressNoListener(binding.rightSeekbar, progress, this)
                    binding.tvProgressVal.text =
                        resIdToString(R.string.text_left) + " " + progress + "% | " + resIdToString(
                            R.string.text_right
                        ) + " " + progress + "%"
                } else if (slider === binding.rightSeekbar) {
                    setProgressNoListener(binding.leftSeekbar, progress, this)
                    binding.tvProgressVal.text =
                        resIdToString(R.string.text_left) + " " + progress + "% | " + resIdToString(
                            R.string.text_right
                        ) + " " + progress + "%"
                } else {
                    // In single mode the slider's own progress is re-set without triggering its
                    // listener.
                    setProgressNoListener(binding.singleSeekbar, progress, this)
                    binding.tvProgressVal.text = "$progress%"
                }
                // Only this last drag value is kept, and it is what setResultOk uses.
                percent = progress
            }
        }

    private fun setResultOk() {

        val deviceType = this.intent.getStringExtra("deviceType") ?: DeviceType.WoCurtain.code
        curMotionSceneData.devType = 0x63
        // The description embeds the final percent through the localized format string.
        curMotionSceneData.actionDes = String.format(
            Locale.getDefault(),
            getString(R.string.text_curtain_light_sensitive_open_to_percent),
            percent
        )
        // Converts the device's unique id through revivificationMac and then macTo16, and stores
        // the result as the action's MAC bytes.
        val macBytes =
            SensorUtils.macTo16(DeviceController.revivificationMac(mDevice!!.uniqueId()))
        curMotionSceneData.macBytes = macBytes
        curMotionSceneData.devName = mDevice!!.deviceName
        if (mDevice!!.getMeta("isGroup", false) == true) {
            //窗帘组
            curMotionSceneData.setCmd(curtainGroupCmd)
            curMotionSceneData.cmdLen = 8
            // For example, mode 1 and percent 30 make indices 5 to 7 of the group template 1, 30,
            // 30.
            curtainGroupCmd[5] = mode
            curtainGroupCmd[6] = percent
            curtainGroupCmd[7] = percent
        } else {
            //普通窗帘
            curMotionSceneData.setCmd(curtainCmd)
            curMotionSceneData.cmdLen = 7
            // For example, mode 0 and percent 75 make indices 5 and 6 of the single template 0,
            // 75.
            curtainCmd[5] = mode
            curtainCmd[6] = percent
        }
        // The item is posted under "updateSensorActionInfo" before RESULT_OK and finish. The data
        // therefore reaches listeners on that key and does not travel in the result intent.
        LiveDataBus.get().with("updateSensorActionInfo").value = curMotionSceneData
        setResult(Activity.RESULT_OK)
        finish()
    }
}
