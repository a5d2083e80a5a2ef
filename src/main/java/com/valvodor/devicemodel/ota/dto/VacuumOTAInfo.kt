/*
 * Holds a vacuum's Wi-Fi upgrade flag plus current and target firmware versions and BLE MACs for
 * its host and dock.
 */
package com.valvodor.devicemodel.ota.dto

data class VacuumOTAInfo(
    var deviceType: String,
    var deviceId: String,
    var needWifiUpgrade: Boolean,

    var hostBleMac: String,
    var hostCurVersion: Int,
    var hostTargetVersion: Int,

    var dockBleMac: String,
    var dockCurVersion: Int,
    var dockTargetVersion: Int,
) {
    /**
     * True if Wi-Fi needs upgrading or either the host or dock version is below its target; equal
     * versions count as current.
     */
    fun needUpgrade(): Boolean =
        needWifiUpgrade || hostCurVersion < hostTargetVersion || dockCurVersion < dockTargetVersion
}
