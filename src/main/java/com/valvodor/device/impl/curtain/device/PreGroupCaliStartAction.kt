/*
 * Starts a pre-group calibration over BLE only. intValue goes unchanged into
 * CmdGenerator.preGroupCaliStart, and cmdType and the other arguments are ignored.
 */
package com.valvodor.device.impl.curtain.device

import com.valvodor.device.abs.service.IAction
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.protocol.CmdGenerator

class PreGroupCaliStartAction(device: WoCurtainDevice) : IAction(device) {
  override suspend fun invokeSync(
    cmdType: CmdConnectType?,
    password: String?,
    floatValue: Float,
    intValue: Int,
    boolValue: Boolean,
    stringValue: String
  ): Pair<Boolean, Int> {
    val bleCmd = CmdGenerator.preGroupCaliStart(intValue)
    return parseReply(DeviceController.sendBleCmdSync(device, bleCmd))
  }

  companion object {
    /**
     * invokeSync forwards intValue without checking it against MANUAL or AUTO.
     */
    const val MANUAL: Int = 0x2
    const val AUTO: Int = 0x1
  }
}
