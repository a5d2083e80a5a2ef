/*
 * Event listener that does nothing, used as the service request's default listener.
 */
@file:JvmName("WoDeviceServiceRequestKt")

package com.valvodor.devicemodel.core.request

val simpleEventListener: EventListener = object : EventListener {
    override fun onEvent(event: Any) {}
}
