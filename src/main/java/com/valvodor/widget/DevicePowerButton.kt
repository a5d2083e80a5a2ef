/*
 * Lottie view that shows a device's power state, either jumping straight to the off or on frame or
 * playing the switch animation forward to turn on and backward to turn off.
 */
package com.valvodor.widget

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import cn.valvodor.milebex.R
import com.airbnb.lottie.LottieAnimationView

class DevicePowerButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LottieAnimationView(context, attrs), Animator.AnimatorListener {

    private var powerOn = false

    init {
        addAnimatorListener(this)
    }

    fun powerStatus(powerOn: Boolean, playAnimation: Boolean, needInit: Boolean = true) {
        // Reloads the animation resource; pass false when it is already loaded so the current
        // composition is kept.
        if (needInit) {
            setAnimation(R.raw.home_card_control1)
        }
        if (playAnimation) {
            this.powerOn = powerOn
            // A negative speed plays the animation in reverse, running from the on end toward the
            // off end.
            speed = if (!powerOn) {
                -1.0f
            } else {
                1.0f
            }
            progress = 0.0f
            playAnimation()
        } else {
            // Without animation, progress 0 stands for off and 1 for on.
            progress = if (!powerOn) {
                0.0f
            } else {
                1.0f
            }
        }
    }

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
