/*
 * Sends one curtain percentage command to the device and, if it succeeds, uploads an operation log
 * entry. CmdGenerator.curtainPercentage builds the command bytes, which go through the activity's
 * readDeviceData. A failed result only shows a toast. The log upload is launched on its own, so
 * this function returns without waiting for it.
 */
package com.valvodor.device.impl.curtain.ui.activity

import androidx.lifecycle.lifecycleScope

import cn.valvodor.milebex.R
import com.valvodor.common.util.TipUtil
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.common.log.DeviceLogManager
import com.valvodor.device.impl.curtain.util.CurtainUtil
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.isSuccess

private suspend fun CurtainControlActivity.singleMoveStep(
    progressByteArray: ByteArray,
    index: Int,
    progress: Int
) {

    val sendByteArray = CmdGenerator.curtainPercentage(progressByteArray, index)

    val result = readDeviceData(sendByteArray)

    if (!result.isSuccess()) {
        TipUtil.showToast(this, R.string.failed_connect_try_later)
    }else{
        // Throws ClassCastException if device is not a PhysicalDevice.
        val parentMac = DeviceController.simplifyMac((this.device as PhysicalDevice).parentMac)

        // progress is used only to name the log entry, not in the sent command.
        val step = getDeviceCommand(progress)
        val uploadParameter = CurtainUtil.getUploadLogName(step, isGroup)
        lifecycleScope.launchWhenCreated {
            DeviceLogManager.uploadDeviceLog(
                DeviceController.simplifyMac(this@singleMoveStep.device!!.uniqueId()),
                this@singleMoveStep.device!!.devName,
                this@singleMoveStep.device!!.devType,
                uploadParameter.first,
                uploadParameter.second,
                parentMac
            )
        }
    }

}
