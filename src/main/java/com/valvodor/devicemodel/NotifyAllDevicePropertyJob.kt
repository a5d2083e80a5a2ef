/*
 * Asks the service repository to notify all device properties, suspending until that call returns.
 */
package com.valvodor.devicemodel

internal class NotifyAllDevicePropertyJob {
    suspend operator fun invoke() {
        WoDeviceServiceCenter.deviceServiceRepo.notifyAllDeviceProperty()
    }
}
