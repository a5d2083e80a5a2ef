/*
 * Names the Wi-Fi and BLE version types used for OTA.
 */
package com.valvodor.devicemodel.compatibility

object OTA {

    const val VER_TYPE_WIFI = "Wifi"
    const val VER_TYPE_BLE = "Ble"
}
