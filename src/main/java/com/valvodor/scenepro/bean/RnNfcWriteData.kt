/*
 * Holds one mutable device ID, which defaults to an empty string.
 */
package com.valvodor.scenepro.bean

data class RnNfcWriteData(
    var deviceID: String = ""
)
