/*
 * Shows a bottom dialog with a scale slider for choosing the intercom voice value. The slider's
 * listener keeps curVoiceValue up to date. Confirm passes that value to the VoiceValueCallBack and
 * closes the dialog, while Cancel closes it without reporting. setCurVoiceValue seeds both the
 * slider and the field, so an untouched Confirm returns the value set by the caller.
 */
package com.valvodor.device.impl.camshare.view

import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager

import com.valvodor.common.widget.BottomDialog
import com.valvodor.common.widget.ScaleSliderView
import com.valvodor.device.databinding.CamIntercomVoiceDialogBinding
import com.tuya.ota.R

/**
 * Cam intercom setting voice value popup dialog
 *
 * @constructor
 *
 * @param context
 */
class CamIntercomVoiceDialog(context: Context, callBack: VoiceValueCallBack?) : BottomDialog(context) {

    private var TAG = CamIntercomVoiceDialog::class.simpleName
    private val binding: CamIntercomVoiceDialogBinding
    /**
     * It starts at 0, so a Confirm with no setCurVoiceValue call and no slider move reports 0.
     */
    private var curVoiceValue: Int = 0

    interface VoiceValueCallBack {
        /**
         * return new Voice
         *
         * @param value
         */
        fun voiceValue(value: Int)
    }

    init {
        window!!.setWindowAnimations(R.style.AnimBottom)
        binding = CamIntercomVoiceDialogBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
        window!!.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        binding.tvCancle.setOnClickListener { dismiss() }
        binding.tvConfirm.setOnClickListener {
            callBack?.voiceValue(curVoiceValue)
            dismiss()
        }
        binding.ssvVoiceValue.setCurViewType(1)
        binding.ssvVoiceValue.setChangeCallbackListener(object : ScaleSliderView.OnChangeCallbackListener {
            override fun onChangeListener(position: Int) {
                // The position is stored as the voice value without conversion.
                curVoiceValue = position
            }
        })
    }


    /**
     * Set current voice
     *
     * @param curVoiceValue
     */
    fun setCurVoiceValue(curVoiceValue: Int) {
        // Setting the field as well as the slider lets Confirm report this value even if the user
        // never drags the slider.
        this.curVoiceValue = curVoiceValue

        binding.ssvVoiceValue.setDefaultPosition(curVoiceValue)

    }


}
