/*
 * Wraps a mutable list of item ID strings; equality compares list contents.
 */
package com.valvodor.device.scene.data

data class SceneDeleteRepo(
  var itemID : ArrayList<String>
)
