/*
 * Bottom dialog that shows a title, a scrollable text body and an optional icon, closed by its
 * confirm button. updateInfo can be called again to replace what it shows.
 */
package com.valvodor.device.impl.meter.dialog

import android.app.Activity
import android.text.method.ScrollingMovementMethod
import android.view.View
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.dialog.BottomDialog
import com.valvodor.device.databinding.DialogMeterBottomDescBinding

internal class MeterBottomDescDialog(activity: Activity) : BottomDialog<DialogMeterBottomDescBinding>(activity) {

    fun updateInfo(title: String, content: String, iconRes: Int = -1) = with(binding) {
        this.title.text = title
        this.content.text = content
        // -1 is the no-icon value: it hides the icon view, and any other id shows the icon with
        // that image.
        icon.visibility = if (iconRes != -1) View.VISIBLE else View.GONE
        if (iconRes != -1) {
            icon.setImageResource(iconRes)
        }
    }


    init {
        binding.content.movementMethod = ScrollingMovementMethod()
        binding.confirm.onClick {
            dismiss()
        }
    }
}
