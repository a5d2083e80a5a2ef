/*
 * Receives arbitrary events as untyped objects through a single method.
 */
package com.valvodor.devicemodel.core.request

interface EventListener {
    fun onEvent(event: Any)
}
