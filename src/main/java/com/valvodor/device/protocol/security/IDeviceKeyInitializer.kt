/*
 * Suspending contract that initializes a device's key and returns the resulting LockMKResp.
 */
package com.valvodor.device.protocol.security

import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.lock.dto.LockMKResp

interface IDeviceKeyInitializer {
    suspend fun initKey(device: PhysicalDevice): LockMKResp
}
