/*
 * Shows a bottom sheet with a slider for a voice value and hands the chosen position to
 * VoiceValueCallBack on confirm. The slider listener only updates curVoiceValue, and cancel closes
 * without reporting, so a moved slider is discarded unless confirmed.
 */
package com.valvodor.device.impl.camshare.view

import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager
import com.valvodor.common.widget.BottomDialog
import com.valvodor.common.widget.ScaleSliderView
import com.valvodor.device.databinding.CamVoiceValueDialogBinding
import com.tuya.ota.R

class CamVoiceValueDialog constructor(context: Context, callBack: VoiceValueCallBack?) :
    BottomDialog(context) {

    companion object {
        private const val TAG = "CamVoiceValueDialog"
    }

    private val binding: CamVoiceValueDialogBinding
    /**
     * Reported on confirm; stays 0 if neither the slider nor setCurVoiceValue changed it.
     */
    private var curVoiceValue: Int = 0

    init {
        window!!.setWindowAnimations(R.style.AnimBottom)
        binding = CamVoiceValueDialogBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
        window!!.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)

        binding.tvCancle.setOnClickListener { dismiss() }
        binding.tvConfirm.setOnClickListener {
            callBack?.voiceValue(curVoiceValue)
            dismiss()
        }

        binding.ssvVoiceValue.setCurViewType(1)
        binding.ssvVoiceValue.setChangeCallbackListener(object :
            ScaleSliderView.OnChangeCallbackListener {
            override fun onChangeListener(position: Int) {
                curVoiceValue = position
            }
        })
    }

    /**
     * Call after construction to start the slider at the device's current value, which is also
     * what confirm reports if the slider is not moved.
     */
    fun setCurVoiceValue(curVoiceValue: Int) {
        this.curVoiceValue = curVoiceValue
        binding.ssvVoiceValue.setDefaultPosition(curVoiceValue)
    }

    interface VoiceValueCallBack {
        fun voiceValue(value: Int)
    }
}
