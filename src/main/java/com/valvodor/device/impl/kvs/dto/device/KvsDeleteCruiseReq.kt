/*
 * Pairs one mutable device ID with a mutable list of patrol entry strings.
 */
package com.valvodor.device.impl.kvs.dto.device

data class KvsDeleteCruiseReq(
    var deviceID: String,
    var patrolList: ArrayList<String>
)
