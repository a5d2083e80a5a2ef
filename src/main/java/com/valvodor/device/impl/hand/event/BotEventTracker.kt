/*
 * Sends analytics events through the shared EventTracker; click and expose events carry only the
 * name, while stay events also attach a time value.
 */
package com.valvodor.device.impl.hand.event

import com.valvodor.connector.event.EventTracker

object BotEventTracker {

    fun clickEvent(name: String) {
        EventTracker.getInstance().build(name).track()
    }

    fun stayEvent(name: String, time: Int) {
        EventTracker.getInstance().build(name).with("time", time).track()
    }

    fun exposeEvent(name: String) {
        EventTracker.getInstance().build(name).track()
    }
}
