/*
 * Enrolls a fingerprint on a keypad and then saves it as an enhanced key, publishing progress and
 * errors through State. addFinger resets state, starts enrollment, then polls the device once a
 * second, mapping each idle status to a progress step until the status leaves idle. It then builds
 * the key record locally. saveEnhanceKey checks the connection and network, may write a validity
 * window, records the enhance id on the server once, and confirms the finger on the device.
 * mEnhanceId is shared by saveEnhanceKey and deleteDeviceKey to track whether that server write
 * happened, so a failed save can undo it.
 */
package com.valvodor.device.impl.keypad.viewmodel

import com.valvodor.common.logger.Logger
import com.valvodor.common.util.HexUtil
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.impl.keypad.data.KeypadDeviceKey
import com.valvodor.device.impl.keypad.data.KeypadExecutionStatusResp
import com.valvodor.device.impl.keypad.data.KeypadUpdateDeviceKey
import com.valvodor.device.impl.keypad.data.KeypadUpdateDeviceKeyReq
import com.valvodor.device.impl.keypad.dto.WoKeypadDevice
import com.valvodor.device.impl.keypad.usecase.KeypadAddFingerCase
import com.valvodor.device.impl.keypad.usecase.KeypadConfirmFingerCase
import com.valvodor.device.impl.keypad.usecase.KeypadDeleteDeviceKeyCase
import com.valvodor.device.impl.keypad.usecase.KeypadExecutionStatusCase
import com.valvodor.device.impl.keypad.usecase.KeypadExitAddFingerCase
import com.valvodor.device.impl.keypad.usecase.KeypadSecurityCase
import com.valvodor.device.impl.keypad.usecase.KeypadSetFingerTimeCase
import com.valvodor.device.impl.keypad.usecase.KeypadUpdateDeviceKeyCase
import com.valvodor.device.impl.keypad.utils.KeypadTypeMapper
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.CheckConnectCase
import com.valvodor.device.usecase.CheckNetworkCase
import com.valvodor.device.usecase.UseCaseError
import com.valvodor.device.usecase.toUseCaseError
import com.valvodor.device.viewmodel.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class KeypadAddFingerViewModel : BaseViewModel<KeypadAddFingerViewModel.State>() {

    /**
     * One KeypadSecurityCase instance is passed to every keypad case that takes one, so they all
     * share it.
     */
    private val securityCase = KeypadSecurityCase()
    private val executionStatusCase = KeypadExecutionStatusCase(securityCase)
    private val addFingerCase = KeypadAddFingerCase(securityCase)
    private val exitAddFingerCase = KeypadExitAddFingerCase(securityCase)
    private val setFingerTimeCase = KeypadSetFingerTimeCase(securityCase)
    private val updateDeviceKeyCase = KeypadUpdateDeviceKeyCase()
    private val confirmFingerCase = KeypadConfirmFingerCase(securityCase)
    private val deleteDeleteKeyCase = KeypadDeleteDeviceKeyCase()
    private val checkConnectCase = CheckConnectCase()
    private val checkNetworkCase = CheckNetworkCase()


    /**
     * Non-null only after the server write in saveEnhanceKey succeeds. It lets a retried save skip
     * that write, and tells deleteDeviceKey there is something to undo. addFinger and a successful
     * rollback clear it.
     */
    private var mEnhanceId: Int? = null

    /**
     * During polling, currentStep holds the device's fingerPrintTime; addFinger sets it to 4 once
     * the key record is built.
     */
    data class State(
        val loading: Boolean = true,
        val error: UseCaseError? = null,
        val currentStep: Int = 0,
        val showRetry: Boolean = false,
        val deviceKey: KeypadDeviceKey? = null,
        val saving: Boolean = false,        // saveEnhanceKey loading
        val saveError: UseCaseError? = null, // saveEnhanceKey error
        val enhanceId: Int? = null           // enhance id after a successful save
    )

    override fun defaultState() = State()

    /**
     * Runs the add-finger flow:
     * 1. Reset the state
     * 2. Add finger
     * 3. Poll execution status every second until it is no longer idle (at most 60 times)
     * 4. Build the finger key
     */
    fun addFinger(woKeypad: WoKeypadDevice, type: String, defaultName: String, originKey: KeypadDeviceKey?) {
        launchIO {
            try {
                // mEnhanceId lives outside State, so it is cleared here as well for the new finger.
                postState { State() }
                mEnhanceId = null

                val keypad = woKeypad.device

                // Step 1: Add finger
                val fingerType = KeypadTypeMapper.getFingerType(type)
                // The returned index becomes the id of the built key. The flag is true when an
                // existing key is being replaced.
                val index = addFingerCase.execute(
                    KeypadAddFingerCase.Params(keypad, fingerType, originKey != null)
                )

                // Step 2: Poll execution status
                val execStatusResp = checkFingerStatus(keypad)
                // The checks run in order (timeout, error, already exists), and the first match
                // throws into the catch below. A status matching none of them counts as success.
                execStatusResp.let { data ->
                    if (data.isFingerTimeout()) {
                        throw BleError(-1, "write finger timeout")
                    }
                    if (data.isFingerError()) {
                        throw BleError(-3, "write finger error")
                    }
                    if (data.isFingerExist()) {
                        throw BleError(-4, "finger already exist")
                    }
                }
                // Step 3: Build finger data
                val fingerData = getFingerData(keypad, index, type, defaultName)
                // Keep the validity period of the original key
                val finalDeviceKey = if (originKey != null) {
                    // A replacement keeps the original key's start and end times instead of those
                    // of the freshly built record.
                    fingerData.copy(startTime = originKey.startTime, endTime = originKey.endTime)
                } else {
                    fingerData
                }
                postState { it.copy(loading = false, error = null, currentStep = 4, deviceKey = finalDeviceKey) }
            } catch (e: Throwable) {
                Logger.error("Keypad addFinger", e)
                // Failures from the cases and the BleErrors thrown above end up here alike:
                // loading stops and the retry option is shown.
                val error = e.toUseCaseError()
                postState {
                    it.copy(
                        loading = false,
                        error = error,
                        showRetry = true
                    )
                }
            }
        }
    }

    private suspend fun checkFingerStatus(keypad: IDevice): KeypadExecutionStatusResp {
        // Up to 60 attempts with a one-second pause after each, so polling lasts at least about a
        // minute when the device never leaves idle.
        for (i in 0 until 60) {
            try {
                val status = executionStatusCase.execute(keypad)
                Logger.d("Keypad checkFingerStatus", "status:" + HexUtil.bytesToHex(status.data))
                // A status that is no longer idle ends the polling
                if (status.isFingerIdle()) {
                    // A step error is shown but does not stop polling. loading stays true so the
                    // user can keep placing the finger.
                    if (status.isFingerStepError) {
                        val err = BleError(-8, "write finger error")
                        postState { it.copy(loading = true, error = err, currentStep = status.fingerPrintTime) }
                    } else {
                        // Update progress step
                        postState { it.copy(loading = true, error = null, currentStep = status.fingerPrintTime) }
                    }
                } else {
                    // The first non-idle status is returned as-is, and addFinger classifies it.
                    return status
                }
            } catch (e: Throwable) {
            }
            // The pause also follows a failed status call, because the catch above discards the
            // exception. A failure therefore uses up one of the 60 attempts instead of ending the
            // loop.
            delay(1000L)
        }
        // Reached only after all 60 attempts were idle or failed. This fixed response is then
        // checked by addFinger like a real one.
        return KeypadExecutionStatusResp(byteArrayOf(0, 0, 0, 4))
    }

    private suspend fun getFingerData(
        keypad: IDevice,
        index: Int,
        type: String,
        defaultName: String
    ): KeypadDeviceKey {

        // The record comes only from the arguments: category "fingerprint", the enrollment index
        // as id, the default name, an empty value and the given type.
        Logger.d("Keypad getFingerData")
        // Built locally; the keypad is not queried
        return KeypadDeviceKey(
            "fingerprint",
            index,
            defaultName,
            value = "",
            keyType = type
        )
    }

    /**
     * Each call launches on a fresh MainScope, not the view model's scope, and failures are
     * ignored. The returned Job lets the caller wait for the device command.
     */
    fun exitAddMode(woKeypad: WoKeypadDevice): Job = MainScope().launch {
        try {
            exitAddFingerCase.execute(woKeypad.device)
        } catch (e: Throwable) {
        }
    }

    fun saveEnhanceKey(woKeypad: WoKeypadDevice, originKey: KeypadDeviceKey, enhanceId: Int) {
        launchUI {
            try {
                postState { it.copy(saving = true) }
                val keypad = woKeypad.device
                checkConnectCase.execute(keypad)
                checkNetworkCase.execute(context)
                // The validity window is written to the device only for time-limited and one-time
                // keys. Other key types skip this step.
                if (originKey.keyType == "timeLimit" || originKey.keyType == "disposable") {
                    Logger.d("Keypad setFingerTime")
                    setFingerTimeCase.execute(
                        KeypadSetFingerTimeCase.Params(keypad, enhanceId, originKey.startTime, originKey.endTime)
                    )
                }
                // The server write runs once per successful save. After it succeeds, a retry
                // following a later failure goes straight to confirmation.
                if (mEnhanceId == null) {
                    updateDeviceKeyCase.execute(
                        KeypadUpdateDeviceKeyReq(
                            woKeypad.uniqueId(),
                            KeypadUpdateDeviceKey(originKey.id, originKey.keyCategory, null, null, null, null, null, enhanceId)
                        )
                    )
                    // Set only after the server accepted the update, so deleteDeviceKey undoes
                    // only writes that actually happened.
                    mEnhanceId = enhanceId
                }
                // Confirmation comes last, so a failure here still reaches the rollback in the
                // catch.
                confirmFingerCase.execute(KeypadConfirmFingerCase.Params(keypad, enhanceId))
                postState { it.copy(saving = false, enhanceId = enhanceId) }
            } catch (e: Throwable) {
                // The rollback runs for any failure, including the connection and network checks.
                // It does nothing unless the server write succeeded earlier.
                deleteDeviceKey(woKeypad.uniqueId(), originKey)
                Logger.e("Keypad saveEnhanceKey", e)
                postState { it.copy(saving = false, saveError = e.toUseCaseError()) }
            }
        }
    }

    /**
     * Resets the saved enhance id of the key to -1
     */
    private suspend fun deleteDeviceKey(deviceMac: String, key: KeypadDeviceKey) {
        // Without a recorded server write there is nothing to revert.
        if (mEnhanceId == null) return
        try {
            Logger.d("Keypad deleteDeviceKeyCase")
            updateDeviceKeyCase.execute(
                KeypadUpdateDeviceKeyReq(
                    deviceMac,
                    KeypadUpdateDeviceKey(key.id, key.keyCategory, null, null, null, null, null, -1)
                )
            )
            // Cleared only after the revert succeeds. If the revert fails, mEnhanceId stays set,
            // so a retried save skips the server update.
            mEnhanceId = null
        } catch (e: Throwable) {
            // The rollback error is only logged, so the error the user sees is the one from
            // saveEnhanceKey.
            Logger.error("Keypad deleteDeviceKeyCase", e)
        }
    }

}
