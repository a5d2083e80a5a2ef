/*
 * Full-width, content-height popup with a transparent background that shows the network-error
 * layout and closes itself from its close icon.
 */
package com.valvodor.milebex.index.ui.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import cn.valvodor.milebex.R
import com.valvodor.common.ext.clickWithTrigger

class NetworkUnavailableWindow(
    context: Context
) : PopupWindow(context) {
    init {
        val root = LayoutInflater.from(context)
            .inflate(R.layout.home_pro_net_error_window, null, false)

        contentView = root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The close icon's clickWithTrigger handler is the only dismissal set up here.
        root.findViewById<View>(R.id.ivClose).clickWithTrigger {
            dismiss()
        }
    }
}
