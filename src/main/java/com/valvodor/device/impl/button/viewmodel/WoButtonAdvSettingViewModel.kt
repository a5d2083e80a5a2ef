/*
 * Runs one action that sets a button's light and sound flags through WoButtonSetStatusCase on a UI
 * coroutine. Progress goes out as EasyState: loading first, then success or a converted error.
 */
package com.valvodor.device.impl.button.viewmodel

import com.valvodor.common.logger.Logger
import com.valvodor.device.impl.button.device.WoButtonDevice
import com.valvodor.device.impl.button.usecase.WoButtonSetStatusCase
import com.valvodor.device.usecase.toUseCaseError
import com.valvodor.device.viewmodel.BaseViewModel
import com.valvodor.device.viewmodel.EasyState

class WoButtonAdvSettingViewModel : BaseViewModel<EasyState>() {
    private val setStatusCase = WoButtonSetStatusCase()

    override fun defaultState(): EasyState = EasyState()

    fun setLightAndSound(
        woButton: WoButtonDevice,
        isLightOn:Boolean,
        isSoundOn:Boolean
    ){
        launchUI {
            try {
                // Clears success so an earlier result isn't shown while this call runs.
                postState { it.copy(loading = true, success = false) }
                setStatusCase.execute(
                    WoButtonSetStatusCase.Params(
                        woButton = woButton,
                        isLightOn = isLightOn,
                        isSoundOn = isSoundOn
                    )
                )
                postState { it.copy(loading = false, success = true) }
            } catch (e: Throwable) {
                Logger.d("WoButton", "setLightAndSound error:$e")
                // Any throwable from the call ends loading and stores the error. Success stays
                // false, as set before the call.
                postState { it.copy(loading = false, error = e.toUseCaseError()) }
            }
        }
    }


}
