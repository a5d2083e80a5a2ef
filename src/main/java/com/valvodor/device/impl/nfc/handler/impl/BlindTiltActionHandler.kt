/*
 * Applies an NFC tag's blind tilt action by parsing the payload parameter as a percent and running
 * the set-position use case on the IO dispatcher after a short delay, then reporting the outcome
 * to the callback on the main thread; the result code passed is always 0.
 */
package com.valvodor.device.impl.nfc.handler.impl

import androidx.fragment.app.FragmentActivity
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.impl.blindtilt.usecase.BlindTiltSetPositionCase
import com.valvodor.device.impl.nfc.handler.NFCActionHandler
import com.valvodor.device.impl.nfc.utils.NfcPayloadHelp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 用于处理 Blind Tilt 动作
 * 按NFC参数设置百叶窗位置
 */
class BlindTiltActionHandler : NFCActionHandler() {

    override fun handleAction(
        activity: FragmentActivity,
        device: IDevice,
        payload: NfcPayloadHelp,
        callback: (Boolean, Int) -> Unit,
    ) {
        MainScope().launch(Dispatchers.IO) {
            runCatching {
                delay(200)
                // A missing or non-numeric parameter falls back to 0, so "45" moves to 45 while
                // "abc" moves to 0.
                val targetPosition = payload.action.parameter.toIntOrNull() ?: 0
                BlindTiltSetPositionCase().execute(
                    BlindTiltSetPositionCase.Params(
                        percent = targetPosition,
                        device = device,
                        platform = "NFC"
                    )
                )
                withContext(Dispatchers.Main) {
                    callback(true, 0)
                }
            }.onFailure {
                // Exceptions from the delay or the use case are caught by runCatching and reported
                // as false.
                withContext(Dispatchers.Main) {
                    callback(false, 0)
                }
            }
        }
    }
}
