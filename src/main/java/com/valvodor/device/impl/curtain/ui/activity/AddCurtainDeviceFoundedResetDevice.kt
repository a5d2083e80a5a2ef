/*
 * Suspends while the activity resets the given device with the same flags used for the first found
 * curtain, and returns the result.
 */
package com.valvodor.device.impl.curtain.ui.activity

import com.valvodor.connector.abs.IDevice

internal class AddCurtainDeviceFoundedResetDevice(
    private val activity: AddCurtainActivity,
    private val device: IDevice
) {
    suspend fun invoke(): Boolean {
        return activity.resetCurtain(device, true, false)
    }
}
