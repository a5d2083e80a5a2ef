/*
 * Copies NFC data onto a keypad and publishes the progress and outcome as a State. copyNFC runs on
 * an IO coroutine and first sets loading. It writes the data through the copy use case, which
 * returns a storage index. It then reads that index back and turns the returned bytes into a
 * KeypadDeviceKey. Both use cases share one security case instance.
 */
package com.valvodor.device.impl.keypad.viewmodel

import com.valvodor.common.logger.Logger
import com.valvodor.common.util.HexUtil
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.impl.keypad.data.KeypadDeviceKey
import com.valvodor.device.impl.keypad.dto.WoKeypadDevice
import com.valvodor.device.impl.keypad.usecase.KeypadCopyNFCCase
import com.valvodor.device.impl.keypad.usecase.KeypadGetNFCDataCase
import com.valvodor.device.impl.keypad.usecase.KeypadSecurityCase
import com.valvodor.device.impl.keypad.utils.KeypadTypeMapper
import com.valvodor.device.usecase.UseCaseError
import com.valvodor.device.usecase.toUseCaseError
import com.valvodor.device.viewmodel.BaseViewModel

class KeypadCopyNFCViewModel : BaseViewModel<KeypadCopyNFCViewModel.State>() {
    /**
     * This single instance is passed to both use cases below, so the write and the read-back go
     * through the same security object.
     */
    private val securityCase = KeypadSecurityCase()
    private val copyNFCCase = KeypadCopyNFCCase(securityCase)
    private val getNFCDataCase = KeypadGetNFCDataCase(securityCase)

    data class State(
        val loading: Boolean = false,
        val error: UseCaseError? = null,
        val deviceKey: KeypadDeviceKey? = null
    )

    override fun defaultState(): State = State()

    fun copyNFC(woKeypad: WoKeypadDevice, type: String, data: String, defaultName: String) {
        launchIO {
            try {
                postState { it.copy(loading = true) }

                // Write the NFC data to the keypad, then read back the stored entry at the returned index
                val device = woKeypad.device
                val index = writeNFC(device, type, data)
                val deviceKey = getNFCData(device, index, type, defaultName)

                postState { it.copy(loading = false, deviceKey = deviceKey) }
            } catch (e: Throwable) {
                Logger.error("Keypad copyNFC", e)
                val error = e.toUseCaseError()
                postState { it.copy(loading = false, error = error) }
            }
        }
    }

    private suspend fun writeNFC(
        device: IDevice,
        type: String,
        data: String
    ): Int {
        Logger.d("Keypad writeNFC")
        // The caller's type string is first mapped by KeypadTypeMapper; the returned Int is the
        // index that getNFCData reads back.
        return copyNFCCase.execute(
            KeypadCopyNFCCase.Params(
                device,
                KeypadTypeMapper.getNFCType(type),
                data
            )
        )
    }

    private suspend fun getNFCData(
        device: IDevice,
        index: Int,
        type: String,
        name: String
    ): KeypadDeviceKey {
        Logger.d("Keypad getNFCData")
        val nfcData = getNFCDataCase.execute(KeypadGetNFCDataCase.Params(device, index))

        // The key holds "nfc", the written index, the caller's name, the stored value as hex text,
        // and the unmapped type string last.
        return KeypadDeviceKey(
            "nfc",
            index,
            name,
            0,
            HexUtil.bytesToHex(nfcData.getValue()),
            0,
            0,
            type
        )
    }

}
