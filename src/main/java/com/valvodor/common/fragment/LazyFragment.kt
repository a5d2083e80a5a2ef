package com.valvodor.common.fragment

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * Fragment that records whether it has been shown (resumed while not hidden) since its view was
 * created, and calls onLazy the first time. onEnter runs each time it becomes visible and onLeave,
 * with the time it was visible in milliseconds, each time it stops being visible.
 */
abstract class LazyFragment : Fragment() {

    var isLoaded = false
        private set

    var isShowing = false
        private set

    private var enterTime = 0L

    /** Runs once, the first time the fragment is shown after its view was created. */
    open fun onLazy() {}

    open fun onEnter() {}

    open fun onLeave(stayTime: Long) {}

    private fun changeShowing(show: Boolean) {
        if (isShowing == show) return
        isShowing = show
        if (show) {
            enterTime = SystemClock.elapsedRealtime()
            onEnter()
        } else {
            onLeave(SystemClock.elapsedRealtime() - enterTime)
        }
    }

    // The view's ON_RESUME comes once onResume has returned, so a subclass's onResume runs first.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event != Lifecycle.Event.ON_RESUME) return@LifecycleEventObserver
            if (!isLoaded && !isHidden) {
                isLoaded = true
                onLazy()
            }
            if (!isHidden) changeShowing(true)
        })
    }

    override fun onPause() {
        super.onPause()
        changeShowing(false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) changeShowing(false) else if (isResumed) {
            if (!isLoaded) {
                isLoaded = true
                onLazy()
            }
            changeShowing(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isLoaded = false
    }
}
