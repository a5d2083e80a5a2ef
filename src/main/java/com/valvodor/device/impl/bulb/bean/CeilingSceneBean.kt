/*
 * Holds one ceiling-light scene preset (slot index, name, brightness, colour temperature) that can
 * be copied and compared by value.
 */
package com.valvodor.device.impl.bulb.bean

data class CeilingSceneBean(
    var index: Int = 0,

    var name: String = "",
    var brightness: Int = 50,
    var colorTemperature: Int = 4600
) : Cloneable {
    public override fun clone() =
        super.clone() as CeilingSceneBean

    /**
     * Scenes are equal when brightness and colour temperature match; index and name are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CeilingSceneBean

        if (brightness != other.brightness) return false
        return colorTemperature == other.colorTemperature
    }

    /**
     * Hashes the same two fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = brightness
        result = 31 * result + colorTemperature
        return result
    }
}
