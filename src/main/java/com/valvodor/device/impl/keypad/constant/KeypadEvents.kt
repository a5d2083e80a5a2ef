/*
 * String keys for keypad events: hub linking, updates to a password, fingerprint or NFC entry,
 * refreshes of each credential list, and the end of list loading. The values differ from one
 * another, so each key reaches only its own listeners.
 */
package com.valvodor.device.impl.keypad.constant

object KeypadEvents {
    // Event keys
    const val EVENT_LINK_HUB = "KEYPAD_EVENT_LINK_HUB"
    const val EVENT_UPDATE_PASSWORD = "KEYPAD_EVENT_UPDATE_PASSWORD"
    const val EVENT_UPDATE_FINGER = "KEYPAD_EVENT_UPDATE_FINGER"
    const val EVENT_UPDATE_NFC = "KEYPAD_EVENT_UPDATE_NFC"
    const val EVENT_REFRESH_PASS_LIST = "KEYPAD_EVENT_REFRESH_PASS_LIST"
    const val EVENT_REFRESH_FINGER_LIST = "KEYPAD_EVENT_REFRESH_FINGER_LIST"
    const val EVENT_REFRESH_NFC_LIST = "KEYPAD_EVENT_REFRESH_NFC_LIST"
    const val EVENT_REFRESH_EMAIL_LIST = "KEYPAD_EVENT_REFRESH_EMAIL_LIST"
    const val EVENT_LIST_LOADING_END = "KEYPAD_LIST_LOADING_END"
}
