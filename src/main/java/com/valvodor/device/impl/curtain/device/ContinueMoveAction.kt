/*
 * Moves the curtain by sending one BLE command built from a direction Int and a Boolean, then
 * returns the pair parseReply makes from the reply.
 */
package com.valvodor.device.impl.curtain.device

import com.valvodor.device.abs.service.IAction
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.protocol.CmdGenerator

/**
 * device move cmd
 *
 * para[Int]: 1(full open curtain), 2(full close curtain)
 */
class ContinueMoveAction(device: WoCurtainDevice):IAction(device) {
    override suspend fun invokeSync(cmdType: CmdConnectType?,password: String?, para1: Float,
                                    para2: Int,para3: Boolean,  para4: String): Pair<Boolean, Int> {
        val direction: Int = para2
        val isOpen:Boolean=para3
        // The Boolean is sent as 1 or 0 after the direction. For example, FULL_OPEN with true
        // gives curtainMove(1, 1), and FULL_CLOSE with false gives curtainMove(2, 0).
        val cmd = CmdGenerator.curtainMove(direction, if (isOpen) 1 else 0)
        val cmdResult = DeviceController.sendBleCmdSync(device, cmd)
        return parseReply(cmdResult)
    }

    companion object{
        const val FULL_OPEN=1
        const val FULL_CLOSE=2;
    }
}
