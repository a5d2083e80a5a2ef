/*
 * Callback interface reporting either a string payload or a status code and error code.
 */
package com.valvodor.device.impl.striplight.data

interface StripCallBack {
    fun success(payload: String)

    fun fail(statusCode: Int, errorCode: Int)
}
