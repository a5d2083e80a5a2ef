/*
 * Suspending contract that returns a device's key id paired with its key bytes.
 */
package com.valvodor.device.protocol.security

import com.valvodor.device.abs.type.PhysicalDevice

interface IDeviceKeyGetter {
    suspend fun getKey(device: PhysicalDevice): Pair<Int, ByteArray>
}
