/*
 * Pairs a service ID with a disable timeout, and its constants give the field names as strings.
 */
package com.valvodor.devicemodel.core.bean

data class ServiceCfg(
    val serviceID: String,
    val disableTimeOut: Int
) {
    companion object {
        const val SERVICE_ID = "serviceID"
        const val DISABLE_TIME_OUT = "disableTimeOut"
    }
}
