/*
 * Lets the user choose a humidifier command for a scene action and returns it to the caller. setup
 * reads an ActionsItem that ARouterUtil holds in memory under "actionEntity" and builds the top
 * bar, then calls initData. initData decodes the stored deviceCmd and parameter into power,
 * gearPosition and humidityHigh. initView redraws every control from those three fields and runs
 * again after each tap or seek bar release. On save, the state is written back into the same
 * ActionsItem under the same key and the activity finishes with RESULT_OK.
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
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.databinding.ActivitySceneHumidifierActionBinding
import com.valvodor.device.impl.humidifier.util.WoHumidifierUtil
import com.valvodor.device.scene.data.ActionsItem
import java.util.Locale

@Route(path = RoutePath.sceneActionHumidifier)
class SceneHumidifierActionActivity :
    BaseActivity<ActivitySceneHumidifierActionBinding>() {
    override fun binding(): ActivitySceneHumidifierActionBinding {
        return ActivitySceneHumidifierActionBinding.inflate(layoutInflater)
    }

    /**
     * Assigned first thing in setup, so no other method can run before it is set.
     */
    private lateinit var action: ActionsItem
    private var power = false
    private var seekBarValue = 0
    /**
     * A mode and gear value passed to WoHumidifierUtil; the code sets its bit 128 with "or 128"
     * and masks it with "and 127".
     */
    private var gearPosition = 0
    private var deviceName: String? = null
    /**
     * Target humidity percentage, sent as the parameter of "setAuto"; in auto mode the seek bar
     * keeps it between 40 and 100.
     */
    private var humidityHigh = 0

    override fun setup() {
        // The caller must store an ActionsItem under this key first: the !! throws if nothing is
        // stored and the cast throws on any other type.
        action = ARouterUtil.retrieveMemData("actionEntity")!! as ActionsItem
        deviceName = action.name
        val appbar: QMUITopBarLayout = binding.appbar
        val titleView = TextView(this).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            text = getString(R.string.scene_add_action_hint)
            visibility = View.VISIBLE
            // The title is capped at 60% of the screen width and ellipsized to one line.
            maxWidth = (getScreenWidth(context) * 0.6).toInt()
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(ContextCompat.getColor(context, R.color.cc4))
        }
        appbar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(this).apply {
            layoutParams = RelativeLayout.LayoutParams(
                dp2px(context, 40),
                dp2px(context, 40)
            ).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
            }
            setImageResource(R.mipmap.common_back_black)
            setOnClickListener { onBackPressed() }
            setPadding(
                dp2px(context, 8),
                dp2px(context, 8),
                dp2px(context, 8),
                dp2px(context, 8)
            )
        }
        appbar.addLeftView(backButton, R.id.left_back_icon)
        val saveView = QMUIAlphaTextView(this).apply {
            setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.cc4
                )
            )
            text = getString(R.string.text_save)
            visibility = View.VISIBLE
            setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
            textSize = 16f
        }
        val saveParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
        }
        saveView.gravity = Gravity.CENTER_VERTICAL
        // The action is chosen from current state: power off gives ("turnOff", "default"); power
        // on in auto mode gives ("setAuto", humidityHigh), e.g. "65"; otherwise ("setMode",
        // gearPosition).
        saveView.setOnClickListener {
            when (power) {
                false -> setResultOk(
                    "turnOff",
                    "default"
                )
                true -> when (retIsModeAuto(gearPosition) == 1) {
                    true -> setResultOk(
                        "setAuto",
                        "$humidityHigh"
                    )
                    false -> setResultOk(
                        "setMode",
                        "$gearPosition"
                    )
                }
            }
        }
        appbar.addRightView(saveView, R.id.top_bar_right_text, saveParams)
        // A failure while colouring the bar or making the status bar translucent is only printed,
        // so setup still reaches initData.
        try {
            appbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, saveView, appbar)
        // Must follow the assignment of action, because initData reads action.value.
        initData()
    }

    fun retIsModeAuto(gearPosition: Int): Int {
        return WoHumidifierUtil.retIsModeAuto(gearPosition)
    }

    /**
     * Mutates the shared ActionsItem in place, giving it an id if it has none, and puts it back
     * under "actionEntity" so the caller can read it after RESULT_OK. action.value must be
     * non-null or the !! throws.
     */
    private fun setResultOk(commandStr: String, command: String) {
        if (TextUtils.isEmpty(action.actionID)) {
            action.actionID = ActionsItem.generateActionId()!!
        }
        action.value!!.deviceCmd = commandStr
        action.value!!.cmdType = "command"
        action.value!!.parameter = command
        ARouterUtil.putMemData("actionEntity", action)
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun initData() {
        // Defaults for an unrecognised deviceCmd: gearPosition 129 with power on. A non-numeric
        // parameter makes Integer.valueOf throw NumberFormatException. "setAuto" leaves
        // gearPosition at 129.
        gearPosition = 129
        power = true
        when (action.value!!.deviceCmd) {
            "setMode" -> gearPosition = Integer.valueOf(action.value!!.parameter)
            "setAuto" -> humidityHigh = Integer.valueOf(action.value!!.parameter)
            "turnOff" -> power = false
        }
        initView()
    }

    private fun initView() {
        // In auto mode bar position is humidityHigh - 40, except that any value under 40 falls
        // back to 20. For example, 75 gives 35, while 0 gives 20, which is shown as 60%.
        seekBarValue = if (retIsModeAuto(gearPosition) == 1) {
            if (humidityHigh < 40) {
                0 + 20
            } else {
                humidityHigh - 40
            }
        } else {
            // Outside auto mode the bar position is gearPosition with bit 128 cleared, minus one,
            // so 129 gives 0.
            (gearPosition and 127) - 1
        }
        // Auto mode maps progress 0..60 to 40..100%; the other mode maps 0..99 to 1..100%.
        binding.controlSeekbar.max = if (retIsModeAuto(gearPosition) == 1) 60 else 99
        if (retIsModeAuto(gearPosition) == 1) {
            binding.seekbarMinValue.text = "40%"
            binding.seekbarMaxValue.text = "100%"
        } else {
            binding.seekbarMinValue.text = "1%"
            binding.seekbarMaxValue.text = "100%"
        }
        // The listener is detached first so that setting progress here does not fire
        // onProgressChanged.
        binding.controlSeekbar.setOnSeekBarChangeListener(null)
        binding.controlSeekbar.progress = seekBarValue
        var progressValue = seekBarValue + 1
        if (retIsModeAuto(gearPosition) == 1) {
            progressValue = seekBarValue + 40
        }
        // humidityHigh is overwritten with the displayed value on every redraw, in both modes. For
        // example, a stored 30 in auto mode becomes 60.
        humidityHigh = progressValue
        changeProgress(progressValue)
        binding.controlSeekbar.setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                // While the bar is being dragged, only the label and icon change; state is
                // committed in onStopTrackingTouch.
                override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    fromUser: Boolean
                )
                 {
                    var progressValue = progress
                    if (retIsModeAuto(gearPosition) == 1) {
                        progressValue = progress + 40
                    } else {
                        progressValue++
                    }
                    changeProgress(progressValue)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {

                }

                // On release the new value is stored and initView rebuilds the whole screen.
                // Outside auto mode, progress 49 becomes 50 and gearPosition becomes 50.
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    var progressValue = seekBar.progress + 1
                    if (retIsModeAuto(gearPosition) == 1) {
                        progressValue = seekBar.progress + 40
                    }
                    changeProgress(progressValue)
                    setSeekBarValue(gearPosition, progressValue)
                    initView()
                }
            })
        binding.powerOnOffTv.text = if (!power) resources.getString(R.string.text_power_on) else resources.getString(
                R.string.text_power_off
            )
        // Toggling power also sets bit 128 of gearPosition before the redraw.
        binding.powerOnOffTv.setOnClickListener {
            power = !power
            gearPosition = gearPosition or 128
            initView()
        }
        // Reads the current gear from gearPosition. In auto mode that gear is turned back into a
        // gear value; otherwise nextGearValue(gear + 1) is stored.
        binding.gearPositionTv.setOnClickListener {
            val autoMode = retIsModeAuto(gearPosition)
            val value = WoHumidifierUtil.retGearValue(gearPosition)
            val gear: Int = WoHumidifierUtil.value2Gear(value)
            gearPosition = if (autoMode == 1) {
                WoHumidifierUtil.gear2Value(gear)
            } else {
                WoHumidifierUtil.nextGearValue(gear + 1)
            }
            initView()
        }
        binding.autoModeTv.setOnClickListener {
            gearPosition = gearPosition or 128
            initView()
        }
        if (!TextUtils.isEmpty(deviceName)) {
            binding.deviceNameTv.text = deviceName
        }
        if (retIsModeAuto(gearPosition) == 1) {
            binding.autoModeTv.isActivated = true
            binding.gearPositionTv.isActivated = false
        } else {
            binding.autoModeTv.isActivated = false
            binding.gearPositionTv.isActivated = true
        }
        // updateModeIv also writes statusTv, and the block below then replaces that text.
        updateModeIv(gearPosition and 127)
        binding.statusTv.setTextColor(resources.getColor(R.color.cc4))
        if (!power) {
            binding.statusTv.text = "----"
        } else {
            if (retIsModeAuto(gearPosition) == 1) {
                binding.statusTv.text = resources.getString(R.string.humidifier_auto_mode_describe)
            } else {
                val gear: Int = WoHumidifierUtil.value2Gear(gearPosition)
                var humidityText: String?
                humidityText = when (gear) {
                    1 -> {
                        " " + resources.getString(R.string.humidifier_low_mist)
                    }
                    2 -> {
                        " " + resources.getString(R.string.humidifier_mid_mist)
                    }
                    else -> {
                        " " + resources.getString(R.string.humidifier_high_mist)
                    }
                }
                binding.statusTv.text = humidityText
            }
        }
        // net and online are passed as true, so the power button stays enabled while the other
        // controls follow power.
        updateEnableStatus(power, true, true)
    }

    private fun updateEnableStatus(power: Boolean, net: Boolean, online: Boolean) {
        binding.autoModeTv.isEnabled = power && net && online
        binding.gearPositionTv.isEnabled = power && net && online
        binding.windSpeedText.isEnabled = power && net && online
        binding.controlSeekbar.isEnabled = power && net && online
        binding.powerOnOffTv.isEnabled = net
    }

    /**
     * Formats "<label> <value>%", e.g. value 65 gives the label followed by "65%". Only the
     * non-auto branch also updates the gear icon and status text.
     */
    private fun changeProgress(value: Int) {
        if (retIsModeAuto(gearPosition) == 1) {
            val progressText = java.lang.String.format(
                Locale.getDefault(),
                "%s %d%%",
                resources.getString(R.string.humidifier_wind_speed_auto_text),
                value
            )
            binding.windSpeedText.text = progressText
        } else {
            val progressText = java.lang.String.format(
                Locale.getDefault(),
                "%s %d%%",
                resources.getString(R.string.humidifier_wind_speed_gear_text),
                value
            )
            binding.windSpeedText.text = progressText
            updateModeIv(value)
        }
    }

    /**
     * The auto check uses the gearPosition argument, but the write goes to the field; outside auto
     * mode bit 128 is cleared.
     */
    private fun setSeekBarValue(gearPosition: Int, progress: Int) {
        if (retIsModeAuto(gearPosition) == 1) {
            humidityHigh = progress
        } else {
            this.gearPosition = progress and 127
        }
    }

    /**
     * value2Gear result 1 selects low mist and 2 selects mid mist; any other result falls through
     * to high mist. The same result sets both the status text and the top drawable of the gear
     * button.
     */
    private fun updateModeIv(value: Int) {
        val gear: Int = WoHumidifierUtil.value2Gear(value)
        var hintText: String
        var iconDrawable: Drawable
        when (gear) {
            1 -> {
                hintText = " " + resources.getString(R.string.humidifier_low_mist)
                iconDrawable = resources.getDrawable(R.drawable.humidifier_gear1_selector)
            }
            2 -> {
                hintText = " " + resources.getString(R.string.humidifier_mid_mist)
                iconDrawable = resources.getDrawable(R.drawable.humidifier_gear2_selector)
            }
            else -> {
                hintText = " " + resources.getString(R.string.humidifier_high_mist)
                iconDrawable = resources.getDrawable(R.drawable.humidifier_gear3_selector)
            }
        }
        binding.statusTv.text = hintText
        binding.gearPositionTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            iconDrawable,
            null,
            null
        )
    }
}
