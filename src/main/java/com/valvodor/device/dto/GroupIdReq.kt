/*
 * Wraps a single group ID for a request.
 */
package com.valvodor.device.dto

data class GroupIdReq(
  val groupID: String
)
