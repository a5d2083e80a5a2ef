/*
 * Assigns each control source a byte code from 0 to 2.
 */
package com.valvodor.device.impl.ceilinglight.bean

enum class ControlChannel(name: String, var cmd: Byte) {
    DEFAULT("default", 0),
    APP("app", 1),
    REMOTE("remote", 2)
}
