/*
 * Asks SceneRepo to refresh geofences by terminal ID, reporting no result.
 */
package com.valvodor.device.scene

import com.valvodor.device.scene.repo.SceneRepo

suspend fun updateGeofenceWithSceneProBlock() {
    SceneRepo.updateGeofencingsByTerminalID()
}
