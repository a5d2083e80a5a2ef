/*
 * Holds one Long, one Float and two Int values, all defaulting to zero so it can be built without
 * arguments.
 */
package com.valvodor.device.impl.link.pro.bean

data class DataCollect(
    val dd: Long = 0,
    val t: Float = 0f, val h: Int = 0, val l: Int = 0
)
