/*
 * Wraps a failure of unknown origin, fixing both source and code to UNKNOWN.
 */
package com.valvodor.device.usecase

class UnknownError(message: String?, cause: Throwable? = null) :
    UseCaseError(UseCaseSrc.UNKNOWN, UseCaseError.UNKNOWN, message, cause) {

}
