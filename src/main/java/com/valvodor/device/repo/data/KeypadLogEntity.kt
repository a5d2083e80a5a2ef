/*
 * Serializable keypad log record keyed by device MAC, time and index, with all-default
 * constructor.
 */
package com.valvodor.device.repo.data

import java.io.Serializable

data class KeypadLogEntity(var deviceMac: String = "", var time: Long = 0,
                           var index:Int = 0,var src: Int = 0, var act: Int = 0, var value: Int = 0) : Serializable
