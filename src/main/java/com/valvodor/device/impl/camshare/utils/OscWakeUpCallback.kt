/*
 * A shared callback that only logs the BLE wake-up result and ignores the error code.
 */
package com.valvodor.device.impl.camshare.utils

import com.valvodor.common.logger.Logger

object OscWakeUpCallback : (Boolean, Int) -> Unit {
    override fun invoke(result: Boolean, errorCode: Int) {
        Logger.d("Osc2k：Ble唤醒结果:$result")
    }

}
