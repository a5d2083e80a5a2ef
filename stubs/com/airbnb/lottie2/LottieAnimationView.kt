// Stand-in for the vendor-repackaged Lottie (com.airbnb.lottie2, not served): the served Lottie 3.7
// view, plus the vendor's obfuscated names the fastconnect screens call (loop, play, cancel).
package com.airbnb.lottie2

import android.content.Context
import android.util.AttributeSet

class LottieAnimationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.airbnb.lottie.LottieAnimationView(context, attrs) {

    /** loop */
    fun O00000Oo(loop: Boolean) = loop(loop)

    /** playAnimation */
    fun O00000o() = playAnimation()

    /** cancelAnimation */
    fun O0000O0o() = cancelAnimation()
}
