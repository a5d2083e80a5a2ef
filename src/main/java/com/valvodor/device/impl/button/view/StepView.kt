/*
 * Shows one step of a multi-step process with a title, an optional error line, a loader and a
 * result icon. The title's alpha marks the current step: 1 when active, 0.5 when not. showLoading
 * and showError make the step active, while showComplete and reset dim it again. Each state method
 * hides the error text or the icon that does not belong to it.
 */
package com.valvodor.device.impl.button.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import cn.valvodor.milebex.R

import com.qmuiteam.qmui.widget.QMUILoadingView

class StepView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val tvName: TextView
    private val tvError: TextView

    private val ivResult: ImageView
    private val loading: QMUILoadingView

    init {
        inflate(context, R.layout.view_wirte_finger, this)
        tvName = findViewById(R.id.tvName)
        tvError = findViewById(R.id.tvError)
        ivResult = findViewById(R.id.ivResult)
        loading = findViewById(com.tuya.ota.R.id.loading)

        // A new step starts dimmed, as an inactive step.
        setActive(false)
    }

    /**
     * Returns the view to its initial state: dimmed title, with no error, icon or loader.
     */
    fun reset() {
        setActive(false)
        tvError.visibility = GONE
        ivResult.visibility = GONE
        loading.stop()
        loading.visibility = GONE
    }

    fun setActive(active: Boolean) {
        tvName.alpha = if (active) 1F else 0.5F
    }

    fun setName(name: String) {
        tvName.text = name
    }

    /**
     * The step stays highlighted with its error message and the fail icon, so the failed step
     * stands out from the dimmed ones.
     */
    fun showError(error: String) {
        setActive(true)

        tvError.visibility = VISIBLE
        tvError.text = error

        loading.stop()
        loading.visibility = GONE

        ivResult.visibility = VISIBLE
        ivResult.setImageResource(R.mipmap.keypad_fail_icon)
    }

    /**
     * A finished step is dimmed again, and the complete icon shows that the step is done.
     */
    fun showComplete() {
        setActive(false)

        tvError.visibility = GONE
        // The loader is stopped only if it is showing; otherwise this step is skipped.
        if (loading.visibility != GONE) {
            loading.stop()
            loading.visibility = GONE
        }

        ivResult.visibility = VISIBLE
        ivResult.setImageResource(R.mipmap.keypad_complete_icon)
    }

    fun showLoading() {
        setActive(true)

        tvError.visibility = GONE
        // start() is skipped while the loader is already visible, so repeated calls leave the
        // running loader alone.
        if (loading.visibility != VISIBLE) {
            loading.start()
            loading.visibility = VISIBLE
        }

        ivResult.visibility = GONE
    }
}
