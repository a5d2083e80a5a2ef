/*
 * Removes a physical device in a fixed order: first on the server, then from the local database,
 * then by notifying the space module and the app of the configuration change. A server failure
 * throws ApiError before any local change is made.
 */
package com.valvodor.device.impl.keypad.usecase

import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.service.IAppService
import com.valvodor.connector.service.ISpaceDataService
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.usecase.ApiError
import com.valvodor.device.usecase.UseCase

class KeypadDeleteDeviceCase : UseCase<IDevice, Unit> {

    override suspend fun execute(input: IDevice) {
        // The cast throws ClassCastException if the input is not a PhysicalDevice.
        val device = input as PhysicalDevice
        val ok = DeviceRepo.deleteDevicesFromNet(listOf(device))
        if (!ok) throw ApiError(-5, "deleteDevicesFromNet error")
        DeviceRepo.deleteDevicesFromDb(listOf(device))
        // Notify space module
        (ARouterUtil.navigation("/space/data") as ISpaceDataService)
            .deleteDeviceForRoom(device.uniqueId(), device.groupID, device.roomID)
        // Notify home config change
        IAppService.getInstance()?.notifyHomeConfigChange(true, true)
    }
}
