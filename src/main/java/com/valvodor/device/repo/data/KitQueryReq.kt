/*
 * Request payload carrying only a device ID for a kit query.
 */
package com.valvodor.device.repo.data

data class KitQueryReq(val deviceID:String)
