/*
 * Supplies the candidate parent hubs: the family's physical devices whose type is in the
 * remote-parent type set.
 */
package com.valvodor.device.impl.remote.setting

import com.valvodor.device.abs.iotConnected
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.connector.abs.DeviceType

object HubListProvider : () -> List<PhysicalDevice> {
    override fun invoke(): List<PhysicalDevice> {
        // IoT-connected hubs first, then the rest
        return DeviceRepo.loadPhysicalsInFamily(*DeviceType.remoteParentType())
            .let {
                // Each group keeps its original relative order; e.g. [A off, B on, C off] becomes
                // [B, A, C].
                it.filter { t -> t.iotConnected } + (it - it.filter { t -> t.iotConnected })
            }.toMutableList()
    }

}
