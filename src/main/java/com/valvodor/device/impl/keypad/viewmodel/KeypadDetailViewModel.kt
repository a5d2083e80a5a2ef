/*
 * Drives a keypad detail screen: it loads the keypad's base info and lost-registration state, and
 * runs unblock and alarm-clearing commands against the device. Each action launches a coroutine
 * that calls a use case, copies the outcome onto the shared WoKeypadDevice model and posts a new
 * State for observers. Five of the device command cases share one KeypadSecurityCase, while the
 * lost-state lookup uses none. Failures are logged; the base-info load and the commands also end
 * the loading flag, and the commands record an error.
 */
package com.valvodor.device.impl.keypad.viewmodel

import com.valvodor.common.logger.Logger
import com.valvodor.device.abs.getBleScanned
import com.valvodor.device.impl.keypad.data.KeypadBaseInfoResp
import com.valvodor.device.impl.keypad.data.KeypadRegLostStateReq
import com.valvodor.device.impl.keypad.dto.WoKeypadDevice
import com.valvodor.device.impl.keypad.usecase.KeypadGetBaseInfoCase
import com.valvodor.device.impl.keypad.usecase.KeypadGetRegLostStateCase
import com.valvodor.device.impl.keypad.usecase.KeypadLiftAlarmCase
import com.valvodor.device.impl.keypad.usecase.KeypadSecurityCase
import com.valvodor.device.impl.keypad.usecase.KeypadSetTimePenaltyCase
import com.valvodor.device.impl.keypad.usecase.KeypadSetUrgentAlarmCase
import com.valvodor.device.impl.keypad.usecase.KeypadSyncUtcCase
import com.valvodor.device.impl.keypad.utils.KeypadUtils
import com.valvodor.device.usecase.UseCaseError
import com.valvodor.device.usecase.toUseCaseError
import com.valvodor.device.viewmodel.BaseViewModel

class KeypadDetailViewModel : BaseViewModel<KeypadDetailViewModel.State>() {

    var permanentPwdCount = 0

    override fun defaultState(): State = State()

    /**
     * Created once per view model and passed to each device command case below, so those cases
     * share whatever it holds.
     */
    private val securityCase = KeypadSecurityCase()
    private val cancelTimePenaltyCase = KeypadSetTimePenaltyCase(securityCase)
    private val cancelUrgentAlarmCase = KeypadSetUrgentAlarmCase(securityCase)
    private val getBaseInfoCase = KeypadGetBaseInfoCase(securityCase)
    private val liftAlarmCase = KeypadLiftAlarmCase(securityCase)
    private val lostStateCase = KeypadGetRegLostStateCase()
    private val syncTimeCase = KeypadSyncUtcCase(securityCase)

    /**
     * regLostState stays at -1 until the lost-state request succeeds; after that it is 0, 1 or 2
     * as worked out in getLostState.
     */
    data class State(
        val loading: Boolean = false,
        val baseInfo: KeypadBaseInfoResp? = null,
        val unblockSuccess: Boolean = false,
        val liftAlarmSuccess: Boolean = false,
        val regLostState: Int = -1,
        val checkExistFinger: Boolean = true,
        val error: UseCaseError? = null
    )

    /**
     * Starts two independent coroutines, so base info and lost state may arrive in either order,
     * and a failure in one does not stop the other.
     */
    fun loadData(woKeypad: WoKeypadDevice) {
        getBaseInfo(woKeypad)
        getLostState(woKeypad)
    }

    private fun getBaseInfo(woKeypad: WoKeypadDevice) {
        launchUI {
            try {
                postState { it.copy(loading = true) }
                // The response is applied to the device model before the time sync and the alert
                // check run. baseInfo is posted only after both finish, so loading stays true
                // while the time sync runs.
                val resp = getBaseInfoCase.execute(woKeypad.device)
                woKeypad.setupBaseInfo(resp)
                syncTime(woKeypad)
                KeypadUtils.enableAlertIfNeed(woKeypad)
                postState { it.copy(loading = false, baseInfo = resp) }
            } catch (e: Throwable) {
                Logger.error("Keypad load base info", e)
                // 异常时给默认值并结束 loading
                postState { it.copy(loading = false, baseInfo = KeypadBaseInfoResp()) }
            }
        }
    }

