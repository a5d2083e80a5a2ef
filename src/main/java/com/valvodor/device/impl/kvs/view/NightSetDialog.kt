/*
 * Bottom dialog for choosing one of three night values and toggling a dark full-colour switch,
 * with each choice sent to a NightValueCallBack. Taps only notify the callback and never change
 * the display themselves. The check marks and switch move only when setNightValue pushes state
 * back. So the owner should register a callback first, then call setNightValue with the values it
 * accepts.
 */
package com.valvodor.device.impl.kvs.view

import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager
import com.valvodor.common.util.ktxRunOnUi
import com.valvodor.common.widget.BottomDialog
import com.valvodor.device.databinding.CamNightSetDialogBinding
import com.tuya.ota.R

class NightSetDialog(context: Context) : BottomDialog(context) {
    internal val binding: CamNightSetDialogBinding

    private var callBack: NightValueCallBack? = null

    init {
        window!!.setWindowAnimations(R.style.AnimBottom)
        binding = CamNightSetDialogBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)

        window!!.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        binding.tvCancelBtn.setOnClickListener { this.dismiss() }

        // Rows map to values out of order: row 1 sends 1, row 2 sends 0, row 3 sends 2, matching
        // the check marks drawn in setNightValue.
        binding.rlPart1.setOnClickListener {
            callBack?.nightValue(1)
        }

        binding.rlPart2.setOnClickListener {
            callBack?.nightValue(0)
        }

        binding.rlPart3.setOnClickListener {
            callBack?.nightValue(2)
        }

        // The toggle is reverted at once without firing events, so the switch keeps its old state
        // until setNightValue confirms the new one.
        binding.iveColor.setOnCheckedChangeListener { view, isChecked ->
            binding.iveColor.setRightSwitchCheckedNoEvent(!isChecked)
            callBack?.setDarkFullColor(isChecked)
        }
    }

    fun setNightValueCallBack(callBack: NightValueCallBack) {
        this.callBack = callBack
    }

    /**
     * Runs on the UI thread, and a null argument leaves that part unchanged. For example,
     * curNightValue 0 clears ivSet1 and ivSet3 and checks ivSet2.
     */
    fun setNightValue(curNightValue: Int?, darkFullColor: Boolean?) {
        ktxRunOnUi {
            if (curNightValue != null) {
                if (curNightValue != 1) {
                    binding.ivSet1.setImageResource(R.color.transparent)
                } else {
                    binding.ivSet1.setImageResource(cn.valvodor.milebex.R.mipmap.icon_red_check)
                }

                if (curNightValue != 0) {
                    binding.ivSet2.setImageResource(R.color.transparent)
                } else {
                    binding.ivSet2.setImageResource(cn.valvodor.milebex.R.mipmap.icon_red_check)
                }

                if (curNightValue != 2) {
                    binding.ivSet3.setImageResource(R.color.transparent)
                } else {
                    binding.ivSet3.setImageResource(cn.valvodor.milebex.R.mipmap.icon_red_check)
                }
            }

            if (darkFullColor != null) {
                binding.iveColor.setRightSwitchCheckedNoEvent(darkFullColor)
            }
        }
    }

    interface NightValueCallBack {
        fun nightValue(value: Int)
        fun setDarkFullColor(open: Boolean)
    }
}
