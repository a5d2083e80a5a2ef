/*
 * Callback pair that reports whether an upgrade finished or failed with a throwable.
 */
package com.valvodor.device.protocol.ota

interface OTACompleteListener {
    fun onComplete()
    fun onError(throwable: Throwable)
}
