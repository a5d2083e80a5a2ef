/*
 * A bottom dialog for picking one of four voice items, with a preview tap for each. The choice
 * lives in curVoiceType, which starts at "item_1". Tapping a row stores that row's key and
 * repaints all four rows through setVoiceType. Confirm reports the stored key through
 * VoiceTypeCallBack.voiceType and then closes. The preview taps only call clickVoice and leave
 * both the choice and the dialog as they are.
 */
package com.valvodor.device.impl.camshare.view

import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager
import com.valvodor.common.widget.BottomDialog
import com.valvodor.device.databinding.CamWarnVoiceDialogBinding
import com.tuya.ota.R
import com.tuya.smart.activator.ui.kit.utils.getString

/**
 * The callback may be null, and then every callback call below is skipped without error.
 */
class CamWarnVoiceDialog(context: Context, callBack: VoiceTypeCallBack?) : BottomDialog(context) {
    private val binding: CamWarnVoiceDialogBinding
    /**
     * Row taps only ever store "item_1" to "item_4", but setCurVoice accepts any string; a value
     * outside those four leaves all rows plain.
     */
    private var curVoiceType = "item_1"
    init {
        window!!.setWindowAnimations(R.style.AnimBottom)
        binding = CamWarnVoiceDialogBinding.inflate(LayoutInflater.from(context))
        val view = binding.root
        addView(view)
        window!!.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        binding.tvCancle.setOnClickListener {
            dismiss()
        }
        // Confirm sends whatever is stored, so a user who taps no row confirms "item_1" or the
        // value given to setCurVoice.
        binding.tvConfirm.setOnClickListener {
            callBack?.voiceType(curVoiceType)
            dismiss()
        }
        binding.clVoiceA.setOnClickListener {
            curVoiceType = "item_1"
            setVoiceType()
        }
        binding.clVoiceB.setOnClickListener {
            curVoiceType = "item_2"
            setVoiceType()
        }
        binding.clVoiceC.setOnClickListener {
            curVoiceType = "item_3"
            setVoiceType()
        }
        binding.clVoiceD.setOnClickListener {
            curVoiceType = "item_4"
            setVoiceType()
        }
        // Previews report "1" to "4", not the "item_N" keys, and do not change the highlighted
        // row.
        binding.tvVoiceClickA.setOnClickListener {
            callBack?.clickVoice("1")

        }
        binding.tvVoiceClickB.setOnClickListener {
            callBack?.clickVoice("2")
        }
        binding.tvVoiceClickC.setOnClickListener {
            callBack?.clickVoice("3")
        }
        binding.tvVoiceClickD.setOnClickListener {
            callBack?.clickVoice("4")
        }
        // Each label is the localized prefix with the digit appended; only three labels are filled
        // here.
        binding.tvVoice1.text = getString(cn.valvodor.milebex.R.string.cam_voice_type)+"1"
        binding.tvVoice2.text = getString(cn.valvodor.milebex.R.string.cam_voice_type)+"2"
        binding.tvVoice3.text = getString(cn.valvodor.milebex.R.string.cam_voice_type)+"3"
    }

    // Highlights the selected voice item, the others get the plain background
    private fun setVoiceType(){
        // Each row is compared against its own key, so at most one row gets the red-outlined
        // drawable. With "item_3", row C is highlighted and rows A, B and D get the white rounded
        // shape.
        binding.clVoiceA.background = if (curVoiceType == "item_1") context.getDrawable(cn.valvodor.milebex.R.drawable.bg_outer_red_in_white) else context.getDrawable(cn.valvodor.milebex.R.drawable.shape_corner_white_r10)
        binding.clVoiceB.background = if (curVoiceType == "item_2") context.getDrawable(cn.valvodor.milebex.R.drawable.bg_outer_red_in_white) else context.getDrawable(cn.valvodor.milebex.R.drawable.shape_corner_white_r10)
        binding.clVoiceC.background = if (curVoiceType == "item_3") context.getDrawable(cn.valvodor.milebex.R.drawable.bg_outer_red_in_white) else context.getDrawable(cn.valvodor.milebex.R.drawable.shape_corner_white_r10)
        binding.clVoiceD.background = if (curVoiceType == "item_4") context.getDrawable(cn.valvodor.milebex.R.drawable.bg_outer_red_in_white) else context.getDrawable(cn.valvodor.milebex.R.drawable.shape_corner_white_r10)
    }
    /**
     * Lets a caller restore an earlier choice; the rows are repainted at once.
     */
    fun setCurVoice(voiceType: String) {
        curVoiceType = voiceType
        setVoiceType()
    }


    companion object {
        private const val TAG = "CamWarnVoiceDialog"
    }

    interface VoiceTypeCallBack {
        fun voiceType(itemType: String)
        fun clickVoice(itemType: String)
    }
}
