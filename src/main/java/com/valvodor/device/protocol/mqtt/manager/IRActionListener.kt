/*
 * Receives IR remote status updates decoded from MQTT, keyed by remote device ID.
 */
package com.valvodor.device.protocol.mqtt.manager

import com.valvodor.device.impl.remote.bean.RemoteStatusData

interface IRActionListener {
    fun handleIrStatus(remoteId: String, status: RemoteStatusData)
}
