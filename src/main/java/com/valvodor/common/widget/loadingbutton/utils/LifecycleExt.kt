package com.valvodor.common.widget.loadingbutton.utils

import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Adds the observer to the lifecycle of the first LifecycleOwner found through the context's
 * wrappers; a context without one is ignored.
 */
fun Context.addLifecycleObserver(observer: LifecycleObserver) {
    when (this) {
        is LifecycleOwner -> lifecycle.addObserver(observer)
        is ContextWrapper -> baseContext?.addLifecycleObserver(observer)
    }
}

fun Context.removeLifecycleObserver(observer: LifecycleObserver) {
    when (this) {
        is LifecycleOwner -> lifecycle.removeObserver(observer)
        is ContextWrapper -> baseContext?.removeLifecycleObserver(observer)
    }
}
