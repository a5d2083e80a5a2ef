/*
 * Holds one region's code, hosts, name and phone area code; every field defaults to empty.
 */
package com.valvodor.device.dto.vacuum

data class VacuumRegion(
        var code: String = "",
        var hosts: List<String> = emptyList(),
        var name: String = "",
        var phone_area_code: String = "",
        var region: String = ""
)
