/*
 * Shows an options popup and runs the slide animations for a bottom sheet drawn over a dimming
 * mask. startBottomInAnim makes both views visible and animates them in from below.
 * startBottomOutAnim starts from the views' current alpha and offset, so it also works
 * mid-entrance. Neither hides the views when done; the onEnd callback is where the caller reacts.
 */
package com.valvodor.common.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import cn.valvodor.milebex.R
import com.milebex.ui.list.SBOptionsView

object DialogUtils {
    private const val ANIM_DURATION = 250L

    /** 配网失败提示 */
    @JvmStatic
    fun showConfigWifiErrorDialog(activity: Activity) {
        TipUtil.showConfirmDialog(activity, activity.getString(R.string.failed_connect_try_later))
    }

    /** 在 anchor 下方弹出选项列表，返回弹窗 */
    @JvmStatic
    fun showPopByViewBottom(
        context: Context,
        anchor: View,
        options: List<SBOptionsView.OptionInfo>,
        onItemClick: (SBOptionsView.OptionInfo) -> Unit
    ): PopupWindow {
        val optionsView = SBOptionsView(context, null)
        optionsView.setList(options)
        // The last argument makes the popup focusable, so it takes touches and the back key. With
        // a transparent background and outside touch enabled, a tap outside dismisses it.
        val popup = PopupWindow(optionsView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popup.isOutsideTouchable = true
        // An item click only calls onItemClick. Closing the popup is left to the caller, through
        // the returned window.
        optionsView.setOnItemClick(onItemClick)
        popup.showAsDropDown(anchor)
        return popup
    }

    /** 遮罩淡入、内容从底部滑入 */
    @JvmStatic
    fun startBottomInAnim(mask: View, content: View, onEnd: () -> Unit) {
        mask.visibility = View.VISIBLE
        content.visibility = View.VISIBLE
        // Posting waits until content is laid out, so its height is known. The slide starts
        // exactly one content height below its resting place.
        content.post {
            val set = AnimatorSet()
            set.playTogether(
                ObjectAnimator.ofFloat(mask, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(content, View.TRANSLATION_Y, content.height.toFloat(), 0f)
            )
            // Both animations share the 250 ms duration and run together.
            set.duration = ANIM_DURATION
            set.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) = onEnd()
            })
            set.start()
        }
    }

    /** 遮罩淡出、内容滑出底部 */
    @JvmStatic
    fun startBottomOutAnim(mask: View, content: View, onEnd: () -> Unit) {
        val set = AnimatorSet()
        set.playTogether(
            ObjectAnimator.ofFloat(mask, View.ALPHA, mask.alpha, 0f),
            ObjectAnimator.ofFloat(content, View.TRANSLATION_Y, content.translationY, content.height.toFloat())
        )
        set.duration = ANIM_DURATION
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) = onEnd()
        })
        set.start()
    }
}
