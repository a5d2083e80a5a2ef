/*
 * Bundles an action, a device MAC and a bulb preset list, empty by default.
 */
package com.valvodor.device.impl.bulb.bean

data class BulbPresetColorNetReq(
  var action: String,
  var deviceMac: String,
  var status: List<BulbPresetNetBean> = arrayListOf(),
)
