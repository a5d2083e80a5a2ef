// Stand-in for Glide (not served): the targets that receive a loaded resource.
package com.bumptech.glide.request.target

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.transition.Transition

interface Target<R> {
    fun onLoadStarted(placeholder: Drawable?) {}

    fun onLoadFailed(errorDrawable: Drawable?) {}

    fun onResourceReady(resource: R, transition: Transition<in R>?)
}

abstract class SimpleTarget<Z> : Target<Z>
