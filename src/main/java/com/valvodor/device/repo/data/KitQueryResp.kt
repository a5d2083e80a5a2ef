/*
 * Response holding kit devices with name, MAC and BLE version, plus used flag and type.
 */
package com.valvodor.device.repo.data

data class KitQueryResp(val kitDevices: List<KitDevice>, val used: Boolean, val type: String) {
    data class KitDevice(val name: String, val mac: String, val bleVersion: Int)
    companion object {
        const val typeIOSensorKit = "IOSensorKit"
    }
}
