/*
 * Bottom dialog with a guide animation that reports confirm or cancel to optional listeners before
 * closing.
 */
package com.valvodor.device.impl.common.dialog

import android.app.Activity
import com.milebex.ui.dialog.SBBottomDialog
import com.milebex.ui.utils.onClick
import com.valvodor.device.databinding.DialogDeviceNotifyBottomTipBinding

class DeviceNotifyDialog(activity: Activity) : SBBottomDialog(activity) {

    private val binding by lazy { DialogDeviceNotifyBottomTipBinding.inflate(layoutInflater) }

    init {
        setContentView(binding.root)
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        binding.root.onClick {
            dismiss()
        }

        binding.ivClose.onClick {
            dismiss()
        }
        // Listeners may be null and run before dismiss; tapping the root or the close icon only
        // dismisses and calls neither.
        binding.tvConfirm.onClick {
            confirmListener?.invoke(this)
            dismiss()
        }
        binding.tvCancel.onClick {
            cancelListener?.invoke(this)
            dismiss()
        }

        // The repeat count and asset path are set before play() starts the animation.
        binding.ivIcon.setRepeatCount(-1)
        binding.ivIcon.setPath("assets://pag/notify_set_guide.pag")
        binding.ivIcon.play()
    }

    var confirmListener: ((DeviceNotifyDialog)->Unit)? = null
    var cancelListener: ((DeviceNotifyDialog)->Unit)? = null
}
