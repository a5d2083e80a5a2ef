/*
 * QMUI button that fades its alpha while pressed or disabled, with setEnable simply forwarding to
 * the standard enabled setter.
 */
package com.milebex.ui.button

import android.content.Context
import android.util.AttributeSet
import com.qmuiteam.qmui.layout.QMUIButton

class SBButton(context: Context, attrs: AttributeSet?) : QMUIButton(context, attrs) {

    init {
        setChangeAlphaWhenPress(true)
        setChangeAlphaWhenDisable(true)
    }

    fun setEnable(enable: Boolean) {
        super.setEnabled(enable)
    }
}
