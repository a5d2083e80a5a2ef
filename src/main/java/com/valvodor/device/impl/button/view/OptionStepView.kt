/*
 * Shows one titled row in one of three states: a spinning loader, a fail icon, or a complete icon.
 * Each state method stops and hides the loader before showing an icon, and showLoading hides the
 * icon, so at most one of the two indicators is visible at a time.
 */
package com.valvodor.device.impl.button.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import cn.valvodor.milebex.R

import com.qmuiteam.qmui.widget.QMUILoadingView

class OptionStepView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val tvName: TextView
    private val ivResult: ImageView
    private val loading: QMUILoadingView

    init {
        // The layout is inflated into this view before any lookup. The loading view's id comes
        // from a different R class than the other ids.
        inflate(context, R.layout.view_check_connect, this)
        tvName = findViewById(R.id.tvName)
        ivResult = findViewById(R.id.ivResult)
        loading = findViewById(com.tuya.ota.R.id.loading)
    }

    fun setTitle(title: String) {
        tvName.text = title
    }

    /**
     * Hides both indicators and leaves only the title visible.
     */
    fun reset() {
        ivResult.visibility = GONE
        loading.stop()
        loading.visibility = GONE
    }

    fun showError() {
        loading.stop()
        loading.visibility = GONE
        ivResult.visibility = VISIBLE
        ivResult.setImageResource(R.mipmap.keypad_fail_icon)
    }

    fun showComplete() {
        loading.stop()
        loading.visibility = GONE

        ivResult.visibility = VISIBLE
        ivResult.setImageResource(R.mipmap.keypad_complete_icon)
    }

    /**
     * Starts the loader on every call, even if it is already running.
     */
    fun showLoading() {
        loading.start()
        loading.visibility = VISIBLE

        ivResult.visibility = GONE
    }
}
