/*
 * Holds warm, cold and night values, which default to 1, 1 and 20.
 */
package com.valvodor.device.impl.ceilinglight.bean

data class CeilingBeanBi(
    var warm: Int = 1,
    var cold: Int = 1,
    var night: Int = 20
)
