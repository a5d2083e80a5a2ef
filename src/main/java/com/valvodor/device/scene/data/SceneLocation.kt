/*
 * Named place with a place ID; coordinates default to 0.0 when omitted.
 */
package com.valvodor.device.scene.data

data class SceneLocation(
  var name : String,
  var nameDetail : String,
  var placeId : String,
  var latitude: Double = 0.0,
  var longitude: Double = 0.0
  )
