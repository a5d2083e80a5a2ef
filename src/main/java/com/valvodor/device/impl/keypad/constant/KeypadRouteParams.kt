/*
 * Holds the route parameter keys plus a process-wide in-memory store for passing values between
 * screens. putParam writes or overwrites a value, and getParam removes it, so each value can be
 * read only once and a second read returns the default.
 */
package com.valvodor.device.impl.keypad.constant

object KeypadRouteParams {
    // Route param keys
    const val PARAM_FLOW = "PARAM_FLOW"
    const val PARAM_DEFAULT_NAME = "PARAM_DEFAULT_NAME"
    const val PARAM_LOCK_MAC = "PARAM_LOCK_MAC"
    const val PARAM_KEYPAD_MAC = "PARAM_KEYPAD_MAC"
    const val PARAM_COPY_INFO = "PARAM_COPY_INFO"
    const val PARAM_DEVICE_TOKEN = "PARAM_DEVICE_TOKEN"
    const val PARAM_KEY_TYPE = "PARAM_KEY_TYPE"
    const val PARAM_ALL_KEY_COUNT = "PARAM_ALL_KEY_COUNT"
    const val PARAM_CURR_KEY_COUNT = "PARAM_CURR_KEY_COUNT"
    const val PARAM_DEVICE_KEY = "PARAM_DEVICE_KEY"
    const val PARAM_COPY_LIST = "PARAM_COPY_LIST"
    const val PARAM_SUCCESS_TITLE = "PARAM_SUCCESS_TITLE"
    const val PARAM_SUCCESS_MESSAGE = "PARAM_SUCCESS_MESSAGE"
    const val PARAM_PASSWORD = "PARAM_PASSWORD"
    const val PARAM_INSTALL_FIRST_WAY = "PARAM_INSTALL_FIRST_WAY"

    private val store: HashMap<String, Any> = HashMap()

    fun putParam(key: String, value: Any) {
        store[key] = value
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getParam(key: String, defaultValue: T): T {
        // T is erased, so this cast is unchecked: a value of the wrong type is returned anyway and
        // fails only where the caller uses it. The entry is removed even then.
        return store.remove(key) as? T ?: defaultValue
    }
}
