/*
 * A bottom dialog with three alarm voices, each with a play toggle and a looping Lottie animation.
 * A play tap changes no view itself. It asks the callback to start a voice ("1" to "3") or stop
 * playback ("0"), and passes the dialog along. The caller is then expected to call setVoice to
 * show which voice plays, and resetStopAnim to arm a 10 second auto-stop. When StopAnimTask runs,
 * it clears all rows, sets curItemType to "0" and publishes an update on LiveDataBus.
 */
package com.valvodor.device.impl.camshare.view

import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.core.view.isInvisible
import cn.valvodor.milebex.R
import com.airbnb.lottie.LottieDrawable
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.widget.BottomDialog
import com.valvodor.device.databinding.CamWarnVoiceTriggerDialogBinding
import com.valvodor.device.impl.camshare.bean.CamUpdateType
import com.tuya.smart.activator.ui.kit.utils.getString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class CamWarnVoiceTriggerDialog(context: Context, callBack: VoiceTypeCallBack?) : BottomDialog(context) {
    private val binding: CamWarnVoiceTriggerDialogBinding
    /**
     * "0" means nothing is playing; the field is public so the callback side can read which voice
     * is active.
     */
    var curItemType = "0"
    /**
     * Assigned at the end of init, so it is non-null once construction finishes.
     */
    private var stopAnimTask: StopAnimTask? = null

    init {
        window!!.setWindowAnimations(com.tuya.ota.R.style.AnimBottom)
        binding = CamWarnVoiceTriggerDialogBinding.inflate(LayoutInflater.from(context))
        val view = binding.root
        addView(view)
        window!!.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        // Only a very light dim is applied behind the sheet.
        window!!.setDimAmount(0.07f)
        binding.tvCancle.clickWithTrigger {
            dismiss()
        }
        // isSelected acts as the "playing" flag and is set only by setVoice or StopAnimTask.
        // Tapping a playing row therefore asks for "0" and cancels the pending auto-stop, but
        // clearing the row is left to the caller.
        binding.ivWarnPlay1.clickWithTrigger {
            if (!binding.ivWarnPlay1.isSelected) {
                callBack?.clickVoice("1", this)
            } else {
                callBack?.clickVoice("0", this)
                if (null != stopAnimTask) {
                    binding.root.removeCallbacks(stopAnimTask)
                }
            }
        }

        binding.ivWarnPlay2.clickWithTrigger {
            if (!binding.ivWarnPlay2.isSelected) {
                callBack?.clickVoice("2", this)
            } else {
                callBack?.clickVoice("0", this)
                if (null != stopAnimTask) {
                    binding.root.removeCallbacks(stopAnimTask)
                }
            }
        }

        binding.ivWarnPlay3.clickWithTrigger {
            if (!binding.ivWarnPlay3.isSelected) {
                callBack?.clickVoice("3", this)
            } else {
                callBack?.clickVoice("0", this)
                if (null != stopAnimTask) {
                    binding.root.removeCallbacks(stopAnimTask)
                }
            }
        }

        binding.tvVoice1.text = getString(R.string.cam_voice_type)+"1"
        binding.tvVoice2.text = getString(R.string.cam_voice_type)+"2"
        binding.tvVoice3.text = getString(R.string.cam_voice_type)+"3"
        // All three animations share one asset folder and raw file and loop forever; setVoice only
        // switches their visibility.
        binding.lavVoice1.setImageAssetsFolder("voice_warn_wire/")
        binding.lavVoice1.repeatCount = LottieDrawable.INFINITE
        binding.lavVoice1.setAnimation(R.raw.voice_warn_wire)
        binding.lavVoice2.setImageAssetsFolder("voice_warn_wire/")
        binding.lavVoice2.repeatCount = LottieDrawable.INFINITE
        binding.lavVoice2.setAnimation(R.raw.voice_warn_wire)
        binding.lavVoice3.setImageAssetsFolder("voice_warn_wire/")
        binding.lavVoice3.repeatCount = LottieDrawable.INFINITE
        binding.lavVoice3.setAnimation(R.raw.voice_warn_wire)
        // Created last because the task reaches into binding, which must already be inflated.
        stopAnimTask = StopAnimTask(this)
    }

    override fun dismiss() {
        super.dismiss()
    }

    /**
     * Example: setVoice("2") selects row 2 and shows its animation, while rows 1 and 3 are
     * deselected and hidden. Any other string is stored in curItemType but changes no view.
     */
    fun setVoice(itemType: String) {
        curItemType = itemType
        when (itemType) {
            "0" -> {
                binding.ivWarnPlay1.isSelected = false
                binding.lavVoice1.isInvisible = true
                binding.ivWarnPlay2.isSelected = false
                binding.lavVoice2.isInvisible = true
                binding.ivWarnPlay3.isSelected = false
                binding.lavVoice3.isInvisible = true
            }

            "1" -> {
                binding.ivWarnPlay1.isSelected = true
                binding.lavVoice1.isInvisible = false
                binding.ivWarnPlay2.isSelected = false
                binding.lavVoice2.isInvisible = true
                binding.ivWarnPlay3.isSelected = false
                binding.lavVoice3.isInvisible = true
            }

            "2" -> {
                binding.ivWarnPlay1.isSelected = false
                binding.lavVoice1.isInvisible = true
                binding.ivWarnPlay2.isSelected = true
                binding.lavVoice2.isInvisible = false
                binding.ivWarnPlay3.isSelected = false
                binding.lavVoice3.isInvisible = true
            }

            "3" -> {
                binding.ivWarnPlay1.isSelected = false
                binding.lavVoice1.isInvisible = true
                binding.ivWarnPlay2.isSelected = false
                binding.lavVoice2.isInvisible = true
                binding.ivWarnPlay3.isSelected = true
                binding.lavVoice3.isInvisible = false
            }
        }
    }

    // Restarts the timer that stops the playing animation after 10 seconds
    fun resetStopAnim() {
        // Removing first makes repeated calls restart the 10,000 ms countdown instead of queuing
        // several stops.
        if (null != stopAnimTask) {
            binding.root.removeCallbacks(stopAnimTask)
            binding.root.postDelayed(stopAnimTask, 10 * 1000)
        }
    }

    /**
     * As a nested class it can touch the dialog's private binding through curDialog.
     */
    class StopAnimTask(val curDialog: CamWarnVoiceTriggerDialog) : Runnable {
        override fun run() {
            Logger.d("osc声音报警--停止")
            // The view reset is launched on the main dispatcher, where view changes must happen.
            MainScope().launch(Dispatchers.Main) {
                curDialog.apply {
                    curItemType = "0"
                    binding.ivWarnPlay1.isSelected = false
                    binding.lavVoice1.isInvisible = true
                    binding.ivWarnPlay2.isSelected = false
                    binding.lavVoice2.isInvisible = true
                    binding.ivWarnPlay3.isSelected = false
                    binding.lavVoice3.isInvisible = true
                    // Publishes CamUpdateType(23, false) on the "LIVEDATA_CAM_UPDATE" channel, so
                    // observers outside the dialog learn that the auto-stop ran.
                    LiveDataBus.get().with("LIVEDATA_CAM_UPDATE").setValue(
                            CamUpdateType(
                                    23,
                                    false
                            )
                        )
                }

            }
        }

    }


    interface VoiceTypeCallBack {
        fun voiceType(itemType: String)
        /**
         * Called with "0" to stop, or "1" to "3" to play. The dialog is passed so the handler can
         * call setVoice and resetStopAnim on it.
         */
        fun clickVoice(itemType: String, curDialog: CamWarnVoiceTriggerDialog)
    }
}
