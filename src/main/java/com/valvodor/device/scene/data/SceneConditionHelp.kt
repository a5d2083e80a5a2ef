/*
 * Plain value of a name, type and mac, with data-class equality.
 */
package com.valvodor.device.scene.data

data class SceneConditionHelp(
  var name : String,
  var type : String,
  var mac : String
)
