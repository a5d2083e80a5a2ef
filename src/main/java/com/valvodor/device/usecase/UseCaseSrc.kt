/*
 * Origin of a UseCaseError, read by isBleError and isApiError.
 */
package com.valvodor.device.usecase

enum class UseCaseSrc {
    BLE,
    API,
    UNKNOWN
}
