/*
 * Forwards the received string to the JS promise unchanged, resolving it.
 */
package com.valvodor.rn.nativeModule

import com.facebook.react.bridge.Promise

internal class TuyaCloudKeyCallback(
    private val promise: Promise
) : (String) -> Unit {
    override fun invoke(result: String) {
        promise.resolve(result)
    }
}
