/*
 * Base throwable for use-case failures that pairs a source with a numeric code and an optional raw
 * payload. ApiError, BleError and UnknownError each fix the source. Callers branch on isBleError
 * or isApiError and compare code against the companion constants.
 */
package com.valvodor.device.usecase

open class UseCaseError(
    val src: UseCaseSrc,
    val code: Int,
    message: String?,
    cause: Throwable? = null,
    val payload: String? = null
) : Throwable(message, cause) {

    val isBleError: Boolean
        get() = this.src == UseCaseSrc.BLE

    val isApiError: Boolean
        get() = this.src == UseCaseSrc.API

    companion object {
        const val TIME_OUT = -1
        const val UNKNOWN = -2
        const val CMD_ERROR = -3
        const val EXIST_ERROR = -4
        const val DELETE_ERROR = -5
        const val EMPTY_ERROR = -6
        const val NFC_FAIL = -7
        const val FPRINT_FAIL = -8
        const val DEVICE_KEY_DELETED = -9

        /**
         * CheckConnectCase throws this code as a BleError and CheckNetworkCase throws it as an
         * ApiError, so only src tells which side failed.
         */
        const val CONNECT_ERROR = -100
        const val NAME_DUPLICATE = 120
        const val DEVICE_IS_BOUND = 176
        const val KEYPAD_PASSWORD_DUPLICATE = 187

        const val CAM_EMAIL_VALIDATE_ERROR = 190

        const val EMAIL_INVALID = 1501
        const val EMAIL_EXIST = 1502
        const val EMAIL_VALIDATE_ERROR = 1503
        const val SEND_FREQUENTLY = 1504
        const val LOGOUT_EMAIL_EXIST = 1505
        const val SEND_EMAIL_NOT_QUERY = 1511
        const val SEND_EMAIL_TIMEOUT = 1512
        const val EMAIL_STATE_HAS_QUERY = 1513
    }
}
