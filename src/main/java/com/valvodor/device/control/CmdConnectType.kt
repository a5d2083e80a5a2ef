/*
 * Tells which transport, BLE or MQTT, carried a command and its reply.
 */
package com.valvodor.device.control

enum class CmdConnectType {
    CMD_BLE,
    CMD_MQTT,
}
