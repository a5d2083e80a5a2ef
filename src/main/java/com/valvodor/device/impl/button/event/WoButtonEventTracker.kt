/*
 * Sends button analytics: each function builds a "remote_event" record through the shared
 * EventTracker, attaches one key-value pair and tracks it at once.
 */
package com.valvodor.device.impl.button.event

import com.valvodor.connector.event.EventTracker

object WoButtonEventTracker {

    fun lostUnpair() {
        EventTracker.instance.build("remote_event")
            .with("lost_unpair", "确定丢失解绑")
            .track()
    }

    /**
     * @param deviceType 设备类型
     */
    fun setAction(deviceType: String) {
        EventTracker.instance.build("remote_event")
            .with("set_action", deviceType)
            .track()
    }
}
