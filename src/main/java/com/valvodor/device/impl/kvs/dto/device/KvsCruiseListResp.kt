/*
 * Wraps a mutable list of CruiseItem entries in the patrolList field.
 */
package com.valvodor.device.impl.kvs.dto.device

data class KvsCruiseListResp(
    val patrolList: ArrayList<CruiseItem>
)
