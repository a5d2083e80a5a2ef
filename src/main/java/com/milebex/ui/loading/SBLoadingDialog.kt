/*
 * Shows a centred, non-cancellable loading dialog with a text label over an activity. Callers
 * chain bindBackButton, show or setLoadingText. A bound view still gets clicks, because each
 * finger lift inside its screen bounds calls its performClick.
 */
package com.milebex.ui.loading

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

import cn.valvodor.milebex.R

import com.milebex.switchbotui.databinding.SbDialogLoadingBinding

class SBLoadingDialog(private val activity: Activity) :
    Dialog(activity, R.style.SBLoadingDialog) {
    /**
     * Inflated on first use, which is the setContentView call in init, so the label exists before
     * any show call.
     */
    private val binding by lazy {
        SbDialogLoadingBinding.inflate(layoutInflater)
    }

    private var targetView: View? = null

    init {
        setContentView(binding.root)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun show() {
        super.show()
        window!!.attributes.also {
            it.gravity = Gravity.CENTER
            // Assignment replaces the whole flag set with this single flag.
            it.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
            window!!.attributes = it
        }
    }

    // 可以让使用者触发目标view的点击事件
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_UP && targetView != null) {
            val rawX = ev.rawX
            val rawY = ev.rawY

            targetView!!.run {
                val location = IntArray(2).also { getLocationOnScreen(it) }
                val startX = location[0]
                val endX = location[0] + width
                val startY = location[1]
                val endY = location[1] + height

                // Bounds are inclusive. For a view at (100, 200) sized 80 by 40, a lift at (180,
                // 240) still clicks, but one at (181, 240) does not.
                if (rawX >= startX && rawX <= endX && rawY >= startY && rawY <= endY) {
                    this.performClick()
                }
            }
        }

        // The event is still handed to the dialog after any click.
        return super.dispatchTouchEvent(ev)
    }

    fun bindBackButton(target: View?): SBLoadingDialog {
        targetView = target
        return this
    }

    fun show(loadingText: CharSequence): SBLoadingDialog {
        binding.loadingText.text = loadingText
        show()
        return this
    }

    fun setLoadingText(loadingText: CharSequence): SBLoadingDialog {
        binding.loadingText.text = loadingText
        return this
    }
}
