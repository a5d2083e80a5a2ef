/*
 * Edits one fan scene action. It takes an ActionsItem from ARouterUtil's memory store under
 * "actionEntity" and parses its comma-separated parameter "power,mode,speed,angle" into the fields
 * below. It lets the user change those fields with the seekbar and buttons. On save it writes them
 * back into the same item and returns RESULT_OK. Every handler changes the shared fields first and
 * then calls refreshWidgetState, which redraws all widgets from those fields. setup must run
 * before anything else, because it initialises action and the fields that initView reads.
 */
package com.valvodor.device.scene.ui.activity.action

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.app.Activity
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.databinding.ActivitySceneFanActionBinding
import com.valvodor.device.impl.button.utils.WoButtonDataUtils
import com.valvodor.device.scene.data.ActionsItem

@Route(path = RoutePath.sceneActionFan)
class SceneFanActionActivity : BaseActivity<ActivitySceneFanActionBinding>() {
    /**
     * 风扇档位
     */
    var fanWindSpeedLevel = 0
    /**
     * 是否关机
     */
    var isPowerOff = false

    /**
     * 风扇晃动角度
     */
    var shakeAngle = 0
    /**
     * 吹风模式，1：直吹模式，  2：自然风
     */
    var windMode = 0

    /**
     * 风扇速度滑动范围值
     */
    var windSpeed = 0

    /**
     * 选配类型
     */
    private var key = WoButtonDataUtils.TYPE_SCENE
    
    /**
     * Assigned in setup and read again in setResultOk; touching it before setup throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var action: ActionsItem

    /**旋转风扇的最大档位值 **/
    private var FAN_WIND_SPEED_MAX_LEVEL = 4

    override fun binding() = ActivitySceneFanActionBinding.inflate(layoutInflater)

