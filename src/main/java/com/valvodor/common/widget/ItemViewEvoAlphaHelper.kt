package com.valvodor.common.widget

import android.view.View
import com.qmuiteam.qmui.alpha.QMUIAlphaViewHelper

/**
 * Alpha helper that dims a disabled view the way ItemViewEvo dims an inactive row, and only fades
 * on press while enabled.
 */
class ItemViewEvoAlphaHelper(target: View) : QMUIAlphaViewHelper(target) {

    override fun onPressedChanged(current: View, pressed: Boolean) {
        if (current.isEnabled) {
            current.alpha = if (pressed) PRESSED_ALPHA else 1f
        }
    }

    override fun onEnabledChanged(current: View, enabled: Boolean) {
        current.alpha = if (enabled) 1f else DISABLED_ALPHA
    }

    companion object {
        private const val PRESSED_ALPHA = 0.5f
        private const val DISABLED_ALPHA = 0.4f
    }
}
