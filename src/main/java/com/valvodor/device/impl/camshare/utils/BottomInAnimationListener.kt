/*
 * Runs the optional block once the animation ends; with a null block the listener does nothing,
 * and it ignores start and repeat events.
 */
package com.valvodor.device.impl.camshare.utils

import android.view.animation.Animation

class BottomInAnimationListener constructor(private val block: (() -> Unit)?) :
    Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {

    }

    override fun onAnimationEnd(animation: Animation?) {
        block?.invoke()
    }

    override fun onAnimationRepeat(animation: Animation?) {

    }

}
