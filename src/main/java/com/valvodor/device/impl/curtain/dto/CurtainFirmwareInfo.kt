/*
 * Collects one curtain's name, MAC, battery state, and current and target firmware versions;
 * otaInfo stays null until assigned.
 */
package com.valvodor.device.impl.curtain.dto

import com.valvodor.devicemodel.ota.dto.OTAInfo

class CurtainFirmwareInfo {

    var deviceName = ""
    var deviceMac = ""

    var batteryLevel: Int = 0

    var batteryStatus: Int = 0

    /**
     * 当前固件版本
     */

    var firmwareVersion: Int = 0

    /**
     * 目标固件版本
     */
    var targetFirmwareVersion: Int = 0

    var otaInfo: OTAInfo? = null
}
