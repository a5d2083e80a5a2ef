/*
 * Mutable scene summary whose fields all start empty or zero, never null.
 */
package com.valvodor.device.scene.data

class SceneInfo {
  var actionCount =0
  var sceneID =""
  var sceneType=""
  var sceneName=""
  var deviceName = ""

  var conditions : MutableList<Conditions> = mutableListOf()
  var conditionRelation = ""
}
