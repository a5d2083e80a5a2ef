/*
 * Data class of device, platform, language and country fields.
 */
package com.valvodor.device.impl.kvs.dto.device

data class ProductListReq(
    var deviceID: String,
    var deviceType: String,
    var platform: String = "GooglePlay",//GooglePlay
    var language: String,
    var countryCode: String
)
