package com.valvodor.user.ui.feedback.data

/**
 * Request body for applying a device unbind
 */
data class UnbindApplyReq(
  val deviceID: String,
  val deviceType: String
)
