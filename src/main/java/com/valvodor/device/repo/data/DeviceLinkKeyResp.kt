/*
 * Carries the communication key returned for a linked device.
 */
package com.valvodor.device.repo.data

import com.valvodor.device.impl.lock.dto.CommunicationKey

data class DeviceLinkKeyResp(
    val linkDeviceKey: CommunicationKey
)
