/*
 * Enrolls an NFC card on a keypad device and turns the result into a KeypadDeviceKey held in the
 * view state. addNFC runs three steps in a fixed order: writeNFC sends the add request and gets
 * back an index, checkNFCStatus polls until the keypad reports a non-idle status, and getNFCData
 * reads back the card stored at that index. All three use cases share one security case. The state
 * first sets loading and clears the error, then ends with loading false and either deviceKey or
 * error set.
 */
package com.valvodor.device.impl.keypad.viewmodel

import com.valvodor.common.logger.Logger
import com.valvodor.common.util.HexUtil
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.impl.keypad.data.KeypadDeviceKey
import com.valvodor.device.impl.keypad.data.KeypadExecutionStatusResp
import com.valvodor.device.impl.keypad.data.KeypadNFCDataResp
import com.valvodor.device.impl.keypad.dto.WoKeypadDevice
import com.valvodor.device.impl.keypad.usecase.KeypadAddNFCCase
import com.valvodor.device.impl.keypad.usecase.KeypadExecutionStatusCase
import com.valvodor.device.impl.keypad.usecase.KeypadGetNFCDataCase
import com.valvodor.device.impl.keypad.usecase.KeypadSecurityCase
import com.valvodor.device.impl.keypad.utils.KeypadTypeMapper
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCaseError
import com.valvodor.device.usecase.toUseCaseError
import com.valvodor.device.viewmodel.BaseViewModel
import kotlinx.coroutines.delay

class KeypadAddNFCViewModel : BaseViewModel<KeypadAddNFCViewModel.State>() {

    /**
     * This one instance is passed to all three use cases below, so they share it.
     */
    private val securityCase = KeypadSecurityCase()
    private val addNFCCase = KeypadAddNFCCase(securityCase)
    private val executionStatusCase = KeypadExecutionStatusCase(securityCase)
    private val getNFCDataCase = KeypadGetNFCDataCase(securityCase)

    data class State(
        val loading: Boolean = false,
        val error: UseCaseError? = null,
        val deviceKey: KeypadDeviceKey? = null
    )

    override fun defaultState(): State = State()

    fun addNFC(woKeypad: WoKeypadDevice, type: String, defaultName: String) {
        launchIO {
            try {
                postState { it.copy(loading = true, error = null) }
                val keypad = woKeypad.device
                val index = writeNFC(keypad, type)
                val execResp = checkNFCStatus(keypad)
                // A status returned by checkNFCStatus after its polls run out goes through these
                // same three checks, and each failure maps to its own BleError code.
                if (execResp.isNFCTimeout()) {
                    throw BleError(-1, "write nfc timeout")
                }
                if (execResp.isNFCExist()) {
                    throw BleError(-4, "nfc already exist")
                }
                if (execResp.isNFCError()) {
                    throw BleError(-7, "keypad error")
                }
                // The index returned by writeNFC is reused here, so the card is read back from the
                // slot the write reported.
                val key = getNFCData(keypad, index, type, defaultName)
                postState { it.copy(loading = false, deviceKey = key) }
            } catch (e: Throwable) {
                Logger.error("Keypad addNFC", e)
                postState { it.copy(error = e.toUseCaseError(), loading = false) }
            }
        }
    }

    private suspend fun writeNFC(keypad: IDevice, type: String): Int {
        Logger.d("Keypad writeNFC")
        // The type is mapped only for the write, while getNFCData stores the caller's original
        // string.
        val params = KeypadAddNFCCase.Params(keypad, KeypadTypeMapper.getNFCType(type))
        return addNFCCase.execute(params)
    }

    // Polls the keypad once a second until it leaves the idle state, up to 60 tries
    private suspend fun checkNFCStatus(keypad: IDevice): KeypadExecutionStatusResp {
        var count = 0
        while (count < 60) {
            try {
                val resp = executionStatusCase.execute(keypad)
                Logger.d("Keypad checkNFCStatus", "status:" + HexUtil.bytesToHex(resp.data))
                if (!resp.isNFCIdle()) {
                    return resp
                }
            } catch (e: Exception) {
                // failed query: keep polling
            }
            // The delay also runs after a failed query, so a keypad that stays idle or unreachable
            // holds the caller for about 60 seconds.
            delay(1000)
            count++
        }
        // The code builds a fixed status payload here instead of throwing, and lets addNFC's
        // checks decide the outcome.
        return KeypadExecutionStatusResp(byteArrayOf(0, 0, 0x04, 0))
    }

    private suspend fun getNFCData(
        keypad: IDevice,
        index: Int,
        type: String,
        defaultName: String
    ): KeypadDeviceKey {
        Logger.d("Keypad getNFCData")
        val resp = getNFCDataCase.execute(KeypadGetNFCDataCase.Params(keypad, index))
        // The card value is kept as a hex string of the raw bytes.
        val keyValue = HexUtil.bytesToHex(resp.getValue())
        return KeypadDeviceKey("nfc", index, defaultName, value = keyValue, keyType = type)
    }
}
