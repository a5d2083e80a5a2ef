/*
 * Asks NetWorkingManager.create for a DeviceService on each invocation, exposing that lookup as a
 * () -> DeviceService function value.
 */
package com.valvodor.device.repo

import com.valvodor.common.net.NetWorkingManager
import com.valvodor.device.repo.service.DeviceService

internal object DeviceServiceProvider : () -> DeviceService {
    override fun invoke(): DeviceService {
        return NetWorkingManager.create(DeviceService::class.java)
    }
}
