/*
 * Bottom dialog that edits one step of a customized bot action: its hold time, interval and repeat
 * count. The three values are copied into working fields when the dialog is built. Each picker
 * updates its own field and the summary text beside it, and the action itself is written only by
 * save. save runs from the confirm handler that show(onConfirm) installs, so callers must open the
 * dialog through that method. Tapping a row opens or closes its picker and collapses the other
 * two.
 */
package com.valvodor.device.impl.hand.ui.dialog

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import cn.valvodor.milebex.R
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.dialog.BottomDialog
import com.valvodor.common.widget.dialog.WoAlertDialog
import com.valvodor.device.databinding.DialogActionEditBinding
import com.valvodor.device.impl.hand.dto.BotCustomizeAction

/**
 * Keeps a reference to the caller's action and changes it only through save, so cancelling with
 * dismiss leaves the action untouched.
 */
class BotActionStepEditDialog(activity: Activity, private val action: BotCustomizeAction) :
    BottomDialog<DialogActionEditBinding>(activity) {
    /**
     * Working copies edited by the pickers. They are discarded unless confirm reaches save.
     */
    private var tempHoldTime = action.holdTime
    private var tempInterval = action.interval
    private var tempRepeat = action.repeatTimes

    init {
        binding.btnCancel.onClick { dismiss() }

        (action.index + 1).let {
            binding.sivName.setRightText(context.getString(R.string.bot_step, it.toString()))
        }

        initHoldTime()

        initInterval()

        initRepeat()
    }

    private fun initHoldTime() {
        binding.tvHoldTimeText.text = context.getString(R.string.bot_second, tempHoldTime.toString())
        // If this picker is open, the tap closes it. Otherwise it opens and the interval and
        // repeat pickers are collapsed.
        binding.sivHoldTime.onClick {
            if (binding.groupHoldTimePicker.isVisible) {
                showHoldTimePicker(false)
            } else {
                showHoldTimePicker(true)
                showIntervalPicker(false)
                showRepeatPicker(false)
            }
        }

        binding.pickerHoldTime.apply {
            minValue = 0
            maxValue = 59
            value = tempHoldTime
            // Blocking focus keeps the picker's inner text field from taking focus, so values
            // change only by scrolling the wheel.
            descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            // Each wheel entry is labelled through the same bot_second string as the summary text.
            setFormatter {
                context.getString(R.string.bot_second, it.toString())
            }
            setOnValueChangedListener { picker, oldVal, newVal ->
                tempHoldTime = newVal
                binding.tvHoldTimeText.text =
                    context.getString(R.string.bot_second, newVal.toString())
            }
        }
    }

    /**
     * Does nothing when the group is already in the requested state. Otherwise it sets the arrow
     * to point down when open and right when closed.
     */
    private fun showHoldTimePicker(needShow: Boolean) {
        if (needShow) {
            if (binding.groupHoldTimePicker.isVisible) return

            binding.ivHoldTimeArrow.setImageResource(R.mipmap.bot_arrow_down_icon)
            binding.groupHoldTimePicker.visibility = View.VISIBLE
        } else {
            if (binding.clHoldTimePicker.isVisible.not()) return

            binding.ivHoldTimeArrow.setImageResource(R.mipmap.bot_arrow_right_icon)
            binding.groupHoldTimePicker.visibility = View.GONE
        }
    }

    private fun initInterval() {
        // Splits the stored seconds into minute and second wheels, for example 125 becomes 2 and
        // 5. Only values above 60 use the minutes-and-seconds text. Exactly 60 is shown as 60
        // seconds while the wheels read 1 and 0.
        val minute = tempInterval / 60
        val second = tempInterval % 60
        binding.tvIntervalText.text =
            if (tempInterval > 60) {
                context.getString(R.string.bot_mins, minute.toString()) + " " + context.getString(
                    R.string.bot_second,
                    second.toString()
                )
            } else {
                context.getString(R.string.bot_second, tempInterval.toString())
            }
        binding.sivInterval.onClick {
            if (binding.groupIntervalPicker.isVisible) {
                showIntervalPicker(false)
            } else {
                showIntervalPicker(true)
                showHoldTimePicker(false)
                showRepeatPicker(false)
            }
        }

        binding.pickerIntervalMin.apply {
            minValue = 0
            maxValue = 59
            value = minute
            descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            setFormatter {
                context.getString(R.string.bot_mins, it.toString())
            }
            // The interval is the minute wheel times 60 plus the second wheel. Scrolling minutes
            // from 1 to 0 while seconds read 0 snaps the second wheel to 1, giving an interval of
            // 1.
            setOnValueChangedListener { picker, oldVal, newVal ->
                val intervalSec = binding.pickerIntervalSec.value
                // A zero interval is not allowed, so fall back to one second
                if (newVal == 0 && intervalSec == 0) {
                    binding.pickerIntervalSec.value = 1
                    tempInterval = newVal * 60 + 1
                } else {
                    tempInterval = newVal * 60 + intervalSec
                }
                // In the snapped case tempInterval is 1, so the seconds-only branch shows 1 rather
                // than the stale intervalSec of 0.
                binding.tvIntervalText.text =
                    if (tempInterval > 60) {
                        context.getString(R.string.bot_mins, newVal.toString()) + " " + context.getString(
                            R.string.bot_second,
                            intervalSec.toString()
                        )
                    } else {
                        context.getString(R.string.bot_second, tempInterval.toString())
                    }
            }
        }
        binding.pickerIntervalSec.apply {
            minValue = 0
            maxValue = 59
            value = second
            descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            setFormatter {
                context.getString(R.string.bot_second, it.toString())
            }
            // Mirrors the minute listener. With minutes at 0, scrolling seconds to 0 snaps the
            // wheel back to 1, so the interval stays at least one second.
            setOnValueChangedListener { picker, oldVal, newVal ->
                val min = binding.pickerIntervalMin.value
                if (newVal == 0 && min == 0) {
                    binding.pickerIntervalSec.value = 1
                    tempInterval = min * 60 + 1
                } else {
                    tempInterval = min * 60 + newVal
                }
                binding.tvIntervalText.text =
                    if (tempInterval > 60) {
                        context.getString(R.string.bot_mins, min.toString()) + " " + context.getString(
                            R.string.bot_second,
                            newVal.toString()
                        )
                    } else {
                        context.getString(R.string.bot_second, tempInterval.toString())
                    }
            }
        }
    }

    private fun showIntervalPicker(needShow: Boolean) {
        if (needShow) {
            if (binding.groupIntervalPicker.isVisible) return

            binding.ivIntervalArrow.setImageResource(R.mipmap.bot_arrow_down_icon)
            binding.groupIntervalPicker.visibility = View.VISIBLE
        } else {
            if (binding.clIntervalPicker.isVisible.not()) return

            binding.ivIntervalArrow.setImageResource(R.mipmap.bot_arrow_right_icon)
            binding.groupIntervalPicker.visibility = View.GONE
        }
    }

    /**
     * Sets the summary from the stored count, showing the endless label for 0. It also wires the
     * row toggle and the 0..10 repeat picker.
     */
    private fun initRepeat() {
        // A repeat count of 0 means endless
        if (tempRepeat == 0) {
            binding.tvRepeatText.text = context.getString(R.string.bot_endless)
        } else {
            binding.tvRepeatText.text = tempRepeat.toString()
        }
        binding.sivRepeats.onClick {
            if (binding.groupRepeatPicker.isVisible) {
                showRepeatPicker(false)
            } else {
                showRepeatPicker(true)
                showHoldTimePicker(false)
                showIntervalPicker(false)
            }
        }

        binding.pickerRepeat.apply {
            minValue = 0
            maxValue = 10
            value = tempRepeat
            descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            // Wheel entry 0 is labelled endless to match the summary text.
            setFormatter {
                if (it == 0) context.getString(R.string.bot_endless) else it.toString()
            }
            setOnValueChangedListener { picker, oldVal, newVal ->
                tempRepeat = newVal
                if (newVal == 0) {
                    binding.tvRepeatText.text = context.getString(R.string.bot_endless)
                } else {
                    binding.tvRepeatText.text = newVal.toString()
                }
            }
        }
    }

    private fun showRepeatPicker(needShow: Boolean) {
        if (needShow) {
            if (binding.groupRepeatPicker.isVisible) return

            binding.ivRepeatArrow.setImageResource(R.mipmap.bot_arrow_down_icon)
            binding.groupRepeatPicker.visibility = View.VISIBLE
        } else {
            if (binding.clRepeatPicker.isVisible.not()) return

            binding.ivRepeatArrow.setImageResource(R.mipmap.bot_arrow_right_icon)
            binding.groupRepeatPicker.visibility = View.GONE
        }
    }

    /**
     * Installs the confirm handler before showing, so each call replaces any earlier handler.
     * Confirming dismisses this dialog, saves, then invokes onConfirm, so the callback sees the
     * updated action.
     */
    fun show(onConfirm: () -> Unit) {
        binding.btnConfirm.onClick {
            // Compares against the action's original count, so the warning appears only when a
            // finite count is changed to endless. A step that was already endless saves without
            // asking.
            if (binding.pickerRepeat.value == 0 && action.repeatTimes != 0) {
                (action.index + 1).let {
                    // Only the positive button of this alert dismisses and saves. Nothing else
                    // here closes the edit dialog, so the working values stay in place.
                    WoAlertDialog.Builder(activity)
                        .title(context.getString(R.string.bot_endless_alert, it.toString()))
                        .negativeText(com.tuya.sdk.log.R.string.cancel)
                        .positiveText(R.string.text_confirm)
                        .onPositive { dialog, _ ->
                            dismiss()
                            save()
                            onConfirm.invoke()
                        }.show()
                }
            } else {
                dismiss()
                save()
                onConfirm.invoke()
            }

        }
        show()
    }

    /**
     * Copies all three working values into the shared action object at once.
     */
    private fun save() {
        action.holdTime = tempHoldTime
        action.interval = tempInterval
        action.repeatTimes = tempRepeat
    }
}
