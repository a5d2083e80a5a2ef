/*
 * Collects the settings for a SlideUp on one panel view, and build hands the builder itself to
 * SlideUp. Each with method sets one field and returns the same builder so calls chain. Defaults
 * are bottom gravity, hidden state, and logging and gestures off.
 */
package com.valvodor.common.widget.slideup

import android.view.Gravity
import android.view.View

/**
 * Builds a SlideUp for a panel view.
 */
class SlideUpBuilder(internal val view: View) {
    internal val listeners = mutableListOf<SlideUp.Listener>()
    internal var startGravity = Gravity.BOTTOM
    internal var startState = SlideUp.State.HIDDEN
    internal var loggingEnabled = false
    internal var gesturesEnabled = false

    /**
     * Repeated calls append, so listeners given earlier stay in the list.
     */
    fun withListeners(vararg listeners: SlideUp.Listener) = apply { this.listeners.addAll(listeners) }

    fun withStartGravity(gravity: Int) = apply { startGravity = gravity }

    fun withStartState(state: SlideUp.State) = apply { startState = state }

    fun withLoggingEnabled(enabled: Boolean) = apply { loggingEnabled = enabled }

    fun withGesturesEnabled(enabled: Boolean) = apply { gesturesEnabled = enabled }

    fun build(): SlideUp = SlideUp(this)
}
