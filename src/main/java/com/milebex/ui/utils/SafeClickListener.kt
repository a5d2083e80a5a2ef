/*
 * Click listener that runs onClick only when more than time milliseconds have passed since its
 * last accepted click.
 */
package com.milebex.ui.utils

import android.view.View

class SafeClickListener(private val time: Long, private val onClick: () -> Unit) : View.OnClickListener {

    private var clickTime = 0L

    override fun onClick(v: View) {
        val current = System.currentTimeMillis()
        if (current - clickTime > time) {
            clickTime = current
            onClick.invoke()
        }
    }
}
