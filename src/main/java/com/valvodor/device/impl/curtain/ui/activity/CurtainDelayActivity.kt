/*
 * Lets the user schedule a delayed curtain move: how long from now (hours and minutes), the target
 * open percentage (one slider, or two for a group), and the motion mode, and then sends a
 * set-delay or clear-delay command to the device. setup builds the title bar, reads a CurtainDelay
 * from the intent or makes a default one ten minutes ahead, derives the remaining hour and minute
 * and the percentages, then calls initView to fill the pickers and sliders and wire their
 * listeners. delayInfo is the shared state: changeMotionMode writes its mode, the confirm button
 * writes its timestamp and action, and setResultOk hands it back to the caller. isChange records
 * edits so that confirm can simply finish when nothing was touched.
 */
package com.valvodor.device.impl.curtain.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.getCmdType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdResult
import com.valvodor.device.databinding.ActivityCurtainDelayBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.curtain.adapter.LightActionAdapter
import com.valvodor.device.impl.curtain.dto.CurtainDelay
import com.valvodor.device.impl.curtain.util.CurtainDmManager
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.isSuccess
import java.util.Locale
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.deviceCurtainDelay)
class CurtainDelayActivity : DeviceOperateActivity<ActivityCurtainDelayBinding>() {
    /**
     * The delay being edited; it is null only until setup runs, after which the code reads it with
     * !!.
     */
    var delayInfo: CurtainDelay? = null

    /**
     * Remaining time split into whole hours and minutes in setup, then used only to seed the two
     * pickers in initView.
     */
    private var hour = 0
    private var minute = 0

    /**
     * getSerializableExtra(String) and onBackPressed are deprecated platform calls used below.
     */
    @Suppress("DEPRECATION")
    override fun setup() {
        super.setup()
        binding.apply {
            // Title bar: centered title, back button and a hidden right text view
            val context: Context = this@CurtainDelayActivity
            // The title is capped at 60% of the screen width and kept to one line, ending with an
            // ellipsis when it is longer.
            val titleView = TextView(context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                text = getString(cn.valvodor.milebex.R.string.text_delay)
                visibility = View.VISIBLE
                maxWidth = (context.getScreenWidth() * 0.6).toInt()
                ellipsize = TextUtils.TruncateAt.END
                maxLines = 1
                setTextColor(ContextCompat.getColor(context, cn.valvodor.milebex.R.color.cc4))
            }
            topbar.setCenterView(titleView)
            val backButton = QMUIAlphaImageButton(context).apply {
                layoutParams = RelativeLayout.LayoutParams(context.dp2px(40), context.dp2px(40)).apply {
                    addRule(RelativeLayout.CENTER_VERTICAL)
                }
                setImageResource(cn.valvodor.milebex.R.mipmap.common_back_black)
                setOnClickListener { onBackPressed() }
                setPadding(context.dp2px(8), context.dp2px(8), context.dp2px(8), context.dp2px(8))
            }
            topbar.addLeftView(backButton, cn.valvodor.milebex.R.id.left_back_icon)
            // The right text view is empty and GONE; it is still added under its id so the top bar
            // has a view in that slot.
            val rightView = QMUIAlphaTextView(context).apply {
                setTextColor(ContextCompat.getColor(context, cn.valvodor.milebex.R.color.cc4))
                text = ""
                visibility = View.GONE
                setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            }
            val rightParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
            }
            rightView.gravity = Gravity.CENTER_VERTICAL
            rightView.setOnClickListener { }
            topbar.addRightView(rightView, cn.valvodor.milebex.R.id.top_bar_right_text, rightParams)
            // If setting the bar colour or the translucent status bar throws, the trace is printed
            // and setup goes on with the rest.
            try {
                topbar.setBackgroundColor(ContextCompat.getColor(context, com.tuya.sdk.log.R.color.white))
                QMUIStatusBarHelper.translucent(
                    this@CurtainDelayActivity,
                    ContextCompat.getColor(context, com.tuya.sdk.log.R.color.white)
                )
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            QMUIStatusBarHelper.setStatusBarLightMode(this@CurtainDelayActivity)
            QMUITopBarWrapper(backButton, titleView, rightView, topbar)

            // Missing extra gives null, which the next check treats the same as an expired delay.
            delayInfo = intent.getSerializableExtra("curtainDelay") as CurtainDelay?
            cmdConnectType = device!!.getCmdType()

            // timeStamp is in epoch seconds. With no delay or one already past, a default is made
            // 600 s ahead with mode 0 and zero percentages; isChange is set so confirm sends it
            // even unedited, and cancel is hidden because nothing is scheduled to clear.
            if (delayInfo == null || delayInfo!!.timeStamp < System.currentTimeMillis() / 1000) {
                isChange = true
                delayInfo = CurtainDelay().apply {
                    timeStamp = System.currentTimeMillis() / 1000 + 600
                    mode = 0
                    action = CurtainDelay.motionCommand(0, 0, 0)
                }
                cancelBtn.visibility = View.GONE
            }
            // Seconds left over are dropped; e.g. 4530 s remaining gives hour 1 and minute (4530 -
            // 3600) / 60 = 15, and the 600 s default gives 0 h 10 min.
            val remainingTime = delayInfo!!.timeStamp - System.currentTimeMillis() / 1000
            hour = (remainingTime / 3600).toInt()
            minute = ((remainingTime - 3600 * hour) / 60).toInt()
            motionMode = delayInfo!!.mode

            // The first component of the parsed action is the array of open percentages: one
            // value, or two for a group.
            percent = LightActionAdapter.getMotionParams(delayInfo!!.action).component1()
            // Writes the mode back into delayInfo and sets the mode label and icon.
            changeMotionMode(motionMode)

            // Group devices get the two-slider layout; meta lookup defaults to false.
            deviceIsGroup =
                (device as PhysicalDevice).getMeta("isGroup", false) as Boolean
            // Decides which on-screen slider stands for percent[0] in group mode.
            masterLeft =
                device!!.getRunBoolValue(RunDataType.WO_CURTAIN_OPEN_INVERSE)
            initView()
        }
    }

