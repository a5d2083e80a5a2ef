/*
 * Keypad NFC reply whose getValue returns the raw payload bytes held by the base response.
 */
package com.valvodor.device.impl.keypad.data

class KeypadNFCDataResp(data: ByteArray) : KeypadCmdResp(data) {

    fun getValue(): ByteArray? {
        return data
    }
}
