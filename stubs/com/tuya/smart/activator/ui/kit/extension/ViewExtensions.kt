// Stand-in for the Tuya SDK (not served): the activator UI kit's view extensions.
package com.tuya.smart.activator.ui.kit.extension

import android.widget.TextView
import androidx.core.content.ContextCompat

fun TextView.setTextColorByResource(colorRes: Int) {
    setTextColor(ContextCompat.getColor(context, colorRes))
}
