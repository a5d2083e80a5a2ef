/*
 * Writes a clear-key-pair command over the activity's lockConnector and toasts the outcome.
 */
package com.valvodor.device.impl.lock.ui

import com.valvodor.common.util.TipUtil
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.isSuccess
import com.tuya.ota.R

/**
 * 清除密钥对.
 */
internal suspend fun LockEmergencyActivity.lockEmergencyClearKeyPairRoutine(){
    val result = lockConnector?.write(CmdGenerator.clearKeyPair())
    // A null lockConnector yields null here, which counts as failure.
    if (result?.isSuccess() == true) {
        TipUtil.showToast(this, R.string.success)
    } else {
        TipUtil.showToast(this, R.string.fail)
    }
}
