/*
 * Sends an NFC-triggered lock or unlock command over an open Bluetooth link. Inside the activity's
 * lifecycle coroutine it checks the connection, builds the command from the payload and the
 * device's group flag, and writes it. It reports the outcome through callback and log, and any
 * exception becomes callback(false, 0).
 */
package com.valvodor.device.impl.nfc.handler.impl

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.lock.connect.LockBleConnector
import com.valvodor.device.impl.nfc.handler.NFCActionHandler
import com.valvodor.device.impl.nfc.utils.NfcPayloadHelp
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.isSuccess
import kotlinx.coroutines.launch

class LockActionHandler : NFCActionHandler() {


    override fun handleAction(
        activity: FragmentActivity,
        device: IDevice,
        payload: NfcPayloadHelp,
        callback: (Boolean, Int) -> Unit
    ) {
        // If device is not a PhysicalDevice, this cast throws before launch and outside the try
        // below.
        device as PhysicalDevice
        activity.lifecycleScope.launch {
            Logger.d("nfc执行锁动作")
            val connector = LockBleConnector.getInstance(device)

            try {
                if (!connector.connected) {
                    throw RuntimeException("门锁设备蓝牙未连接，无法使用NFC")
                }
                // "lock" maps to 0, and any other deviceCmd, including unlock, maps to 1.
                val lockAction = if (payload.action.deviceCmd == "lock") 0 else 1
                val isGroup = device.getMeta("isGroup", false)!!
                // Group devices use id 3, and all others use 0.
                val id = if (isGroup) 3.toByte() else 0.toByte()
                val op = CmdGenerator.lockAction(5, id, 1, lockAction, 0, 0)
                val cmdResult = connector.write(op)
                if (!cmdResult.isSuccess()) {
                    throw RuntimeException("门锁设备指令发送失败，NFC触发门锁动作失败")
                }
                callback(true, 0)
                log(device, payload, true)
                // The connector is released only on this success path, after the result has been
                // reported.
                connector.destroySync()
            } catch (e: Exception) {
                callback(false, 0)
                log(device, payload, false)
            }
        }
    }

}
