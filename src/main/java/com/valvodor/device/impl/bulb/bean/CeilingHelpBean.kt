/*
 * Wraps a CeilingSceneBean list in a result field, empty by default.
 */
package com.valvodor.device.impl.bulb.bean

data class CeilingHelpBean(
  var result: ArrayList<CeilingSceneBean> = arrayListOf(),
)
