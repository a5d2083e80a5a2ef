/*
 * Pairs a Scene with one ConditionsItem; serializing it needs both to be Serializable.
 */
package com.valvodor.device.scene.data

import java.io.Serializable

class SceneGeofenceWrapper(val timerContainer:Scene, val conditionsItem: ConditionsItem): Serializable
