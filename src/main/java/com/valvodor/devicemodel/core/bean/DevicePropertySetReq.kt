/*
 * A request to set property values on one device, timestamped at creation.
 */
package com.valvodor.devicemodel.core.bean

data class DevicePropertySetReq(
    val deviceID:String,
    val property: Map<String, Any?>,
    val timestamp: Long = System.currentTimeMillis(),

)
