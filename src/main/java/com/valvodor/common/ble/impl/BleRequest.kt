/*
 * Holds one outgoing payload and lets a coroutine suspend until another thread reports its reply
 * or error. notifySuccess and notifyFail store the outcome under the object lock and invoke
 * whatever callback wait has registered. wait, holding the same lock, either resumes at once from
 * a stored outcome or registers callbacks that resume the continuation later. enqueue and run only
 * advance the state that isRunning reports.
 */
package com.valvodor.common.ble.impl

import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class BleRequest(val data: ByteArray) {

    private var state = RequestState.IDLE
    private var failCallback: ((Throwable) -> Unit)? = null
    private var successCallback: ((ByteArray) -> Unit)? = null
    private var error: Throwable? = null
    private var reply: ByteArray? = null

    private fun onFail(callback: (Throwable) -> Unit): BleRequest {
        failCallback = callback
        return this
    }

    private fun onSuccess(callback: (ByteArray) -> Unit): BleRequest {
        successCallback = callback
        return this
    }

    @Synchronized
    fun notifyFail(error: Throwable) {
        // A second fail report while already in FAIL returns early, so the fail callback is not
        // invoked again.
        if (state == RequestState.FAIL) return
        this.error = error
        state = RequestState.FAIL
        failCallback?.invoke(error)
    }

    @Synchronized
    fun notifySuccess(reply: ByteArray) {
        // Likewise, a repeated success report is ignored once SUCCESS is recorded.
        if (state == RequestState.SUCCESS) return
        this.reply = reply
        state = RequestState.SUCCESS
        successCallback?.invoke(reply)
    }

    fun enqueue() {
        state = RequestState.ENQUEUE
    }

    fun run() {
        state = RequestState.RUNNING
    }

    fun isRunning(): Boolean {
        return state == RequestState.RUNNING
    }

    suspend fun waitWithTimeout(timeout: Long): ByteArray? {
        // Yields null if no outcome arrives within timeout milliseconds; the timeout cancels wait,
        // which clears its callbacks.
        return withTimeoutOrNull(timeout) { wait() }
    }

    suspend fun wait(): ByteArray {
        return suspendCancellableCoroutine { cont ->
            synchronized(this) {
            // Checking the state and registering callbacks under the lock keeps a concurrent
            // notify from landing between the two steps unseen.
            when (state) {
                RequestState.SUCCESS -> {
                    // isActive guards against resuming a continuation that was already cancelled
                    // or resumed.
                    if (cont.isActive) {
                        cont.resume(reply!!)
                    }
                }

                RequestState.FAIL -> {
                    if (cont.isActive) {
                        cont.resumeWithException(error!!)
                    }
                }

                else -> {
                    onSuccess {
                        if (cont.isActive) {
                            cont.resume(it)
                        }
                    }
                    onFail {
                        if (cont.isActive) {
                            cont.resumeWithException(it)
                        }
                    }
                }
            }
            }
            // Dropping both callbacks here means a notify after cancellation no longer reaches
            // this continuation.
            cont.invokeOnCancellation {
                failCallback = null
                successCallback = null
            }
        }
    }

}
