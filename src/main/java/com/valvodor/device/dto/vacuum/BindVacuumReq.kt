/*
 * Holds vacuum bind request data; every field is nullable and defaults to null.
 */
package com.valvodor.device.dto.vacuum

import com.valvodor.connector.dto.device.ServerDeviceDetail

data class BindVacuumReq(
    var productKey: String? = null,
    var bindToken: String? = null,
    var deviceTitle: String? = null,
    var groupID: String? = null,
    var device_detail: ServerDeviceDetail? = null,
)