    /**
     * Catches its own errors, so a failed or skipped time sync never sends getBaseInfo into its
     * fallback branch.
     */
    private suspend fun syncTime(woKeypad: WoKeypadDevice) {
        try {
            val lockBleScanned = getBleScanned(woKeypad)
            // 蓝牙扫描到时才同步时间
            if (lockBleScanned) {
                syncTimeCase.execute(woKeypad.device)
            }
        } catch (e: Throwable) {
            Logger.error("Keypad syncTime", e)
        }
    }

    // 丢失状态：未丢失为 0，丢失且 lockMac 为空为 2，否则为 1
    private fun getLostState(woKeypad: WoKeypadDevice) {
        launchIO {
            try {
                // The value is written to woKeypad before it is posted, so the device model and
                // State agree; on failure neither changes and State keeps its previous value.
                val resp = lostStateCase.execute(KeypadRegLostStateReq(woKeypad.uniqueId()))
                if (resp.lost) {
                    woKeypad.regLostState = if (woKeypad.lockMac.isEmpty()) {
                        2
                    } else {
                        1
                    }
                } else {
                    woKeypad.regLostState = 0
                }
                postState { it.copy(regLostState = woKeypad.regLostState) }
            } catch (e: Throwable) {
                Logger.error("Keypad lostState", e)
            }
        }
    }

    fun enableKeyboard(woKeypad: WoKeypadDevice, type: Int) {
        launchIO {
            try {
                // Resetting unblockSuccess to false first means a later true is a new change, even
                // after an earlier unblock succeeded.
                postState { it.copy(loading = true, unblockSuccess = false) }
                cancelTimePenaltyCase.execute(KeypadSetTimePenaltyCase.Params(woKeypad.device, type))
                // Flags are cleared only if the command returns without throwing. Type 1 clears
                // the password flag, 2 the NFC flag and 4 the fingerprint flag; any other value
                // sends the command but changes no flag. For example, type 2 leaves
                // isPwdDisableAlarm and isFingerDisableAlarm as they were.
                when (type) {
                    1 -> {
                        woKeypad.isPwdDisableAlarm = false
                    }
                    2 -> {
                        woKeypad.isNFCDisableAlarm = false
                    }
                    4 -> {
                        woKeypad.isFingerDisableAlarm = false
                    }
                }
                postState { it.copy(loading = false, unblockSuccess = true) }
            } catch (e: Throwable) {
                Logger.error("Keypad unblockKeypad", e)
                postState { it.copy(loading = false, error = e.toUseCaseError()) }
            }
        }
    }

    /**
     * Reports success through liftAlarmSuccess, the same field liftUrgentAlarm uses, so State
     * alone does not show which alarm was cleared.
     */
    fun liftAlarm(woKeypad: WoKeypadDevice) {
        launchIO {
            try {
                postState { it.copy(loading = true, liftAlarmSuccess = false) }
                Logger.d("Keypad", "liftAlarm")
                liftAlarmCase.execute(woKeypad.device)
                woKeypad.isRemoveAlarm = false
                postState { it.copy(loading = false, liftAlarmSuccess = true) }
            } catch (e: Throwable) {
                Logger.error("Keypad liftAlarm", e)
                postState { it.copy(loading = false, error = e.toUseCaseError()) }
            }
        }
    }

    fun liftUrgentAlarm(woKeypad: WoKeypadDevice, type: Int) {
        launchIO {
            try {
                postState { it.copy(loading = true, liftAlarmSuccess = false) }
                Logger.d("Keypad", "liftUrgentAlarm")
                cancelUrgentAlarmCase.execute(KeypadSetUrgentAlarmCase.Params(woKeypad.device, 1))
                // All three urgent alarm flags are cleared together after one command, whichever
                // kind raised the alarm.
                woKeypad.isUrgentPwdAlarm = false
                woKeypad.isUrgentFprintAlarm = false
                woKeypad.isUrgentNFCAlarm = false
                postState { it.copy(loading = false, liftAlarmSuccess = true) }
            } catch (e: Throwable) {
                Logger.error("Keypad liftUrgentAlarm", e)
                postState { it.copy(loading = false, error = e.toUseCaseError()) }
            }
        }
    }
}
