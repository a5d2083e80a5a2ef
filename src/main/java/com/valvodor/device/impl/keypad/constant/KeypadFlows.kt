/*
 * Integer codes that tell screens which keypad flow is running, grouped into 100s, 1000s and
 * 2000s.
 */
package com.valvodor.device.impl.keypad.constant

object KeypadFlows {
    // Flow types
    const val ADD_DEVICE_FLOW = 100
    const val BIND_LOCK_FLOW = 101
    const val ADD_PASSWORD_FLOW = 1001
    const val ADD_FINGER_FLOW = 1002
    const val ADD_LOCK_FLOW = 2001

}
