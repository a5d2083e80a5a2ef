/*
 * Base parameters shared by the blind tilt use cases: the target device plus a connection type,
 * which defaults to what getCmdType reports for it.
 */
package com.valvodor.device.impl.blindtilt.usecase

import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.getCmdType
import com.valvodor.device.control.CmdConnectType

open class DeviceParams(
    val device: IDevice,
    val connectType: CmdConnectType = device.getCmdType()
)
