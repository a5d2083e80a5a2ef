/*
 * Sets both actions of a button so that one locks and the other unlocks the given lock, reporting
 * progress through EasyState. changeAction marks loading, then writes the first action slot and
 * then the second with the opposite lock flag. Success is posted only after both writes return. A
 * throwable from either write posts an error instead.
 */
package com.valvodor.device.impl.button.viewmodel

import com.valvodor.common.logger.Logger
import com.valvodor.device.impl.button.device.WoButtonDevice
import com.valvodor.device.impl.button.usecase.WoButtonSetActionCase
import com.valvodor.device.impl.button.usecase.WoButtonSetLockActionCase
import com.valvodor.device.impl.button.utils.WoButtonDataUtils
import com.valvodor.device.usecase.toUseCaseError
import com.valvodor.device.viewmodel.BaseViewModel
import com.valvodor.device.viewmodel.EasyState

class ChangeLockActionViewModel : BaseViewModel<EasyState>() {

    private val setActionCase = WoButtonSetActionCase()
    /**
     * The lock-action case wraps this same set-action instance, so both writes go through it.
     */
    private val setLockActionCase = WoButtonSetLockActionCase(setActionCase)

    override fun defaultState() = EasyState()

    fun changeAction(woButton: WoButtonDevice, lockMac: String, firstActionIsLock: Boolean) {
        launchUI {
            try {
                postState {
                    // Clearing success here keeps an earlier run's success from showing while this
                    // one is loading.
                    it.copy(loading = true, success = false)
                }
                // The writes run one after the other, so if this one throws, the second slot is
                // never written.
                setLockActionCase.execute(
                    WoButtonSetLockActionCase.Params(
                        woButton,
                        WoButtonDataUtils.FIRST_INDEX_VALUE,
                        lockMac,
                        firstActionIsLock
                    )
                )
                // The second action always performs the opposite lock operation
                setLockActionCase.execute(
                    WoButtonSetLockActionCase.Params(
                        woButton,
                        WoButtonDataUtils.SECOND_INDEX_VALUE,
                        lockMac,
                        !firstActionIsLock
                    )
                )
                postState {
                    it.copy(loading = false, success = true)
                }
            } catch (e: Throwable) {
                Logger.d("WoButton", "changeLockAction error: $e")
                // Success keeps the false value set when loading began, so observers see only the
                // error.
                postState {
                    it.copy(loading = false, error = e.toUseCaseError())
                }
            }
        }
    }
}
