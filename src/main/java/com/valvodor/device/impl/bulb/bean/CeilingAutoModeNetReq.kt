/*
 * Bundles an action, a device MAC and a CeilingAutoBean list, empty by default.
 */
package com.valvodor.device.impl.bulb.bean

import com.valvodor.device.impl.ceilinglight.bean.CeilingAutoBean

data class CeilingAutoModeNetReq(
  var action: String,
  var deviceMac: String,
  var status: List<CeilingAutoBean> = arrayListOf(),
)
