/*
 * Bundles country code, password and uid strings, each empty by default.
 */
package com.valvodor.device.dto

data class TyAccountInfo(
    val countryCode: String  = "",
    val password: String = "",
    val uid: String=""


)
