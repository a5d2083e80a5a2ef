/*
 * Names one device, a type string and a read-only list of event ID strings.
 */
package com.valvodor.device.impl.kvs.dto.device

data class KvsDeleteEventReq(val type:String, val deviceID: String, val eventList: List<String>)
