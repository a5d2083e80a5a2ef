/*
 * Carries an optional groupID; the nested Device pairs device_name with product_key.
 */
package com.valvodor.device.dto.vacuum

data class VacuumTokenReq(
        var groupID: String? = ""
){

    data class Device(
            var device_name: String = "",
            var product_key: String = "",
    )
}
