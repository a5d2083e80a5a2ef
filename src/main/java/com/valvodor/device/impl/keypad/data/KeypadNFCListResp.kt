/*
 * Wrapper for a list of NFC keys, empty by default.
 */
package com.valvodor.device.impl.keypad.data

import java.io.Serializable

data class KeypadNFCListResp(
    val nfcList: List<KeypadNFCInfo> = emptyList()
) : Serializable
