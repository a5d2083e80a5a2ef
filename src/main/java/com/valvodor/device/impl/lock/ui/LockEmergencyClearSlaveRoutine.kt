/*
 * Clears the key pair on a given slave device by getting its LockBleConnector, writing the clear
 * command, and toasting success or failure.
 */
package com.valvodor.device.impl.lock.ui

import com.valvodor.common.util.TipUtil
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.lock.connect.LockBleConnector
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.isSuccess
import com.tuya.ota.R

/**
 * 清除从锁密钥对.注意exception抛出时显示Toast.
 */
internal suspend fun LockEmergencyActivity.lockEmergencyClearSlaveRoutine(slave:PhysicalDevice?){
    try {
        // A null slave throws NullPointerException here, which is caught below and shown as a
        // failure toast.
        val connector = LockBleConnector.getInstance(slave!!)
        val result = connector.write(CmdGenerator.clearKeyPair())
        if (result.isSuccess()) {
            TipUtil.showToast(this, R.string.success)
        } else {
            TipUtil.showToast(this, R.string.fail)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        TipUtil.showToast(this, R.string.fail)
    }
}
