/*
 * Lets the user edit the action of one curtain schedule entry: target positions from seek bars
 * plus a performance or silent motion mode. setup() decodes the stored action command, picks a
 * one-bar or two-bar layout depending on whether the device is a group, and wires the listeners.
 * saveAction() reads the bars back in the same left/right order setup() used, re-encodes the
 * command with CurtainDelay.motionCommand, updates the shared schedule list and writes the whole
 * list to the device. The masterLeft and isGroup fields are set in setup() and must be in place
 * before saveAction() runs.
 */
package com.valvodor.device.impl.curtain.ui.activity

import android.app.Activity
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.lifecycleScope
import com.valvodor.common.util.TipUtil
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.LayoutCurtainScheduleActionBinding
import com.valvodor.device.impl.common.schedule.BaseScheduleEditActivity
import com.valvodor.device.impl.common.schedule.reader.WoCurtainScheduleReadWriter
import com.valvodor.device.impl.curtain.adapter.LightActionAdapter
import com.valvodor.device.impl.curtain.dto.CurtainDelay
import java.util.Locale
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.deviceCurtainScheduleEdit)
class CurtainScheduleEditActivity : BaseScheduleEditActivity<LayoutCurtainScheduleActionBinding>() {
    /**
     * When true, params[0] is shown on the left bar of a group; when false, the two sides are
     * swapped. saveAction() relies on the same mapping.
     */
    private var masterLeft: Boolean = true
    /**
     * Chooses between the two-bar layout (true) and the single-bar layout in both setup() and
     * saveAction().
     */
    private var isGroup = false
    /**
     * Sends the full schedule list to the device in saveAction().
     */
    private val readWriter = WoCurtainScheduleReadWriter()
    override fun actionLayoutBinding(): LayoutCurtainScheduleActionBinding {
        return LayoutCurtainScheduleActionBinding.inflate(layoutInflater)
    }

