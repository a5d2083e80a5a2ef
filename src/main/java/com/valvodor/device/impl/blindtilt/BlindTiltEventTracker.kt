/*
 * Sends analytics events through the EventTracker singleton. Each event is built with an empty
 * event name and a fixed set of labelled properties, then tracked at once. Apart from the one
 * string install copies from the map, every property value is an empty string.
 */
package com.valvodor.device.impl.blindtilt

import com.facebook.react.bridge.ReadableMap
import com.valvodor.connector.event.EventTracker

object BlindTiltEventTracker {
    fun install(readableMap: ReadableMap) {
        // A null string from the map is replaced by an empty string, so the property is always
        // present.
        EventTracker.getInstance()
            .build("")
            .with("窗帘类型", readableMap.getString("") ?: "")
            .with("教程类型", "")
            .track()
    }

    fun manuallyAction() {
        EventTracker.getInstance()
            .build("")
            .with("窗帘类型", "")
            .with("创建时间", "")
            .with("指令", "")
            .with("开合比例", "")
            .track()
    }

    fun action() {
        EventTracker.getInstance()
            .build("")
            .with("触发源", "")
            .with("窗帘类型", "")
            .with("指令", "")
            .with("开合比例", "")
            .with("按钮位置", "")
            .with("创建时间", "")
            .track()
    }

    /**
     * Fires the same event as the no-argument action(); the map is not read.
     */
    fun action(readableMap: ReadableMap) {
        action()
    }

    /**
     * Sends the same labels as action() except the trigger source and creation time.
     */
    fun customActionSetting(readableMap: ReadableMap) {
        EventTracker.getInstance()
            .build("")
            .with("窗帘类型", "")
            .with("按钮位置", "")
            .with("指令", "")
            .with("开合比例", "")
            .track()
    }
}
