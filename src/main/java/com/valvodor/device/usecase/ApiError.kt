/*
 * Marks a use-case failure as coming from the API, with an optional raw payload.
 */
package com.valvodor.device.usecase

class ApiError(code: Int, message: String?, cause: Throwable? = null, payload: String? = null) :
    UseCaseError(UseCaseSrc.API, code, message, cause, payload) {

}
