/*
 * Assigns each switch action a byte code: on 1, off 2, toggle 3.
 */
package com.valvodor.device.impl.ceilinglight.bean

enum class LightStatus(name: String, var cmd: Byte) {
    ON("on", 1),
    OFF("off", 2),
    TOGGLE("toggle", 3)
}