    override fun setup() {
        super.setup()
        // Read from the device's WO_CURTAIN_OPEN_INVERSE run value, so it reflects the device
        // state when the screen opens.
        masterLeft = device!!.getRunBoolValue(RunDataType.WO_CURTAIN_OPEN_INVERSE)
        // A new schedule has no command yet, so a zeroed command is encoded here to give
        // getMotionParams something to parse.
        if (schedule.action.isEmpty()) {
            schedule.action = CurtainDelay.motionCommand(0, 0, 0)
        }
        // Declared var because a group may widen a one-element result; the second part of the
        // returned pair is not used here.
        var (params, _) = LightActionAdapter.getMotionParams(schedule.action)
        if ((device as PhysicalDevice).getMeta("isGroup", false)!!) {
            isGroup = true
            // A command holding one value is duplicated so both sides start at the same position
            // and params[1] exists below.
            if (params.size == 1) {
                params = arrayOf(params[0], params[0])
            }
            actionBinding.seekBar1.root.visibility = View.INVISIBLE
            actionBinding.seekBar2.root.visibility = View.VISIBLE
            actionBinding.seekBar2.tvLeftProgress.visibility = View.VISIBLE
            actionBinding.seekBar2.tvRightProgress.visibility = View.VISIBLE
            // The shared percent label is cleared because each of the two bars shows its own text.
            actionBinding.sivSlideValue.setEndText(null)
            // Example: with masterLeft false and params [30, 70], the left bar shows 70 and the
            // right bar 30; saveAction() then gives open=30 and close=70, so the stored values
            // survive the round trip.
            if (masterLeft) {
                actionBinding.seekBar2.leftSeekbar.progress = params[0]
                actionBinding.seekBar2.rightSeekbar.progress = params[1]
                actionBinding.seekBar2.tvLeftProgress.text =
                    String.format(getString(cn.valvodor.milebex.R.string.wobutton_slide_to), params[0])
                actionBinding.seekBar2.tvRightProgress.text =
                    String.format(getString(cn.valvodor.milebex.R.string.wobutton_slide_to), params[1])
            } else {
                actionBinding.seekBar2.leftSeekbar.progress = params[1]
                actionBinding.seekBar2.rightSeekbar.progress = params[0]
                actionBinding.seekBar2.tvLeftProgress.text =
                    String.format(getString(cn.valvodor.milebex.R.string.wobutton_slide_to), params[1])
                actionBinding.seekBar2.tvRightProgress.text =
                    String.format(getString(cn.valvodor.milebex.R.string.wobutton_slide_to), params[0])
            }
        } else {
            // Only params[0] is shown for a single device, and it appears both as the percent
            // label and as the bar position.
            actionBinding.sivSlideValue.setEndText(
                String.format(
                    Locale.getDefault(),
                    getString(cn.valvodor.milebex.R.string.text_curtain_light_sensitive_open_to_percent),
                    params[0],
                )
            )
            actionBinding.seekBar1.root.visibility = View.VISIBLE
            actionBinding.seekBar2.root.visibility = View.INVISIBLE
            actionBinding.seekBar1.singleSeekbar.progress = params[0]
        }

        // Applies the stored mode to the label and icon before any user interaction.
        changeMotionMode(schedule.actionMode)

        // Keeps the percent label in step with the single bar, whether the change comes from the
        // user or from code.
        actionBinding.seekBar1.singleSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                actionBinding.sivSlideValue.setEndText(
                    String.format(
                        Locale.getDefault(),
                        getString(cn.valvodor.milebex.R.string.text_curtain_light_sensitive_open_to_percent),
                        progress
                    )
                )
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}

        })
        // One listener serves both group bars: it compares the bar by identity, and anything other
        // than the left bar updates the right label.
        val seekBarListener = object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (seekBar == actionBinding.seekBar2.leftSeekbar) {
                    actionBinding.seekBar2.tvLeftProgress.text =
                        String.format(getString(cn.valvodor.milebex.R.string.wobutton_slide_to), progress)
                } else {
                    actionBinding.seekBar2.tvRightProgress.text =
                        String.format(getString(cn.valvodor.milebex.R.string.wobutton_slide_to), progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}

        }
        actionBinding.seekBar2.leftSeekbar.setOnSeekBarChangeListener(seekBarListener)
        actionBinding.seekBar2.rightSeekbar.setOnSeekBarChangeListener(seekBarListener)

        actionBinding.sivMotionMode.setEndText(
            getString(
                if (schedule.actionMode == 0) {
                    cn.valvodor.milebex.R.string.string_performance_mode
                } else {
                    cn.valvodor.milebex.R.string.string_silent_mode
                }
            )
        )
        actionBinding.sivMotionMode.setRightIcon(
            AppCompatResources.getDrawable(
                this,
                if (schedule.actionMode == 0) {
                    cn.valvodor.milebex.R.mipmap.curtain_control_performance1
                } else {
                    cn.valvodor.milebex.R.mipmap.curtain_control_mute
                }
            )
        )
        // The list indices match the mode values: 0 is performance and 1 is silent. The stored
        // mode is passed as the preselected entry.
        actionBinding.sivMotionMode.setOnClickListener {
            TipUtil.showBottomList(
                this,
                getString(cn.valvodor.milebex.R.string.string_curtain_motion_mode),
                listOf(
                    cn.valvodor.milebex.R.mipmap.curtain_control_performance1,
                    cn.valvodor.milebex.R.mipmap.curtain_control_mute
                ),
                listOf(
                    getString(cn.valvodor.milebex.R.string.string_performance_mode),
                    getString(cn.valvodor.milebex.R.string.string_silent_mode),
                ),
                schedule.actionMode,
                false,
                {
                    // Silent mode needs confirmation; cancelling reopens the mode list
                    if (it == 1) {
                        TipUtil.showConfirmDialog(
                            this,
                            getString(cn.valvodor.milebex.R.string.slient_mode_alert_content),
                            cn.valvodor.milebex.R.string.dialog_yes,
                            confirm = {
                                changeMotionMode(it)
                            }, cancel = {
                                actionBinding.sivMotionMode.performClick()
                            })
                    } else {
                        changeMotionMode(it)
                    }
                }
            )
        }
    }


    /**
     * Stores the mode on the schedule so saveAction() encodes it. Index 0 selects the performance
     * text and icon, and any other value selects silent.
     */
    fun changeMotionMode(index: Int) {
        schedule.actionMode = index
        actionBinding.sivMotionMode.setEndText(
            getString(
                if (index == 0) {
                    cn.valvodor.milebex.R.string.string_performance_mode
                } else {
                    cn.valvodor.milebex.R.string.string_silent_mode
                }
            )
        )
        actionBinding.sivMotionMode.setRightIcon(
            AppCompatResources.getDrawable(
                this,
                if (index == 0) {
                    cn.valvodor.milebex.R.mipmap.curtain_control_performance1
                } else {
                    cn.valvodor.milebex.R.mipmap.curtain_control_mute
                }
            )
        )
    }


    override fun saveAction() {
        // Reverses the mapping from setup(), so that open always takes the side that showed
        // params[0].
        val (open, close) = if (isGroup) {
            if (masterLeft) {
                Pair(actionBinding.seekBar2.leftSeekbar.progress, actionBinding.seekBar2.rightSeekbar.progress)
            } else {
                Pair(actionBinding.seekBar2.rightSeekbar.progress, actionBinding.seekBar2.leftSeekbar.progress)

            }
        } else {
            // A single device has one bar, so its value is sent as both positions of the command.
            Pair(actionBinding.seekBar1.singleSeekbar.progress, actionBinding.seekBar1.singleSeekbar.progress)
        }
        schedule.action = CurtainDelay.motionCommand(open, close, schedule.actionMode)
        dialog = TipUtil.showLoading(this)
        // The identity check stops a second save on the same screen, such as a retry after a
        // failed write, from adding the same schedule twice.
        if (createMode) {
            if (scheduleList.none { it === schedule }) scheduleList.add(schedule)
        } else {
            // In edit mode, schedule.index must be a valid position in scheduleList, or this
            // assignment throws.
            scheduleList[schedule.index] = schedule
        }
        // The write runs in a coroutine tied to the activity lifecycle. The loading dialog stays
        // up until it reports a result.
        lifecycleScope.launchWhenCreated {
            val createSuccess = readWriter.write(
                device!!,
                scheduleList,
                if (createMode) scheduleNum + 1 else scheduleNum,
                false
            )
            // On failure, the activity stays open with the edited values, so the user can try
            // saving again.
            if (!createSuccess) {
                dialog?.dismiss()
                TipUtil.showToast(
                    this@CurtainScheduleEditActivity,
                    cn.valvodor.milebex.R.string.failed_connect_try_later
                )
            } else {
                dialog?.dismiss()
                // RESULT_OK tells the calling screen that the device now holds the updated list.
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }
}
