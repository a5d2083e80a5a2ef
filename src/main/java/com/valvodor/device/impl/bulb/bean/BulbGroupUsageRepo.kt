/*
 * Pairs a device ID with a type that defaults to WoBulbGroup and a user ID from UserUtil.
 */
package com.valvodor.device.impl.bulb.bean

import com.valvodor.common.util.UserUtil

data class BulbGroupUsageRepo(
  var deviceID: String,
  var deviceType: String = "WoBulbGroup",
  var userID: String = UserUtil.getUserId(),
)
