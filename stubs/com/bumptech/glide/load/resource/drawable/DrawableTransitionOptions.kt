// Stand-in for Glide (not served): cross-fade from the view's current drawable to the loaded one.
package com.bumptech.glide.load.resource.drawable

class DrawableTransitionOptions private constructor(internal val duration: Int) {
    companion object {
        @JvmStatic
        fun withCrossFade() = DrawableTransitionOptions(300)
    }
}
