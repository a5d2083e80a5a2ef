/*
 * Holds property values with a timestamp taken when the instance is built, plus a sequence number.
 */
package com.valvodor.devicemodel.core.bean

data class Payload(val property: Map<String, Any>,
                   val timestamp: Long = System.currentTimeMillis(),
                   val seq: Int = 0)
