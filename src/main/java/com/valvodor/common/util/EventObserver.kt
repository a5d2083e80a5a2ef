/*
 * Observes Event wrappers, passing content to the callback only when getContentIfNotHandled
 * returns non-null.
 */
package com.valvodor.common.util

import androidx.lifecycle.Observer

class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(event: Event<T>?) {
        event?.getContentIfNotHandled()?.let { onEventUnhandledContent(it) }
    }
}
