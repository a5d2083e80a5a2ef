/*
 * Shows a centered guide dialog that draws its own target view at the same vertical screen
 * position as a view on the page. Tapping that target closes the guide without animation and
 * forwards the tap to the real view, while the confirm button only dismisses.
 */
package com.valvodor.device.impl.hand.ui.dialog

import android.app.Activity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.dialog.CenterDialog
import com.valvodor.device.databinding.DialogBotModeGuideBinding

class BotModeGuideDialog(activity: Activity) : CenterDialog<DialogBotModeGuideBinding>(activity) {

    init {
        binding.btnConfirm.onClick {
            this.dismiss()
        }
        setCancelable(true)
    }

    fun show(targetView: View) {
        val location = IntArray(2)
        targetView.getLocationOnScreen(location)
        (binding.targetView.layoutParams as ConstraintLayout.LayoutParams).also {
            // Only the screen y coordinate is used, so a view at y = 600 gives a top margin of
            // 600, and horizontal placement comes from the layout.
            it.topMargin = location[1]
            binding.targetView.layoutParams = it
        }
        binding.targetView.onClick {
            this.dismissNoAnim()
            targetView.performClick()
        }
        show()
    }
}
