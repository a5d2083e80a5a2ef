package com.valvodor.user.ui.feedback.data

/**
 * Response for a device unbind request
 */
data class UnbindDeviceResp(
  val signedUrl: String?,
  val requestID:String?,
  val lastPutTime: Long?,
)
