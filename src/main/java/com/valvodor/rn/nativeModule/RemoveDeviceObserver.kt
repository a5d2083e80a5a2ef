/*
 * Settles a React Native promise from a deletion outcome: true resolves with "success", false
 * rejects with code "-1" and the delete_device_error string.
 */
package com.valvodor.rn.nativeModule

import cn.valvodor.milebex.R
import com.facebook.react.bridge.Promise
import com.valvodor.common.ext.resIdToString

internal class RemoveDeviceObserver(val promise: Promise) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            promise.resolve("success")
        } else {
            promise.reject("-1", R.string.delete_device_error.resIdToString())
        }
    }

}
