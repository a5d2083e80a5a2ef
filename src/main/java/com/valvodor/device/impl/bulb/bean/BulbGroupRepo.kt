/*
 * Holds a bulb group's ID, name, member device IDs and master device ID.
 */
package com.valvodor.device.impl.bulb.bean

data class BulbGroupRepo(
  var groupID: String,
  var deviceIDList: List<String>,
  var groupName: String,
  var masterDeviceID: String,
)