    override fun setup() {
        // The !! throws if nothing was stored under "actionEntity", and the cast fails if the
        // stored object is not an ActionsItem.
        action = ARouterUtil.retrieveMemData("actionEntity")!! as ActionsItem
        val topbar = binding.topbar

        // 标题栏：居中标题、左侧返回键、右侧保存按钮
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(R.dimen.sp_16))
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.scene_add_action_hint)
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
        topbar.addLeftView(backButton, R.id.left_back_icon)

        val rightText = QMUIAlphaTextView(this)
        rightText.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightText.text = getString(R.string.text_save)
        rightText.visibility = View.VISIBLE
        rightText.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener {
            setResultOk()
        }
        topbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)

        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightText, topbar)

        // The !! throws if the launching intent has no "TYPE_KEY" extra.
        key = intent.getStringExtra("TYPE_KEY")!!
        // Each field falls back on its own when missing or unreadable. For example "on,2,45,60"
        // gives powered on, mode 2, speed 45 (level 2) and angle 60. "off" alone gives powered
        // off, mode 1, speed 1 and angle 0. Any mode other than "2" becomes 1.
        val ss = action.value?.parameter?.split(",")
        if (ss != null) {
            isPowerOff = ss.isNotEmpty() && ss[0] == "off"
            windMode = if (ss.size > 1 && ss[1] == "2") 2 else 1
            windSpeed = if (ss.size > 2) ss[2].toIntOrNull() ?: 1 else 1
            fanWindSpeedLevel = seekBarProgress2WindSpeedLevel(windSpeed)
            shakeAngle =
                if (ss.size > 3) ss[3].toIntOrNull() ?: 0 else 0
        } else {
            // Used when the item has no value or no parameter; this matches what an empty parse
            // would produce.
            isPowerOff = false
            windMode = 1
            windSpeed = 1
            fanWindSpeedLevel = 1
            shakeAngle = 0
        }

        // Must come after the fields are set, because initView reads windSpeed and the other
        // state.
        initView()
    }

    private fun initView() {
        // Runs before the listener is attached, so setting the initial progress triggers no
        // callback. The single redraw happens at the end of this method.
        seekBarProgressChange(windSpeed)
        binding.fanControlSeekbar.setOnSeekBarChangeListener( object :SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Clamps the progress so that windSpeed is never stored as 0. If 0 is dragged to,
                // the bar is set back to 1.
                val progress = if (progress < 1) 1 else progress
                seekBarProgressChange(progress)
                refreshWidgetState()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

        })
        binding.powerOnOffTv.setOnClickListener {
            isPowerOff = !isPowerOff
            refreshWidgetState()
        }
        binding.windModeStraight.setOnClickListener { windMode = 1;refreshWidgetState() }
        binding.windModeNature.setOnClickListener { windMode = 2;refreshWidgetState() }
        binding.fanControlAngleOff.setOnClickListener { shakeAngle = 0;refreshWidgetState() }
        binding.fanControlAngle30.setOnClickListener { shakeAngle = 30;refreshWidgetState() }
        binding.fanControlAngle60.setOnClickListener { shakeAngle = 60;refreshWidgetState() }
        binding.fanControlAngle90.setOnClickListener { shakeAngle = 90;refreshWidgetState() }
        binding.fanControlAngle120.setOnClickListener { shakeAngle = 120;refreshWidgetState() }

        // Advances the level and jumps the bar to that level's preset position, e.g. level 4 gives
        // 4 % 4 + 1 = 1, so the bar goes to progress 1. Level 2 gives 3, so the bar goes to 72.
        // Because the listener is already attached here, the progress change can also trigger
        // onProgressChanged.
        binding.fanControlSeekbarLevelIv.setOnClickListener {
            windSpeed = windSpeedLevel2SeekBarProgress(
                    fanWindSpeedLevel % FAN_WIND_SPEED_MAX_LEVEL + 1
                )
            seekBarProgressChange(windSpeed)
            refreshWidgetState() }

        refreshWidgetState()
    }

    /**
     * 更新圆形风速图标
     *
     * @param level
     */
    private fun changeFanWindSpeedLevel(level: Int) {
        // Picks the icon from the field fanWindSpeedLevel. Any value other than 1, 2 or 3 gets the
        // gear-4 drawable.
        val drawable: Drawable = when (fanWindSpeedLevel) {
            1->{
                resources.getDrawable(R.drawable.fan_gear1_selector)
            }
            2->{
                resources.getDrawable(R.drawable.fan_gear2_selector)
            }
            3->{
                resources.getDrawable(R.drawable.fan_gear3_selector)
            }
            else->{
                resources.getDrawable(R.drawable.fan_gear4_selector)
            }
        }

        binding.fanControlSeekbarLevelIv.setCompoundDrawablesRelativeWithIntrinsicBounds(null,drawable,null,null)
    }

    /**
     * Rebuilds every widget's enabled and activated state from the fields. While powered off,
     * every control except the power button is disabled. The angle buttons are all cleared first,
     * so afterwards exactly one of them is activated.
     */
    fun refreshWidgetState() {
        changeFanWindSpeedLevel(fanWindSpeedLevel)
        // When isPowerOff is true the button shows the power-on string and is activated; otherwise
        // it shows the power-off string.
        binding.powerOnOffTv.text = getString(if (isPowerOff) R.string.str_fan_power_on else R.string.str_fan_power_off)
        binding.powerOnOffTv.isActivated = isPowerOff
        binding.powerOnOffTv.isEnabled = true
        binding.fanControlSeekbar.isEnabled = !isPowerOff
        binding.fanControlSeekbar.isEnabled = !isPowerOff
        binding.windModeNature.isEnabled = !isPowerOff
        binding.windModeStraight.isEnabled = !isPowerOff
        binding.fanControlAngle30.isEnabled = !isPowerOff
        binding.fanControlAngle60.isEnabled = !isPowerOff
        binding.fanControlAngle90.isEnabled = !isPowerOff
        binding.fanControlAngle120.isEnabled = !isPowerOff
        binding.fanControlAngleOff.isEnabled = !isPowerOff
        binding.fanControlAngleOff.isActivated = false
        binding.fanControlAngle30.isActivated = false
        binding.fanControlAngle60.isActivated = false
        binding.fanControlAngle90.isActivated = false
        binding.fanControlAngle120.isActivated = false
        // A windMode other than 1 or 2 leaves both mode buttons' activation as it was.
        when (windMode) {
            1 -> {
                binding.windModeStraight.isActivated = true
                binding.windModeNature.isActivated = false
            }
            2 -> {
                binding.windModeNature.isActivated = true
                binding.windModeStraight.isActivated = false
            }
            else -> {}
        }
        when (shakeAngle) {
            0 -> {
                binding.fanControlAngleOff.isActivated = true
            }
            30 -> {
                binding.fanControlAngle30.isActivated = true
            }
            60 -> {
                binding.fanControlAngle60.isActivated = true
            }
            90 -> {
                binding.fanControlAngle90.isActivated = true
            }
            120 -> {
                binding.fanControlAngle120.isActivated = true
            }
            else -> {
                binding.fanControlAngleOff.isActivated = true
            }
        }
    }

    /**
     * 根据进度更新风速档位、文字和滑动条
     */
    fun seekBarProgressChange(progress: Int) {
        // The level is derived from the raw progress, e.g. 45 gives level 2. windSpeed keeps the
        // exact progress, so the saved parameter holds the fine value rather than the level.
        fanWindSpeedLevel = seekBarProgress2WindSpeedLevel(progress)
        val fan_unlimited_speed_change: String =
            resources.getString(R.string.fan_unlimited_speed_change)
        windSpeed = progress
        binding.fanWindSpeedText.text = "$fan_unlimited_speed_change $progress"
        // Setting the bar while the listener is attached calls onProgressChanged with the same
        // progress. That call sets the same value again, so it does not loop further.
        binding.fanControlSeekbar.progress = progress
    }

    private fun setResultOk() {
        // An ID is generated only when missing, so an action that is being edited keeps its
        // existing ID.
        if (TextUtils.isEmpty(action.actionID)) {
            action.actionID = ActionsItem.generateActionId()!!
        }
        // The !! throws if the item has no value; unlike setup, this path has no fallback.
        val value = action.value!!
        value.deviceCmd = "setAllStatus"
        value.cmdType = "command"
        // Uses the same order and format that setup parses. Powered on, mode 2, speed 45 and angle
        // 60 give "on,2,45,60", so a saved action reopens with the same state.
        value.parameter =(if (isPowerOff) "off" else "on") + "," + windMode + "," + windSpeed + "," + shakeAngle
        // Stores the edited object back under the key it was read from, so the caller can fetch it
        // after RESULT_OK.
        ARouterUtil.putMemData("actionEntity",action)
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Seekbar位置转换成对应的档位
     */
    private fun seekBarProgress2WindSpeedLevel(progress: Int): Int {
        // Progress 1 to 30 gives level 1, 31 to 60 gives level 2, 61 to 80 gives level 3, and 81
        // and above give level 4. Values below 1 also fall into level 1.
        return if (progress < 31) {
            1
        } else if (progress < 61) {
            2
        } else if (progress < 81) {
            3
        } else {
            4
        }
    }

    /**
     * 旋转风扇档位转化到seekBar位置，作为UI的显示
     */
    private fun windSpeedLevel2SeekBarProgress(level: Int): Int {
        // Each preset maps back to its own level through seekBarProgress2WindSpeedLevel: 1 gives
        // 1, 34 gives 2, 72 gives 3 and 100 gives 4. The fallback 35 maps to level 2.
        return when (level) {
            1 -> 1  //第一档
            2 -> 34
            3 -> 72
            4 -> 100
            else -> 35  //中档，2
        }
    }
}
