package com.valvodor.device.impl.keypad.data

/**
 * Tells the cloud about an exception a device ran into (e.g. "tyBlackList").
 */
data class ExceptionNotifyReq(val type: String)
