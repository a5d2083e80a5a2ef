/*
 * Carries a read-only list of device ID strings as its only field.
 */
package com.valvodor.device.impl.kvs.dto.device

data class KvsDeviceListReq(val deviceList: List<String>)
