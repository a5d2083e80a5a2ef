/*
 * Shows a bottom sheet with two mutually exclusive image options and reports the chosen one as an
 * integer type. Tapping an option stores 0 or 1 in curType and swaps the checked and unchecked
 * icons. Confirming passes curType to the optional TypeCallBack and closes the dialog, while
 * cancel closes it without calling back. Callers should call setCurType after construction so the
 * icons match the device's current value.
 */
package com.valvodor.device.impl.camshare.view

import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager
import com.valvodor.common.widget.BottomDialog
import com.valvodor.device.databinding.CamNightScreenDialogBinding
import com.tuya.ota.R

class CamNightScreenDialog constructor(context: Context, callBack: TypeCallBack?) : BottomDialog(context) {

    companion object {
        private const val TAG = "CamSensitiveDialog"
    }

    private val binding: CamNightScreenDialogBinding
    /**
     * Starts at 0, so the first option is what confirm reports if nothing is tapped or set.
     */
    private var curType: Int = 0

    init {
        window!!.setWindowAnimations(R.style.AnimBottom)
        binding = CamNightScreenDialogBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
        window!!.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)

        binding.tvCancle.setOnClickListener { dismiss() }
        binding.tvConfirm.setOnClickListener {
            callBack?.typeChoose(curType)
            dismiss()
        }

        binding.ivColorChoose.setOnClickListener {
            curType = 0
            binding.ivColorChoose.setImageResource(cn.valvodor.milebex.R.mipmap.light_strip_music_check)
            binding.ivBlackChoose.setImageResource(cn.valvodor.milebex.R.mipmap.green_unselect_icon)
        }
        binding.ivBlackChoose.setOnClickListener {
            curType = 1
            binding.ivColorChoose.setImageResource(cn.valvodor.milebex.R.mipmap.green_unselect_icon)
            binding.ivBlackChoose.setImageResource(cn.valvodor.milebex.R.mipmap.light_strip_music_check)
        }
    }

    /**
     * Any value other than 0 checks the second icon, yet curType keeps the raw value, so
     * setCurType(2) shows the second option checked and a later confirm reports 2 unless an option
     * is tapped first.
     */
    fun setCurType(type: Int) {
        this.curType = type
        if (type == 0) {
            binding.ivColorChoose.setImageResource(cn.valvodor.milebex.R.mipmap.light_strip_music_check)
            binding.ivBlackChoose.setImageResource(cn.valvodor.milebex.R.mipmap.green_unselect_icon)
        } else {
            binding.ivColorChoose.setImageResource(cn.valvodor.milebex.R.mipmap.green_unselect_icon)
            binding.ivBlackChoose.setImageResource(cn.valvodor.milebex.R.mipmap.light_strip_music_check)
        }
    }

    interface TypeCallBack {
        fun typeChoose(type: Int)
    }
}
