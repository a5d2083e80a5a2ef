/*
 * Mutable holder for a device's current and target firmware versions, OTA URLs, chip set and DFU
 * scan state, which callers fill in and clear with reset.
 */
package com.valvodor.devicemodel.ota.dto

class OTAInfo() {

    var bleVersion = 0
    var cpuVersion = 0
    var mcuVersion = 0
    var wifiVersion = 0
    var hardwareVersion = 0
    var targetBleVersion = 0
    var targetCpuVersion = 0
    var targetMcuVersion = 0
    var targetWifiVersion = 0
    var deviceType = ""
    var deviceId = ""
    var deviceName = ""
    var wifiOTAUrl = ""
    var bleOTAUrl = ""
    var chipSet = ChipSet.NORDIC
    var inOTAMode = false
    var isAdding = false

    /**
     * Marked transient, so Java serialization, and serializers that skip transient fields, leave
     * out the DFU name and MAC.
     */
    @Transient
    var dfuName: String? = null

    @Transient
    var dfuMac: String? = null

    /**
     * reset leaves the cpu and mcu versions, their targets and isAdding unchanged, and sets
     * chipSet back to NORDIC, not UNKNOWN.
     */
    fun reset() {
        inOTAMode = false
        wifiVersion = 0
        bleVersion = 0
        targetWifiVersion = 0
        targetBleVersion = 0
        deviceType = ""
        deviceId = ""
        hardwareVersion = 0
        deviceName = ""
        wifiOTAUrl = ""
        bleOTAUrl = ""
        chipSet = ChipSet.NORDIC
        dfuName = null
        dfuMac = null
    }

    /**
     * inOTAMode follows isScanned, and the name and MAC are stored even when isScanned is false.
     */
    fun setScannedDfuDevice(isScanned: Boolean, dfuName: String?, dfuMac: String?) {
        this.inOTAMode = isScanned
        this.dfuName = dfuName
        this.dfuMac = dfuMac
    }
}
