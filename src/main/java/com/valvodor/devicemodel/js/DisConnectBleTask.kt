package com.valvodor.devicemodel.js

import com.valvodor.common.ble.IBleManager
import com.valvodor.devicemodel.revivificationMac

/**
 * Disconnects the BLE device with the given mac.
 */
class DisConnectBleTask constructor(
    private val mac: String
) {
    suspend operator fun invoke() {
        // The manager receives the mac only after revivificationMac converts it.
        IBleManager.getInstance().disconnect(mac.revivificationMac())
    }
}
