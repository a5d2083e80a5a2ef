/*
 * Holds a shared mutable handling flag and two string constants.
 */
package com.valvodor.device.impl.nfc.utils

object NfcCommonConstant {
    var isHandling = false
    const val CAM_PRIVACY_TYPE = "CAM_PRIVACY_TYPE"
    const val CAM_RECORD_TYPE = "CAM_RECORD_TYPE"
}
