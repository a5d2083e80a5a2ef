/*
 * Holds one preset's index, color and color temperature as integers.
 */
package com.valvodor.device.impl.bulb.bean

data class BulbPresetNetBean(
  var index: Int,
  var color: Int,
  var colorTemperature: Int,
) : Cloneable {
  public override fun clone(): BulbPresetNetBean {
    // Object.clone copies the three Int fields, so changes to the copy leave the original as it
    // was.
    return super.clone() as BulbPresetNetBean
  }
}
