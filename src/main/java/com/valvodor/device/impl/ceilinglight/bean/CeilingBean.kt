/*
 * Holds a ceiling light state whose defaults are SunLight, ON, APP, brightness 100 and cw 0.
 */
package com.valvodor.device.impl.ceilinglight.bean

data class CeilingBean(
    var type: LightType = LightType.SunLight,
    var status: LightStatus = LightStatus.ON,
    var channel: ControlChannel = ControlChannel.APP,
    var brightness: Int = 100,
    var cw: Int = 0
) {
    // channel is left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so an instance of a subclass never equals a CeilingBean.
        if (javaClass != other?.javaClass) return false

        other as CeilingBean

        if (type != other.type) return false
        if (status != other.status) return false
        if (brightness != other.brightness) return false
        return cw == other.cw
    }

    /**
     * Combines the same four fields that equals compares, so equal beans get equal hashes.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + brightness
        result = 31 * result + cw
        return result
    }
}
