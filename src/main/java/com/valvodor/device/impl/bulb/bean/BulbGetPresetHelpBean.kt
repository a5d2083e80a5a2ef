/*
 * Wraps a list of bulb presets in a result field, empty by default.
 */
package com.valvodor.device.impl.bulb.bean

data class BulbGetPresetHelpBean(
  var result: ArrayList<BulbPresetNetBean> = arrayListOf(),
)
