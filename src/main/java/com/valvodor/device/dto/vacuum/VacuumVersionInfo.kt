/*
 * Holds a device's reported firmware state and decides whether an upgrade is needed. Wi-Fi is
 * needed when upgrade is nonzero. BLE is needed only for WoVacuumS1Mini, when OTAManager's latest
 * host or dock version exceeds the reported one.
 */
package com.valvodor.device.dto.vacuum

import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.protocol.ota.OTAManager

data class VacuumVersionInfo(
    var current_version: String = "",
    var is_upgrading: Int = 0,
    var ota_type: Int = 0,
    var upgrade: Int = 0,
    var mainframeVersion: Int = 0,
    var baseStationVersion: Int = 0,
    var mainframeMac: String = "",
    var baseStationMac: String = "",
){

    fun needWifiUpgrade() = (upgrade != 0)

    // Only the S1 Mini reports separate BLE firmware for the host and the dock
    fun needBleUpgrade(device: IDevice): Boolean{
        if(device.devType == DeviceType.WoVacuumS1Mini.code){
            // Both MACs must be reported; otherwise no BLE upgrade is offered.
            if(mainframeMac.isEmpty() || baseStationMac.isEmpty()) return false
            val latestMainframeBle = OTAManager.getUpdateVersion(DeviceType.vacuumMiniBleHost, "Ble")
            val latestBaseStationBle  = OTAManager.getUpdateVersion(DeviceType.vacuumMiniBleDock, "Ble")
            // For example, a latest host version of 13 against a reported 12 returns true even if
            // the dock is current.
            return (latestMainframeBle > mainframeVersion || latestBaseStationBle > baseStationVersion)
        }
        return  false
    }
}
