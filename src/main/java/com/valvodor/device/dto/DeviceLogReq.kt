/*
 * Query parameters for a device's logs, with an optional time range and group.
 */
package com.valvodor.device.dto

class DeviceLogReq(
  var deviceType: String,
  var deviceID: String,
  var startTime: Long? = null,
  var endTime: Long? = null,
  var groupID: String? = null
) {
}
