/*
 * Wraps a list of Scene items that is empty by default.
 */
package com.valvodor.device.scene.data

class Scenes {
    var Items: List<Scene> = ArrayList()
}
