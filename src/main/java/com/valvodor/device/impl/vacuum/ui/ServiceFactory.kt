/*
 * Because the object implements a function type, it can be called like a lambda. Each call asks
 * NetWorkingManager to create a DeviceService.
 */
package com.valvodor.device.impl.vacuum.ui

import com.valvodor.common.net.NetWorkingManager
import com.valvodor.device.repo.service.DeviceService

// Supplies the DeviceService used by VacuumViewModel.
internal object ServiceFactory : () -> DeviceService {
    override fun invoke(): DeviceService = NetWorkingManager.create(DeviceService::class.java)

}
