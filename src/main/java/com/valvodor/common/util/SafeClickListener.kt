/*
 * Runs onClick only when more than time milliseconds have passed since the last accepted click,
 * dropping faster repeat taps.
 */
package com.valvodor.common.util

import android.view.View

class SafeClickListener(private val time: Long, private val onClick: () -> Unit) : View.OnClickListener {
    private var clickTime: Long = 0L

    override fun onClick(v: View) {
        val nowTime = System.currentTimeMillis()
        if (nowTime - clickTime > time) {
            clickTime = nowTime
            onClick.invoke()
        }
    }

}
