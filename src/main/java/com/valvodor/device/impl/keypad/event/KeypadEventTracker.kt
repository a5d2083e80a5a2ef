/*
 * Reports a keypad operation as a "keypad_operate" event through EventTracker, tagged with which
 * operation.
 */
package com.valvodor.device.impl.keypad.event

import com.valvodor.connector.event.EventTracker

internal object KeypadEventTracker {

    fun operate(which: String) {
        EventTracker.instance.build("keypad_operate")
            .with("which", which)
            .track()
    }
}
