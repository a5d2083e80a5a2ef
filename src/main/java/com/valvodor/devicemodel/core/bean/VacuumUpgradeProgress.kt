/*
 * Holds mutable upgrade status, with each field defaulting to empty text or zero.
 */
package com.valvodor.devicemodel.core.bean

data class VacuumUpgradeProgress(
    var description: String = "",
    var message: String = "",
    var percent: Int = 0,
    var progress: Int = 0,
)
