/*
 * Normalises any throwable into a UseCaseError. An existing UseCaseError passes through unchanged,
 * and a TimeoutException becomes a BLE TIME_OUT error. An ApiException keeps its code as an
 * ApiError, anything else becomes an UnknownError, and the original is kept as the cause.
 */
package com.valvodor.device.usecase

import com.valvodor.device.widget.repo.ApiException

import java.util.concurrent.TimeoutException

fun Throwable.toUseCaseError(): UseCaseError {
    val that = this
    return when (that) {
        is UseCaseError -> that
        is TimeoutException -> {
            BleError(UseCaseError.TIME_OUT, "Time out", that)
        }
        is ApiException -> {
            ApiError(that.code, that.message, that)
        }
        else -> {
            UnknownError(that.message, that)
        }
    }
}
