/*
 * Gives the top bar's right text view a click handler with no action.
 */
package com.valvodor.device.impl.motionsensor.ui

import android.view.View

class RightTextClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        // 右侧文字按钮默认不响应点击
    }
}
