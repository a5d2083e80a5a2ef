/*
 * Holds host and dock versions and MACs, defaulting to 12 and one fixed MAC.
 */
package com.valvodor.device.dto.vacuum

data class VacuumVersions(
        var mainframeVersion: Int = 12,
        var baseStationVersion: Int = 12,
        var mainframeMac: String = "F07CCEA3BE7F",
        var baseStationMac: String = "F07CCEA3BE7F",
)
