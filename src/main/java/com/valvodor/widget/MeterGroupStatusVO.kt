/*
 * Serializable display strings for a meter group, each defaulting to "- -" when no value is given.
 */
package com.valvodor.widget

import java.io.Serializable

data class MeterGroupStatusVO(
    val temperature: String = "- -",
    val humidity: String = "- -",
    val absHumidity: String = "- -",
    val dpt: String = "- -",
    val vpd: String = "- -",
    val light: String = "- -"
) : Serializable
