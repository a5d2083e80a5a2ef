/*
 * Holds a bind result; strings default empty, token defaults null.
 */
package com.valvodor.device.dto.vacuum

data class BindVacuumResp(
    var device_name: String = "",
    var device_title: String = "",
    var product_key: String = "",
    var token: VacuumTokenRep? = null
)
