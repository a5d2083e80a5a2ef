/*
 * Request naming a device, the times to delete and a mutable timezone.
 */
package com.valvodor.device.impl.plugmini.bean

data class PTwoClearReq(val deviceID: String, val deleteTime: List<String>, var timezone: Int)
