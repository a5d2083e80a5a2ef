/*
 * Sets the animated view back to full opacity when its animation ends, so a fade-out leaves the
 * view visible; start and repeat do nothing.
 */
package com.valvodor.device.impl.camshare.utils

import android.view.View
import android.view.animation.Animation

class AlphaOutAnimationListener constructor(private val animView: View) :
    Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        animView.alpha=1f
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

}
