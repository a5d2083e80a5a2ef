/*
 * Clickable text span that opens the /user/dstFamilyList route through ARouterUtil, drawn in the
 * sb_blue color.
 */
package com.valvodor.milebex.index.ui.fragment.scene

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import cn.valvodor.milebex.R

import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.util.ARouterUtil

class DstFamilyClickSpan : ClickableSpan() {
    override fun onClick(widget: View) {
        ARouterUtil.navigation("/user/dstFamilyList")
    }

    /**
     * The default link color and underline are overridden, so the span reads as colored plain
     * text.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.color = R.color.sb_blue.resIdToColor()
        ds.isUnderlineText = false
    }
}
