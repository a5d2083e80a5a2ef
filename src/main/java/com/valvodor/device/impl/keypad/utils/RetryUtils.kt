/*
 * Runs a suspending block up to `times` attempts and waits `delay` milliseconds after each
 * failure, including the last one. It returns the first result that succeeds, or throws the last
 * failure converted to a UseCaseError.
 */
package com.valvodor.device.impl.keypad.utils

import com.valvodor.device.usecase.UnknownError
import com.valvodor.device.usecase.UseCaseError
import com.valvodor.device.usecase.toUseCaseError

object RetryUtils {
    suspend fun <T> retry(
        times: Int,
        delay: Long,
        block: suspend () -> T
    ): T {
        // When times is zero or less, the block never runs and this default error is thrown.
        var err: UseCaseError = UnknownError("Error")
        repeat(times) {
            try {
                return block()
            } catch (e: Throwable) {
                err = e.toUseCaseError()
                kotlinx.coroutines.delay(delay)
            }
        }
        throw err
    }
}