    /**
     * Open percentages from the stored action; index 0 is the side passed first to motionCommand.
     */
    private var percent: Array<Int> = arrayOf(0)
    /**
     * Set by setup for a new default and by the listeners in initView; confirm only sends when it
     * is true.
     */
    var isChange = false
    var deviceIsGroup = false
    private var motionMode: Int = 0

    private fun initView() {
        binding.apply {
            val layoutParams = clDelayMotion.layoutParams as ConstraintLayout.LayoutParams
            if (deviceIsGroup) {
                // A single stored value is copied to both sides, so a group always has two entries
                // to index.
                if (percent.size == 1) {
                    percent = arrayOf(percent[0], percent[0])
                }
                // masterLeft true puts percent[0] on the left slider, false puts it on the right;
                // confirm reverses the same mapping so percent[0]'s side stays first in the
                // command.
                if (masterLeft) {
                    seekBar2.leftSeekbar.progress = percent[0]
                    seekBar2.rightSeekbar.progress = percent[1]
                    seekBar2.tvLeftProgress.text =
                        String.format(getString(cn.valvodor.milebex.R.string.wobutton_slide_to), percent[0])
                    seekBar2.tvRightProgress.text =
                        String.format(getString(cn.valvodor.milebex.R.string.wobutton_slide_to), percent[1])

                } else {
                    seekBar2.leftSeekbar.progress = percent[1]
                    seekBar2.rightSeekbar.progress = percent[0]
                    seekBar2.tvLeftProgress.text =
                        String.format(getString(cn.valvodor.milebex.R.string.wobutton_slide_to), percent[1])
                    seekBar2.tvRightProgress.text =
                        String.format(getString(cn.valvodor.milebex.R.string.wobutton_slide_to), percent[0])
                }

                // INVISIBLE rather than GONE keeps the hidden slider's space in the layout.
                seekBar1.root.visibility = View.INVISIBLE
                seekBar2.root.visibility = View.VISIBLE
                seekBar2.tvLeftProgress.visibility = View.VISIBLE
                seekBar2.tvRightProgress.visibility = View.VISIBLE
                progressValue.visibility = View.GONE
            } else {
                progressValue.text = String.format(
                    Locale.getDefault(),
                    getString(cn.valvodor.milebex.R.string.text_curtain_light_sensitive_open_to_percent),
                    percent[0]
                )
                progressValue.visibility = View.VISIBLE
                // Progress is set before the listener below is attached; onProgressChanged also
                // fires for code-set progress, so attaching first would mark isChange on opening.
                seekBar1.singleSeekbar.progress = percent[0]
                seekBar1.root.visibility = View.VISIBLE
                seekBar2.root.visibility = View.INVISIBLE
            }

            clDelayMotion.layoutParams = layoutParams
            // Any move of the single slider marks a change and refreshes the percentage label.
            seekBar1.singleSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean
                ) {
                    isChange = true
                    progressValue.text = String.format(
                        Locale.getDefault(),
                        getString(cn.valvodor.milebex.R.string.text_curtain_light_sensitive_open_to_percent),
                        progress
                    )
                }

                override fun onStartTrackingTouch(p0: SeekBar?) {

                }

                override fun onStopTrackingTouch(p0: SeekBar?) {

                }

            })
            // One listener serves both group sliders and tells them apart by identity; it also
            // writes progressValue, which is GONE in group mode.
            val slideBar = object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    isChange = true
                    progressValue.text = String.format(
                        Locale.getDefault(),
                        getString(cn.valvodor.milebex.R.string.text_curtain_light_sensitive_open_to_percent),
                        progress
                    )
                    if (seekBar == seekBar2.leftSeekbar) {
                        seekBar2.tvLeftProgress.text =
                            String.format(getString(cn.valvodor.milebex.R.string.wobutton_slide_to), progress)
                    } else {
                        seekBar2.tvRightProgress.text =
                            String.format(getString(cn.valvodor.milebex.R.string.wobutton_slide_to), progress)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}
                override fun onStopTrackingTouch(seekBar: SeekBar?) {}
            }
            seekBar2.leftSeekbar.setOnSeekBarChangeListener(slideBar)
            seekBar2.rightSeekbar.setOnSeekBarChangeListener(slideBar)

            tvMotionModeName.text = getString(
                if (delayInfo!!.mode == 0) cn.valvodor.milebex.R.string.string_performance_mode else cn.valvodor.milebex.R.string.string_silent_mode
            )

            // Index 0 is performance and 1 is silent in both lists, and the current mode is
            // preselected.
            clDelayMotion.setOnClickListener {
                TipUtil.showBottomList(
                    this@CurtainDelayActivity,
                    getString(cn.valvodor.milebex.R.string.string_curtain_motion_mode),
                    listOf(
                        cn.valvodor.milebex.R.mipmap.curtain_control_performance1,
                        cn.valvodor.milebex.R.mipmap.curtain_control_mute
                    ),
                    listOf(
                        getString(cn.valvodor.milebex.R.string.string_performance_mode),
                        getString(cn.valvodor.milebex.R.string.string_silent_mode)
                    ),
                    delayInfo?.mode ?: 0,
                    false,
                    { position: Int ->
                        if (position == 1) {
                            // Silent mode needs confirmation; only the confirm branch changes the
                            // mode and sets isChange, while dismissing does nothing.
                            TipUtil.showConfirmDialog(
                                this@CurtainDelayActivity,
                                getString(cn.valvodor.milebex.R.string.slient_mode_alert_content),
                                cn.valvodor.milebex.R.string.dialog_yes,
                                confirm = {
                                    isChange = true
                                    changeMotionMode(position)
                                }
                            ) {}
                        } else {
                            // Performance mode is applied at once; this path does not set
                            // isChange.
                            changeMotionMode(position)
                        }
                    }
                )
            }
            // These ranges cap a delay at 23 h 59 min.
            pickerTimerHour.maxValue = 23
            pickerTimerHour.minValue = 0
            pickerTimerMinute.maxValue = 59
            pickerTimerMinute.minValue = 0
            // Pads values to two digits, e.g. 5 shows as 05.
            pickerTimerHour.setFormatter { String.format(Locale.getDefault(), "%02d", it) }
            pickerTimerMinute.setFormatter { String.format(Locale.getDefault(), "%02d", it) }
            val onValueChangeListener =
                NumberPicker.OnValueChangeListener { _, _, _ -> isChange = true }
            pickerTimerHour.setOnValueChangedListener(onValueChangeListener)
            pickerTimerMinute.setOnValueChangedListener(onValueChangeListener)
            // Blocking descendant focus keeps the pickers' inner text field from taking focus and
            // opening the keyboard.
            pickerTimerHour.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            pickerTimerMinute.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            pickerTimerHour.value = hour
            pickerTimerMinute.value = minute

            // Sends the clear command; on success the delay is marked cleared, uploaded and
            // returned, and on failure a toast is shown and the screen stays open.
            cancelBtn.setOnClickListener {
                dialog = TipUtil.showLoading(this@CurtainDelayActivity)
                // The work runs in the activity's lifecycleScope, so it is cancelled if the
                // activity is destroyed.
                lifecycleScope.launchWhenCreated {
                    val cmd = CmdGenerator.curtainClearDelay()
                    val sendResult = sendDeviceData(
                        cmd,
                        cmdConnectType
                    ) as CmdResult
                    if (sendResult.isSuccess()) {
                        dialog?.dismiss()
                        // A timestamp of 0 marks no pending delay in the uploaded properties and
                        // the returned result.
                        delayInfo!!.timeStamp = 0L
                        CurtainDmManager.uploadAllDmProperty(device!!, delayInfo, deviceIsGroup)
                        setResultOk()
                    } else {
                        dialog?.dismiss()
                        TipUtil.showToast(
                            this@CurtainDelayActivity,
                            cn.valvodor.milebex.R.string.failed_connect_try_later
                        )
                    }
                }
            }
            confirmBtn.setOnClickListener {
                lifecycleScope.launchWhenCreated {
                    // Without changes the activity finishes without setResult, so the caller gets
                    // RESULT_CANCELED.
                    if (!isChange) {
                        finish()
                    } else {
                        // The new end time is counted from now, not from the old timestamp; e.g. 1
                        // h 30 min picked at time T gives T + 5400.
                        delayInfo!!.timeStamp =
                            pickerTimerHour.value * 3600 + pickerTimerMinute.value * 60 + System.currentTimeMillis() / 1000
                        // The first motionCommand argument is always percent[0]'s side, which is
                        // the left slider when masterLeft is true and the right one otherwise.
                        if (deviceIsGroup) {
                            if (masterLeft) {
                                delayInfo!!.action = CurtainDelay.motionCommand(
                                    seekBar2.leftSeekbar.progress,
                                    seekBar2.rightSeekbar.progress,
                                    delayInfo!!.mode
                                )
                            } else {
                                delayInfo!!.action = CurtainDelay.motionCommand(
                                    seekBar2.rightSeekbar.progress,
                                    seekBar2.leftSeekbar.progress,
                                    delayInfo!!.mode
                                )
                            }
                        } else {
                            // A single device sends the same percentage for both sides.
                            delayInfo!!.action = CurtainDelay.motionCommand(
                                seekBar1.singleSeekbar.progress,
                                seekBar1.singleSeekbar.progress,
                                delayInfo!!.mode
                            )
                        }
                        // The loading dialog appears only once the command is built, and is
                        // dismissed on both outcomes.
                        dialog = TipUtil.showLoading(this@CurtainDelayActivity)
                        val cmd = CmdGenerator.curtainSetDelay(delayInfo!!)
                        val sendResult = sendDeviceData(
                            cmd,
                            cmdConnectType
                        ) as CmdResult
                        if (sendResult.isSuccess()) {
                            // Device properties are uploaded only after the device accepts the
                            // command, and before the result is returned.
                            CurtainDmManager.uploadAllDmProperty(device!!, delayInfo, deviceIsGroup)
                            dialog?.dismiss()
                            setResultOk()
                        } else {
                            dialog?.dismiss()
                            TipUtil.showToast(
                                this@CurtainDelayActivity,
                                cn.valvodor.milebex.R.string.failed_connect_try_later
                            )
                        }
                    }
                }
            }
        }
    }


    /**
     * Returns the edited delay under "delay_info", a different key from the "curtainDelay" extra
     * read in setup, then closes the screen.
     */
    fun setResultOk() {
        val intent = Intent()
        val bundle = Bundle()
        bundle.putSerializable("delay_info", delayInfo!!)
        intent.putExtras(bundle)
        setResult(RESULT_OK, intent)
        finish()
    }
    /**
     * Defaults to true until setup reads the device's inverse-open flag.
     */
    var masterLeft = true

    /**
     * 0 selects performance and any other value silent; the icon is set inside the branch that
     * also picks the label string, so the two always match.
     */
    fun changeMotionMode(motionMode: Int) {
        delayInfo!!.mode = motionMode
        binding.tvMotionModeName.text = getString(
            if (motionMode == 0) {
                binding.ivMotionIcon.setImageResource(cn.valvodor.milebex.R.mipmap.curtain_control_performance1)
                cn.valvodor.milebex.R.string.string_performance_mode
            } else {
                binding.ivMotionIcon.setImageResource(cn.valvodor.milebex.R.mipmap.curtain_control_mute)
                cn.valvodor.milebex.R.string.string_silent_mode
            }
        )

    }
}
