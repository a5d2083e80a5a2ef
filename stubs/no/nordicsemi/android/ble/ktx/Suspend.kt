// Stand-in for Nordic ble-ktx (not served): suspend() on a request of the served Nordic BLE library,
// resuming when the request completes and throwing when it fails or is invalid.
package no.nordicsemi.android.ble.ktx

import kotlinx.coroutines.suspendCancellableCoroutine
import no.nordicsemi.android.ble.Request
import no.nordicsemi.android.ble.TimeoutableRequest
import no.nordicsemi.android.ble.callback.FailCallback
import no.nordicsemi.android.ble.exception.BluetoothDisabledException
import no.nordicsemi.android.ble.exception.DeviceDisconnectedException
import no.nordicsemi.android.ble.exception.InvalidRequestException
import no.nordicsemi.android.ble.exception.RequestFailedException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

suspend fun Request.suspend() = suspendCancellableCoroutine<Unit> { continuation ->
    val request = this
    if (request is TimeoutableRequest) continuation.invokeOnCancellation { request.cancel() }
    request.done { if (continuation.isActive) continuation.resume(Unit) }
        .fail { _, status ->
            if (!continuation.isActive) return@fail
            continuation.resumeWithException(
                when (status) {
                    FailCallback.REASON_DEVICE_DISCONNECTED -> DeviceDisconnectedException()
                    FailCallback.REASON_BLUETOOTH_DISABLED -> BluetoothDisabledException()
                    else -> RequestFailedException(request, status)
                }
            )
        }
        .invalid { if (continuation.isActive) continuation.resumeWithException(InvalidRequestException(request)) }
        .enqueue()
}
