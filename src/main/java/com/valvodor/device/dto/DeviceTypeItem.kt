/*
 * Describes one device type: an integer name and icon, a DeviceType, an IR type, a set of scanned
 * strings and an add-device route path.
 */
package com.valvodor.device.dto

import com.valvodor.connector.abs.DeviceType

class DeviceTypeItem(
  var name: Int = 0,
  var type: DeviceType = DeviceType.UnKnown,
  var irType: Int = 9,
  icon: Int = 0,
  var scanedSet: HashSet<String> = HashSet(),
  path: String = ""
) {
  var iconResId: Int = icon
  val addDeviceRoutePath: String = path
}
